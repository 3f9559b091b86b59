/*
 * Holds a channel-list response: an error object, a total count and a list of channel records,
 * each a nested ChannelEntity. Data moves only through getters and setters, and no field is
 * derived from another, so total is whatever was set and need not match channels.size().
 * ChannelEntity defines identity by its code alone, so hash-based collections and List.contains
 * treat two records with the same code as one.
 */
package com.dravazo.domyphonemate.service.entity;

import com.dravazo.domyphonemate.service.dao.annotation.EscapeColumn;

import java.util.List;

public class ChannelsEntity {


    private EpgErrorEntity error;
    private int total;
    private List<ChannelEntity> channels;



    public List<ChannelEntity> getChannels() {
        return channels;
    }

    public EpgErrorEntity getError() {
        return error;
    }

    public int getTotal() {
        return total;
    }

    public void setChannels(List<ChannelEntity> channels) {
        this.channels = channels;
    }

    public void setError(EpgErrorEntity error) {
        this.error = error;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // The leading and trailing CRLF put this summary on its own lines; the channels list
        // prints through each ChannelEntity.toString, which adds its own line breaks.
        return "\r\nChannelsEntity [error=" + error + ", total=" + total
                + ", channels=" + channels + "]\r\n";
    }

    public static class ChannelEntity extends BaseEntity{

        private String code;
        private String hot;
        private String imageUrl;
        private String logo;
        private String memo;
        private String name;
        private String sortTime;
        private String type;
        /**
         * The runtime-retained EscapeColumn annotation marks this nested programme object so that,
         * as the annotation intends, it is left out of database inserts.
         */
        @EscapeColumn
        private ProgramsEntity programsEntity;
        /**
         * Equality compares only code and ignores name, logo and every other field; e.g. two
         * records with code "A1" but different names are equal.
         */
        @Override
        public boolean equals(Object o) {
            ChannelEntity channelEntity = (ChannelEntity)o;
            return code.equals(channelEntity.getCode());
        }
        public String getCode() {
            return code;
        }

        public String getHot() {
            return hot;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLogo() {
            return logo;
        }

        public String getMemo() {
            return memo;
        }

        public String getName() {
            return name;
        }

        public ProgramsEntity getProgramsEntity() {
            return programsEntity;
        }

        public String getSortTime() {
            return sortTime;
        }

        public String getType() {
            return type;
        }

        /**
         * Hashes code alone, matching equals, so equal records land in the same hash bucket.
         */
        @Override
        public int hashCode() {
            return code.hashCode();
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProgramsEntity(ProgramsEntity programsEntity) {
            this.programsEntity = programsEntity;
        }

        public void setSortTime(String sortTime) {
            this.sortTime = sortTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Leaves imageUrl, sortTime and programsEntity out of the printed form.
         */
        @Override
        public String toString() {
            return "\r\nChannelEntity [name=" + name + ", code=" + code + ", memo="
                    + memo + ", type=" + type + ", logo=" + logo + ", hot=" + hot
                    + "]\r\n";
        }
    }
}
