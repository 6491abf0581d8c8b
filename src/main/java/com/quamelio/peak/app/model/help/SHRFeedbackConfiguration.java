/*
 * Supplies a Zendesk feedback request with a subject read from a string resource and a diagnostic
 * text block. Both are built once in the constructor, so the getters return fixed values and later
 * changes to the current user are not reflected.
 */
package com.quamelio.peak.app.model.help;

import android.content.Context;
import android.os.Build;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SHRFeedbackConfiguration implements ZendeskFeedbackConfiguration {
    private String requestSubject;
    private String additionalInfo;

    public SHRFeedbackConfiguration(Context context, IUserService userService) {
        this.requestSubject = context.getString(R.string.support_email_subject);
        // Each entry ends in a newline: app version, bbuid, manufacturer and model, Android
        // release, lang, platform, then an optional pro line.
        StringBuilder sb = new StringBuilder();
        sb.append("Peak v3.20.2\n");
        sb.append("bbuid: ");
        sb.append(userService.getCurrentUser().bbuid);
        sb.append("\n");
        sb.append(Build.MANUFACTURER);
        sb.append(" ");
        sb.append(Build.MODEL);
        sb.append("\n");
        sb.append("Android v");
        sb.append(Build.VERSION.RELEASE);
        sb.append("\n");
        sb.append("lang: *");
        sb.append(context.getResources().getString(R.string.app_language));
        sb.append("\n");
        sb.append("platform: *Android");
        sb.append("\n");
        // The pro line is appended only when the current user's isPro flag is true at construction
        // time.
        if(userService.getCurrentUser().isPro)
        {
            sb.append("*peakpro");
            sb.append("\n");
        }
        this.additionalInfo = sb.toString();
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getRequestSubject() {
        return requestSubject;
    }

    @Override
    public List<String> getTags() {
        return new ArrayList<String>();
    }
}
