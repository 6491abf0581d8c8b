/*
 * Gives the skills-questions screen typed access to its toolbar, top guideline and ViewPager2, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind,
 * and bind is the only caller of the private constructor. A returned object therefore always has
 * all three views set.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;

public final class FragmentSkillsQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ViewPager2 viewPagerSkillsQuestions;

  /**
   * This is private so that every instance passes through bind's null checks first.
   */
  private FragmentSkillsQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull Guideline topGuideline,
      @NonNull ViewPager2 viewPagerSkillsQuestions) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.topGuideline = topGuideline;
    this.viewPagerSkillsQuestions = viewPagerSkillsQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_skills_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillsQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if the toolbar is present and top_guideline is absent, the message ends in a
    // name of the form package:id/top_guideline.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.view_pager_skills_questions;
      ViewPager2 viewPagerSkillsQuestions = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSkillsQuestions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentSkillsQuestionsBinding((ConstraintLayout) rootView, toolbar, topGuideline,
          viewPagerSkillsQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
