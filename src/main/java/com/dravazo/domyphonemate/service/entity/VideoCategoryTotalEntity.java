/*
 * Describes one video category with its sid, name and category value, plus the area, tag and year
 * lists that belong to it; getName supplies the display text that VideoBaseEntity requires.
 */
package com.dravazo.domyphonemate.service.entity;

import java.util.List;

public class VideoCategoryTotalEntity extends VideoBaseEntity {
    private String sid;
    private String name;
    private String category;
    /**
     * Each list is stored and returned by reference and stays null until its setter is called, so
     * callers reading areasList, tagsList or listYears must handle null.
     */
    private List<VideoCategotyAreaEntity> areasList;
    private List<VideoCategoryTagEntity> tagsList;
    private List<VideoYearEntity> listYears;

    public List<VideoCategotyAreaEntity> getAreasList() {
        return areasList;
    }

    public String getCategory() {
        return category;
    }

    public List<VideoYearEntity> getListYears() {
        return listYears;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public List<VideoCategoryTagEntity> getTagsList() {
        return tagsList;
    }

    public void setAreasList(List<VideoCategotyAreaEntity> areasList) {
        this.areasList = areasList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setListYears(List<VideoYearEntity> listYears) {
        this.listYears = listYears;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTagsList(List<VideoCategoryTagEntity> tagsList) {
        this.tagsList = tagsList;
    }

}
