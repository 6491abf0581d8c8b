/*
 * Stores a partner's customisation (PartnerResponse) as one SQLite row. On write,
 * buildContentValues uses the flatten helpers to turn the nested style, resources and user-detail
 * structures into delimited text columns. On read, buildObject passes each column string through
 * the matching reshape helper. Records are separated by ";", fields by "," and attribute items by
 * "/", so a value containing one of these characters changes how the row splits on read. onCreate
 * and onUpgrade define the table and add the userDetails column to older databases.
 */
package com.quamelio.peak.app.model.b2b.partner.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SHRPartnerDAO extends SHRDatabaseDAO<PartnerResponse> {
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STYLE = "style";
    public static final String COLUMN_RESOURCES = "resources";
    public static final String COLUMN_USER_DETAILS = "userDetails";

    /**
     * Input that is not a Map returns null. The caller then writes an empty attributes field.
     */
    private String flattenAttributesConfig(Object attributesObj) {
        // Only a Map is flattened, in the map's own iteration order. Keys are not written, only
        // values, and values that are neither String nor ArrayList are skipped; e.g.
        // {"a":"x","b":["y","z"]} gives "x/y/z/".
        if(attributesObj instanceof Map) {
            Map<String, Object> attributes = (Map<String, Object>) attributesObj;
            StringBuilder sb = new StringBuilder();
            for (String key : attributes.keySet()) {
                Object value = attributes.get(key);
                if(value instanceof String) {
                    sb.append(value).append("/");
                    continue;
                } else if(value instanceof ArrayList) {
                    StringBuilder joined = new StringBuilder();
                    for (String item : (ArrayList<String>) value) {
                        if(joined.length() > 0) {
                            joined.append("/");
                        }
                        joined.append(item);
                    }
                    sb.append(joined.toString()).append("/");
                }
            }

            return sb.toString();
        }

        return null;
    }

    private String flattenUserDetails(PartnerResponse response) {
        // Returns null rather than an empty string when there is nothing to store, so the column
        // is saved as SQL NULL.
        if(response != null && response.userDetailsConfiguration != null && !response.userDetailsConfiguration.isEmpty()) {
            List<PartnerResponse.UserDetailConfiguration> userDetailsConfiguration = response.userDetailsConfiguration;
            StringBuilder sb = new StringBuilder();

            for(PartnerResponse.UserDetailConfiguration uc : userDetailsConfiguration) {
                // Entries are written as title,type,attrs with ";" between them, e.g.
                // "Age,number,;City,text,x/y/". A null attrs becomes an empty third field, so
                // every entry keeps exactly three comma-separated fields.
                if(sb.length() > 0) {
                    sb.append(";");
                }
                String attrs = flattenAttributesConfig(uc.attributes);
                sb.append(uc.title).append(",").append(uc.type).append(",").append(attrs != null ? attrs : "");
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    private String flattenResources(PartnerResponse response) {
        if(response.resources != null && !response.resources.isEmpty()) {
            Map<String, PartnerResponse.PartnerResourceResponse> resources = response.resources;
            StringBuilder sb = new StringBuilder();
            for(String key : resources.keySet()) {
                // Only Android resource entries are written, and the platform key itself is
                // dropped. If no entry is Android, the result is an empty string, not null.
                if(resources.get(key) instanceof PartnerResponse.PartnerResourceAndroidResponse) {
                    PartnerResponse.PartnerResourceAndroidResponse resp = (PartnerResponse.PartnerResourceAndroidResponse) resources.get(key);
                    for(String k : resp.assets.keySet()) {
                        PartnerResponse.PartnerAssetsAndroidResponse robj = resp.assets.get(k);
                        String illustration = robj.illustration;
                        String logo = robj.logo;
                        String membership_banner = robj.membershipBanner;
                        if(sb.length() > 0) {sb.append(";"); }
                        // Each asset is written as key,illustration,logo,membershipBanner.
                        // StringBuilder appends a null field as the text "null", and it reads back
                        // as that text.
                        sb.append(k).append(",").append(illustration).append(",").append(logo).append(",").append(membership_banner);
                    }
                }
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    private String flattenStyles(PartnerResponse response) {
        if(response.style != null) {
            PartnerResponse.PartnerStyleResponse s = response.style;
            StringBuilder sb = new StringBuilder();
            if(sb.length() > 0) {sb.append(";"); }
            // Writes exactly one record of four fields, e.g. "a,b,c,d"; a null field is written as
            // the text "null".
            sb.append(s.accentColor).append(",").append(s.gradientDarker).append(",").append(s.gradientMid).append(",").append(s.gradientLighter);

            return sb.toString();
        }

        return null;
    }

    private Map<String, Object> reshapeAttributes(String attributes) {
        if(attributes != null && !attributes.isEmpty()) {
            Map<String, Object> reshapedAttributes = new LinkedHashMap<>();

            // split drops trailing empty strings, so "x/y/" becomes ["x","y"]. The first chunk
            // becomes the single map key and the rest its list, here {"x": ["y"]}. A string with
            // no "/" gives itself as the key with an empty list.
            String[] chunks = attributes.split("/");
            ArrayList<String> list = new ArrayList<>(Arrays.asList(chunks).subList(1, chunks.length));
            reshapedAttributes.put(chunks[0], list);

            return reshapedAttributes;
        }

        return null;
    }

    private List<PartnerResponse.UserDetailConfiguration> reshapeUserDetails(String userDetails) {
        if(userDetails != null && !userDetails.isEmpty()) {
            List<PartnerResponse.UserDetailConfiguration> rsp = new ArrayList<>();
            // The -1 limit keeps a trailing empty attributes field, so "Age,number," still splits
            // into three pieces, and reshapeAttributes turns the empty field into null.
            String[] segments = userDetails.split(";");
            for(String s : segments) {
                String[] pieces = s.split(",", -1);
                // Segments that don't split into exactly three pieces, such as a title containing
                // a comma, are dropped. If every segment is dropped, an empty list is returned,
                // not null.
                if(pieces.length == 3) {
                    PartnerResponse.UserDetailConfiguration r = new PartnerResponse.UserDetailConfiguration();
                    r.title = pieces[0];
                    r.type = pieces[1];
                    r.attributes = reshapeAttributes(pieces[2]);

                    rsp.add(r);
                }
            }

            return rsp;

        } else {
            return null;
        }
    }

    private PartnerResponse.PartnerStyleResponse reshapeStyle(String style) {
        if(style != null && !style.isEmpty()) {
            PartnerResponse.PartnerStyleResponse rspStyle = new PartnerResponse.PartnerStyleResponse();
            String[] segments = style.split(";");
            for(String s : segments) {
                // No -1 limit is used here, so a trailing empty field shortens the split and that
                // segment is ignored. A later valid segment overwrites earlier values, and if none
                // match, an object with all-null fields is returned.
                String[] pieces = s.split(",");
                if(pieces.length == 4) {
                    rspStyle.accentColor = pieces[0];
                    rspStyle.gradientDarker = pieces[1];
                    rspStyle.gradientMid = pieces[2];
                    rspStyle.gradientLighter = pieces[3];
                }
            }

            return rspStyle;

        } else {
            return null;
        }
    }

    private LinkedHashMap<String, PartnerResponse.PartnerResourceResponse> reshapeResources(String resources) {
        if(resources != null && !resources.isEmpty()) {
            LinkedHashMap<String, PartnerResponse.PartnerResourceResponse> rspResources = new LinkedHashMap<>();
            String[] allPieces = resources.split(";");

            // Decoding happens only when there are exactly five ";" records; any other count, e.g.
            // four assets, returns null, so resources read back as absent.
            if(allPieces.length == 5) {
                PartnerResponse.PartnerResourceAndroidResponse p = new PartnerResponse.PartnerResourceAndroidResponse();
                p.assets = new LinkedHashMap<>();
                for(String s : allPieces) {
                    String[] pieces = s.split(",");
                    // Each four-field record becomes an asset keyed by its first field, all under
                    // one Android resource at key "android". If none of the five records has four
                    // fields, an empty map is returned.
                    if(pieces.length == 4) {
                        PartnerResponse.PartnerAssetsAndroidResponse asset = new PartnerResponse.PartnerAssetsAndroidResponse();
                        asset.illustration = pieces[1];
                        asset.logo = pieces[2];
                        asset.membershipBanner = pieces[3];

                        p.assets.put(pieces[0], asset);
                        rspResources.put("android", p);
                    }
                }

                return rspResources;
            }
        }

        return null;
    }

    public SHRPartnerDAO(Context context)
    {
        super(context, "shrpartnerdao", 2);

        this.tableName = "SHRPartner";
        // tableName and columns are inherited fields set after super. columns also sizes the
        // ContentValues and is the projection in getPartnerCustomisation.
        this.columns = new String[] {COLUMN_ID, COLUMN_NAME, COLUMN_STYLE, COLUMN_RESOURCES, COLUMN_USER_DETAILS};
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id and name are NOT NULL and together form the primary key, so there is at most one row
        // per (id, name) pair, and a row with a null id or name is rejected.
        String createPartnerTable = "CREATE TABLE " + this.tableName + "(" + COLUMN_ID + " TEXT NOT NULL, " + COLUMN_NAME + " TEXT NOT NULL, " + COLUMN_STYLE + " TEXT, " + COLUMN_RESOURCES + " TEXT, " + COLUMN_USER_DETAILS + " TEXT, PRIMARY KEY(id, name));";
        db.execSQL(createPartnerTable);
    }

    @Override
    public ContentValues buildContentValues(PartnerResponse response) {
        if(response != null) {
            ContentValues contentValues = new ContentValues(this.columns.length);

            contentValues.put(COLUMN_ID, response.id);
            contentValues.put(COLUMN_NAME, response.name);
            // When a flatten helper returns null, SQL NULL is stored, and the reshape helpers turn
            // it back into a null field.
            contentValues.put(COLUMN_STYLE, flattenStyles(response));
            contentValues.put(COLUMN_RESOURCES, flattenResources(response));
            contentValues.put(COLUMN_USER_DETAILS, flattenUserDetails(response));

            return contentValues;
        }

        return null;
    }

    @Override
    public PartnerResponse buildObject(Cursor cursor) {
        // Reads the cursor's current row. If a column is missing from the cursor,
        // getColumnIndexOrThrow throws IllegalArgumentException; it is reported to Crashlytics and
        // null is returned instead of a partial object.
        try {
            PartnerResponse partnerResponse = new PartnerResponse();

            partnerResponse.id = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID));
            partnerResponse.name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
            partnerResponse.style = reshapeStyle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STYLE)));
            partnerResponse.resources = reshapeResources(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RESOURCES)));
            partnerResponse.userDetailsConfiguration = reshapeUserDetails(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USER_DETAILS)));

            return partnerResponse;
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases below version 2 lack the userDetails column and get it added. An SQLException
        // is only logged, so in that case the upgrade finishes without the column.
        if(oldVersion < 2) {
            try {
                db.execSQL("ALTER TABLE " + this.tableName +
                        " ADD COLUMN " + COLUMN_USER_DETAILS + " TEXT;");
            } catch (SQLException e) {
                Log.e(SHRPartnerDAO.class.getSimpleName(), "Error migrating " + this.tableName + " from " + oldVersion + " to " + newVersion + ", cause: " + e.getMessage());
            }
        }
    }

    public List<PartnerResponse> getPartnerCustomisation(){
        // If the arguments follow the SQLiteDatabase.query order, the trailing "1" limits the
        // result to one row. No ordering is given, so when several rows are stored, which one
        // comes back is not fixed.
        return this.query(false, this.tableName, this.columns, COLUMN_ID + " IS NOT NULL", null, null, null, null, "1");
    }
}
