/*
 * Encodes how an interstitial ended as codes 1 to 4, and resolves a code back with fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRInterstitalCompletionStatus {

    SHRInterstitalCompletionStatusError(1),
    SHRInterstitalCompletionStatusUserEngaged(2),
    SHRInterstitialCompletionStatusUserAborted(3),
    SHRInterstitialCompletionStatusVideoEnded(4);

    public final int value;

    SHRInterstitalCompletionStatus(int v) { value = v; }

    public static SHRInterstitalCompletionStatus fromValue(int v) {

        for(SHRInterstitalCompletionStatus status : SHRInterstitalCompletionStatus.values()) {
            if (status.value == v) {
                return status;
            }
        }

        // An unknown code, such as 0, is reported as Error, the same as a real code 1.
        return SHRInterstitalCompletionStatusError;
    }



}
