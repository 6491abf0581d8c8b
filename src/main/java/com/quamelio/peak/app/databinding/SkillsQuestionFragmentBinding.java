/*
 * Binds skills_question_fragment: a RelativeLayout root whose seven descendants (two image views,
 * an inner RelativeLayout, two ButtonWithFont and two TextViewWithFont) are found once and stored
 * in public final fields. Either inflate overload loads the layout and hands its root to bind.
 * bind checks the children in a fixed order and throws a NullPointerException naming the first ID
 * it cannot find, so a returned binding always holds all seven references.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class SkillsQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView skillCategoryImageview;

  @NonNull
  public final RelativeLayout skillsCategoryBodyRelativelayout;

  @NonNull
  public final ImageView skillsQuestionBackgroundImageview;

  @NonNull
  public final ButtonWithFont skillsQuestionCategoryNoButton;

  @NonNull
  public final TextViewWithFont skillsQuestionCategoryTitleTextview;

  @NonNull
  public final ButtonWithFont skillsQuestionCategoryYesButton;

  @NonNull
  public final TextViewWithFont skillsQuestionMessageTextview;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null arguments
   * only.
   */
  private SkillsQuestionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView skillCategoryImageview,
      @NonNull RelativeLayout skillsCategoryBodyRelativelayout,
      @NonNull ImageView skillsQuestionBackgroundImageview,
      @NonNull ButtonWithFont skillsQuestionCategoryNoButton,
      @NonNull TextViewWithFont skillsQuestionCategoryTitleTextview,
      @NonNull ButtonWithFont skillsQuestionCategoryYesButton,
      @NonNull TextViewWithFont skillsQuestionMessageTextview) {
    this.rootView = rootView;
    this.skillCategoryImageview = skillCategoryImageview;
    this.skillsCategoryBodyRelativelayout = skillsCategoryBodyRelativelayout;
    this.skillsQuestionBackgroundImageview = skillsQuestionBackgroundImageview;
    this.skillsQuestionCategoryNoButton = skillsQuestionCategoryNoButton;
    this.skillsQuestionCategoryTitleTextview = skillsQuestionCategoryTitleTextview;
    this.skillsQuestionCategoryYesButton = skillsQuestionCategoryYesButton;
    this.skillsQuestionMessageTextview = skillsQuestionMessageTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkillsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkillsQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the inflated root. The root becomes a child of
    // parent only through the addView below, which needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.skills_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkillsQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of the seven checks decides which ID is reported. For example, if both the no
    // button and the title text view are absent, the break happens at
    // skills_question_category_no_button and the title is never looked up.
    missingId: {
      id = R.id.skill_category_imageview;
      ImageView skillCategoryImageview = ViewBindings.findChildViewById(rootView, id);
      if (skillCategoryImageview == null) {
        break missingId;
      }

      id = R.id.skills_category_body_relativelayout;
      RelativeLayout skillsCategoryBodyRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (skillsCategoryBodyRelativelayout == null) {
        break missingId;
      }

      id = R.id.skills_question_background_imageview;
      ImageView skillsQuestionBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (skillsQuestionBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.skills_question_category_no_button;
      ButtonWithFont skillsQuestionCategoryNoButton = ViewBindings.findChildViewById(rootView, id);
      if (skillsQuestionCategoryNoButton == null) {
        break missingId;
      }

      id = R.id.skills_question_category_title_textview;
      TextViewWithFont skillsQuestionCategoryTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (skillsQuestionCategoryTitleTextview == null) {
        break missingId;
      }

      id = R.id.skills_question_category_yes_button;
      ButtonWithFont skillsQuestionCategoryYesButton = ViewBindings.findChildViewById(rootView, id);
      if (skillsQuestionCategoryYesButton == null) {
        break missingId;
      }

      id = R.id.skills_question_message_textview;
      TextViewWithFont skillsQuestionMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (skillsQuestionMessageTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new SkillsQuestionFragmentBinding((RelativeLayout) rootView, skillCategoryImageview,
          skillsCategoryBodyRelativelayout, skillsQuestionBackgroundImageview,
          skillsQuestionCategoryNoButton, skillsQuestionCategoryTitleTextview,
          skillsQuestionCategoryYesButton, skillsQuestionMessageTextview);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
