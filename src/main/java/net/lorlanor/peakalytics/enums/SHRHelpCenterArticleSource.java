/*
 * Records how a help center article was reached as codes 1 to 3, and converts codes back with
 * fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRHelpCenterArticleSource {

    SHRHelpCenterArticlesList(1),
    SHRHelpCenterSearch(2),
    SHRHelpCenterSearchNoResult(3);

    public final int value;

    private SHRHelpCenterArticleSource(int val) {
        value = val;
    }

    public static SHRHelpCenterArticleSource fromValue(int i) {

        for(SHRHelpCenterArticleSource source : SHRHelpCenterArticleSource.values()) {
            if(source.value == i) {
                return source;
            }
        }

        // Any other code, such as 0, falls back to the articles list source.
        return SHRHelpCenterArticlesList;
    }
}
