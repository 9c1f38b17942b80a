package com.evnovo.device;

public final class BuildConfig {
    public static final boolean debug = Boolean.parseBoolean("true");
}
