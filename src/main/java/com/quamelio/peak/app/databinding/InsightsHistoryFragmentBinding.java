/*
 * Binds the insights_history_fragment layout: a RelativeLayout root with a graphs LinearLayout and
 * two nested RelativeLayouts. It also holds an included preview layout, wrapped in its own
 * binding, a FloatingActionMenu with five CustomFloatingActionButton entries, a progress
 * FloatingActionButton and a title TextViewWithFont. Both inflate overloads inflate the layout and
 * end in bind. bind checks each required child in a fixed order and throws, naming the first one
 * that is missing. Otherwise it builds a holder whose final fields expose every view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.insights.history.CustomFloatingActionButton;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class InsightsHistoryFragmentBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout activityInsightsHistoryGraphsLinearlayout;

   /**
    * Holds a nested binding for the included layout, not a raw View, so its own children are
    * reached through this object.
    */
   @NonNull
   public final IncludePerformanceLockedPreviewBinding blurProUnlock;

   @NonNull
   public final RelativeLayout childInsightsLayout;

   @NonNull
   public final FloatingActionMenu floatingActionMenu;

   /**
    * Five separate fields, one per floating button id, rather than a list. Adding or removing a
    * button means changing the field, the constructor and the lookups in bind together.
    */
   @NonNull
   public final CustomFloatingActionButton floatingButton1;

   @NonNull
   public final CustomFloatingActionButton floatingButton2;

   @NonNull
   public final CustomFloatingActionButton floatingButton3;

   @NonNull
   public final CustomFloatingActionButton floatingButton4;

   @NonNull
   public final CustomFloatingActionButton floatingButton5;

   @NonNull
   public final RelativeLayout floatingMenuBackgroundRelativeLayout;

   @NonNull
   public final RelativeLayout parentRelativeLayout;

   @NonNull
   public final FloatingActionButton progressFloatingActionButton;

   @NonNull
   public final TextViewWithFont statsTitleTextview;

   /**
    * Private, so the only way in is bind, which passes each argument only after checking it is
    * non-null.
    */
   private InsightsHistoryFragmentBinding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout activityInsightsHistoryGraphsLinearlayout,
       @NonNull IncludePerformanceLockedPreviewBinding blurProUnlock,
       @NonNull RelativeLayout childInsightsLayout, @NonNull FloatingActionMenu floatingActionMenu,
       @NonNull CustomFloatingActionButton floatingButton1,
       @NonNull CustomFloatingActionButton floatingButton2,
       @NonNull CustomFloatingActionButton floatingButton3,
       @NonNull CustomFloatingActionButton floatingButton4,
       @NonNull CustomFloatingActionButton floatingButton5,
       @NonNull RelativeLayout floatingMenuBackgroundRelativeLayout,
       @NonNull RelativeLayout parentRelativeLayout,
       @NonNull FloatingActionButton progressFloatingActionButton,
       @NonNull TextViewWithFont statsTitleTextview) {
      this.rootView = rootView;
      this.activityInsightsHistoryGraphsLinearlayout = activityInsightsHistoryGraphsLinearlayout;
      this.blurProUnlock = blurProUnlock;
      this.childInsightsLayout = childInsightsLayout;
      this.floatingActionMenu = floatingActionMenu;
      this.floatingButton1 = floatingButton1;
      this.floatingButton2 = floatingButton2;
      this.floatingButton3 = floatingButton3;
      this.floatingButton4 = floatingButton4;
      this.floatingButton5 = floatingButton5;
      this.floatingMenuBackgroundRelativeLayout = floatingMenuBackgroundRelativeLayout;
      this.parentRelativeLayout = parentRelativeLayout;
      this.progressFloatingActionButton = progressFloatingActionButton;
      this.statsTitleTextview = statsTitleTextview;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached so that the layout's root is returned rather than parent. parent still
      // supplies layout params to the root, and must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.insights_history_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static InsightsHistoryFragmentBinding bind(@NonNull View rootView) {
      int id;
      // id is reassigned before every lookup, so on a break it names the view that failed. For
      // example, if buttons 1 to 3 are found but floating_button_4 is absent, the message carries
      // that id's resource name and the later views are never checked.
      missingId: {
        id = R.id.activity_insights_history_graphs_linearlayout;
        LinearLayout activityInsightsHistoryGraphsLinearlayout = ViewBindings.findChildViewById(rootView, id);
        if (activityInsightsHistoryGraphsLinearlayout == null) {
          break missingId;
        }

        id = R.id.blur_pro_unlock;
        // The included layout's root is looked up as a plain View, because its concrete class does
        // not matter here. It is then handed to the nested binding's bind.
        View blurProUnlock = ViewBindings.findChildViewById(rootView, id);
        if (blurProUnlock == null) {
          break missingId;
        }
        // The nested binding is built before the remaining lookups. Anything thrown by that bind
        // leaves this method before the later views are checked.
        IncludePerformanceLockedPreviewBinding blurProUnlockBinding = IncludePerformanceLockedPreviewBinding.bind(blurProUnlock);

        id = R.id.child_insights_layout;
        RelativeLayout childInsightsLayout = ViewBindings.findChildViewById(rootView, id);
        if (childInsightsLayout == null) {
          break missingId;
        }

        id = R.id.floating_action_menu;
        FloatingActionMenu floatingActionMenu = ViewBindings.findChildViewById(rootView, id);
        if (floatingActionMenu == null) {
          break missingId;
        }

        id = R.id.floating_button_1;
        // findChildViewById is generic, so a view with this id but a different class fails at the
        // assignment with ClassCastException instead of breaking out.
        CustomFloatingActionButton floatingButton1 = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton1 == null) {
          break missingId;
        }

        id = R.id.floating_button_2;
        CustomFloatingActionButton floatingButton2 = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton2 == null) {
          break missingId;
        }

        id = R.id.floating_button_3;
        CustomFloatingActionButton floatingButton3 = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton3 == null) {
          break missingId;
        }

        id = R.id.floating_button_4;
        CustomFloatingActionButton floatingButton4 = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton4 == null) {
          break missingId;
        }

        id = R.id.floating_button_5;
        CustomFloatingActionButton floatingButton5 = ViewBindings.findChildViewById(rootView, id);
        if (floatingButton5 == null) {
          break missingId;
        }

        id = R.id.floating_menu_background_relativeLayout;
        RelativeLayout floatingMenuBackgroundRelativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (floatingMenuBackgroundRelativeLayout == null) {
          break missingId;
        }

        id = R.id.parentRelativeLayout;
        RelativeLayout parentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (parentRelativeLayout == null) {
          break missingId;
        }

        id = R.id.progress_floating_action_button;
        FloatingActionButton progressFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
        if (progressFloatingActionButton == null) {
          break missingId;
        }

        id = R.id.stats_title_textview;
        TextViewWithFont statsTitleTextview = ViewBindings.findChildViewById(rootView, id);
        if (statsTitleTextview == null) {
          break missingId;
        }

        // Arguments must follow the constructor's parameter order. Several share a type, such as
        // the five buttons and the three RelativeLayouts, so a swap would still compile. The root
        // cast throws ClassCastException if the root is not a RelativeLayout.
        return new InsightsHistoryFragmentBinding((RelativeLayout) rootView,
            activityInsightsHistoryGraphsLinearlayout, blurProUnlockBinding, childInsightsLayout,
            floatingActionMenu, floatingButton1, floatingButton2, floatingButton3, floatingButton4,
            floatingButton5, floatingMenuBackgroundRelativeLayout, parentRelativeLayout,
            progressFloatingActionButton, statsTitleTextview);
      }
      // getResourceName turns the numeric id into its package:type/entry name, so the message is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
