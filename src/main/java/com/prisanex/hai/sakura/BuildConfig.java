package com.prisanex.hai.sakura;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
