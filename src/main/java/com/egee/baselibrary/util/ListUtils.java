/*
 * Collection emptiness checks in which null counts as empty; notEmpty is simply the negation.
 */
package com.egee.baselibrary.util;

import java.util.Collection;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean notEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
