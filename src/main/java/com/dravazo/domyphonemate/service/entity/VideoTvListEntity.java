/*
 * Nested holder for an episode list reply: a status string, plus a Data object with the page count
 * and this page's Result entries, each an episode id, number and name.
 */
package com.dravazo.domyphonemate.service.entity;

import java.util.List;

/**
 * 剧集列表：总页数和本页的剧集
 */
public class VideoTvListEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Status is kept as raw text; this class does not interpret it.
     */
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The page count is text, so it must be parsed before any arithmetic.
         */
        private String pages;
        private List<Result> list;

        public String getPages() {
            return pages;
        }

        public List<Result> getList() {
            return list;
        }
    }

    public static class Result {
        private String id;
        private String num;
        private String name;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }
    }
}
