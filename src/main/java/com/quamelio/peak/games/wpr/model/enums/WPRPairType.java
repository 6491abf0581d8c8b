/*
 * Defines the kind of word pair a round uses. Each kind carries a numeric value, an Android string
 * resource id for its localized name and a libGDX Color for drawing. getDescription looks the name
 * up through the given Context on each call.
 */
package com.quamelio.peak.games.wpr.model.enums;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.games.wpr.R;

public enum  WPRPairType {
    /**
     * libGDX Color takes components from 0 to 1, so each 0–255 channel is divided by 255.
     */
    SYNONYMS(0, R.string.wpr_synonym, new Color(110f/255f, 220f/255f, 76f/255f, 1)),
    ANTONYMS(1, R.string.wpr_antonym, new Color(255f/255f, 17f/255f, 87f/255f, 1)),
    /**
     * NONE's value is 3, not 2, so the values do not follow declaration order.
     */
    NONE(3, R.string.wpr_mystery, new Color(Color.WHITE));

    private final int value;
    private final int localizationKey;
    private final Color color;

    WPRPairType(int type, int localizationKey, Color color){
        this.value = type;
        this.localizationKey = localizationKey;
        this.color = color;
    }

    public int getValue(){
        return value;
    }

    public Color getColor(){
        return color;
    }

    public String getDescription(Context context) {
        return context.getResources().getString(this.localizationKey);
    }


}
