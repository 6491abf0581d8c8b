package com.quamelio.peak.app.model.partner.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.model.dao.SHRDatabaseDAO;
import com.crashlytics.android.Crashlytics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the partner with style and resources flattened into delimited TEXT columns. A flattened
 * value must not contain "," or ";", or it will not parse back.
 */
public class SHRPartnerDAO
extends SHRDatabaseDAO<PartnerResponse>
{
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_STYLE = "style";
	private static final String COLUMN_RESOURCES = "resources";

	/**
	 * Constructor method
	 *
	 * @param ctx The application context
	 */
	public SHRPartnerDAO(Context ctx)
	{
		super(ctx, "shrpartnerdao", 1);

		tableName = "SHRPartner";
		columns = new String[] { COLUMN_ID, COLUMN_NAME, COLUMN_STYLE, COLUMN_RESOURCES };
	}

	/**
	 * Use these content values to enter into the database
	 *
	 * @param object The object to turn into content values
	 * @return The content values
	 */
	@Override
	public ContentValues buildContentValues(PartnerResponse object)
	{
		if (object != null) {
			ContentValues values = new ContentValues(columns.length);

			values.put(COLUMN_ID, object.id);
			values.put(COLUMN_NAME, object.name);

			values.put(COLUMN_STYLE, flattenStyles(object));

			values.put(COLUMN_RESOURCES, flattenResources(object));

			return values;
		}

		return null;
	}

	/**
	 * Use this cursor to turn a database row into an object
	 *
	 * @param cursor The cursor to manipulate
	 * @return The resulting object
	 */
	@Override
	public PartnerResponse buildObject(Cursor cursor)
	{
		try {
			PartnerResponse object = new PartnerResponse();

			object.id = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID));

			object.name = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME));
			// A null or empty style or resources column leaves the matching field null.
			object.style = reshapeStyle(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STYLE)));
			object.resources = reshapeResources(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RESOURCES)));

			return object;
		} catch (IllegalArgumentException e) {
			Crashlytics.logException(e);
		}

		return null;
	}

	/**
	 * This method will turn a PartnerResponse object (style) into a database friendly String.
	 * a full style is represented like this:
	 * #141215,#141215,#642e52,#5c914e ->  accentColor,gradientDarker,gradientMid,gradientLighter
	 *
	 * @param partner PartnerResponse object from the Logged User
	 * @return String representing the partner style object it will be stored in the DB
	 */
	private String flattenStyles(PartnerResponse partner)
	{
		if (partner.style != null) {
			PartnerResponse.PartnerStyleResponse style = partner.style;
			StringBuilder flattenStyleBuilder = new StringBuilder();

			if (flattenStyleBuilder.length() > 0) {
				flattenStyleBuilder.append(";");
			}

			// The order must match reshapeStyle, which reads indices 0 to 3. A null colour is
			// appended as the text "null" and reads back as that string.
			flattenStyleBuilder
				.append(style.accentColor)
				.append(",")
				.append(style.gradientDarker)
				.append(",")
				.append(style.gradientMid)
				.append(",")
				.append(style.gradientLighter);

			return flattenStyleBuilder.toString();
        }

		return null;
	}

	/**
	 * This method will turn a PartnerResponse object (resources) into a database friendly String.
	 * Each set of Android assets is stored as assetsKey,illustration,logo,membershipBanner
	 * and the sets are separated by ";".
	 *
	 * @param partner PartnerResponse object from the Logged User
	 * @return String representing the partner resources object it will be stored in the DB
	 */
	private String flattenResources(PartnerResponse partner)
	{
		// A null or empty map stores null, not an empty string.
		if (partner.resources != null && !partner.resources.isEmpty()) {
			Map<String, PartnerResponse.PartnerResourceResponse> resources = partner.resources;

			StringBuilder flattenResourcesBuilder = new StringBuilder();
			for (String resourcesKey : partner.resources.keySet()) {
				// Only Android resource entries are written. Entries for other platforms are
				// dropped and are not restored on read.
				if (resources.get(resourcesKey) instanceof PartnerResponse.PartnerResourceAndroidResponse) {
					PartnerResponse.PartnerResourceAndroidResponse androidResourcesResponse = (PartnerResponse.PartnerResourceAndroidResponse)resources.get(resourcesKey);

					for (String assetsKey : androidResourcesResponse.assets.keySet()) {
						PartnerResponse.PartnerAssetsAndroidResponse androidAssets = androidResourcesResponse.assets.get(assetsKey);

						String illustration = androidAssets.illustration;
						String logo = androidAssets.logo;
						String membershipBanner = androidAssets.membershipBanner;

						if (flattenResourcesBuilder.length() > 0) {
							flattenResourcesBuilder.append(";");
						}
						// Two sets give "k1,i1,l1,m1;k2,i2,l2,m2". Null fields become the literal
						// text "null".
						flattenResourcesBuilder
							.append(assetsKey)
							.append(",")
							.append(illustration)
							.append(",")
							.append(logo)
							.append(",")
							.append(membershipBanner);
					}
				}
			}

			return flattenResourcesBuilder.toString();
		}

		return null;
	}

	/**
	 * This method will turn the String from the DB into PartnerResponse object (resources).
	 *
	 * @param flattenResources String from the DB. it should hold 5 sets of assets.
	 * @return Map holding the android resources from the DB query, or null
	 */
	private LinkedHashMap<String, PartnerResponse.PartnerResourceResponse> reshapeResources(String flattenResources)
	{
		if (flattenResources != null && !flattenResources.isEmpty()) {
			// The resources map only holds the "android" key.
			LinkedHashMap<String, PartnerResponse.PartnerResourceResponse> mappedPartnerResources = new LinkedHashMap<>();
			PartnerResponse.PartnerResourceAndroidResponse partnerResourceAndroidResponse;
			LinkedHashMap<String, PartnerResponse.PartnerAssetsAndroidResponse> mappedPartnerAndroidResources;
			PartnerResponse.PartnerAssetsAndroidResponse partnerAssetsAndroidResponse;

			// Any count of sets other than exactly 5 makes the whole column read back as null.
			String[] assets = flattenResources.split(";");

			if (assets.length == 5) {
				partnerResourceAndroidResponse = new PartnerResponse.PartnerResourceAndroidResponse();
				mappedPartnerAndroidResources = new LinkedHashMap<>();

				for (String token : assets) {
					// String.split drops trailing empty strings, so "k,i,l," yields 3 tokens and
					// that set is skipped.
					String assetsTokens[] = token.split(",");

					if (assetsTokens.length == 4) {
						partnerAssetsAndroidResponse = new PartnerResponse.PartnerAssetsAndroidResponse();

						partnerAssetsAndroidResponse.illustration = assetsTokens[1];
						partnerAssetsAndroidResponse.logo = assetsTokens[2];
						partnerAssetsAndroidResponse.membershipBanner = assetsTokens[3];

						// The first token is the asset key. A repeated key overwrites the earlier
						// set.
						mappedPartnerAndroidResources.put(assetsTokens[0], partnerAssetsAndroidResponse);

						partnerResourceAndroidResponse.assets = mappedPartnerAndroidResources;
						// The "android" entry is added only once a set parses. If all 5 sets are
						// malformed, an empty map is returned, not null.
						mappedPartnerResources.put("android", partnerResourceAndroidResponse);
					}
				}

				return mappedPartnerResources;
			}
		}

		return null;
	}

	/**
	 * This method will turn the String from the DB into PartnerStyleResponse object (style).
	 *
	 * @param flattenStyles String from the DB. it should hold 4 values.
	 * @return PartnerStyleResponse from the DB query
	 */
	private PartnerResponse.PartnerStyleResponse reshapeStyle(String flattenStyles)
	{
		if (flattenStyles != null && !flattenStyles.isEmpty()) {
			PartnerResponse.PartnerStyleResponse style = new PartnerResponse.PartnerStyleResponse();
			// When several segments are present, the last one with exactly 4 values wins. If none
			// has 4, the result is a style with all fields null.
			String[] stylesStrings = flattenStyles.split(";");

			for (String token : stylesStrings) {
				String[] stylTokens = token.split(",");

				if (stylTokens.length == 4) {
					style.accentColor = stylTokens[0];
					style.gradientDarker = stylTokens[1];
					style.gradientMid = stylTokens[2];
					style.gradientLighter = stylTokens[3];
				}
			}

			return style;
		}

		return null;
	}

	/**
	 * This method will retrieve the local partner object from database
	 *
	 * @return List<PartnerResponse> containing at most one partner object
	 */
	public List<PartnerResponse> getPartnerCustomisation()
	{
		// The selection matches any row with an id, with no arguments. The limit "1" returns at most one
		// row.
		return query(false, tableName, columns, COLUMN_ID + " IS NOT NULL", null, null, null, null, "1");
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The key is (id, name), so the same id with a different name adds a second row.
		db.execSQL("CREATE TABLE " + tableName + "(id TEXT NOT NULL, name TEXT NOT NULL, style TEXT, resources TEXT, PRIMARY KEY(id, name));");
	}
}
