// Stand-in for CircularReveal's io.codetail.widget.RevealFrameLayout (the library is not served):
// a plain FrameLayout, as the platform's circular reveal needs no clipping parent.
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

  public RevealFrameLayout(Context context) {
    super(context);
  }

  public RevealFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RevealFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
