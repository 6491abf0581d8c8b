/*
 * Maps a payment-provider entry of the manifest JSON to an object. Jackson calls the @JsonCreator
 * constructor with the value under "providerid" and the array under "modules", turning each array
 * element into a SHRManifestModuleConfiguration. The getters hand those values back unchanged.
 */
package com.quamelio.peak.domain.manifest.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestPaymentProviderConfiguration {
    private static final String kManifesPaymentProviderIdKey = "providerid";
    private final static String kManifesPaymentProviderModulesKey = "modules";

    @JsonProperty(kManifesPaymentProviderIdKey)
    private String id;

    @JsonProperty(kManifesPaymentProviderModulesKey)
    private List<SHRManifestModuleConfiguration> modules;

    @JsonCreator
    public SHRManifestPaymentProviderConfiguration(@JsonProperty(kManifesPaymentProviderIdKey) String id,
                                                   @JsonProperty(kManifesPaymentProviderModulesKey) List<SHRManifestModuleConfiguration> modules) {
        this.id = id;
        this.modules = modules;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if the JSON had no "modules" key.
     */
    public List<SHRManifestModuleConfiguration> getModules() {
        return modules;
    }
}
