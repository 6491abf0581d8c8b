/*
 * Maps the two screens that lead to a friend's profile to codes 1 and 2, with fromValue doing the
 * reverse lookup.
 */
package net.lorlanor.peakalytics.enums;

/**
 * Which page user was on before viewing Friend's Profile
 */
public enum SHRFriendProfileSource {

    SHRFriendProfileSourcePreGame(1),
    SHRFriendProfileSourceSocial(2);

    public final int value;
    private SHRFriendProfileSource(int v) { value = v; }

    public static SHRFriendProfileSource fromValue(int v) {
        for (SHRFriendProfileSource s : SHRFriendProfileSource.values()) {
            if (s.value == v) {
                return s;
            }
        }

        // Every code other than 2, including 0, returns the pre-game source.
        return SHRFriendProfileSourcePreGame;
    }
}
