package me.dranebex.lib.common.utils;

public class StringUtils {

    /**
     * True for null, the empty string and a string of only white space.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
