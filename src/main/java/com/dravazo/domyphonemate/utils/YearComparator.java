/*
 * Compares year entities by their year strings parsed as long values.
 */
package com.dravazo.domyphonemate.utils;

import com.dravazo.domyphonemate.service.entity.VideoYearEntity;

import java.util.Comparator;

/**
 * 年代从新到旧排列；不是数字的年代排在最后
 */
public final class YearComparator implements Comparator<VideoYearEntity> {

    @Override
    public int compare(VideoYearEntity lhs, VideoYearEntity rhs) {
        // The arguments are swapped to get descending order: years 2010 and 2015 sort as 2015
        // first, then 2010.
        return Long.valueOf(toNumber(rhs.getYear())).compareTo(toNumber(lhs.getYear()));
    }

    private static long toNumber(String year) {
        try {
            return Long.parseLong(year.trim());
        } catch (RuntimeException e) {
            // A null, blank or non-numeric year maps to Long.MIN_VALUE, the smallest value, so it
            // sorts last; such years compare equal to each other.
            return Long.MIN_VALUE;
        }
    }
}
