package com.alviro.lovecall;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
