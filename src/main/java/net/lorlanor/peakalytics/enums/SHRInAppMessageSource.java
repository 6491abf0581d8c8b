/*
 * Marks where an in-app message appeared with codes 1 to 3, and fromValue turns a code back into
 * its source.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRInAppMessageSource {

    SHRInAppMessageHome(1),
    SHRInAppMessagePostGame(2),
    SHRInAppMessageWorkout(3);

    public final int value;

    SHRInAppMessageSource(int v) {
        value = v;
    }

    public static SHRInAppMessageSource fromValue(int i) {

        for(SHRInAppMessageSource source : SHRInAppMessageSource.values()) {
            if(source.value == i) {
                return source;
            }
        }

        // Any unmatched code, such as 4, falls back to the home source.
        return SHRInAppMessageHome;
    }
}
