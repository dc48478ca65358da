package com.dorrinex.animalstory;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
