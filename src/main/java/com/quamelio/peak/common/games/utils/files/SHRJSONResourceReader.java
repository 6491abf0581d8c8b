/*
 * Loads raw Android resources by id, either mapped straight into an object of a given class
 * through LibGDX Json or read whole as UTF-8 text.
 */
package com.quamelio.peak.common.games.utils.files;

import android.content.res.Resources;
import android.util.Log;

import com.badlogic.gdx.utils.Json;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * Util class to read and convert json files from the Android resources.
 */
public class SHRJSONResourceReader {

	public static final String LOG_TAG = "SHRJSONResourceReader";

	public static <T> T fromJson(Resources resources, int resourceId, Class<T> type) {
		Json json = new Json();
		InputStream json_ressource = resources.openRawResource(resourceId);

		return json.fromJson(type, json_ressource);
	}

	public static String toString(Resources resources, int resourceId) {
		InputStream inputStream = resources.openRawResource(resourceId);

		StringWriter writer = new StringWriter();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader( inputStream, "UTF-8" ) );
			// readLine strips line terminators, so lines are joined with no separator: a resource
			// holding "a\nb" comes back as "ab".
			String line = reader.readLine();

			while (line != null) {
				writer.write(line);
				line = reader.readLine();
			}
		}
		catch (Exception e) {
			// On a read error the text gathered so far is still returned, possibly empty, instead
			// of an exception reaching the caller.
			Log.e(LOG_TAG, "Unhandled exception while using SHRJSONResourceReader", e);
		}
		finally {
			try {
				inputStream.close();
			}
			catch (Exception e) {
				Log.e(LOG_TAG, "Unhandled exception while using SHRJSONResourceReader", e);
			}
		}
		return writer.toString();
	}
}
