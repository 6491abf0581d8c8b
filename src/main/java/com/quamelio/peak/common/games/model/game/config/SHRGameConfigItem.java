/*
 * Names a class by package and simple type name, and carries an optional params dictionary for it.
 * getItemClass loads the class by joining the two with a dot.
 */
package com.quamelio.peak.common.games.model.game.config;

import com.dd.plist.NSDictionary;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel(value=Parcel.Serialization.BEAN)
public class SHRGameConfigItem
{
    private static final String kSHRGameConfigItemTypeKey = "type";
    private static final String kSHRGameConfigItemParamsKey = "params";
    /**
     * Not parcelled, so an item rebuilt from a parcel has null params.
     */
    @Transient
    private NSDictionary params;
    private String type;
    private String packageName;

    @ParcelConstructor
    public SHRGameConfigItem(String type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public SHRGameConfigItem(String type, NSDictionary params, String packageName) {
        this.type = type;
        this.params = params;
        this.packageName = packageName;
    }

    /**
     * type comes from the "type" entry via toString, falling back to defaultType. params is set
     * only when a "params" entry exists and otherwise stays null.
     */
    public SHRGameConfigItem(NSDictionary dictionary, String defaultType,String packageName) {
        this.packageName = packageName;
        if (dictionary.containsKey(SHRGameConfigItem.kSHRGameConfigItemTypeKey)) {
            type = dictionary.objectForKey(SHRGameConfigItem.kSHRGameConfigItemTypeKey).toString();
        } else {
            type = defaultType;
        }
        if (dictionary.containsKey(SHRGameConfigItem.kSHRGameConfigItemParamsKey)) {
            params = (NSDictionary) dictionary.objectForKey(SHRGameConfigItem.kSHRGameConfigItemParamsKey);
        }
    }

    /**
     * Example: package "a.b" with type "Basic" loads "a.b.Basic". When no such class is found, the
     * stack trace is printed and null is returned.
     */
    public Class getItemClass() {
        try {
            return Class.forName(packageName + "." + type);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public NSDictionary getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
