/*
 * Binds the meet-the-team science screen: a ScrollView root with a LinearLayout container and one
 * TextViewWithFont subtitle numbered 0. Both inflate overloads end in bind, which finds the
 * container and then the subtitle. It either builds the binding or throws NullPointerException
 * naming the first missing ID.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ScienceMeetTeamBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout scienceMeetTeamLayout;

  @NonNull
  public final TextViewWithFont scienceMeetTeamSubtitle0Textview;

  private ScienceMeetTeamBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout scienceMeetTeamLayout,
      @NonNull TextViewWithFont scienceMeetTeamSubtitle0Textview) {
    this.rootView = rootView;
    this.scienceMeetTeamLayout = scienceMeetTeamLayout;
    this.scienceMeetTeamSubtitle0Textview = scienceMeetTeamSubtitle0Textview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScienceMeetTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the scroll root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScienceMeetTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so bind gets the ScrollView root. The addView below attaches it
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.science_meet_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScienceMeetTeamBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked before the subtitle, so if both are absent only
    // science_meet_team_layout is reported.
    missingId: {
      id = R.id.science_meet_team_layout;
      LinearLayout scienceMeetTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (scienceMeetTeamLayout == null) {
        break missingId;
      }

      id = R.id.science_meet_team_subtitle_0_textview;
      TextViewWithFont scienceMeetTeamSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceMeetTeamSubtitle0Textview == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given root is not a ScrollView.
      return new ScienceMeetTeamBinding((ScrollView) rootView, scienceMeetTeamLayout,
          scienceMeetTeamSubtitle0Textview);
    }
    // Maps the ID left in id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
