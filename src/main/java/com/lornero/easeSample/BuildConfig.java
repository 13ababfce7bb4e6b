package com.lornero.easeSample;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
