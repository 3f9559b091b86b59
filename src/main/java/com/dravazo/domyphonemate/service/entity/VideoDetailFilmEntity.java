/*
 * Mutable holder for the detail fields of a film or music video, all kept as Strings. vid, source
 * and free can be set but have no getter in this class.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 电影、音乐详情，各字段来自详情接口data的第一项
 */
public class VideoDetailFilmEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private String vid;
    private String name;
    private String area;
    private String director;
    private String starring;
    private String type;
    /**
     * Stored exactly as received; a caller that needs a number must parse it and handle text that
     * is not numeric.
     */
    private String mins;
    private String desc;
    private String source;
    /**
     * Kept as plain text; this class gives it no meaning.
     */
    private String free;
    private String cover;
    private String year;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
