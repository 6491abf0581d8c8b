/*
 * Holds one installation's device token, a sync flag and a device type; the type has only a getter
 * and starts as ANDROID.
 */
package com.quamelio.peak.domain.user.model;

public class Installation {
    private String deviceToken;
    private boolean sync;
    private DeviceType type = DeviceType.BBInstallationDeviceTypeANDROID;

    public DeviceType getType() {
        return type;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public enum DeviceType {
        BBInstallationDeviceTypeIOS(1),
        BBInstallationDeviceTypeANDROID(2),
        BBInstallationDeviceTypeWINDOWS(3);

        /**
         * Each constant carries its own int code (1, 2 or 3), which differs from its ordinal (0, 1
         * or 2).
         */
        public final int type;
        DeviceType(int type) {
            this.type = type;
        }
    }
}
