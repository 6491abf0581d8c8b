/*
 * Binds the science_menu_fragment_collapsed layout, whose root is a ScrollView, to a holder with
 * thirty-two public view fields. inflate inflates the layout, optionally attaches it to a parent,
 * then hands the root to bind; bind can also be called directly on a root inflated elsewhere. bind
 * resolves each required view by ID in a fixed order and stops at the first one it cannot find. It
 * reports that view by resource name, so a holder is built only when all views are present. The
 * views form sections made of a head title with numbered titles and subtitles.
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
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * non-null by construction and never reassigned.
 */
public final class ScienceMenuFragmentCollapsedBinding implements ViewBinding {
  /**
   * Same object as scienceScrollView; kept private and exposed through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The brain skills group holds one head title, subtitles numbered 0 to 5 and titles numbered 1
   * to 5, giving six subtitles and five titles.
   */
  @NonNull
  public final TextViewWithFont scienceBrainSkillsHeadTitle;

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
   * The meet-team group has only a head title and a single subtitle 0.
   */
  @NonNull
  public final TextViewWithFont scienceMeetTeamHeadTitle;

  @NonNull
  public final TextViewWithFont scienceMeetTeamSubtitle0Textview;

  /**
   * The scientific stuff group follows the brain skills pattern one step longer: subtitles 0 to 6
   * and titles 1 to 6.
   */
  @NonNull
  public final TextViewWithFont scienceScientificStuffHeadTitle;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle0Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle1Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle2Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle3Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle4Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle5Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffSubtitle6Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle1Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle2Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle3Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle4Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle5Textview;

  @NonNull
  public final TextViewWithFont scienceScientificStuffTitle6Textview;

  /**
   * Not a child lookup: bind stores the root ScrollView itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ScrollView scienceScrollView;

  @NonNull
  public final TextViewWithFont scienceWhatIsPeakHeadTitle;

  /**
   * The only LinearLayout among the fields; it is found by ID like the text views.
   */
  @NonNull
  public final LinearLayout scienceWhatIsPeakLayout;

  @NonNull
  public final TextViewWithFont scienceWhatIsPeakSubtitle0Textview;

