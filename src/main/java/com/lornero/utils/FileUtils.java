package com.lornero.utils;

import com.lornero.base.MyApplication;

import java.io.File;

public class FileUtils {

    /** Cached pictures (avatars, remark photos, ID cards), with a trailing slash. */
    public static final String SRC_CACHE_PATH = cacheDir("src");
    /** Recorded and downloaded voice clips, with a trailing slash. */
    public static final String MSC_CACHE_PATH = cacheDir("msc");

    private static String cacheDir(String name) {
        File dir = new File(MyApplication.getInStance().getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
