/*
 * Binds the loading_dialog layout: a ConstraintLayout root holding a close ImageView, a message
 * TextView, a ProgressBar and a LinearLayout named main_layout. The inflate overloads build the
 * tree and defer to bind, which checks the four children in field order. It either returns a
 * holder with final references or throws naming the first ID it could not find. getRoot returns
 * the same root that bind received.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView loadingVideoMessage;

  @NonNull
  public final ProgressBar loadingVideoProgressBar;

  /**
   * A LinearLayout found below the root, distinct from the ConstraintLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView loadingVideoMessage, @NonNull ProgressBar loadingVideoProgressBar,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.loadingVideoMessage = loadingVideoMessage;
    this.loadingVideoProgressBar = loadingVideoProgressBar;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit addView below does any
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: close_btn, then the message, the progress bar and
    // main_layout, and the first one absent is the only one named.
    missingId: {
      // Each found view is cast to its local's type, so an ImageView lookup that hits another
      // class throws ClassCastException instead of failing as absent.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        id = R.id.close_btn;
        break missingId;
      }
      TextView loadingVideoMessage = ViewBindings.findChildViewById(rootView, R.id.loading_video_message);
      if (loadingVideoMessage == null) {
        id = R.id.loading_video_message;
        break missingId;
      }
      ProgressBar loadingVideoProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_video_progress_bar);
      if (loadingVideoProgressBar == null) {
        id = R.id.loading_video_progress_bar;
        break missingId;
      }
      // Even with the first three children present, an absent main_layout still prevents the
      // holder from being built.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);
      if (mainLayout == null) {
        id = R.id.main_layout;
        break missingId;
      }
      // The cast requires the layout's top-level view to be a ConstraintLayout.
      return new LoadingDialogBinding((ConstraintLayout) rootView, closeBtn, loadingVideoMessage,
          loadingVideoProgressBar, mainLayout);
    }
    // Turns the stored ID into a name such as package:id/main_layout so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
