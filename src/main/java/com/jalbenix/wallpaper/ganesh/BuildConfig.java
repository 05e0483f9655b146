package com.jalbenix.wallpaper.ganesh;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
