/*
 * A profile list row with the language icon and title. Its tap first records a language list event
 * with the analytics service passed in, then opens the language screen. Both the context and the
 * service are kept from construction.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.content.Context;

import com.quamelio.peak.app.ui.settings.language.LanguageSwitchActivity;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import net.lorlanor.peakalytics.event.SHREventLanguageListTap;
import com.quamelio.peak.app.R;

/**
 * Language row: reports the tap and opens the list of the app's languages.
 */
public class SHRLanguageSwitchProfileItem extends SHRBaseProfileItem {

    private Context context;
    private IAnalyticsService analyticsService;

    public SHRLanguageSwitchProfileItem(Context context, IAnalyticsService analyticsService) {
        super(R.drawable.icon_language);
        this.context = context;
        this.analyticsService = analyticsService;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_change_language;
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public void executeOnClickAction() {
        // The event is sent before the activity starts, so the tap is recorded even if starting
        // the screen fails.
        analyticsService.sendEvent(new SHREventLanguageListTap());
        context.startActivity(LanguageSwitchActivity.Companion.getIntent(context));
    }
}
