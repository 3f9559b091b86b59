/*
 * Serializable wrapper for a channel's program list. Each nested entry is serializable too and
 * holds a program's name, date, start time and end time as strings.
 */
package com.dravazo.domyphonemate.service.entity;

import java.util.List;

/**
 * 一个频道的节目单，第一项是正在播出的节目
 */
public class ProgramsEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * getProgram returns this list directly, so callers see and change the same list object.
     */
    private List<ProgramEntity> program;

    public List<ProgramEntity> getProgram() {
        return program;
    }

    public static class ProgramEntity extends BaseEntity {

        private static final long serialVersionUID = 1L;

        private String name;
        private String date;
        private String start_time;
        private String end_time;

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
