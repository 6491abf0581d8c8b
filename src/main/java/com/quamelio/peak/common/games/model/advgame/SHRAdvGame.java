/*
 * Describes one advanced game, filled from a property-list dictionary by fromDictionary and
 * carried between components through its Parcelable wrapper. fromDictionary sets the identifier
 * first, because the localized name lookup is keyed on it. It then reads purchase, product-family,
 * colour, screenshot and duration values, with defaults for colour, background colour and
 * duration. The game's configuration is not read from the dictionary: getConfig resolves it lazily
 * through the application's Toothpick scope and caches it, while setConfig and hasConfig let
 * callers supply or test that cache directly.
 */
package com.quamelio.peak.common.games.model.advgame;

import android.content.Context;
import android.graphics.Color;

import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.advgame.config.SHRAdvGameConfig;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

import toothpick.Toothpick;

@Parcel(Parcel.Serialization.BEAN)
public class SHRAdvGame extends SHRBaseGame implements SHRDictionaryDataType {

    // Key constants for retrieving the advanced game's fields from its dictionary

    private static final String kSHRAdvGamePackageIdKey = "package_id";

    private static final String kSHRAdvGamePurchaseIdKey = "purchase_id";

    private static final String kSHRAdvGameLinkedPuchaseIdKey = "linked_purchases";

    private static final String kSHRAdvGameStdProductFamilyIdKey = "standard_family";

    private static final String kSHRAdvGameDiscountedProductFamilyIdKey = "discounted_family";

    private static final String kSHRAdvGameColorKey = "color";

    private static final String kSHRAdvGameScreenshotsKey = "screenshots";

    private static final String kSHRAdvGameDurationKey = "weeks_duration";

    /**
     * Filled by fromDictionary; of these only color can also be set afterwards, through setColor,
     * which the Parcelable wrapper uses when restoring a game.
     */
    private String packageID;
    private String purchaseID;
    private List<String> linkedPurchaseIDs;
    private String standardProductFamilyID;
    private String discountedProductFamilyID;
    private int color;
    private List<String> screenshots;
    private int duration;
    /**
     * Cache behind getConfig and hasConfig; never read from the dictionary.
     */
    private SHRAdvGameConfig advGameConfig;


    public SHRAdvGame() {
    }

    /**
     * Used when unparceling: the wrapper passes in the identifier read from the parcel, then
     * restores colour, name and categories through setters.
     */
    @ParcelConstructor
    public SHRAdvGame(String identifier) {
        super(identifier);
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        // Set first because the name lookup below builds its resource key from it. An id of "ABC"
        // gives "game_name_abc", lowercased with Locale.ENGLISH so that devices in other locales,
        // such as Turkish, map the letters the same way.
        identifier = SHRPropertyListParser.stringFromDictionary(dict, "id");
        //Get current game name from resource strings, if one exists
        int resID = ResUtils.getStringResourceId(
                context,
                "game_name_" + identifier.toLowerCase(Locale.ENGLISH),
                ResUtils.getGamePackageName(context, identifier));

        // A result of 0 means no such string resource exists, in which case name keeps whatever
        // value it already had.
        if (resID != 0) {
            name = context.getString(resID);
        }

        packageID = SHRPropertyListParser.stringFromDictionary(dict, kSHRAdvGamePackageIdKey);
        purchaseID = SHRPropertyListParser.stringFromDictionary(dict, kSHRAdvGamePurchaseIdKey);
        linkedPurchaseIDs = SHRPropertyListParser.listOfTypeFromDictionary(dict, kSHRAdvGameLinkedPuchaseIdKey,String.class);
        standardProductFamilyID = SHRPropertyListParser.stringFromDictionary(dict, kSHRAdvGameStdProductFamilyIdKey);
        discountedProductFamilyID = SHRPropertyListParser.stringFromDictionary(dict, kSHRAdvGameDiscountedProductFamilyIdKey);
        // A missing bgColor falls back to the app's game_default_bg_color string and is kept as
        // text, not parsed.
        bgColor = SHRPropertyListParser.stringFromDictionary(dict, "bgColor", context.getString(R.string.game_default_bg_color));
        // Color.parseColor turns the colour string, or the default when the key is absent, into a
        // packed ARGB int. A malformed string throws IllegalArgumentException out of
        // fromDictionary.
        color = Color.parseColor(SHRPropertyListParser.stringFromDictionary(dict, kSHRAdvGameColorKey, "#FF00B8FC"));
        screenshots = SHRPropertyListParser.listOfTypeFromDictionary(dict, kSHRAdvGameScreenshotsKey,String.class);
        // Read from the weeks_duration key, with 1 passed as the fallback when the key is absent.
        duration = SHRPropertyListParser.intFromDictionary(dict, kSHRAdvGameDurationKey, 1);

        return this;
    }


    /**
     * The first call asks the SHRAdvGameFactory in the application-context Toothpick scope for
     * this identifier's game and takes its config; later calls return the cached object. On
     * SHRGameConfigException the stack trace is printed and null is returned, and because the
     * field stays null the next call tries again.
     */
    public SHRAdvGameConfig getConfig(Context context) {
        if (advGameConfig == null) {
            try {
                advGameConfig = Toothpick.openScope(context.getApplicationContext())
                        .getInstance(SHRAdvGameFactory.class)
                        .advGameForIdentifier(identifier, true).getConfig(context);

            } catch (SHRGameConfigException e) {
                e.printStackTrace();
            }
        }
        return advGameConfig;
    }

    public String getPurchaseID() {
        return purchaseID;
    }

    public List<String> getLinkedPurchaseIDs() {
        return linkedPurchaseIDs;
    }

    public String getStandardProductFamilyID() {
        return standardProductFamilyID;
    }

    public String getDiscountedProductFamilyID() {
        return discountedProductFamilyID;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * True only once a config has been cached by getConfig or setConfig; calling it does not
     * trigger loading.
     */
    public boolean hasConfig() {
        return advGameConfig != null;
    }

    public void setConfig(SHRAdvGameConfig advGameConfig) {
        this.advGameConfig = advGameConfig;
    }
}
