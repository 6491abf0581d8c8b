/*
 * Lists the four questions a round can ask. Each pairs a person string, an attribute string and a
 * two-character code, and the hint text is built from string resources.
 */
package com.quamelio.peak.games.rfp.model;

import android.content.Context;
import android.content.res.Resources;

import com.quamelio.peak.games.rfp.R;

public enum RFPQuestionType {

    /**
     * The first code digit is 1 for the woman and 0 for the man, and the second is the attribute
     * bit, matching the halves of RFPCard.toStringCode.
     */
    WOMAN_HAPPY(R.string.rfp_woman, R.string.rfp_happy, "11"),
    WOMAN_SAD(R.string.rfp_woman, R.string.rfp_sad, "10"),
    MAN_GLASSES(R.string.rfp_man, R.string.rfp_glasses, "01"),
    MAN_NO_GLASSES(R.string.rfp_man, R.string.rfp_not_glasses, "00");

    private int sexStringKey, questionStringKey;
    private String textualCode;

    RFPQuestionType(int sexStringKey, int questionStringKey, String textCode) {
        this.sexStringKey = sexStringKey;
        this.questionStringKey = questionStringKey;
        this.textualCode = textCode;
    }

    /**
     * Puts the person and attribute on separate lines when bottomSize is true, otherwise on one
     * line separated by a space.
     */
    public String getHintMessage(Context context, boolean bottomSize) {
        String separator = bottomSize ? "\n" : " ";
        return getHintMessage(context, separator);
    }

    private String getHintMessage(Context context, String separator) {
        Resources res = context.getResources();
        return res.getString(sexStringKey) + separator + res.getString(questionStringKey) + res.getString(R.string.rfp_question_mark);
    }

    public String getTextualCode() {
        return textualCode;
    }
}
