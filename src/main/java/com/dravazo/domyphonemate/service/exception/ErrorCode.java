/*
 * Maps error code strings to user-facing messages: the constructor fills the map, and
 * getDescription looks a code up.
 */
package com.dravazo.domyphonemate.service.exception;

import java.util.HashMap;

/**
 * 软件异常码集合
 *
 */
public class ErrorCode extends HashMap<String, String>{

        private static final long serialVersionUID = 1L;

        /**
         * Puts four entries whose keys equal their constant names; e.g. E001200 maps to the
         * network-request-failed text.
         */
        public ErrorCode() {
            put(E000000, "发生未知异常");
            put(E000608, "请先连接大麦盒子");
            put(E001200, "网络请求失败");
            put(E001000, "数据解析错误");
        }

        // 1.定义异常码常量
        /** 发生未知异常  */
        public final static String E000000 = "E000000";
        /** 请先连接大麦盒子  */
        public final static String E000608 = "E000608";
        /** 网络请求失败*/
        public final static String E001200 = "E001200";
        /** 数据解析错误*/
        public final static String E001000 = "E001000";


        /**
         * 获取编码对应的描述
         * @param code
         * @return
         */
        public String getDescription(String code) {
            // Unknown or null codes return "" instead of null; e.g. "E999999" yields "".
            return get(code) == null ? "" : get(code);
        }
}
