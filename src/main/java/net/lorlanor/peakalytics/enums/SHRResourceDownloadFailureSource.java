/*
 * Two constants with the codes 1 and 2, and a lookup that resolves a code to its constant, with a
 * fallback when none matches.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRResourceDownloadFailureSource {
    SHRResourceDownloadFailureSourceMain                    (1),
    SHRResourceDownloadFailureSourcePreGame                 (2);
    public final int value;
    SHRResourceDownloadFailureSource(int value){
        this.value = value;
    }
    public static SHRResourceDownloadFailureSource fromValue(int value){
        for (SHRResourceDownloadFailureSource e : SHRResourceDownloadFailureSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // For example, fromValue(3) returns SHRResourceDownloadFailureSourceMain, the code-1
        // constant.
        return SHRResourceDownloadFailureSourceMain;
    }
}
