/*
 * Holds one metric shown in advanced insights as an icon resource, a label resource and a display
 * string. The public constructor that takes a MetricsResponse derives all three by building
 * resource names from the response's code and mu fields and resolving them at runtime. For code
 * "Speed", the icon name is "stats_icon_large_speed" and the label name is "stat_speed_text".
 */
package com.quamelio.peak.app.ui.insights.advancedinsights;

import android.content.Context;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Formatter;

import java.util.Locale;

public class Metric {
    public static final String ICON_RESID_PREFIX = "stats_icon_large_";
    public static final String LABEL_RESID_PREFIX = "stat_";
    public static final String LABEL_RESID_SUFFIX = "_text";

    public int iconResId;
    public int labelResId;
    public String value;

    public Metric() {
    }


    public Metric(int iconResId, int labelResId, String value) {
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.value = value;
    }

    /**
     * Delegates to the private constructor, which reads and lowercases code and mu, so both must
     * be non-null.
     */
    public Metric(Context context, InsightsResponse.MetricsResponse response) {
        this(context, response.code, response.mu, response.value);
    }

    private Metric(Context context, String code, String mu, float value) {

        // Locale.ENGLISH keeps the lowercasing the same on every device, whatever the user's
        // locale is.
        String iconResName = ICON_RESID_PREFIX + code.toLowerCase(Locale.ENGLISH);
        // getIdentifier returns 0 when no drawable has that name, so an unknown code leaves
        // iconResId at 0.
        this.iconResId = context.getResources().getIdentifier(iconResName, "drawable", context.getPackageName());

        StringBuilder sb = new StringBuilder();
        sb.append(LABEL_RESID_PREFIX).append(code.toLowerCase(Locale.ENGLISH)).append(LABEL_RESID_SUFFIX);
        this.labelResId = context.getResources().getIdentifier(sb.toString(), "string", context.getPackageName());

        // Clearing the builder lets the same instance be reused to build the unit-of-measure name.
        sb.setLength(0);
        sb.append(LABEL_RESID_PREFIX).append(mu.toLowerCase(Locale.ENGLISH)).append(LABEL_RESID_SUFFIX);
        String muLabel = ResUtils.getStringResource(context, sb.toString());

        sb.setLength(0);
        // The formatted number and the unit label are joined with nothing between them, so any
        // spacing has to come from the label itself.
        sb.append(Formatter.formatNumber(value)).append(muLabel);
        this.value = sb.toString();

    }

}
