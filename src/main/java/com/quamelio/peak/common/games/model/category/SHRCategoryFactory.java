/*
 * Loads all categories from the raw property list named shrcategories and keeps them keyed by id.
 * The constructor runs the load with the application context, and as a singleton the factory lets
 * that single map serve both categoryForID lookups and allCategories listings.
 */
package com.quamelio.peak.common.games.model.category;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCategoryFactory {

    /**
     * LinkedHashMap keeps the categories in the order the property list gives them.
     */
    private Map<String, SHRCategory> categories;

    @Inject
    public SHRCategoryFactory(Context applicationContext) {
        categories = new LinkedHashMap<>();
        SHRCategoryFactory.this.loadAllCategories(applicationContext.getApplicationContext());
    }

    public void loadAllCategories(final Context context) {

        TimeUtils.currentTimeMillis();
        Log.d("SHRCategoryFactory", "Start Loading all categories");

        int rawId = ResUtils.getResourceIdentifier(context, "shrcategories", "raw",
                context.getPackageName());

        //parse the categories plist with SHRPropertyListParser
        NSArray dbcategories = (NSArray) SHRPropertyListParser.parsePList(context, rawId);
        // The parsed root is cast to an array. If parsing returns null, nothing is loaded and the
        // map stays empty, and entries that are not dictionaries are skipped.
        if (dbcategories != null) {
            NSObject[] objects = dbcategories.getArray();

            for (NSObject object : objects) {
                if (object instanceof NSDictionary) {
                    NSDictionary dict = (NSDictionary) object;
                    SHRCategory category = new SHRCategory();
                    category.fromDictionary(context, dict);
                    // A repeated id replaces the earlier category but keeps the position of the
                    // first one in the map order.
                    categories.put(category.getId(), category);
                }
            }

            Log.d("SHRCATEGORYFACTORY ", "Loaded");
        }
    }

    public SHRCategory categoryForID(String ID) {
        // Returns null for an id that was not loaded.
        return categories.get(ID);
    }

    public List<SHRCategory> allCategories() {
        // Returns a new list in map order, so changes a caller makes to it do not touch the stored
        // categories.
        return new ArrayList<>(categories.values());
    }

}
