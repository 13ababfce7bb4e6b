/*
 * Plain mutable record of one video's id, duration, path, size and title.
 */
package com.lornero.easeSample.domain;

public class VideoEntity {
    public int ID;
    public int duration;
    public String filePath;
    public int size;
    public String title;
}
