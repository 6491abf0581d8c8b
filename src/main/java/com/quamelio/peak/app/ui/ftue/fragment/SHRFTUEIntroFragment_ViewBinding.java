/*
 * Binds the intro fragment's image and message views from an inflated view in the constructor and
 * clears them again in unbind. The binding holds the fragment until unbind, which can succeed only
 * once.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class SHRFTUEIntroFragment_ViewBinding implements Unbinder {

  public SHRFTUEIntroFragment target;

  public SHRFTUEIntroFragment_ViewBinding(SHRFTUEIntroFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.ftue_intro_fragment_imageview, "field 'imageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.ftue_intro_fragment_textview, "field 'messageTextView'", TextViewWithFont.class);
  }

  @Override
  public void unbind() {
    SHRFTUEIntroFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
  }
}
