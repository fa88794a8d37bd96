package com.justmarkets;

/** What Android's build generates for the app (com.justmarkets.BuildConfig): the fields the code reads. */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
