package com.quamelio.peak.common.games.model.game.endcondition;

import com.dd.plist.NSDictionary;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Transient;

/**
 * Instances of this class represent the end conditions of a game session.
 */
@Parcel
public class SHREndCondition {

	// Class Constants
	private static final String kSHRGameConfigItemTypeKey = "type";
    private static final String kSHRGameConfigItemParamsKey = "params";

	// Variables
	@Transient
	private String packageName = "com.quamelio.peak.common.games.model.game.session.endcondition";

	public SHREndConditionType type;
	@Transient
	private NSDictionary params;

    public int duration;

	/**
	 * Creates a game session end condition from an end condition type, and a duration
     *
     * @param type The end condition type
     * @param duration The duration of the end condition
	 */
	@ParcelConstructor
	public SHREndCondition(SHREndConditionType type, int duration) {

		// The parcel reader uses this constructor, so params stays null and packageName keeps its
		// default.
		this.type = type;
        this.duration = duration;
	}

    /**
     * JSON path. An unknown type string resolves to TIME, and only TIME copies duration into
     * params under "duration".
     */
    @JsonCreator
    public SHREndCondition(@JsonProperty("type") String type, @JsonProperty("duration") int duration){
        this.type = SHREndConditionType.getEndConditionType(type);
        this.duration = duration;
        this.params = new NSDictionary();
        if (this.type == SHREndConditionType.TIME) {
            this.params.put("duration", Integer.valueOf(duration));
        }
    }

	/**
	 * Creates a game session end condition from an end condition type, and the parameters of the game condition
	 *
	 * @param	type	The name of the end condition type
	 * @param	params	The parameters of the end condition
	 */
	public SHREndCondition(String type, NSDictionary params, String packageName) {
		// duration is not set here and stays 0; params is kept as the same reference that was
		// passed in.
		this.type = SHREndConditionType.getEndConditionType(type);
		this.params = params;
        this.packageName = packageName;
	}

	/**
	 * Creates an end condition from a config dictionary.
	 *
	 * @param	config	The config dictionary used to make the end condition
	 */
	public SHREndCondition(NSDictionary config, String psychometricsId, String packageName) {
        this.packageName = packageName;

		// Without a "type" key, psychometricsId is tried as the type name; either way an unmatched
		// name becomes TIME.
		if (config.containsKey(kSHRGameConfigItemTypeKey)) {
			this.type = SHREndConditionType.getEndConditionType(config.objectForKey(kSHRGameConfigItemTypeKey).toString());
		} else {
			this.type = SHREndConditionType.getEndConditionType(psychometricsId);
		}
		// Without a "params" key, params stays null and getParams returns null.
		if (config.containsKey(kSHRGameConfigItemParamsKey)) {
			this.params = (NSDictionary)config.objectForKey(kSHRGameConfigItemParamsKey);
		}
	}

	// Instance Methods
	public Class getItemClass() {
		if (this.type != null) {
			try {
				// Class name is packageName, a dot, then the type's value, e.g.
				// "...session.endcondition" + "." + "SHRGameSessionEndConditionTime". A null type
				// or an unknown class returns null.
				return Class.forName(this.packageName + "." + this.type.value);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public NSDictionary getParams() {
		return this.params;
	}

	public void setType(SHREndConditionType type) {
		this.type = type;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public SHREndConditionType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}
}
