/*
 * Serializable favorite record. BaseDao maps its private non-static String fields one to one onto
 * the columns of FavoritesDao's table. Only vid has a setter; the other fields are filled through
 * BaseDao's reflection.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 收藏的视频
 */
public class FavoritesEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * "未收藏"：FavoritesDao查不到时返回它，而不是null
     */
    public static final FavoritesEntity NULL = new FavoritesEntity();

    /**
     * Unique key of the favorites table and the column every FavoritesDao lookup and delete
     * matches on.
     */
    private String vid;
    private String name;
    private String imageUrl;
    private String category;
    private String categoryName;
    private String areaId;
    private String areaName;
    private String tagId;
    private String tagName;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTagName() {
        return tagName;
    }
}
