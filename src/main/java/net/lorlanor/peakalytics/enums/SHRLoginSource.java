/*
 * Assigns the codes 1 through 5 to five constants, and fromValue scans them in declaration order
 * and returns the first whose code matches.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRLoginSource {
    SHRLoginSourceEmail             (1),
    SHRLoginSourceFacebook          (2),
    SHRLoginSourceGooglePlus        (3),
    SHRLoginSourceLine              (4),
    SHRLoginSourceApple             (5);
    public final int value;
    SHRLoginSource(int value){
        this.value = value;
    }
    public static SHRLoginSource fromValue(int value){
        for (SHRLoginSource e : SHRLoginSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Codes outside 1–5, such as 0 or 6, map to SHRLoginSourceEmail, so after lookup they
        // cannot be told apart from code 1.
        return SHRLoginSourceEmail;
    }
}
