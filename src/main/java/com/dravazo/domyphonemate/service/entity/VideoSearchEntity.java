/*
 * One video search hit carrying vid, name, cover, plays and category as Strings; getName gives the
 * text shown for it and toString prints the record.
 */
package com.dravazo.domyphonemate.service.entity;

public class VideoSearchEntity extends VideoBaseEntity {
    private String vid;
    private String name;
    private String cover;
    /**
     * plays is kept as a String, so sorting results by it needs numeric parsing; as text, "100"
     * sorts before "99".
     */
    private String plays;
    private String category;

    public String getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getPlays() {
        return plays;
    }

    public String getVid() {
        return vid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Prints every field in declaration order.
     */
    @Override
    public String toString() {
        return "VideoSearchEntity [vid=" + vid + ", name=" + name + ", cover="
                + cover + ", plays=" + plays + ", category=" + category + "]";
    }
}
