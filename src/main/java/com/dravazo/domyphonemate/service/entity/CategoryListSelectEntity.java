/*
 * Mutable holder for the tag, area and year filters of one list load; each field stays null until
 * its setter is called.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 一页列表加载时所用的标签、地区、年代筛选条件
 */
public class CategoryListSelectEntity {
    private String tag;
    private String area;
    private String year;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
