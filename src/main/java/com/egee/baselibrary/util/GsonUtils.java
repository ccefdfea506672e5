package com.egee.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON to bean with Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * @return the bean, or null when json is null, empty or not of that shape
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtils.e("jsonToBean: " + e.getMessage());
            return null;
        }
    }
}
