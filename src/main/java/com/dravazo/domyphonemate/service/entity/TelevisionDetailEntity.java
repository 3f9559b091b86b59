/*
 * Carries a detail response for drama, film and variety content: a status string plus a list of
 * nested Data records, one per title. Both levels are plain bean containers filled through setters
 * and read through getters, with no validation or derived values. Every Data field, including year
 * and picNum, is kept as a String, so any numeric or flag meaning must be parsed by the caller.
 */
package com.dravazo.domyphonemate.service.entity;

import java.util.List;

/**
 * 电视剧电影综艺封装数据
 */
public class TelevisionDetailEntity extends BaseEntity{

    /**
     * Fixed serialization id for this outer class; changing it makes instances serialized with the
     * current value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6092154100803274281L;

    /**
     * The status is stored verbatim as a String; nothing here interprets it.
     */
    private String status;

    /**
     * The list reference set by setData is the one getData returns, so changes made through either
     * side are visible to the other.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts null or an empty list unchanged.
     */
    public void setData(List<Data> data){
        this.data = data;
    }
    public void setStatus(String status){
        this.status = status;
    }

    /**
     * 电视剧封装数据
     */
    public static class Data {

        /**
         * Data does not extend BaseEntity and declares no equals or hashCode, so two records with
         * identical fields are still distinct objects in collections.
         */
        private String area;
        private String cover;
        private String desc;
        private String director;
        private String hasActor;
        private String isend;
        private String name;
        private String picNum;
        private String starring;
        private String tnum;
        private String type;
        private String unum;
        private String vid;
        private String year;

        public String getArea() {
            return area;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getDirector() {
            return director;
        }

        public String getHasActor() {
            return hasActor;
        }

        public String getIsend() {
            return isend;
        }

        public String getName() {
            return name;
        }

        public String getPicNum() {
            return picNum;
        }

        public String getStarring() {
            return starring;
        }

        public String getTnum() {
            return tnum;
        }

        public String getType() {
            return type;
        }

        public String getUnum() {
            return unum;
        }

        public String getVid() {
            return vid;
        }

        public String getYear() {
            return year;
        }

        public void setArea(String area){
            this.area = area;
        }
        public void setCover(String cover){
            this.cover = cover;
        }
        public void setDesc(String desc){
            this.desc = desc;
        }
        public void setDirector(String director){
            this.director = director;
        }
        public void setHasActor(String hasActor){
            this.hasActor = hasActor;
        }
        public void setIsend(String isend){
            this.isend = isend;
        }
        public void setName(String name){
            this.name = name;
        }
        public void setPicNum(String picNum){
            this.picNum = picNum;
        }
        public void setStarring(String starring){
            this.starring = starring;
        }
        public void setTnum(String tnum){
            this.tnum = tnum;
        }
        public void setType(String type){
            this.type = type;
        }
        public void setUnum(String unum){
            this.unum = unum;
        }
        public void setVid(String vid){
            this.vid = vid;
        }
        public void setYear(String year){
            this.year = year;
        }

    }
}
