/*
 * Gives typed access to the views of one layout: counter, header, intro, title and read-more text,
 * an expandable description, a header barrier, a separator and a footer background. Both inflate
 * overloads build the tree from one layout resource and pass its root to bind. Bind finds each
 * child by id in a fixed order and hands all of them to the private constructor. A layout missing
 * any of the nine ids fails inside bind, not later when a field is first used.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ExpandableTextViewWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Every field is final and non-null, because an instance is only built after all nine lookups
 * succeed.
 */
public final class GameSummaryTutxTipModuleBinding implements ViewBinding {
  /**
   * Bind casts the passed view to LinearLayout only after every child is found, so a root of
   * another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont gameSummaryTutxTipCounterTextview;

  @NonNull
  public final ExpandableTextViewWithFont gameSummaryTutxTipDescriptionExpandabletextview;

  @NonNull
  public final View gameSummaryTutxTipFooterBackground;

  /**
   * A ConstraintLayout helper that places views against the edge of the views it references; it is
   * looked up like any other child and must be present.
   */
  @NonNull
  public final Barrier gameSummaryTutxTipHeaderBottomBarrier;

  @NonNull
  public final TextViewWithFont gameSummaryTutxTipHeaderTextview;

  @NonNull
  public final TextViewWithFont gameSummaryTutxTipIntroTextview;

  @NonNull
  public final TextViewWithFont gameSummaryTutxTipReadmoreTextview;

  @NonNull
  public final View gameSummaryTutxTipSeparator;

  @NonNull
  public final TextViewWithFont gameSummaryTutxTipTitleTextview;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private GameSummaryTutxTipModuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont gameSummaryTutxTipCounterTextview,
      @NonNull ExpandableTextViewWithFont gameSummaryTutxTipDescriptionExpandabletextview,
      @NonNull View gameSummaryTutxTipFooterBackground,
      @NonNull Barrier gameSummaryTutxTipHeaderBottomBarrier,
      @NonNull TextViewWithFont gameSummaryTutxTipHeaderTextview,
      @NonNull TextViewWithFont gameSummaryTutxTipIntroTextview,
      @NonNull TextViewWithFont gameSummaryTutxTipReadmoreTextview,
      @NonNull View gameSummaryTutxTipSeparator,
      @NonNull TextViewWithFont gameSummaryTutxTipTitleTextview) {
    this.rootView = rootView;
    this.gameSummaryTutxTipCounterTextview = gameSummaryTutxTipCounterTextview;
    this.gameSummaryTutxTipDescriptionExpandabletextview = gameSummaryTutxTipDescriptionExpandabletextview;
    this.gameSummaryTutxTipFooterBackground = gameSummaryTutxTipFooterBackground;
    this.gameSummaryTutxTipHeaderBottomBarrier = gameSummaryTutxTipHeaderBottomBarrier;
    this.gameSummaryTutxTipHeaderTextview = gameSummaryTutxTipHeaderTextview;
    this.gameSummaryTutxTipIntroTextview = gameSummaryTutxTipIntroTextview;
    this.gameSummaryTutxTipReadmoreTextview = gameSummaryTutxTipReadmoreTextview;
    this.gameSummaryTutxTipSeparator = gameSummaryTutxTipSeparator;
    this.gameSummaryTutxTipTitleTextview = gameSummaryTutxTipTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static GameSummaryTutxTipModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryTutxTipModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params; with true,
    // LayoutInflater would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.game_summary_tutx_tip_module, parent, false);
    if (attachToParent) {
      // The parent is nullable in the signature, but it must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated; it creates no views and only looks them up beneath
   * rootView.
   */
  @NonNull
  public static GameSummaryTutxTipModuleBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Example: the counter is found but the description is not, so id still holds the description
    // id when the block is left, and the views after it are never searched.
    missingId: {
      id = R.id.game_summary_tutx_tip_counter_textview;
      TextViewWithFont gameSummaryTutxTipCounterTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipCounterTextview == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_description_expandabletextview;
      ExpandableTextViewWithFont gameSummaryTutxTipDescriptionExpandabletextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipDescriptionExpandabletextview == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_footer_background;
      View gameSummaryTutxTipFooterBackground = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipFooterBackground == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_header_bottom_barrier;
      Barrier gameSummaryTutxTipHeaderBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipHeaderBottomBarrier == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_header_textview;
      TextViewWithFont gameSummaryTutxTipHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipHeaderTextview == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_intro_textview;
      TextViewWithFont gameSummaryTutxTipIntroTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipIntroTextview == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_readmore_textview;
      TextViewWithFont gameSummaryTutxTipReadmoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipReadmoreTextview == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_separator;
      View gameSummaryTutxTipSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipSeparator == null) {
        break missingId;
      }

      id = R.id.game_summary_tutx_tip_title_textview;
      TextViewWithFont gameSummaryTutxTipTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryTutxTipTitleTextview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new GameSummaryTutxTipModuleBinding((LinearLayout) rootView,
          gameSummaryTutxTipCounterTextview, gameSummaryTutxTipDescriptionExpandabletextview,
          gameSummaryTutxTipFooterBackground, gameSummaryTutxTipHeaderBottomBarrier,
          gameSummaryTutxTipHeaderTextview, gameSummaryTutxTipIntroTextview,
          gameSummaryTutxTipReadmoreTextview, gameSummaryTutxTipSeparator,
          gameSummaryTutxTipTitleTextview);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
