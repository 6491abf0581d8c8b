/*
 * Binds the workout summary overlay, a ConstraintLayout root with a title text view and three
 * buttons: wsOverlayAdsCta, wsOverlayContinueCta and wsOverlayUpsellCta. inflate builds the tree
 * and hands it to bind, which can also wrap an existing tree. bind casts the root and then fetches
 * the four children by id in a fixed order. It throws with the name of the first absent id, and
 * stores the root both privately and as the public root field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class WorkoutSummaryModuleRvOrUpsellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button wsOverlayAdsCta;

  @NonNull
  public final Button wsOverlayContinueCta;

  @NonNull
  public final TextView wsOverlayTitle;

  @NonNull
  public final Button wsOverlayUpsellCta;

  private WorkoutSummaryModuleRvOrUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull Button wsOverlayAdsCta,
      @NonNull Button wsOverlayContinueCta, @NonNull TextView wsOverlayTitle,
      @NonNull Button wsOverlayUpsellCta) {
    this.rootView = rootView;
    this.root = root;
    this.wsOverlayAdsCta = wsOverlayAdsCta;
    this.wsOverlayContinueCta = wsOverlayContinueCta;
    this.wsOverlayTitle = wsOverlayTitle;
    this.wsOverlayUpsellCta = wsOverlayUpsellCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSummaryModuleRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutSummaryModuleRvOrUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToRoot false makes inflate return the layout's own
    // root, and addView attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.workout_summary_module_rv_or_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSummaryModuleRvOrUpsellBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step records its id before searching, so the break leaves id on the missing view. For
    // example, if the continue button is absent, the ads button is found, the lookup stops at the
    // second step, and the title and upsell button are never searched.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists. The root itself needs no null check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ws_overlay_ads_cta;
      Button wsOverlayAdsCta = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayAdsCta == null) {
        break missingId;
      }

      id = R.id.ws_overlay_continue_cta;
      Button wsOverlayContinueCta = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayContinueCta == null) {
        break missingId;
      }

      id = R.id.ws_overlay_title;
      TextView wsOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayTitle == null) {
        break missingId;
      }

      id = R.id.ws_overlay_upsell_cta;
      Button wsOverlayUpsellCta = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayUpsellCta == null) {
        break missingId;
      }

      return new WorkoutSummaryModuleRvOrUpsellBinding((ConstraintLayout) rootView, root,
          wsOverlayAdsCta, wsOverlayContinueCta, wsOverlayTitle, wsOverlayUpsellCta);
    }
    // Builds the message from the package-qualified name, such as
    // "<package>:id/ws_overlay_continue_cta"; later missing ids are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
