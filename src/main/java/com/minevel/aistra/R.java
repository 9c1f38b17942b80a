package com.minevel.aistra;

public final class R {
    private R() {
    }
}
