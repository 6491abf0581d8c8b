package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.ui.web.LinkWebMailActivity;
import com.quamelio.peak.app.R;

/**
 * Row for a user whose account has no web log-in yet: opens the screen that links a web e-mail.
 */
public class SHRLinkWebAccountProfileItem extends SHRBaseProfileItem {

    private Context context;

    public SHRLinkWebAccountProfileItem(Context context) {
        super(R.drawable.icon_linkwebmail);
        this.context = context;
    }

    @Override
    public int getTitleResId() {
        return R.string.profile_link_web_account;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        context.startActivity(new Intent(context, LinkWebMailActivity.class));
    }
}
