/*
 * Inflates or wraps the showcase_content layout and keeps typed references to its LinearLayout
 * root and four child views, so callers need no lookups of their own. Either inflate overload
 * loads the layout and hands the root to bind. bind resolves each child by resource ID and fails
 * with the resource name of the first one it cannot find; the resulting object never changes.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ShowcaseContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself into this field instead of
   * looking up a child, so changes made through it show up on getRoot() too.
   */
  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final TextViewWithFont tvContent;

  @NonNull
  public final ButtonWithFont tvDismiss;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private ShowcaseContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBox,
      @NonNull TextViewWithFont tvContent, @NonNull ButtonWithFont tvDismiss,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the layout's root gets layout parameters suited to it.
   * Attaching happens separately through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ShowcaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.showcase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing view. The
    // children are checked in the order tv_content, tv_dismiss, tv_skip, tv_title, and only the
    // first absent one is reported.
    missingId: {
      // Throws ClassCastException before any child is checked if the root view is not a
      // LinearLayout.
      LinearLayout contentBox = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextViewWithFont tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      ButtonWithFont tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShowcaseContentBinding((LinearLayout) rootView, contentBox, tvContent, tvDismiss,
          tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
