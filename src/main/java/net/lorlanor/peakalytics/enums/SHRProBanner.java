/*
 * A single constant coded 1, and fromValue returns it for every input, whether the code matches or
 * not.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRProBanner {
    SHRWorkoutBanner             (1);
    public final int value;
    SHRProBanner(int value){
        this.value = value;
    }
    public static SHRProBanner fromValue(int value){
        for (SHRProBanner e : SHRProBanner.values()){
            if (e.value == value){
                return e;
            }
        }
        // Reached for any code except 1, yet it returns the same constant the loop would.
        return SHRWorkoutBanner;
    }
}
