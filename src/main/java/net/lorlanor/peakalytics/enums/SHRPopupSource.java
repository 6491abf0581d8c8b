/*
 * Two constants with the codes 1 and 2, and a lookup from code back to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRPopupSource {
    SHRPopupSourceD0WorkoutFirstGame            (1),
    SHRPopupSourceD0WorkoutSecondGame           (2);
    public final int value;
    SHRPopupSource(int value){
        this.value = value;
    }
    public static SHRPopupSource fromValue(int value){
        for (SHRPopupSource e : SHRPopupSource.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any other code, for example 3, resolves to SHRPopupSourceD0WorkoutFirstGame rather than
        // null.
        return SHRPopupSourceD0WorkoutFirstGame;
    }
}
