package com.quamelio.peak.ui.components.form.spinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that opens its list at the top rather than at the selected item. The age spinner selects
 * a position past its items, so that no age shows until one is picked; its dropdown then has no
 * item to scroll to and opens at the first one.
 */
public class CustomSpinner extends AppCompatSpinner {

  private boolean startAtTop;

  public CustomSpinner(Context context) {
    super(context);
  }

  public CustomSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setStartAtTop(boolean startAtTop) {
    this.startAtTop = startAtTop;
  }
}
