/*
 * Butter Knife binder for the skills checklist activity. The constructor looks up five views under
 * the source view by id, checks their types and stores them in the activity's @BindView fields,
 * and unbind sets those fields back to null.
 */
package com.quamelio.peak.app.ui.skills;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUESkillsChecklistActivity_ViewBinding implements Unbinder {
  private SHRFTUESkillsChecklistActivity target;

  public SHRFTUESkillsChecklistActivity_ViewBinding(SHRFTUESkillsChecklistActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, naming the field
    // given in the description string.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.ftue_skills_title_text_view, "field 'titleTextView'", TextView.class);
    target.ftueSkillsChecklistRecyclerview = Utils.findRequiredViewAsType(source, R.id.ftue_skills_checklist_recyclerview, "field 'ftueSkillsChecklistRecyclerview'", RecyclerView.class);
    target.nextLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_next_linearlayout, "field 'nextLinearLayout'", LinearLayout.class);
    target.backLinearLayout = Utils.findRequiredViewAsType(source, R.id.ftue_back_linearlayout, "field 'backLinearLayout'", LinearLayout.class);
    target.stepProgressTextView = Utils.findRequiredViewAsType(source, R.id.ftue_step_progress_textview, "field 'stepProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRFTUESkillsChecklistActivity target = this.target;
    // A second unbind throws. The target is set to null before the fields are cleared, so the
    // binder drops its reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.ftueSkillsChecklistRecyclerview = null;
    target.nextLinearLayout = null;
    target.backLinearLayout = null;
    target.stepProgressTextView = null;
  }
}