  /**
   * Only bind calls this. Argument order must match the order used in the return statement of
   * bind, because most parameters share one type and a swap would still compile while binding the
   * wrong views.
   */
  private ScienceMenuFragmentCollapsedBinding(@NonNull ScrollView rootView,
      @NonNull TextViewWithFont scienceBrainSkillsHeadTitle,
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
      @NonNull TextViewWithFont scienceBrainSkillsTitle5Textview,
      @NonNull TextViewWithFont scienceMeetTeamHeadTitle,
      @NonNull TextViewWithFont scienceMeetTeamSubtitle0Textview,
      @NonNull TextViewWithFont scienceScientificStuffHeadTitle,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle0Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle1Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle2Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle3Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle4Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle5Textview,
      @NonNull TextViewWithFont scienceScientificStuffSubtitle6Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle1Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle2Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle3Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle4Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle5Textview,
      @NonNull TextViewWithFont scienceScientificStuffTitle6Textview,
      @NonNull ScrollView scienceScrollView,
      @NonNull TextViewWithFont scienceWhatIsPeakHeadTitle,
      @NonNull LinearLayout scienceWhatIsPeakLayout,
      @NonNull TextViewWithFont scienceWhatIsPeakSubtitle0Textview) {
    // Plain assignments with no checks; non-null values are guaranteed by the lookups in bind, not
    // by this constructor.
    this.rootView = rootView;
    this.scienceBrainSkillsHeadTitle = scienceBrainSkillsHeadTitle;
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
    this.scienceMeetTeamHeadTitle = scienceMeetTeamHeadTitle;
    this.scienceMeetTeamSubtitle0Textview = scienceMeetTeamSubtitle0Textview;
    this.scienceScientificStuffHeadTitle = scienceScientificStuffHeadTitle;
    this.scienceScientificStuffSubtitle0Textview = scienceScientificStuffSubtitle0Textview;
    this.scienceScientificStuffSubtitle1Textview = scienceScientificStuffSubtitle1Textview;
    this.scienceScientificStuffSubtitle2Textview = scienceScientificStuffSubtitle2Textview;
    this.scienceScientificStuffSubtitle3Textview = scienceScientificStuffSubtitle3Textview;
    this.scienceScientificStuffSubtitle4Textview = scienceScientificStuffSubtitle4Textview;
    this.scienceScientificStuffSubtitle5Textview = scienceScientificStuffSubtitle5Textview;
    this.scienceScientificStuffSubtitle6Textview = scienceScientificStuffSubtitle6Textview;
    this.scienceScientificStuffTitle1Textview = scienceScientificStuffTitle1Textview;
    this.scienceScientificStuffTitle2Textview = scienceScientificStuffTitle2Textview;
    this.scienceScientificStuffTitle3Textview = scienceScientificStuffTitle3Textview;
    this.scienceScientificStuffTitle4Textview = scienceScientificStuffTitle4Textview;
    this.scienceScientificStuffTitle5Textview = scienceScientificStuffTitle5Textview;
    this.scienceScientificStuffTitle6Textview = scienceScientificStuffTitle6Textview;
    this.scienceScrollView = scienceScrollView;
    this.scienceWhatIsPeakHeadTitle = scienceWhatIsPeakHeadTitle;
    this.scienceWhatIsPeakLayout = scienceWhatIsPeakLayout;
    this.scienceWhatIsPeakSubtitle0Textview = scienceWhatIsPeakSubtitle0Textview;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no container: the root gets no layout parameters from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ScienceMenuFragmentCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false is the only combination in which a missing parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScienceMenuFragmentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating with true would return the parent
    // rather than the inflated view, so attaching is done by hand below and bind always receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.science_menu_fragment_collapsed, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share this single validation path.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView containing every required ID, or this throws instead of
   * returning.
   */
  @NonNull
  public static ScienceMenuFragmentCollapsedBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block used as a forward jump: any break skips the return and lands on the exception
    // code after the block. The label shares its name with the String below, which Java allows
    // because labels and local variables live in separate namespaces.
    missingId: {
      id = R.id.science_brain_skills_head_title;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // ID but of another class would throw ClassCastException rather than reach the null check.
      TextViewWithFont scienceBrainSkillsHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (scienceBrainSkillsHeadTitle == null) {
        break missingId;
      }

      // Lookups run in declaration order and only the first missing ID is reported, so an
      // exception naming this subtitle means the head title above was found.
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

      // Titles are checked only after all six subtitles of this section, matching the field order.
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

      // Each section is checked completely before the next one begins, so a failure here means all
      // twelve brain skills views were found.
      id = R.id.science_meet_team_head_title;
      TextViewWithFont scienceMeetTeamHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (scienceMeetTeamHeadTitle == null) {
        break missingId;
      }

      id = R.id.science_meet_team_subtitle_0_textview;
      TextViewWithFont scienceMeetTeamSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceMeetTeamSubtitle0Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_head_title;
      TextViewWithFont scienceScientificStuffHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffHeadTitle == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_0_textview;
      TextViewWithFont scienceScientificStuffSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle0Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_1_textview;
      TextViewWithFont scienceScientificStuffSubtitle1Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle1Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_2_textview;
      TextViewWithFont scienceScientificStuffSubtitle2Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle2Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_3_textview;
      TextViewWithFont scienceScientificStuffSubtitle3Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle3Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_4_textview;
      TextViewWithFont scienceScientificStuffSubtitle4Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle4Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_subtitle_5_textview;
      TextViewWithFont scienceScientificStuffSubtitle5Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle5Textview == null) {
        break missingId;
      }

      // Subtitle 6 exists only in this section; the brain skills group stops at 5.
      id = R.id.science_scientific_stuff_subtitle_6_textview;
      TextViewWithFont scienceScientificStuffSubtitle6Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffSubtitle6Textview == null) {
        break missingId;
      }

