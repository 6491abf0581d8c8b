/*
 * Lists the science menu entries. Each has a row id, a label string, an icon drawable and a tint
 * color resource, and SHRScienceAdapter shows them in declaration order.
 */
package com.quamelio.peak.app.ui.science;

import com.quamelio.peak.app.R;

public enum SHRScienceContent {
    /**
     * Here value equals the declaration position, 0 to 3, and the adapter returns it as the row
     * id. The label strings do not follow that order.
     */
    WHAT_IS_PEAK(0, R.string.science_item1, R.drawable.menu_science_icon_what, R.color.raspberry_default),
    SCIENTIFIC_STUFF(1, R.string.science_item2, R.drawable.menu_science_icon_science, R.color.green_default),
    MEET_TEAM(2,  R.string.science_item4, R.drawable.menu_science_icon_team, R.color.orange_default),
    BRAIN_SKILLS(3,  R.string.science_item3, R.drawable.menu_science_icon_brain, R.color.blue_default);

    public int value;
    public int labelResID;
    public int iconResID;
    public int colorResID;

    SHRScienceContent(int value, int labelResID, int iconResID, int colorResID) {
        this.value = value;
        this.labelResID = labelResID;
        this.iconResID = iconResID;
        this.colorResID = colorResID;
    }
}
