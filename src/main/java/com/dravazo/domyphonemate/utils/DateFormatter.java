package com.dravazo.domyphonemate.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类
 */
public final class DateFormatter {
    
    /**
     * 简单日期格式化
     * @param pattern 日期格式
     * @param date 日期
     */
    public static String formatDate(String pattern, long date) {
        // Builds a new formatter on each call, since SimpleDateFormat is not thread-safe. date is
        // epoch milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(date));
    }
    
    
}
