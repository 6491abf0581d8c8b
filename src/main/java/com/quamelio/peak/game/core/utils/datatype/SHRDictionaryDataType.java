package com.quamelio.peak.game.core.utils.datatype;

import android.content.Context;

import com.dd.plist.NSDictionary;

import java.util.Map;

/**
 * Interface describing a data type convertible to and from a dictionary format.
 */
public interface SHRDictionaryDataType {
	/**
	 * Reads the values from the given dictionary and returns the resulting SHRDictionaryDataType.
	 */
	SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary);

	NSDictionary toDictionary();

	Map<String, Object> toMap();
}
