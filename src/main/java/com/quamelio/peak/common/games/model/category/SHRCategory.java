/*
 * Fills a category from a property-list dictionary. It reads the id, icon file name, color prefix
 * and brain map flag, then resolves color and string resources whose names are built from the
 * prefix and the id. fromDictionary sets the fields in place and returns this, so it must run
 * before any getter; until then the strings are null and the colors and name id are zero. The two
 * button methods resolve drawables by id each time they are called and fall back to shared default
 * drawables.
 */
package com.quamelio.peak.common.games.model.category;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Locale;
import java.util.Map;

public class SHRCategory implements SHRDictionaryDataType {
    /**
     * Starts as "peak_blue", and the dictionary parse also passes "peak_blue" as its fallback
     * value.
     */
    private String colorPrefix = "peak_blue";

    public static final String kSHRCategoryIdKey = "id";
    public static final String kSHRCategoryColorKey = "color";
    public static final String kSHRCategoryIconKey = "icon";
    public static final String kSHRCategoryHighlightKey = "highlight";
    public static final String kSHRCategoryShowInBrainmap = "showInBrainmap";


    /**
     * Resolved color ints; each one stays 0 when no color resource with the matching name exists.
     */
    private int defaultColor;
    private int lightColor;
    private int darkColor;
    private int darkerColor;
    private int lighterColor;
    private int categoryNameID;

    private String id;
    private String shortTitle;
    private String iconFileName;
    private boolean showInBrainmap;


    public SHRCategory() {
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRCategory fromDictionary(Context context, NSDictionary dict) {

        id = SHRPropertyListParser.stringFromDictionary(dict, kSHRCategoryIdKey);
        iconFileName = SHRPropertyListParser.stringFromDictionary(dict, kSHRCategoryIconKey);
        colorPrefix = SHRPropertyListParser.stringFromDictionary(dict, kSHRCategoryColorKey,
                "peak_blue");

        // Each color resource name is the prefix plus a suffix. For prefix "peak_blue" the names
        // are peak_blue_default, peak_blue_light, peak_blue_lighter, peak_blue_dark and
        // peak_blue_darker. An identifier of 0 means the resource was not found, and that color
        // keeps its current value.
        int colorId = ResUtils.getResourceIdentifier(context, colorPrefix + "_default", "color",
                context.getPackageName());
        if (colorId != 0) {
            defaultColor = ContextCompat.getColor(context, colorId);
        }

        colorId = ResUtils.getResourceIdentifier(context, colorPrefix + "_light", "color",
                context.getPackageName());
        if (colorId != 0) {
            lightColor = ContextCompat.getColor(context, colorId);
        }

        colorId = ResUtils.getResourceIdentifier(context, colorPrefix + "_lighter", "color",
                context.getPackageName());
        if (colorId != 0) {
            lighterColor = ContextCompat.getColor(context, colorId);
        }

        colorId = ResUtils.getResourceIdentifier(context, colorPrefix + "_dark", "color",
                context.getPackageName());
        if (colorId != 0) {
            darkColor = ContextCompat.getColor(context, colorId);
        }

        colorId = ResUtils.getResourceIdentifier(context, colorPrefix + "_darker", "color",
                context.getPackageName());
        if (colorId != 0) {
            darkerColor = ContextCompat.getColor(context, colorId);
        }

        // Lowercasing the id with Locale.ENGLISH makes the resource name independent of the id's
        // case and the device locale; id "Memory" gives category_name_memory. The id must be
        // non-null here, and the name id is stored even when it is 0.
        categoryNameID = ResUtils.getStringResourceId(context, "category_name_" +
                id.toLowerCase(Locale.ENGLISH), context.getPackageName());

        // colorId is reused here to hold a string resource id. When category_shortname_<id> is
        // missing, the short title becomes an empty string instead of null.
        colorId = ResUtils.getStringResourceId(context, "category_shortname_" + id.toLowerCase
                (Locale.ENGLISH), context.getPackageName());
        if (colorId != 0) {
            shortTitle = context.getResources().getString(colorId);
        } else {
            shortTitle = "";
        }
        showInBrainmap = SHRPropertyListParser.booleanFromDictionary(dict,
                kSHRCategoryShowInBrainmap, false);
        return this;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    public String getId() {
        return id;
    }

    /**
     * id of the category name
     *
     * @return id of the category name
     */
    public int getCategoryNameID() {
        return categoryNameID;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public int getColor() {
        return defaultColor;
    }

    /**
     * Returns the color resolved from the _light suffix.
     */
    public int getHighlightColor() {
        return lightColor;
    }

    public int getLighterColor() {
        return lighterColor;
    }

    public int getDarkColor() {
        return darkColor;
    }

    public int getDarkerColor() {
        return darkerColor;
    }

    public String getColorPrefix() {
        return colorPrefix;
    }

    /**
     * Looks up button_background_<lowercased id>, then falls back to button_background_peak_blue.
     * If neither exists, it returns 0.
     */
    public int getButtonBackroungResId(Context context) {
        int drawableId = ResUtils.getResourceIdentifier(context, "button_background_" + id
                        .toLowerCase(Locale.ENGLISH),
                "drawable", context.getPackageName());

        return drawableId == 0 ? ResUtils.getResourceIdentifier(context, "button_background_peak_blue",
                "drawable", context.getPackageName()) : drawableId;
    }

    /**
     * Looks up button_with_border_<lowercased id>, then falls back to
     * button_with_border_background. If neither exists, it returns 0.
     */
    public int getButtonBorderBackroungResId(Context context) {
        int drawableId = ResUtils.getResourceIdentifier(context, "button_with_border_" + id
                        .toLowerCase(Locale.ENGLISH),
                "drawable", context.getPackageName());

        return drawableId == 0 ? ResUtils.getResourceIdentifier(context, "button_with_border_background",
                "drawable", context.getPackageName()) : drawableId;
    }

    /**
     * if true means that this category item can be shown in the brain map
     *
     * @return true or false
     */
    public boolean shouldShowInBrainmap() {
        return showInBrainmap;
    }

}
