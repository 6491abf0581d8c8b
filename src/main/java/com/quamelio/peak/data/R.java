package com.quamelio.peak.data;

public final class R {
    private R() { }
}
