/*
 * Describes one purchasable SKU from the manifest JSON: its id, base plan id, title, a duration in
 * days and one in months, and a type, all filled by Jackson through the @JsonCreator constructor.
 * The constructor also derives isTrial from the id, which has no JSON key of its own.
 * getBasePlanId turns a missing base plan into an empty string.
 */
package com.quamelio.peak.domain.manifest.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SHRManifestSkuConfiguration {
    private static final String kManifestSkuIdKey = "id";
    private static final String kManifestSkuBasePlanIdKey = "base_plan_id";
    private static final String kManifestSkuTitleKey = "title";
    /**
     * The key "days" feeds duration. Because the parameter is a primitive int, a SKU without this
     * key gets 0 rather than null, and the same holds for "months".
     */
    private static final String kManifestSkuDurationKey = "days";
    private static final String kManifestSkuDurationInMonthsKey = "months";
    private static final String kManifestSkuTypeKey = "type";
    /**
     * The value "trial" is not a JSON key but the substring searched for in the id to set isTrial.
     */
    private static final String kManifestSkuTrialKey = "trial";

    @JsonProperty(kManifestSkuIdKey)
    private String id;

    @JsonProperty(kManifestSkuBasePlanIdKey)
    private String basePlanId;

    @JsonProperty(kManifestSkuTitleKey)
    private String title;

    @JsonProperty(kManifestSkuDurationKey)
    private int duration;

    @JsonProperty(kManifestSkuDurationInMonthsKey)
    private int durationInMonths;

    @JsonProperty(kManifestSkuTypeKey)
    private String type;

    private Boolean isTrial;

    @JsonCreator
    public SHRManifestSkuConfiguration(@JsonProperty(kManifestSkuIdKey) String id,
                                       @JsonProperty(kManifestSkuBasePlanIdKey) String basePlanId,
                                       @JsonProperty(kManifestSkuTitleKey) String title,
                                       @JsonProperty(kManifestSkuDurationKey) int duration,
                                       @JsonProperty(kManifestSkuDurationInMonthsKey) int durationInMonths,
                                       @JsonProperty(kManifestSkuTypeKey) String type) {
        this.id = id;
        this.basePlanId = basePlanId;
        this.title = title;
        this.durationInMonths = durationInMonths;
        this.duration = duration;
        this.type = type;
        // This is a case-sensitive substring test on the id: "monthly_trial" gives true and
        // "monthly" gives false. A null id throws NullPointerException here, so every SKU in the
        // JSON must carry an "id".
        isTrial = id.contains(kManifestSkuTrialKey);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public int getDurationInMonths() {
        return durationInMonths;
    }

    public String getType() {
        return type;
    }

    public Boolean getIsTrial() {
        return isTrial;
    }

    public String getBasePlanId() {
        // A null base plan id becomes "", so callers can compare or concatenate the result without
        // a null check.
        return basePlanId == null ? "" : basePlanId;
    }
}
