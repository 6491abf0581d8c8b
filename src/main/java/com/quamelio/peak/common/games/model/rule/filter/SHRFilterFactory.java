package com.quamelio.peak.common.games.model.rule.filter;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Class intended to instantiate filters based on
 * filename for the filters and a target to determine which filter map to use.
 */
public class SHRFilterFactory {

    private static final String kFilterStrategy = "strategy";
    private static final String kFilterWhiteList = "whitelist";
    private static final String kFilterBlackList = "blacklist";

    private String filename;

    /**
     * Outer keys are targets lowercased with the English locale. Inner keys are filter names
     * exactly as written in the plist.
     */
    private Map<String,Map<String,SHRFilter>> filtersByTarget;

    /**
     * Instantiates a new object that contains filters for targets.
     * @param context to get the context from the filename.
     * @param filename the filename.
     */
    public SHRFilterFactory(Context context, String filename) {
        this.filename = filename;
        loadAllFilters(context);
    }

    private void loadAllFilters(Context context) {
        // With a null filename, filtersByTarget stays null and every lookup returns null. A null
        // parse result leaves an empty map instead.
        if (filename != null) {
            filtersByTarget = new HashMap<>();
            // The filename names a raw resource in the app's own package. Its root must be a
            // dictionary, or the cast throws.
            NSDictionary filtersPList = (NSDictionary) SHRPropertyListParser.parsePList(context, ResUtils.getResourceIdentifier(context, filename, "raw", context.getPackageName()));
            if (filtersPList != null) {
                for (String target : filtersPList.keySet()) {
                    NSDictionary filtersDictionary = SHRPropertyListParser.dictionaryFromDictionary(filtersPList, target);
                    // Target entries that are not dictionaries are skipped.
                    if (filtersDictionary != null) {
                        Map<String, SHRFilter> filterMap = new HashMap<>();
                        for (String filterName : filtersDictionary.keySet()) {
                            //create filters inside an array referencing the filter name
                            NSDictionary filterDictionary = SHRPropertyListParser.dictionaryFromDictionary(filtersDictionary, filterName);
                            String strategy = SHRPropertyListParser.stringFromDictionary(filterDictionary, kFilterStrategy);
                            List<String> whiteList = SHRPropertyListParser.listOfTypeFromDictionary(filterDictionary, kFilterWhiteList, String.class);
                            List<String> blackList = SHRPropertyListParser.listOfTypeFromDictionary(filterDictionary, kFilterBlackList, String.class);
                            SHRFilter filter = new SHRFilter(strategy, whiteList, blackList);
                            filterMap.put(filterName, filter);
                        }
                        // Targets that differ only in case share one key, so the one read later
                        // replaces the earlier.
                        filtersByTarget.put(target.toLowerCase(Locale.ENGLISH), filterMap);
                    }
                }
            }
        }
    }

    /**
     * Gets all the filters for the given target. A target corresponds to a set of filters.
     * A target can be for example 'Locales'.
     *
     * @param target the target to get filters for.
     * @return a map containing the different {@link com.quamelio.peak.common.games.model.rule.filter.SHRFilter}
     * for the target.
     */
    public Map<String,SHRFilter> getFiltersForTarget(String target) {

        //Target is helpful to determine in order to choose a sub-list of filters (ex.: filter locale)

        if(filtersByTarget == null) {
            // null here means no filename was given. An unknown target also returns null, from the
            // lookup below.
            return null;
        }

        // Stored targets are lowercased, so this argument is lowercased the same way. "locales" and
        // "Locales" both find a plist target "Locales".
        return filtersByTarget.get(target != null ? target.toLowerCase(Locale.ENGLISH) : null);
    }
}
