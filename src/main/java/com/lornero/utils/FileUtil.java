package com.lornero.utils;

import java.io.File;

public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }
}
