/*
 * A year belonging to one category, stored by CategoryYearDao with categoryId and year as the
 * unique key.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 一个类别下的年代，以categoryId关联类别
 */
public class VideoYearEntity extends VideoBaseEntity {

    private static final long serialVersionUID = 1L;
    private String name;
    private String categoryId;
    /**
     * Kept as text; YearComparator parses it and sorts values that are not numeric after all
     * numeric ones.
     */
    private String year;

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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
