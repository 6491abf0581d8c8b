package com.quamelio.peak.brainteasers;

public final class R {
  private R() { }
}
