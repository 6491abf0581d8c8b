/*
 * Binds the activity_dec_science layout, whose root is a CoordinatorLayout, to 25 typed fields:
 * app bar and toolbar parts, text views, image views, containers, a button, a floating action
 * button and a spacer. inflate builds the tree and hands it to bind. bind looks up each id in
 * turn, abandons at the first absent one and throws naming it. Only when every lookup succeeds
 * does the private constructor run, so all fields are non-null. One field,
 * decScienceCoordinatorlayout, is the root itself rather than a looked-up child.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityDecScienceBinding implements ViewBinding {
  /**
   * The CoordinatorLayout this layout inflates to. getRoot returns it, and
   * decScienceCoordinatorlayout refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout decScienceAppbarLayout;

  @NonNull
  public final TextViewWithFont decScienceBarbaraSahakianDegreesTextview;

  @NonNull
  public final TextViewWithFont decScienceBarbaraSahakianDescriptionTextview;

  @NonNull
  public final ImageView decScienceBarbaraSahakianIllustrationImageview;

  @NonNull
  public final TextViewWithFont decScienceBarbaraSahakianTitleTextview;

  @NonNull
  public final TextViewWithFont decScienceChallengeDescriptionTextview;

  @NonNull
  public final ImageView decScienceChallengeIllustrationImageview;

  @NonNull
  public final TextViewWithFont decScienceChallengeTitleTextview;

  /**
   * The collapsing toolbar and the plain toolbar are separate fields, each located by its own id.
   */
  @NonNull
  public final CollapsingToolbarLayout decScienceCollapsingtoolbar;

  @NonNull
  public final ConstraintLayout decScienceContentConstraintlayout;

  @NonNull
  public final NestedScrollView decScienceContentScrollview;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final CoordinatorLayout decScienceCoordinatorlayout;

  @NonNull
  public final LinearLayout decScienceFooterLinearlayout;

  @NonNull
  public final TextViewWithFont decScienceHeaderDescriptionTextview;

  @NonNull
  public final TextViewWithFont decScienceHeaderGameNameTextview;

  @NonNull
  public final TextViewWithFont decScienceHeaderSubtitleTextview;

  @NonNull
  public final ConstraintLayout decScienceHeaderTextConstraintlayout;

  @NonNull
  public final ButtonWithFont decSciencePlayButton;

  @NonNull
  public final TextViewWithFont decScienceStudyDescriptionTextview;

  @NonNull
  public final ImageView decScienceStudyIllustrationImageview;

  @NonNull
  public final TextViewWithFont decScienceStudyTitleTextview;

  @NonNull
  public final Toolbar decScienceToolbar;

  /**
   * Declared as plain View, so the lookup accepts any widget class under
   * dec_science_video_placeholder_spacer.
   */
  @NonNull
  public final View decScienceVideoPlaceholderSpacer;

  /**
   * A Material FloatingActionButton, bound like the other views with no extra setup in this class.
   */
  @NonNull
  public final FloatingActionButton decScienceVideoPlayFloatingactionbutton;

  @NonNull
  public final ImageView decScienceVideoPreviewImageview;

  /**
   * Private, so bind is the only route to an instance. Arguments arrive in field order and are
   * stored without checks, since bind has already rejected nulls.
   */
  private ActivityDecScienceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout decScienceAppbarLayout,
      @NonNull TextViewWithFont decScienceBarbaraSahakianDegreesTextview,
      @NonNull TextViewWithFont decScienceBarbaraSahakianDescriptionTextview,
      @NonNull ImageView decScienceBarbaraSahakianIllustrationImageview,
      @NonNull TextViewWithFont decScienceBarbaraSahakianTitleTextview,
      @NonNull TextViewWithFont decScienceChallengeDescriptionTextview,
      @NonNull ImageView decScienceChallengeIllustrationImageview,
      @NonNull TextViewWithFont decScienceChallengeTitleTextview,
      @NonNull CollapsingToolbarLayout decScienceCollapsingtoolbar,
      @NonNull ConstraintLayout decScienceContentConstraintlayout,
      @NonNull NestedScrollView decScienceContentScrollview,
      @NonNull CoordinatorLayout decScienceCoordinatorlayout,
      @NonNull LinearLayout decScienceFooterLinearlayout,
      @NonNull TextViewWithFont decScienceHeaderDescriptionTextview,
      @NonNull TextViewWithFont decScienceHeaderGameNameTextview,
      @NonNull TextViewWithFont decScienceHeaderSubtitleTextview,
      @NonNull ConstraintLayout decScienceHeaderTextConstraintlayout,
      @NonNull ButtonWithFont decSciencePlayButton,
      @NonNull TextViewWithFont decScienceStudyDescriptionTextview,
      @NonNull ImageView decScienceStudyIllustrationImageview,
      @NonNull TextViewWithFont decScienceStudyTitleTextview, @NonNull Toolbar decScienceToolbar,
      @NonNull View decScienceVideoPlaceholderSpacer,
      @NonNull FloatingActionButton decScienceVideoPlayFloatingactionbutton,
      @NonNull ImageView decScienceVideoPreviewImageview) {
    // Plain assignments. The constructor adds no checks and no listeners, so the binding holds
    // references only.
    this.rootView = rootView;
    this.decScienceAppbarLayout = decScienceAppbarLayout;
    this.decScienceBarbaraSahakianDegreesTextview = decScienceBarbaraSahakianDegreesTextview;
    this.decScienceBarbaraSahakianDescriptionTextview = decScienceBarbaraSahakianDescriptionTextview;
    this.decScienceBarbaraSahakianIllustrationImageview = decScienceBarbaraSahakianIllustrationImageview;
    this.decScienceBarbaraSahakianTitleTextview = decScienceBarbaraSahakianTitleTextview;
    this.decScienceChallengeDescriptionTextview = decScienceChallengeDescriptionTextview;
    this.decScienceChallengeIllustrationImageview = decScienceChallengeIllustrationImageview;
    this.decScienceChallengeTitleTextview = decScienceChallengeTitleTextview;
    this.decScienceCollapsingtoolbar = decScienceCollapsingtoolbar;
    this.decScienceContentConstraintlayout = decScienceContentConstraintlayout;
    this.decScienceContentScrollview = decScienceContentScrollview;
    this.decScienceCoordinatorlayout = decScienceCoordinatorlayout;
    this.decScienceFooterLinearlayout = decScienceFooterLinearlayout;
    this.decScienceHeaderDescriptionTextview = decScienceHeaderDescriptionTextview;
    this.decScienceHeaderGameNameTextview = decScienceHeaderGameNameTextview;
    this.decScienceHeaderSubtitleTextview = decScienceHeaderSubtitleTextview;
    this.decScienceHeaderTextConstraintlayout = decScienceHeaderTextConstraintlayout;
    this.decSciencePlayButton = decSciencePlayButton;
    this.decScienceStudyDescriptionTextview = decScienceStudyDescriptionTextview;
    this.decScienceStudyIllustrationImageview = decScienceStudyIllustrationImageview;
    this.decScienceStudyTitleTextview = decScienceStudyTitleTextview;
    this.decScienceToolbar = decScienceToolbar;
    this.decScienceVideoPlaceholderSpacer = decScienceVideoPlaceholderSpacer;
    this.decScienceVideoPlayFloatingactionbutton = decScienceVideoPlayFloatingactionbutton;
    this.decScienceVideoPreviewImageview = decScienceVideoPreviewImageview;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecScienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecScienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read the root's layout attributes against that
    // parent. Attachment is left to the addView below.
    View root = inflater.inflate(R.layout.activity_dec_science, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. Parent must then be non-null, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public so an already inflated tree can be bound without inflating again. The view passed must
   * be this layout's root, because the root is cast, not looked up.
   */
  @NonNull
  public static ActivityDecScienceBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical order of the id names, and the first absent one wins. If
    // both dec_science_play_button and dec_science_toolbar are missing, id still holds the play
    // button's value when the break fires, so that name is reported.
    missingId: {
      id = R.id.dec_science_appbar_layout;
      // findChildViewById searches beneath rootView, not rootView itself, and returns its result
      // as whatever type the assignment asks for. A view found under the id but of another class
      // fails with ClassCastException here rather than reaching the null check.
      AppBarLayout decScienceAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (decScienceAppbarLayout == null) {
        // Leaves the labeled block at once. Later lookups are skipped, and id keeps this view's
        // value for the message below.
        break missingId;
      }

      id = R.id.dec_science_barbara_sahakian_degrees_textview;
      // From here each lookup repeats the same three steps: set id, search, break on null. Only
      // the id and target type change.
      TextViewWithFont decScienceBarbaraSahakianDegreesTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceBarbaraSahakianDegreesTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_barbara_sahakian_description_textview;
      TextViewWithFont decScienceBarbaraSahakianDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceBarbaraSahakianDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_barbara_sahakian_illustration_imageview;
      ImageView decScienceBarbaraSahakianIllustrationImageview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceBarbaraSahakianIllustrationImageview == null) {
        break missingId;
      }

      id = R.id.dec_science_barbara_sahakian_title_textview;
      TextViewWithFont decScienceBarbaraSahakianTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceBarbaraSahakianTitleTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_challenge_description_textview;
      TextViewWithFont decScienceChallengeDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceChallengeDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_challenge_illustration_imageview;
      ImageView decScienceChallengeIllustrationImageview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceChallengeIllustrationImageview == null) {
        break missingId;
      }

      id = R.id.dec_science_challenge_title_textview;
      TextViewWithFont decScienceChallengeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceChallengeTitleTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_collapsingtoolbar;
      // Each container is declared with its concrete class, so the layout must use exactly these
      // classes, or subclasses of them, at these ids.
      CollapsingToolbarLayout decScienceCollapsingtoolbar = ViewBindings.findChildViewById(rootView, id);
      if (decScienceCollapsingtoolbar == null) {
        break missingId;
      }

      id = R.id.dec_science_content_constraintlayout;
      // Located by id like the rest. bind does not check how these containers nest, only that each
      // id exists somewhere below the root.
      ConstraintLayout decScienceContentConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (decScienceContentConstraintlayout == null) {
        break missingId;
      }

      id = R.id.dec_science_content_scrollview;
      NestedScrollView decScienceContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceContentScrollview == null) {
        break missingId;
      }

      // Not searched for: findChildViewById only scans descendants, so the root's own id would
      // never match. The cast reuses rootView and cannot yield null, hence no break check, though
      // a root of another type throws ClassCastException here.
      CoordinatorLayout decScienceCoordinatorlayout = (CoordinatorLayout) rootView;

      // Resumes the lookups. From here on, a failure reports one of the remaining ids, in
      // alphabetical order from dec_science_footer_linearlayout onward.
      id = R.id.dec_science_footer_linearlayout;
      LinearLayout decScienceFooterLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (decScienceFooterLinearlayout == null) {
        break missingId;
      }

      id = R.id.dec_science_header_description_textview;
      TextViewWithFont decScienceHeaderDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceHeaderDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_header_game_name_textview;
      TextViewWithFont decScienceHeaderGameNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceHeaderGameNameTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_header_subtitle_textview;
      TextViewWithFont decScienceHeaderSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceHeaderSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_header_text_constraintlayout;
      ConstraintLayout decScienceHeaderTextConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (decScienceHeaderTextConstraintlayout == null) {
        break missingId;
      }

      // The play button is typed ButtonWithFont. A plain Button at this id would pass the search
      // but fail the cast on assignment.
      id = R.id.dec_science_play_button;
      ButtonWithFont decSciencePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (decSciencePlayButton == null) {
        break missingId;
      }

      id = R.id.dec_science_study_description_textview;
      TextViewWithFont decScienceStudyDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceStudyDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_study_illustration_imageview;
      // ImageView fields bind any ImageView subclass, so a custom image widget at this id would
      // also pass.
      ImageView decScienceStudyIllustrationImageview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceStudyIllustrationImageview == null) {
        break missingId;
      }

      id = R.id.dec_science_study_title_textview;
      TextViewWithFont decScienceStudyTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceStudyTitleTextview == null) {
        break missingId;
      }

      id = R.id.dec_science_toolbar;
      // This is the AndroidX Toolbar. A platform android.widget.Toolbar at this id is a different
      // class and would fail the cast.
      Toolbar decScienceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (decScienceToolbar == null) {
        break missingId;
      }

      id = R.id.dec_science_video_placeholder_spacer;
      // Even the spacer is required: removing it from the layout makes bind throw.
      View decScienceVideoPlaceholderSpacer = ViewBindings.findChildViewById(rootView, id);
      if (decScienceVideoPlaceholderSpacer == null) {
        break missingId;
      }

      id = R.id.dec_science_video_play_floatingactionbutton;
      FloatingActionButton decScienceVideoPlayFloatingactionbutton = ViewBindings.findChildViewById(rootView, id);
      if (decScienceVideoPlayFloatingactionbutton == null) {
        break missingId;
      }

      id = R.id.dec_science_video_preview_imageview;
      // This is the last lookup; once it succeeds, no path leads to the throw below.
      ImageView decScienceVideoPreviewImageview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceVideoPreviewImageview == null) {
        break missingId;
      }

      // Reached only after all 24 searches returned non-null. The root is cast a second time here
      // to fill rootView, which is the same object as decScienceCoordinatorlayout.
      return new ActivityDecScienceBinding((CoordinatorLayout) rootView, decScienceAppbarLayout,
          decScienceBarbaraSahakianDegreesTextview, decScienceBarbaraSahakianDescriptionTextview,
          decScienceBarbaraSahakianIllustrationImageview, decScienceBarbaraSahakianTitleTextview,
          decScienceChallengeDescriptionTextview, decScienceChallengeIllustrationImageview,
          decScienceChallengeTitleTextview, decScienceCollapsingtoolbar,
          decScienceContentConstraintlayout, decScienceContentScrollview,
          decScienceCoordinatorlayout, decScienceFooterLinearlayout,
          decScienceHeaderDescriptionTextview, decScienceHeaderGameNameTextview,
          decScienceHeaderSubtitleTextview, decScienceHeaderTextConstraintlayout,
          decSciencePlayButton, decScienceStudyDescriptionTextview,
          decScienceStudyIllustrationImageview, decScienceStudyTitleTextview, decScienceToolbar,
          decScienceVideoPlaceholderSpacer, decScienceVideoPlayFloatingactionbutton,
          decScienceVideoPreviewImageview);
    }
    // Gives a full name such as com.quamelio.peak.app:id/dec_science_toolbar for the message. An
    // id unknown to these resources throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, e.g. Missing required view
    // with ID: com.quamelio.peak.app:id/dec_science_play_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
