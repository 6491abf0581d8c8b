package com.quamelio.peak.common.util;

public final class R {
    private R() { }
}
