/*
 * Contract for game data that converts itself to a plist NSDictionary or a plain Map, and is
 * rebuilt from an NSDictionary with an Android Context.
 */
package com.quamelio.peak.common.games.utils.datatype;

import android.content.Context;

import com.dd.plist.NSDictionary;

import java.util.Map;

public interface SHRDictionaryDataType {

    public NSDictionary toDictionary();

    public Map<String, Object> toMap();

    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary);
}
