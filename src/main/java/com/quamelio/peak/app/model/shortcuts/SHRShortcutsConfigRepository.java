package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;

import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository exposing the shortcuts configuration (loaded from a JSON raw resource) used by {@link SHRShortcutsFactory}.
 * NOTE: SHRShortcutsConfigRepository provides access to Android 7.1+ custom shortcuts
 */
@Singleton
public class SHRShortcutsConfigRepository {

	/**
	 * Each entry is stored under this id, so a later entry with the same id replaces an earlier
	 * one.
	 */
	private static final String SHORTCUTS_CONFIG_ID = "id";
	static final String SHORTCUTS_CONFIG_NAME = "name";
	static final String SHORTCUTS_CONFIG_ICON = "icon";
	static final String SHORTCUTS_CONFIG_INTENT = "intent_class";
	static final String SHORTCUTS_CONFIG_INTENT_EXTRAS = "intent_extras";
	static final String SHORTCUTS_CONFIG_EXTRA_KEY = "extra_key";
	static final String SHORTCUTS_CONFIG_EXTRA_VALUE = "extra_value";

	private Map<String, JSONObject> shortcutsConfig;
	private Context context;

	/**
	 * Instantiate the shortcut repository through injection.
	 *
	 * @param context the context, can be activity, application or service
	 */
	@Inject
	public SHRShortcutsConfigRepository(Context context) {

		// Informs Android of the Locale (Language + Country) requested by the user regardless it's the system Locale or not
		this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
	}

	/**
	 * Return the config associated to the shortcut id provided in parameter.
	 *
	 * @param shortcutId the shortcut identifier.
	 * @return the shortcut configuration, or null if there is none.
	 */
	public JSONObject getConfig(String shortcutId) {

		// Locks the same monitor as loadIfNeeded, so loading and reading never interleave.
		synchronized (this) {

			this.loadIfNeeded();

			if (this.shortcutsConfig != null && this.shortcutsConfig.containsKey(shortcutId)) {
				return this.shortcutsConfig.get(shortcutId);
			}

			return null;
		}
	}

	/**
	 * Return a set of shortcuts configuration (name, icon, caller intent class, etc.)
	 * extracted from the shortcuts JSON config file.
	 *
	 * @return the list of shortcut configuration
	 */
	public Set<Map.Entry<String, JSONObject>> getAllConfigs() {

		synchronized (this) {

			this.loadIfNeeded();

			// Returns null rather than an empty set when nothing was loaded.
			if (this.shortcutsConfig != null && !this.shortcutsConfig.isEmpty()) {
				// This is the live entry set of the cached map, not a copy.
				return this.shortcutsConfig.entrySet();
			}

			return null;
		}
	}

	/**
	 * Return a set of shortcuts Id extracted from the shortcuts JSON config file.
	 *
	 * @return the list of shortcut identifiers.
	 */
	public Set<String> getAllShortcuts() {

		synchronized (this) {

			this.loadIfNeeded();

			if (this.shortcutsConfig != null && !this.shortcutsConfig.isEmpty()) {
				// This is the live key set of the cached map, not a copy.
				return this.shortcutsConfig.keySet();
			}

			return null;
		}
	}

	/**
	 * Load the shortcuts configuration if it is needed
	 */
	private void loadIfNeeded() {

		synchronized (this) {

			if (this.shortcutsConfig == null) {
				this.shortcutsConfig = new HashMap<>();
			}

			// An empty map triggers a reload. A missing resource or a file with no entries is
			// looked up again on every call.
			if (this.shortcutsConfig.isEmpty()) {

				// The resource is resolved by name at run time; 0 means this package has no such
				// resource.
				int resourceId = this.context
						.getResources()
						.getIdentifier("peak_shortcuts_config", "raw", this.context.getPackageName());

				if (resourceId != 0) {

					try {
						String contentFile = SHRJSONResourceReader.toString(this.context.getResources(), resourceId);
						JSONArray jSonArray = new JSONArray(contentFile);

						for (int i = 0; i < jSonArray.length(); i++) {
							JSONObject jSonObj = jSonArray.getJSONObject(i);
							String id = jSonObj.getString(SHORTCUTS_CONFIG_ID);
							this.shortcutsConfig.put(id, jSonObj);
						}

					} catch (JSONException e) {
						// A parse error keeps the entries that were put before the failing one.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
