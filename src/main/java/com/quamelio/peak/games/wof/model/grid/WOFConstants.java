/*
 * Sets the shared static grid size to 6 rows and 5 columns on each construction. If the raw plist
 * resource exists, both values are then overridden from its constants dictionary. The static
 * fields are shared by every reader, so creating another instance resets or reloads them.
 */
package com.quamelio.peak.games.wof.model.grid;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.wof.R;
import com.dd.plist.NSDictionary;

public class WOFConstants {
    public static int NUMBER_OF_ROWS;
    public static int NUMBER_OF_COLUMNS;

    private static final String COL_KEY = "number_columns";
    private static final String ROW_KEY = "number_rows";
    private static final String CONST_FILE = "wof_const";
    private static final String CONST_KEY = "constants";


    public WOFConstants(Context context) {
        NUMBER_OF_ROWS = 6;
        NUMBER_OF_COLUMNS = 5;

        // An identifier of 0 means the resource is absent, so the defaults stay.
        if (ResUtils.getResourceIdentifier(R.raw.class, CONST_FILE) != 0) {
            NSDictionary dict = (NSDictionary) SHRPropertyListParser.parsePList(context, (ResUtils.getResourceIdentifier(R.raw.class, CONST_FILE)));

            NSDictionary constDict = SHRPropertyListParser.dictionaryFromDictionary(dict, CONST_KEY);
            // Once the file exists, neither key has a fallback; both must hold integers for these
            // casts.
            NUMBER_OF_ROWS = (int)constDict.objectForKey(ROW_KEY).toJavaObject();
            NUMBER_OF_COLUMNS = (int)constDict.objectForKey(COL_KEY).toJavaObject();
        }
    }
}
