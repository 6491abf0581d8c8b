/*
 * Two constants coded 0 and 1, which fromValue turns back from code to constant.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRPlatform {
    SHRPlatformAndroid      (0),
    SHRPlatformIOS          (1);
    public final int value;
    SHRPlatform(int value){
        this.value = value;
    }
    public static SHRPlatform fromValue(int value){
        for (SHRPlatform e : SHRPlatform.values()){
            if (e.value == value){
                return e;
            }
        }
        // Any code other than 0 and 1, such as 2, resolves to SHRPlatformAndroid.
        return SHRPlatformAndroid;
    }
}
