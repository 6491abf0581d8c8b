/*
 * Pairs each brain map entry point with an integer code, and fromValue looks a code up by linear
 * scan.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRBrainMapSource {

    SHRBrainMapSourceFTUE(1),
    SHRBrainMapSourceStats(2),
    SHRBrainMapSourceFriendProfile(3);


    public final int value;
    private SHRBrainMapSource(int v) { value = v; }

    public static SHRBrainMapSource fromValue(int v) {
        for (SHRBrainMapSource s : SHRBrainMapSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // Unknown codes fall back to the FTUE source, so fromValue(7) gives the same result as
        // fromValue(1).
        return SHRBrainMapSourceFTUE;
    }
}
