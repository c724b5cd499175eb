// Stand-in for OkGo 3.x request parameters (com.lzy.okgo.model.HttpParams): text values and file parts.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** Default of the optional isReplace flag: a second put of a key replaces the first. */
    public static final boolean IS_REPLACE = true;

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace.length > 0 ? isReplace[0] : IS_REPLACE) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /** A file is sent as a multipart file part named key. */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        // Values for a key that is already present are appended here, whereas OkGo's
        // put(HttpParams) copies both maps with putAll, so there the incoming list replaces the
        // existing one.
        for (java.util.Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            List<String> values = urlParamsMap.get(e.getKey());
            if (values == null) {
                values = new ArrayList<>();
                urlParamsMap.put(e.getKey(), values);
            }
            values.addAll(e.getValue());
        }
        for (java.util.Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                put(e.getKey(), f);
            }
        }
    }

    @Override
    public String toString() {
        return "HttpParams{" + urlParamsMap + ", files=" + fileParamsMap + "}";
    }
}
