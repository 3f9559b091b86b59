/*
 * A tag belonging to one category, stored by CategoryTagDao. Its three String fields become
 * columns, and categoryId together with tagId forms the table's unique key.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 一个类别下的标签，以categoryId关联类别
 */
public class VideoCategoryTagEntity extends VideoBaseEntity {

    private static final long serialVersionUID = 1L;
    private String name;
    private String categoryId;
    private String tagId;

    /**
     * Overrides the base class accessor to return this entity's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
