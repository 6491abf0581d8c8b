/*
 * Creates a UrlTagHandler by resolving its single FeedbackConfigurationHelper dependency from the
 * requesting scope and passing it to the constructor.
 */
package com.quamelio.peak.app.ui.common;

import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class UrlTagHandler__Factory implements Factory<UrlTagHandler> {
  /**
   * Each call builds a fresh handler, because every scope and singleton flag below is false.
   */
  @Override public UrlTagHandler createInstance(Scope scope) {
    FeedbackConfigurationHelper feedbackConfigurationHelper = getTargetScope(scope).getInstance(com.quamelio.peak.app.data.help.FeedbackConfigurationHelper.class);
    return new UrlTagHandler(feedbackConfigurationHelper);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here lets the handler be created in whichever scope asks for it.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