      // Scientific stuff titles follow all seven of its subtitles, the same layout as the brain
      // skills group.
      id = R.id.science_scientific_stuff_title_1_textview;
      TextViewWithFont scienceScientificStuffTitle1Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle1Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_title_2_textview;
      TextViewWithFont scienceScientificStuffTitle2Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle2Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_title_3_textview;
      TextViewWithFont scienceScientificStuffTitle3Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle3Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_title_4_textview;
      TextViewWithFont scienceScientificStuffTitle4Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle4Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_title_5_textview;
      TextViewWithFont scienceScientificStuffTitle5Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle5Textview == null) {
        break missingId;
      }

      id = R.id.science_scientific_stuff_title_6_textview;
      TextViewWithFont scienceScientificStuffTitle6Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceScientificStuffTitle6Textview == null) {
        break missingId;
      }

      // The root is used directly with no ID lookup or null check, and id is left unchanged, so
      // this view can never be the one named in the exception. A root that is not a ScrollView
      // throws ClassCastException here, after the earlier lookups have already run.
      ScrollView scienceScrollView = (ScrollView) rootView;

      // id is reassigned before the lookup again, so the stale value left from the title 6 lookup
      // is never reported.
      id = R.id.science_what_is_peak_head_title;
      TextViewWithFont scienceWhatIsPeakHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (scienceWhatIsPeakHeadTitle == null) {
        break missingId;
      }

      // Looked up as LinearLayout; the same generic cast applies, so a view of another class under
      // this ID fails with ClassCastException.
      id = R.id.science_what_is_peak_layout;
      LinearLayout scienceWhatIsPeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (scienceWhatIsPeakLayout == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every field is known to be non-null.
      id = R.id.science_what_is_peak_subtitle_0_textview;
      TextViewWithFont scienceWhatIsPeakSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
      if (scienceWhatIsPeakSubtitle0Textview == null) {
        break missingId;
      }

      // Reached only when all thirty-one ID lookups succeeded; the root is cast again here, giving
      // the same object as scienceScrollView.
      return new ScienceMenuFragmentCollapsedBinding((ScrollView) rootView,
          scienceBrainSkillsHeadTitle, scienceBrainSkillsSubtitle0Textview,
          scienceBrainSkillsSubtitle1Textview, scienceBrainSkillsSubtitle2Textview,
          scienceBrainSkillsSubtitle3Textview, scienceBrainSkillsSubtitle4Textview,
          scienceBrainSkillsSubtitle5Textview, scienceBrainSkillsTitle1Textview,
          scienceBrainSkillsTitle2Textview, scienceBrainSkillsTitle3Textview,
          scienceBrainSkillsTitle4Textview, scienceBrainSkillsTitle5Textview,
          scienceMeetTeamHeadTitle, scienceMeetTeamSubtitle0Textview,
          scienceScientificStuffHeadTitle, scienceScientificStuffSubtitle0Textview,
          scienceScientificStuffSubtitle1Textview, scienceScientificStuffSubtitle2Textview,
          scienceScientificStuffSubtitle3Textview, scienceScientificStuffSubtitle4Textview,
          scienceScientificStuffSubtitle5Textview, scienceScientificStuffSubtitle6Textview,
          scienceScientificStuffTitle1Textview, scienceScientificStuffTitle2Textview,
          scienceScientificStuffTitle3Textview, scienceScientificStuffTitle4Textview,
          scienceScientificStuffTitle5Textview, scienceScientificStuffTitle6Textview,
          scienceScrollView, scienceWhatIsPeakHeadTitle, scienceWhatIsPeakLayout,
          scienceWhatIsPeakSubtitle0Textview);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, if
    // science_meet_team_head_title is absent, the fourteen lookups before it succeeded, id holds
    // that ID, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder and
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
