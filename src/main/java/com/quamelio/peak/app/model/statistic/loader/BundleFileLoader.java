/*
 * Reads a property-list file bundled as a raw resource and hands its root dictionary to the
 * parser.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.parser.NSDictionaryParser;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

public class BundleFileLoader extends StatisticLoader<NSDictionaryParser> {

    private final String fileName;

    public BundleFileLoader(String filename, Context context, NSDictionaryParser statisticParser) {
        super(context, statisticParser);
        this.fileName = filename;
    }

    @Override
    public void load() {
        // fileName must be a raw resource entry name; getIdentifier returns 0 when no such
        // resource exists.
        int resId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        // The cast throws if the plist's root element is not a dictionary.
        NSDictionary bundleData = (NSDictionary) SHRPropertyListParser.parsePList(context, resId);
        this.parser.parse(bundleData);
    }
}
