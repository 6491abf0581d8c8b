/*
 * Binds a card layout holding a heading, a description, an icon and two text views used as
 * call-to-action controls. inflate creates the card and passes it to bind, which finds the five
 * children by id and takes the card itself as todayWorkoutParent. It then returns the binding; the
 * first absent id aborts with a NullPointerException carrying that id's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class NotificationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView negativeCTAButton;

  @NonNull
  public final AppCompatTextView positionCTAButton;

  /**
   * Holds the same object as rootView, exposed publicly because rootView is private and reachable
   * only through getRoot.
   */
  @NonNull
  public final CardView todayWorkoutParent;

  private NotificationCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView heading,
      @NonNull ImageView icon, @NonNull AppCompatTextView negativeCTAButton,
      @NonNull AppCompatTextView positionCTAButton, @NonNull CardView todayWorkoutParent) {
    this.rootView = rootView;
    this.description = description;
    this.heading = heading;
    this.icon = icon;
    this.negativeCTAButton = negativeCTAButton;
    this.positionCTAButton = positionCTAButton;
    this.todayWorkoutParent = todayWorkoutParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment waits for addView, so the
    // card is added at most once; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.notification_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // description is looked up first, so it is the id named when every child is absent.
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.heading;
      AppCompatTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.negativeCTAButton;
      AppCompatTextView negativeCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeCTAButton == null) {
        break missingId;
      }

      id = R.id.positionCTAButton;
      AppCompatTextView positionCTAButton = ViewBindings.findChildViewById(rootView, id);
      if (positionCTAButton == null) {
        break missingId;
      }

      // The card is the root of this layout, so it is taken from rootView rather than looked up.
      // Both casts on the root throw ClassCastException if it is not a CardView.
      CardView todayWorkoutParent = (CardView) rootView;

      return new NotificationCardBinding((CardView) rootView, description, heading, icon,
          negativeCTAButton, positionCTAButton, todayWorkoutParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
