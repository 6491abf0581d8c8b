/*
 * Holds one onboarding skill answer with an id, display text and a selected flag. It is filled
 * either from a property-list dictionary, whose text entry names a string resource, or from a
 * numeric id that maps to a yes or no answer.
 */
package com.quamelio.peak.app.model.ftue;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.domain.skills.rules.OnboardingSkillAnswer;
import com.dd.plist.NSDictionary;

import java.util.Locale;
import java.util.Map;

public class SHROnBoardingSkillAnswer
    implements SHRDictionaryDataType, OnboardingSkillAnswer {

  private static final String kSHROnboardingSkillsAnswerIdKey = "id";
  private static final String kSHROnboardingSkillsAnswerTextKey = "text";

  private String id;
  private String text;
  private boolean selected;

  @Override
  public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
    id = SHRPropertyListParser.stringFromDictionary(dict, kSHROnboardingSkillsAnswerIdKey);

    String answerNames =
        SHRPropertyListParser.stringFromDictionary(dict, kSHROnboardingSkillsAnswerTextKey)
            .toLowerCase(Locale.ENGLISH);

    text = ResUtils.getStringResource(context, answerNames);

    // Every answer parsed from a dictionary starts unselected, even if this object was selected
    // before.
    selected = false;

    return this;
  }

  public void createAnswerStructure(Context context, String id) {
    this.id = id;

    // Integer.valueOf throws NumberFormatException for a non-numeric id; "0" gives the unselected
    // no answer, while any other number, such as "1" or "-2", gives the selected yes answer.
    if (Integer.valueOf(id) == 0) {
      text = context.getResources().getString(R.string.skill_answer_no);
      selected = false;
    } else {
      text = context.getResources().getString(R.string.skill_answer_yes);
      selected = true;
    }
  }

  @Override
  public NSDictionary toDictionary() {
    return null;
  }

  @Override
  public Map<String, Object> toMap() {
    return null;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public String getText() {
    return text;
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
