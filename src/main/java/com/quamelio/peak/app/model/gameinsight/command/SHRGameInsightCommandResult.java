/*
 * Holds the converted output of an insight script, either a single value or, for an array, its
 * first two elements as value and extra info. It offers the value as a Double, a display string or
 * a count.
 */
package com.quamelio.peak.app.model.gameinsight.command;

import com.quamelio.peak.common.android.util.location.LocationUtils;

import java.text.DecimalFormat;

public class SHRGameInsightCommandResult {

    private Object value, extraInfo;

    public SHRGameInsightCommandResult(Object value) {
        if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            this.value = values[0];
            this.extraInfo = values[1];
        } else {
            this.value = value;
            this.extraInfo = null;
        }
    }

    public Double getDoubleValue() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }

        return null;
    }

    public String getFormattedValue() {
        if (value instanceof Number) {
            Number tmp = (Number) value;

            // Whole numbers print without decimals, so 6.0 gives "6"; 6.456 fails the test and
            // DecimalFormat rounds it to "6.46".
            if (tmp.intValue() == tmp.doubleValue()) {
                return String.format(LocationUtils.getDefaultLocale(), "%d", tmp.intValue());
            } else {
                DecimalFormat sdf = new DecimalFormat("#.##");
                return sdf.format(tmp);
            }
        }

        // Non-numbers print as their string form, and a null value prints "null".
        return String.format("%s", value);
    }

    public int getQuantity() {
        // Numbers are truncated, so 2.9 gives 2; any non-number, including null, counts as 1.
        if (value != null && value instanceof Number) {
            return ((Number) value).intValue();
        }

        return 1;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

}
