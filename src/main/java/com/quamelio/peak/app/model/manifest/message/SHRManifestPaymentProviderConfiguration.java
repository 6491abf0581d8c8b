/*
 * Models a payment provider entry of the manifest, whose modules key holds its module entries;
 * Jackson builds it through the annotated constructor, matching keys by the constants declared
 * here.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SHRManifestPaymentProviderConfiguration {

    public static final String kManifesPaymentProviderIdKey = "providerid";

    public static final String kManifesPaymentProviderModulesKey = "modules";

    @JsonProperty(kManifesPaymentProviderIdKey)
    public String id;

    /**
     * Each element is built by the module class's own creator, so one provider JSON object
     * deserializes its whole nested tree of modules, SKU families and SKUs.
     */
    @JsonProperty(kManifesPaymentProviderModulesKey)
    public List<SHRManifestModuleConfiguration> modules;

    @JsonCreator
    public SHRManifestPaymentProviderConfiguration(@JsonProperty(kManifesPaymentProviderIdKey) String id,
                                               @JsonProperty(kManifesPaymentProviderModulesKey) List<SHRManifestModuleConfiguration> modules) {
        this.id = id;
        this.modules = modules;
    }

    public String getId() {
        return id;
    }

    public List<SHRManifestModuleConfiguration> getModules() {
        return modules;
    }
}
