/*
 * Seven constants carry consecutive codes 1 to 7, and fromValue scans them in declaration order to
 * turn a code back into its constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRResourceDownloadSource {
    SHRResourceDownloadSourceSplash                 (1),
    SHRResourceDownloadSourcePreGame                (2),
    SHRResourceDownloadSourceBilling                (3),
    SHRResourceDownloadSourceProfile                (4),
    SHRResourceDownloadSourceDevConsole             (5),
    SHRResourceDownloadSourceManifest               (6),
    SHRResourceDownloadSourceGamesList              (7);
    /**
     * Each constant gets its code in its own declaration rather than from its ordinal, so
     * reordering the constants would not change their codes.
     */
    public final int value;
    SHRResourceDownloadSource(int value){
        this.value = value;
    }
    public static SHRResourceDownloadSource fromValue(int value){
        for (SHRResourceDownloadSource e : SHRResourceDownloadSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Out-of-range codes such as 0 or 8 return SHRResourceDownloadSourceSplash.
        return SHRResourceDownloadSourceSplash;
    }
}
