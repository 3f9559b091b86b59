/*
 * One area option within a video category: areaId identifies the area, categoryId ties it to its
 * parent category, and name is the display text returned through getName.
 */
package com.dravazo.domyphonemate.service.entity;

public class VideoCategotyAreaEntity extends VideoBaseEntity {
    private String name;
    private String categoryId;
    private String areaId;



    public String getAreaId() {
        return areaId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getName() {
        return name;
    }



    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

}
