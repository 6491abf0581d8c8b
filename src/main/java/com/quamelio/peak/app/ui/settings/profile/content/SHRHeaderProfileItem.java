/*
 * Section header row showing one title resource, with an optional separator.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import com.quamelio.peak.app.R;

public class SHRHeaderProfileItem extends SHRBaseProfileItem {

    private int titleResId;
    /**
     * The default false is overwritten by both constructors.
     */
    private boolean showSeparator = false;

    /**
     * Builds a header without a separator.
     */
    public SHRHeaderProfileItem(int titleResId) {
        this(titleResId, false);
    }

    public SHRHeaderProfileItem(int titleResId, boolean showSeparator) {
        // A header has no icon, so hasIcon is false.
        super(0);
        this.titleResId = titleResId;
        this.showSeparator = showSeparator;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_header_item;
    }

    @Override
    public boolean shouldShowSeparator() {
        return showSeparator;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {

    }
}
