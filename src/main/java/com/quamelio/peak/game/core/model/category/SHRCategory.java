/*
 * Holds one game category's display data, filled from a property-list dictionary by
 * fromDictionary. The category id and a colour prefix drive Android resource lookups by name: the
 * prefix selects five colour shades, and the id selects the localised name and short-name strings
 * and the button drawables. A lookup that finds no resource leaves a default in place instead of
 * failing.
 */
package com.quamelio.peak.game.core.model.category;

import android.content.Context;

import b.h.b.a_2;

import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.game.core.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Locale;
import java.util.Map;

public class SHRCategory
  implements SHRDictionaryDataType
{
  public static final String kSHRCategoryColorKey = "color";
  public static final String kSHRCategoryHighlightKey = "highlight";
  public static final String kSHRCategoryIconKey = "icon";
  public static final String kSHRCategoryIdKey = "id";
  public static final String kSHRCategoryShowInBrainmap = "showInBrainmap";
  public int categoryNameID;
  /**
   * Used when the dictionary has no color entry; it matches the fallback button drawable name.
   */
  public String colorPrefix = "peak_blue";
  public int darkColor;
  public int darkerColor;
  public int defaultColor;
  public String iconFileName;
  public String id;
  public int lightColor;
  public int lighterColor;
  public String shortTitle;
  public boolean showInBrainmap;
  
  /**
   * Resolves the drawable "button_background_" plus the lowercased id, e.g. id "Memory" gives
   * button_background_memory; if that is missing it falls back to button_background_peak_blue, and
   * returns 0 if that is missing too.
   */
  public int getButtonBackroungResId(Context context)
  {
    String buttonBackgroundString = "button_background_" + id.toLowerCase(Locale.ENGLISH);
    int resId = context.getResources().getIdentifier(buttonBackgroundString, "drawable", context.getPackageName());
    if (resId == 0) {
      resId = context.getResources().getIdentifier("button_background_peak_blue", "drawable", context.getPackageName());
    }
    return resId;
  }
  
  /**
   * Same lookup for the bordered button, falling back to button_with_border_background when no
   * per-category drawable exists.
   */
  public int getButtonBorderBackroungResId(Context context)
  {
    String buttonBorderBackgroundString = "button_with_border_" + id.toLowerCase(Locale.ENGLISH);
    int resId = context.getResources().getIdentifier(buttonBorderBackgroundString, "drawable", context.getPackageName());
    if (resId == 0) {
      resId = context.getResources().getIdentifier("button_with_border_background", "drawable", context.getPackageName());
    }
    return resId;
  }
  
  public int getCategoryNameID()
  {
    return categoryNameID;
  }
  
  public int getColor()
  {
    return defaultColor;
  }
  
  public String getColorPrefix()
  {
    return colorPrefix;
  }
  
  public int getDarkColor()
  {
    return darkColor;
  }
  
  public int getDarkerColor()
  {
    return darkerColor;
  }
  
  /**
   * The highlight colour is the light shade, not a separate resource.
   */
  public int getHighlightColor()
  {
    return lightColor;
  }
  
  public String getId()
  {
    return id;
  }
  
  public int getLighterColor()
  {
    return lighterColor;
  }
  
  public String getShortTitle()
  {
    return shortTitle;
  }
  
  public boolean shouldShowInBrainmap()
  {
    return showInBrainmap;
  }
  
  /**
   * Fills this instance in place and returns it, so calls can be chained.
   */
  public SHRCategory fromDictionary(Context context, NSDictionary dictionary)
  {
    this.id = SHRPropertyListParser.stringFromDictionary(dictionary, "id");
    this.iconFileName = SHRPropertyListParser.stringFromDictionary(dictionary, "icon");
    this.colorPrefix = SHRPropertyListParser.stringFromDictionary(dictionary, "color", "peak_blue");
    // Each shade is the colour resource named prefix plus suffix, e.g. prefix "peak_blue" gives
    // peak_blue_default; a missing resource leaves that shade at its previous value, 0 on a fresh
    // object.
    int defaultColorResId = context.getResources().getIdentifier(this.colorPrefix + "_default", "color", context.getPackageName());
    if (defaultColorResId != 0) {
      this.defaultColor = a_2.a(context, defaultColorResId);
    }
    int lightColorResId = context.getResources().getIdentifier(this.colorPrefix + "_light", "color", context.getPackageName());
    if (lightColorResId != 0) {
      this.lightColor = a_2.a(context, lightColorResId);
    }
    int lighterColorResId = context.getResources().getIdentifier(this.colorPrefix + "_lighter", "color", context.getPackageName());
    if (lighterColorResId != 0) {
      this.lighterColor = a_2.a(context, lighterColorResId);
    }
    int darkColorResId = context.getResources().getIdentifier(this.colorPrefix + "_dark", "color", context.getPackageName());
    if (darkColorResId != 0) {
      this.darkColor = a_2.a(context, darkColorResId);
    }
    int darkerResId = context.getResources().getIdentifier(this.colorPrefix + "_darker", "color", context.getPackageName());
    if (darkerResId != 0) {
      this.darkerColor = a_2.a(context, darkerResId);
    }
    // Resource names are lowercased with Locale.ENGLISH so the device locale cannot change them;
    // categoryNameID stays 0 when no such string exists.
    String categoryNameString = "category_name_" + this.id.toLowerCase(Locale.ENGLISH);
    this.categoryNameID = context.getResources().getIdentifier(categoryNameString, "string", context.getPackageName());
    String shortNameString = "category_shortname_" + this.id.toLowerCase(Locale.ENGLISH);
    int shortTitleId = context.getResources().getIdentifier(shortNameString, "string", context.getPackageName());
    // A missing short name becomes an empty string rather than null.
    if (shortTitleId != 0) {
      this.shortTitle = context.getResources().getString(shortTitleId);
    } else {
      this.shortTitle = "";
    }
    // Categories stay out of the brainmap unless the dictionary sets this key.
    this.showInBrainmap = SHRPropertyListParser.booleanFromDictionary(dictionary, "showInBrainmap", false);
    return this;
  }
  
  public NSDictionary toDictionary()
  {
    return null;
  }
  
  public Map<String, Object> toMap()
  {
    return null;
  }
}
