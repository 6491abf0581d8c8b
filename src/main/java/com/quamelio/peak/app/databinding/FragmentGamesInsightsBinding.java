/*
 * Binds the fragment_games_insights layout: four children found by ID, plus the root itself, which
 * is exposed both as the private rootView and as gamesInsightsRootView. The inflate overloads
 * inflate the layout and pass it to bind. bind resolves the children in order and stops at the
 * first missing one with a NullPointerException naming it. The blur_pro_unlock child is not kept
 * as a raw view; it is wrapped in its own IncludePerformanceLockedPreviewBinding, which gives
 * nested access to the included layout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentGamesInsightsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding built from the blur_pro_unlock view, rather than the view itself.
   */
  @NonNull
  public final IncludePerformanceLockedPreviewBinding blurProUnlock;

  @NonNull
  public final ScrollView childInsightsLayout;

  @NonNull
  public final TextViewWithFont gamesInsightsCaption;

  /**
   * Not looked up by ID. bind passes the cast root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout gamesInsightsRootView;

  @NonNull
  public final LinearLayout gamesInsightsValuesLinearlayout;

  private FragmentGamesInsightsBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludePerformanceLockedPreviewBinding blurProUnlock,
      @NonNull ScrollView childInsightsLayout, @NonNull TextViewWithFont gamesInsightsCaption,
      @NonNull RelativeLayout gamesInsightsRootView,
      @NonNull LinearLayout gamesInsightsValuesLinearlayout) {
    this.rootView = rootView;
    this.blurProUnlock = blurProUnlock;
    this.childInsightsLayout = childInsightsLayout;
    this.gamesInsightsCaption = gamesInsightsCaption;
    this.gamesInsightsRootView = gamesInsightsRootView;
    this.gamesInsightsValuesLinearlayout = gamesInsightsValuesLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_games_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesInsightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.blur_pro_unlock;
      View blurProUnlock = ViewBindings.findChildViewById(rootView, id);
      if (blurProUnlock == null) {
        break missingId;
      }
      // The wrap happens right after the null check and before the later lookups, so anything the
      // nested bind raises comes out before childInsightsLayout is checked.
      IncludePerformanceLockedPreviewBinding binding_blurProUnlock = IncludePerformanceLockedPreviewBinding.bind(blurProUnlock);

      id = R.id.child_insights_layout;
      ScrollView childInsightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (childInsightsLayout == null) {
        break missingId;
      }

      id = R.id.games_insights_caption;
      TextViewWithFont gamesInsightsCaption = ViewBindings.findChildViewById(rootView, id);
      if (gamesInsightsCaption == null) {
        break missingId;
      }

      id = R.id.games_insights_values_linearlayout;
      LinearLayout gamesInsightsValuesLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (gamesInsightsValuesLinearlayout == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once for the private root and once for
      // gamesInsightsRootView. A root of another type fails here with a ClassCastException.
      return new FragmentGamesInsightsBinding((RelativeLayout) rootView,
          binding_blurProUnlock, childInsightsLayout, gamesInsightsCaption,
          (RelativeLayout) rootView, gamesInsightsValuesLinearlayout);
    }
    // id holds the last ID tried, which is the first missing one. For example, if
    // games_insights_caption is absent, the message names games_insights_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
