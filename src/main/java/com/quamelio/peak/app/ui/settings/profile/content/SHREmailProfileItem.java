/*
 * Row with its own layout that shows the email as a literal title, with no icon or resource text.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import com.quamelio.peak.app.R;

public class SHREmailProfileItem extends SHRBaseProfileItem {

    private String email;

    public SHREmailProfileItem(String email) {
        super(0);
        this.email = email;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.profile_email_item;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        // Returned as given, possibly null.
        return email;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {

    }
}
