package com.torrerix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
