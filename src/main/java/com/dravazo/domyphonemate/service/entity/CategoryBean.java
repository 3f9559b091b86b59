/*
 * Immutable pair of a numeric category id and its display name, both fixed in the constructor.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 点播类别的编号和名称
 */
public class CategoryBean {

    private final int categoryId;
    private final String categoryName;

    public CategoryBean(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
