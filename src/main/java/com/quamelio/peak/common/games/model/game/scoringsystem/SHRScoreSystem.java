/*
 * Holds a scoring setup made of a type and a freezing-difficulty flag, and can be built from a
 * property-list dictionary, from JSON or from a parcel. Only type and freezingDifficulty go into a
 * parcel. params and packageName are transient, so after a parcel round trip params is null and
 * packageName is back to its default. getItemClass joins packageName with the type's value and
 * loads that class by reflection.
 */
package com.quamelio.peak.common.games.model.game.scoringsystem;

import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

@Parcel
public class SHRScoreSystem {

    private static final String kSHRGameConfigItemTypeKey = "type";
    private static final String kSHRGameConfigItemParamsKey = "params";

    public SHRScoreSystemType type;
    public boolean freezingDifficulty;
    @Transient
    private NSDictionary params;

    @Transient
    private String packageName = "com.quamelio.peak.common.games.model.game.session.scoring";

    /**
     * Parcel reads build the object through this constructor, passing both fields in the order
     * they were written.
     */
    @ParcelConstructor
    public SHRScoreSystem(SHRScoreSystemType type, boolean freezingDifficulty){
        super();

        this.type = type;
        this.freezingDifficulty = freezingDifficulty;
    }
    /**
     * Sets only the flag, so type stays null and getItemClass returns null.
     */
    @JsonCreator
    public SHRScoreSystem(@JsonProperty("freezingDifficulty") boolean freezingDifficulty){
        super();

        this.freezingDifficulty = freezingDifficulty;
    }

    public SHRScoreSystem(NSDictionary dictionary, String gameConfigName, String packageName) {
        super();

        this.packageName = packageName;
        // Uses the string form of the "type" entry when there is one, and otherwise falls back to
        // the game config name.
        if (dictionary.containsKey(kSHRGameConfigItemTypeKey)){
            this.type = SHRScoreSystemType.getScoreSystemType(dictionary.objectForKey(kSHRGameConfigItemTypeKey).toString(), false);
        }
        else{
            this.type = SHRScoreSystemType.getScoreSystemType(gameConfigName, false);
        }


        if (dictionary.containsKey(SHRScoreSystem.kSHRGameConfigItemParamsKey)){
            this.params = (NSDictionary)dictionary.objectForKey(SHRScoreSystem.kSHRGameConfigItemParamsKey);
            if (this.params != null){
                // The current flag is still false here, so a params dictionary without
                // "freezeDifficulty" leaves the flag false.
                this.freezingDifficulty = SHRPropertyListParser.booleanFromDictionary(this.params, "freezeDifficulty", this.freezingDifficulty);
            }
        }

    }


    public Class getItemClass(){
        if (this.type != null){
            try {
                // For example, a type value V with the default package resolves to the class named
                // by that package followed by ".V".
                return Class.forName(this.packageName + "." + this.type.value);
            } catch (ClassNotFoundException e) {
                // A missing class is only logged and gives null, so callers must handle a null
                // result.
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public SHRScoreSystemType getType() {
        return type;
    }

    public void setFreezingDifficulty(boolean freezingDifficulty){
        this.freezingDifficulty = freezingDifficulty;
    }

    public boolean isFreezingDifficulty(){
        return freezingDifficulty;
    }

    public NSDictionary getParams() {
        return params;
    }
}
