package com.branelin.mobileads.adapters;

public final class BuildConfig {}
