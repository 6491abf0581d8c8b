/*
 * Binds the brain-skills science screen: a ScrollView root holding a LinearLayout and eleven
 * TextViewWithFont fields, six subtitles numbered 0 to 5 and five titles numbered 1 to 5. Either
 * inflate overload produces a root and passes it to bind. Bind checks all twelve child IDs in a
 * fixed order and constructs the immutable binding only when every one is found. A single missing
 * view aborts the whole bind with a NullPointerException carrying that view's resource name, so
 * callers never receive a partly filled binding.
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

/**
 * All fields are final and set once by the private constructor; the only way to get an instance is
 * bind, directly or via inflate.
 */
public final class ScienceBrainSkillsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout scienceBrainSkillsLayout;

  /**
   * Subtitles run from 0 to 5 but titles from 1 to 5, so subtitle 0 has no title field with the
   * same number.
   */
  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle0Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle1Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle2Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle3Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle4Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsSubtitle5Textview;

  /**
   * Title fields begin at 1; there is no title 0 field or lookup.
   */
  @NonNull
  public final TextViewWithFont scienceBrainSkillsTitle1Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsTitle2Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsTitle3Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsTitle4Textview;

  @NonNull
  public final TextViewWithFont scienceBrainSkillsTitle5Textview;

  /**
   * Parameter order matches the call in bind: layout, subtitles 0 to 5, then titles 1 to 5.
   * Swapping two same-typed arguments would still compile but wire the wrong views to the fields.
   */
  private ScienceBrainSkillsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout scienceBrainSkillsLayout,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle0Textview,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle1Textview,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle2Textview,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle3Textview,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle4Textview,
      @NonNull TextViewWithFont scienceBrainSkillsSubtitle5Textview,
      @NonNull TextViewWithFont scienceBrainSkillsTitle1Textview,
      @NonNull TextViewWithFont scienceBrainSkillsTitle2Textview,
      @NonNull TextViewWithFont scienceBrainSkillsTitle3Textview,
      @NonNull TextViewWithFont scienceBrainSkillsTitle4Textview,
      @NonNull TextViewWithFont scienceBrainSkillsTitle5Textview) {
    this.rootView = rootView;
    this.scienceBrainSkillsLayout = scienceBrainSkillsLayout;
    this.scienceBrainSkillsSubtitle0Textview = scienceBrainSkillsSubtitle0Textview;
    this.scienceBrainSkillsSubtitle1Textview = scienceBrainSkillsSubtitle1Textview;
    this.scienceBrainSkillsSubtitle2Textview = scienceBrainSkillsSubtitle2Textview;
    this.scienceBrainSkillsSubtitle3Textview = scienceBrainSkillsSubtitle3Textview;
    this.scienceBrainSkillsSubtitle4Textview = scienceBrainSkillsSubtitle4Textview;
    this.scienceBrainSkillsSubtitle5Textview = scienceBrainSkillsSubtitle5Textview;
    this.scienceBrainSkillsTitle1Textview = scienceBrainSkillsTitle1Textview;
    this.scienceBrainSkillsTitle2Textview = scienceBrainSkillsTitle2Textview;
    this.scienceBrainSkillsTitle3Textview = scienceBrainSkillsTitle3Textview;
    this.scienceBrainSkillsTitle4Textview = scienceBrainSkillsTitle4Textview;
    this.scienceBrainSkillsTitle5Textview = scienceBrainSkillsTitle5Textview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScienceBrainSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, for callers that place the scroll root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScienceBrainSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the scroll root, not parent, reaches bind; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.science_brain_skills, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScienceBrainSkillsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the
    // missing view. Lookups stop at the first gap: a layout lacking title 3 is reported as
    // science_brain_skills_title_3_textview even if titles 4 and 5 are also absent.
    missingId: {
      id = R.id.science_brain_skills_layout;
      LinearLayout scienceBrainSkillsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsLayout == null) {
        break missingId;
      }

      // Subtitles are checked before titles, in ascending index order.
      id = R.id.science_brain_skills_subtitle_0_textview;
      TextViewWithFont scienceBrainSkillsSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle0Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_subtitle_1_textview;
      TextViewWithFont scienceBrainSkillsSubtitle1Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle1Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_subtitle_2_textview;
      TextViewWithFont scienceBrainSkillsSubtitle2Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle2Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_subtitle_3_textview;
      TextViewWithFont scienceBrainSkillsSubtitle3Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle3Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_subtitle_4_textview;
      TextViewWithFont scienceBrainSkillsSubtitle4Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle4Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_subtitle_5_textview;
      TextViewWithFont scienceBrainSkillsSubtitle5Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsSubtitle5Textview == null) {
        break missingId;
      }

      // Titles follow all six subtitles, so a missing title is reported only once every subtitle
      // was found.
      id = R.id.science_brain_skills_title_1_textview;
      TextViewWithFont scienceBrainSkillsTitle1Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsTitle1Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_title_2_textview;
      TextViewWithFont scienceBrainSkillsTitle2Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsTitle2Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_title_3_textview;
      TextViewWithFont scienceBrainSkillsTitle3Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsTitle3Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_title_4_textview;
      TextViewWithFont scienceBrainSkillsTitle4Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsTitle4Textview == null) {
        break missingId;
      }

      id = R.id.science_brain_skills_title_5_textview;
      TextViewWithFont scienceBrainSkillsTitle5Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsTitle5Textview == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ScienceBrainSkillsBinding((ScrollView) rootView, scienceBrainSkillsLayout,
          scienceBrainSkillsSubtitle0Textview, scienceBrainSkillsSubtitle1Textview,
          scienceBrainSkillsSubtitle2Textview, scienceBrainSkillsSubtitle3Textview,
          scienceBrainSkillsSubtitle4Textview, scienceBrainSkillsSubtitle5Textview,
          scienceBrainSkillsTitle1Textview, scienceBrainSkillsTitle2Textview,
          scienceBrainSkillsTitle3Textview, scienceBrainSkillsTitle4Textview,
          scienceBrainSkillsTitle5Textview);
    }
    // Converts the integer ID to its resource name so the exception text names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind throws here rather than returning null, so callers never need a null check on its
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
