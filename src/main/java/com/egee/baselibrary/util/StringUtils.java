/*
 * Null-safe string checks: null or zero length counts as empty, but a string of only spaces does
 * not.
 */
package com.egee.baselibrary.util;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }
}
