/*
 * Represents a single SKU in the manifest, the innermost level below a SKU family; Jackson fills
 * its four values through the creator constructor using the key constants, and the getters only
 * return the stored fields.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SHRManifestSkuConfiguration {

    public static final String kManifestSkuIdKey = "id";

    public static final String kManifestSkuTitleKey = "title";

    /**
     * The manifest key for this value is months, while the field and getter call it duration.
     */
    public static final String kManifestSkuDurationKey = "months";

    public static final String kManifestSkuTypeKey = "type";

    @JsonProperty(kManifestSkuIdKey)
    public String id;

    @JsonProperty(kManifestSkuTitleKey)
    public String title;

    /**
     * Being a primitive int, this cannot be null; under Jackson's default settings an absent
     * months key yields 0 rather than an error.
     */
    @JsonProperty(kManifestSkuDurationKey)
    public int duration;

    @JsonProperty(kManifestSkuTypeKey)
    public String type;

    @JsonCreator
    public SHRManifestSkuConfiguration(@JsonProperty(kManifestSkuIdKey) String id,
                                   @JsonProperty(kManifestSkuTitleKey) String title,
                                   @JsonProperty(kManifestSkuDurationKey) int duration,
                                   @JsonProperty(kManifestSkuTypeKey) String type) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
