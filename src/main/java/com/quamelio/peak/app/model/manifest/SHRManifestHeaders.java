/*
 * Holds the header values for a manifest request: platform, app id, bbuid, country, language,
 * device and platform version. Instances come only from the nested builder, since the constructor
 * is private, and build copies all seven values across.
 */
package com.quamelio.peak.app.model.manifest;

public class SHRManifestHeaders {
    //region declaration
    public String platform;
    public String appId;
    public String bbuid;
    public String country;
    public String language;
    public String platformDevice;
    public String platformVer;
    //endregion

    public static class ManifestHeadersBuilder {
        private String platform;
        private String appId;
        private String bbuid;
        private String country;
        private String language;
        private String platformDevice;
        private String platformVer;

        /**
         * Takes bbuid first, then platform; any field whose setter is never called stays null, so
         * new ManifestHeadersBuilder(id, "android").setLanguage("en").build() leaves appId,
         * country, platformDevice and platformVer null.
         */
        public ManifestHeadersBuilder(String bbuid, String platform) {
            this.platform = platform;
            this.bbuid = bbuid;
        }

        public ManifestHeadersBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ManifestHeadersBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public ManifestHeadersBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public ManifestHeadersBuilder setPlatformDevice(String platformDevice) {
            this.platformDevice = platformDevice;
            return this;
        }

        public ManifestHeadersBuilder setPlatformVer(String platformVer) {
            this.platformVer = platformVer;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so the builder can be
         * changed and built again without altering earlier results.
         */
        public SHRManifestHeaders build() {
            return new SHRManifestHeaders(this);
        }
    }

    private SHRManifestHeaders(ManifestHeadersBuilder shrManifestHeadersBuilder) {
        this.platform = shrManifestHeadersBuilder.platform;
        this.appId = shrManifestHeadersBuilder.appId;
        this.bbuid = shrManifestHeadersBuilder.bbuid;
        this.country = shrManifestHeadersBuilder.country;
        this.language = shrManifestHeadersBuilder.language;
        this.platformDevice = shrManifestHeadersBuilder.platformDevice;
        this.platformVer = shrManifestHeadersBuilder.platformVer;
    }
}
