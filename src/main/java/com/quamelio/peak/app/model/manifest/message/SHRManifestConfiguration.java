/*
 * Holds one manifest configuration as Jackson binds it from JSON and turns it back into a flat
 * map. Jackson fills the public fields through the no-argument constructor and skips unknown keys;
 * toMap then copies the same references into a map under lowercased keys. Games, bundles and
 * payment providers start as empty lists, but modules starts null, so a manifest without a
 * "modules" key leaves that field and its map entry null.
 */
package com.quamelio.peak.app.model.manifest.message;

import com.quamelio.peak.domain.manifest.model.SHRManifestPaymentProviderConfiguration;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SHRManifestConfiguration {
    @JsonProperty("variationId")
    public String variationId;

    @JsonProperty("status")
    public boolean status;

    @JsonProperty("games")
    public List<SHRManifestGameConfiguration> games;

    @JsonProperty("bundles")
    public List<SHRManifestBundleConfiguration> bundles;

    /**
     * The JSON key is "skus" rather than the field name, so deserialization reads the payment
     * providers from "skus" and toMap writes them back under "skus".
     */
    @JsonProperty("skus")
    public List<SHRManifestPaymentProviderConfiguration> paymentProviders;

    @JsonProperty("modules")
    public List<SHRManifestModule> modules;

    /**
     * These names serve only as toMap keys, lowercased first, so "variationId" becomes
     * "variationid" there; JSON binding relies on the annotations above instead.
     */
    private static final String kManifestVariationIdKey = "variationId";
    private static final String kManifestStatusKey = "status";
    private static final String kManifestGamesKey = "games";
    private static final String kManifestBundlesKey = "bundles";
    private static final String kManifestSkusKey = "skus";
    private static final String kManifestModulesKey = "modules";

    public SHRManifestConfiguration() {
        games = new ArrayList<>();
        bundles = new ArrayList<>();
        paymentProviders = new ArrayList<>();
    }

    /**
     * Stores the live lists, not copies, so changing a list taken from the returned map also
     * changes this object, and the reverse. The variationId and modules values can be null.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put(kManifestVariationIdKey.toLowerCase(Locale.ENGLISH), this.variationId);
        map.put(kManifestStatusKey.toLowerCase(Locale.ENGLISH), status);
        map.put(kManifestGamesKey.toLowerCase(Locale.ENGLISH), games);
        map.put(kManifestBundlesKey.toLowerCase(Locale.ENGLISH), bundles);
        map.put(kManifestSkusKey.toLowerCase(Locale.ENGLISH), paymentProviders);
        map.put(kManifestModulesKey.toLowerCase(Locale.ENGLISH), modules);

        return map;
    }

    @Override
    public String toString() {
        return "SHRManifestConfiguration{" +
                "variationId='" + variationId + '\'' +
                ", status=" + status +
                ", games=" + games +
                ", bundles=" + bundles +
                ", paymentProviders=" + paymentProviders +
                ", modules=" + modules +
                '}';
    }


    public String getVariationId() {
        return variationId;
    }

    public void setVariationId(String variationId) {
        this.variationId = variationId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<SHRManifestGameConfiguration> getGames() {
        return games;
    }

    public void setGames(List<SHRManifestGameConfiguration> games) {
        this.games = games;
    }

    public List<SHRManifestBundleConfiguration> getBundles() {
        return bundles;
    }

    public void setBundles(List<SHRManifestBundleConfiguration> bundles) {
        this.bundles = bundles;
    }

    public List<SHRManifestPaymentProviderConfiguration> getPaymentProviders() {
        return paymentProviders;
    }

    public void setPaymentProviders(List<SHRManifestPaymentProviderConfiguration> paymentProviders) {
        this.paymentProviders = paymentProviders;
    }

    public List<SHRManifestModule> getModules() {
        return modules;
    }

    public void setModules(List<SHRManifestModule> modules) {
        this.modules = modules;
    }
}
