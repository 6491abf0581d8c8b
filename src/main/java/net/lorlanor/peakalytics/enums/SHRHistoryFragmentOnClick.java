/*
 * Gives each clickable time range and the menu button a code from 1 to 6, and fromValue reverses
 * it.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRHistoryFragmentOnClick {

    /**
     * Range codes grow as the period shrinks, from lifetime at 1 to one week at 5.
     */
    SHRHistoryOneLifetimeClick(1),
    SHRHistoryOneSixMonthsClick(2),
    SHRHistoryOneThreeMonthsClick(3),
    SHRHistoryOneFourWeeksClick(4),
    SHRHistoryOneOneWeekClick(5),
    SHRHistoryMenuButtonClick(6);

    public final int value;
    private SHRHistoryFragmentOnClick(int v) { value = v; }

    public static SHRHistoryFragmentOnClick fromValue(int v) {
        for (SHRHistoryFragmentOnClick o : SHRHistoryFragmentOnClick.values()) {
            if (o.value == v) {
                return o;
            }
        }

        // Unknown codes, such as 0 or 7, resolve to the lifetime click.
        return SHRHistoryOneLifetimeClick;
    }
}
