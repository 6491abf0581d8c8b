/*
 * Names the three steps of the rate-us dialog, declared in the order QUESTION, FEEDBACK, RATE.
 */
package com.quamelio.peak.app.ui.rateus;

public enum SHRRateUsDialogStep {
  QUESTION,
  FEEDBACK,
  RATE
}
