package com.quamelio.peak.app.util.themes;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.quamelio.peak.app.R;

public class ThemeManager {

    /**
     * Requires an Activity context, because the content view is looked up by casting. The style is
     * set on the context itself, so it applies to views inflated after this call.
     */
    public static void applyThemeBg(Context context, ApplicationThemes theme, String background) {
        context.setTheme(theme.getStyle());
        // The name is tried as a drawable first, then as a color. getIdentifier returns 0 when a
        // name is not found.
        int bgResource = context.getResources().getIdentifier(background, "drawable", context.getPackageName());
        // If neither lookup matches, the id stays 0 and setBackgroundResource(0) clears the
        // content background instead of failing.
        if (bgResource == 0) {
            bgResource = context.getResources().getIdentifier(background, "color", context.getPackageName());
        }
        ((Activity) context).findViewById(android.R.id.content).setBackgroundResource(bgResource);
    }

    /**
     * Leaves the given context's theme untouched. Only views inflated through the returned wrapper
     * use the style.
     */
    public static ContextThemeWrapper getThemeContext(Context context, ApplicationThemes theme) {
        return new ContextThemeWrapper(context, theme.getStyle());
    }

    /**
     * DEFAULT and PEAK_BLUE point to the same style.
     */
    public enum ApplicationThemes {

        /**
         * Default by peak blue theme
         */
        DEFAULT("AppThemeNorm.Default", R.style.Theme_Peak_Blue),

        /**
         * Peak Adrenaline background theme
         */
        ADRENALINE("AdrenalineTheme", R.style.Theme_Peak_Adrenaline),

        /**
         * Peak Coffee Break background theme
         */
        COFFEE_BREAK("CoffeeBreakTheme", R.style.Theme_Peak_CoffeeBreak),

        /**
         * Peak Coordination background theme
         */
        COORDINATION("CoordinationTheme", R.style.Theme_Peak_Coordination),

        /**
         * Peak Emotion background theme
         */
        EMOTION("EmotionTheme", R.style.Theme_Peak_Emotion),

        /**
         * Peak Endurance background theme
         */
        ENDURANCE("EnduranceTheme", R.style.Theme_Peak_Endurance),

        /**
         * Peak Focus background theme
         */
        FOCUS("FocusTheme", R.style.Theme_Peak_Focus),

        /**
         * Peak Hard to Master background theme
         */
        HARDTO_MASTER("HardtoMasterTheme", R.style.Theme_Peak_HardtoMaster),

        /**
         * Peak High Rank background theme
         */
        HIGH_RANK("HighRankTheme", R.style.Theme_Peak_HighRank),

        /**
         * Peak Language background theme
         */
        LANGUAGE("LanguageTheme", R.style.Theme_Peak_Language),

        /**
         * Peak Low Rank background theme
         */
        LOW_RANK("LowRankTheme", R.style.Theme_Peak_LowRank),

        /**
         * Peak Memory background theme
         */
        MEMORY("MemoryTheme", R.style.Theme_Peak_Memory),

        /**
         * Peak Mental Agility background theme
         */
        MENTAL_AGILITY("MentalAgilityTheme", R.style.Theme_Peak_MentalAgility),

        /**
         * Peak Blue background theme
         */
        PEAK_BLUE("PeakBlueTheme", R.style.Theme_Peak_Blue);

        private final String name;
        private final int style;

        ApplicationThemes(String name, int style) {
            this.name = name;
            this.style = style;
        }

        /**
         * This is the stored label, not Enum.name(). For example, FOCUS.getName() returns
         * "FocusTheme", while FOCUS.name() returns "FOCUS".
         */
        public String getName() {
            return name;
        }

        public int getStyle() {
            return style;
        }
    }
}
