/*
 * Models a game entry built from a property-list dictionary: identifier, localized name, purchase
 * and product family IDs, linked purchases, screenshots, color, background color and a duration.
 * fromDictionary fills these fields from the keys held in the constants and takes the name from a
 * string resource derived from the id. getConfig loads the game's SHRAdvGameConfig lazily through
 * the SHRAdvGameFactory in the application's Toothpick scope and caches it, and setConfig lets a
 * caller supply one directly. toDictionary and toMap return null, so this type is only read from
 * dictionaries and never written back.
 */
package com.quamelio.peak.game.core.model.advgame;

import android.content.Context;
import android.graphics.Color;

import com.quamelio.peak.game.core.exception.SHRGameConfigException;
import com.quamelio.peak.game.core.lib.R;
import com.quamelio.peak.game.core.model.advgame.config.SHRAdvGameConfig;
import com.quamelio.peak.game.core.model.game.SHRAdvGameFactory;
import com.quamelio.peak.game.core.model.game.SHRBaseGame;
import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import toothpick.Toothpick;

public class SHRAdvGame extends SHRBaseGame implements SHRDictionaryDataType {

    public static final String kSHRAdvGameColorKey = "color";
    public static final String kSHRAdvGamePurchaseIdKey = "purchase_id";
    public static final String kSHRAdvGameStdProductFamilyIdKey = "standard_family";
    public static final String kSHRAdvGameDiscountedProductFamilyIdKey = "discounted_family";
    public static final String kSHRAdvGamePackageIdKey = "package_id";
    public static final String kSHRAdvGameLinkedPuchaseIdKey = "linked_purchases";
    public static final String kSHRAdvGameScreenshotsKey = "screenshots";
    public static final String kSHRAdvGameDurationKey = "weeks_duration";

    /**
     * Cached config. It stays null until getConfig succeeds or setConfig is called, and hasConfig
     * tests exactly that.
     */
    public SHRAdvGameConfig advGameConfig;
    public int color;
    public String purchaseID;
    public List<String> linkedPurchaseIDs;
    public List<String> screenshots;
    public String standardProductFamilyID;
    public String discountedProductFamilyID;
    public String packageID;
    /**
     * fromDictionary passes 1 as the default when reading this from the weeks_duration key.
     */
    public int duration;

    public SHRAdvGame(){

    }

    public SHRAdvGame(String identifier) {
        super(identifier);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color){
        this.color = color;
    }

    public SHRAdvGameConfig getConfig(Context context) {
        if (advGameConfig == null) {
            try {
                // Looks up the factory's game with this identifier and takes that game's config.
                // On SHRGameConfigException the stack trace is printed and null is returned with
                // nothing cached, so the next call tries again.
                advGameConfig = Toothpick.openScope((context.getApplicationContext())).getInstance(SHRAdvGameFactory.class).advGameForIdentifier(identifier, true).getConfig(context);
            } catch (SHRGameConfigException e) {
                e.printStackTrace();
            }
        }
        return advGameConfig;
    }

    public void setConfig(SHRAdvGameConfig advGameConfig) {
        this.advGameConfig = advGameConfig;
    }

    public boolean hasConfig(){
        return advGameConfig != null;
    }

    public String getPurchaseID() {
        return purchaseID;
    }

    public String getStandardProductFamilyID() {
        return standardProductFamilyID;
    }

    public List<String> getLinkedPurchaseIDs() {
        return linkedPurchaseIDs;
    }

    public String getDiscountedProductFamilyID() {
        return discountedProductFamilyID;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public int getDuration() {
        return duration;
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
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        String id = SHRPropertyListParser.stringFromDictionary(nsDictionary, "id");
        // The id must be present, because it is lower-cased below and a null id would throw
        // NullPointerException.
        this.identifier = id;

        String packageName = context.getPackageName();
        // For id "ABC" this looks up the string resource game_name_abc. Locale.ENGLISH keeps the
        // lower-casing the same on devices in any locale, for example the Turkish dotless i.
        int identifierID = context.getResources().getIdentifier("game_name_" + id.toLowerCase(Locale.ENGLISH), "string", packageName);
        // getIdentifier returns 0 when no such resource exists, and in that case name keeps
        // whatever value it already had.
        if (identifierID != 0)
            this.name = context.getString(identifierID);

        packageID = SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRAdvGamePackageIdKey);
        purchaseID = SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRAdvGamePurchaseIdKey);
        linkedPurchaseIDs = SHRPropertyListParser.listOfTypeFromDictionary(nsDictionary, kSHRAdvGameLinkedPuchaseIdKey, String.class);

        standardProductFamilyID = SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRAdvGameStdProductFamilyIdKey);
        discountedProductFamilyID = SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRAdvGameDiscountedProductFamilyIdKey);

        // Falls back to the app's game_default_bg_color string when bgColor is absent.
        bgColor = SHRPropertyListParser.stringFromDictionary(nsDictionary, "bgColor", context.getString(R.string.game_default_bg_color));
        // A malformed color string makes Color.parseColor throw IllegalArgumentException, and
        // nothing here catches it.
        color = Color.parseColor(SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRAdvGameColorKey, "#FF00B8FC"));

        screenshots = SHRPropertyListParser.listOfTypeFromDictionary(nsDictionary, kSHRAdvGameScreenshotsKey, String.class);
        duration = SHRPropertyListParser.intFromDictionary(nsDictionary, kSHRAdvGameDurationKey, 1);

        return this;
    }
}
