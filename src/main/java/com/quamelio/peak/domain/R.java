package com.quamelio.peak.domain;

public final class R {
  private R() { }
}
