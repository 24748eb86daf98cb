package com.melranex.hawkscode.futebol;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
