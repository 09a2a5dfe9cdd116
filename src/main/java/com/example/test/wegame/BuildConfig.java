package com.example.test.wegame;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
