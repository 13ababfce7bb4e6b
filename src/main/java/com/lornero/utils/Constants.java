package com.lornero.utils;

public class Constants {

    /** Connect/read/write timeout of network requests, in milliseconds. */
    public static final int REQUEST_MAX_TIME = 30 * 1000;

    /** Most photos that can be picked for one order, remark or feedback. */
    public static final int WKY_PIC_MAX_COUNT = 9;
}
