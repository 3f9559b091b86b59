/*
 * Null-tolerant string helpers: nullToEmpty maps null to "", and equalsNullable compares strings
 * that may be null.
 */
package com.dravazo.domyphonemate.utils;

public final class StringUtils {
    private static String TAG = "StringUtils";
    
    /**
     * null转为空字符串
     */
    public static String nullToEmpty(String str) {
        return (str == null) ? "" : str;
    }
    
    /**
     * 可空判断相等
     */
    public static boolean equalsNullable(String a, String b) {
        // Two nulls are equal, but a null and a non-null string are not equal in either order.
        if (a == null && b == null) {
            return true;
        } else if (a != null) {
            return a.equals(b);
        } else {
            return false;
        }
    }

}
