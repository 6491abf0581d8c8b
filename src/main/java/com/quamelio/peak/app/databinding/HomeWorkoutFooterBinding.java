/*
 * Binds the home_workout_footer layout, which must be inflated straight into an existing parent.
 * The only inflate overload adds the layout's views to that parent and then binds the parent
 * itself. The parent becomes this binding's root. bind finds four required children in order
 * inside a labeled block and throws with the resource name of the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class HomeWorkoutFooterBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container the footer was inflated into, not a view
   * declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont durationTextview;

  @NonNull
  public final View footerMarginView;

  @NonNull
  public final TextViewWithFont nGamesTextview;

  @NonNull
  public final TextViewWithFont proBadgeTextview;

  private HomeWorkoutFooterBinding(@NonNull View rootView,
      @NonNull TextViewWithFont durationTextview, @NonNull View footerMarginView,
      @NonNull TextViewWithFont nGamesTextview, @NonNull TextViewWithFont proBadgeTextview) {
    this.rootView = rootView;
    this.durationTextview = durationTextview;
    this.footerMarginView = footerMarginView;
    this.nGamesTextview = nGamesTextview;
    this.proBadgeTextview = proBadgeTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWorkoutFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached on inflation and the parent then acts as
    // the root. Null fails here with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the footer's views become children of parent
    // before bind searches it.
    inflater.inflate(R.layout.home_workout_footer, parent);
    // Binding the parent rather than the inflated result means other children of the parent
    // carrying the same IDs could be found instead.
    return bind(parent);
  }

  @NonNull
  public static HomeWorkoutFooterBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      // The first missing ID is recorded, so with both the duration and the games text views
      // absent, only the duration one is reported.
      TextViewWithFont durationTextview = ViewBindings.findChildViewById(rootView, R.id.duration_textview);
      if (durationTextview == null) {
        id = R.id.duration_textview;
        break missingId;
      }

      View footerMarginView = ViewBindings.findChildViewById(rootView, R.id.footer_margin_view);
      if (footerMarginView == null) {
        id = R.id.footer_margin_view;
        break missingId;
      }

      TextViewWithFont nGamesTextview = ViewBindings.findChildViewById(rootView, R.id.n_games_textview);
      if (nGamesTextview == null) {
        id = R.id.n_games_textview;
        break missingId;
      }

      TextViewWithFont proBadgeTextview = ViewBindings.findChildViewById(rootView, R.id.pro_badge_textview);
      if (proBadgeTextview == null) {
        id = R.id.pro_badge_textview;
        break missingId;
      }

      // rootView is stored uncast, so any View that contains the four children is accepted.
      return new HomeWorkoutFooterBinding(rootView, durationTextview, footerMarginView,
          nGamesTextview, proBadgeTextview);
    }
    // Reached only through a break, so id always holds the missing view's ID when it is resolved
    // to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
