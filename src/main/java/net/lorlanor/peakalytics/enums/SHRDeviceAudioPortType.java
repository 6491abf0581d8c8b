/*
 * Names audio output routes with codes 1 to 6 and converts a code back to its route with
 * fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRDeviceAudioPortType {

    SHRDeviceAudioPortTypeLineOut(1),
    SHRDeviceAudioPortTypeHeadphones(2),// 3.5mm plug
    SHRDeviceAudioPortTypeBluetooth(3),
    SHRDeviceAudioPortTypeSpeaker(4),
    SHRDeviceAudioPortTypeAirplay(5),
    /**
     * Other has its own code 6, yet fromValue does not use it as the fallback.
     */
    SHRDeviceAudioPortTypeOther(6);

    public final int value;

    private SHRDeviceAudioPortType(int val) {
        this.value = val;
    }

    public static SHRDeviceAudioPortType fromValue(int i) {

        for(SHRDeviceAudioPortType type : SHRDeviceAudioPortType.values()) {
            if(type.value == i) {
                return type;
            }
        }

        // Unmatched codes, for example 0 or 7, come back as line out, not as Other.
        return SHRDeviceAudioPortTypeLineOut;
    }

}
