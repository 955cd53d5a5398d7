package com.prisanex.sakura;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
