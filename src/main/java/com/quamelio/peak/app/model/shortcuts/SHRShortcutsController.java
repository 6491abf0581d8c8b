/*
 * Wraps the platform ShortcutManager to add, enable, disable, pin and list app launcher shortcuts.
 * An in-memory map of shortcuts added through this instance limits how many dynamic shortcuts are
 * added and decides which ids may be enabled singly or pinned. Queries about existing shortcuts go
 * straight to the manager. The manager is obtained only on API 25 and above through a
 * locale-wrapped context, so its labels follow the user's chosen language, and it stays null on
 * older devices.
 */
package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.common.util.log.PeakLog;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Controller giving access to methods to control the shortcuts.
 * NOTE: SHRShortcutsController is used for Android 7.1+ custom shortcuts
 */

public class SHRShortcutsController implements IShortcutsController {

	/**
	 * Null below API 25, so callers must check the platform level before using the other methods
	 * there.
	 */
	private ShortcutManager shortcutManager;
	private Context context;

	// Simulates a memory cache (to keep the latest shortcuts)
	private Map<String, SHRShortcut> shortcutList;


	@Inject
	public SHRShortcutsController(Context context) {

		this.context = context;

		// ShortcutManager exists only from API 25 (N_MR1), so the field is left unset below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			// Informs Android of the Locale (Language + Country) requested by the user regardless it's the system Locale or not
			Context localizedContext = LocaleContextWrapper.wrap(context.getApplicationContext());
			this.shortcutManager = localizedContext.getSystemService(ShortcutManager.class);
		}
	}

	@Override
	public boolean isRequestPinShortcutSupported() {
		// The SDK check comes first so the manager method, present only from API 26, is never
		// reached on older devices.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
		       this.shortcutManager.isRequestPinShortcutSupported();
	}


	@Override
	public boolean addDynamicShortcut(Context context, SHRShortcut shortcut) {

		boolean res;

		if (this.shortcutList == null) {
			shortcutList = new HashMap<>();
		}

		// CHECK #1 CHECK the cached shortcut count against the max authorized shortcuts
		if (this.shortcutList.keySet().size() < this.shortcutManager.getMaxShortcutCountPerActivity()) {

			// Cached before publishing, so the id counts toward the limit and allows later pinning
			// whatever the manager returns.
			this.shortcutList.put(shortcut.getId(), shortcut);

			ShortcutInfo shortcutInfos = this.buildShortcutInfo(context, shortcut);

			res = this.shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfos));

		} else {
			res = false;
		}


		return res;
	}

	@Override
	public void enableShortcut(String shortcutId) {

		if (this.shortcutList != null && !this.shortcutList.isEmpty()) {

			// Ids are matched ignoring case, but the manager receives the argument as given; if
			// cached ids differ only by case it is enabled once per match.
			for (String id : this.shortcutList.keySet()) {

				// CHECK #1 CHECK if this is an existing shortcut
				if (shortcutId.equalsIgnoreCase(id)) {
					this.shortcutManager.enableShortcuts(Lists.newArrayList(shortcutId));
				}
			}
		}
	}

	@Override
	public void enableShortcuts(List<String> shortcutIdList) {
		this.shortcutManager.enableShortcuts(shortcutIdList);
	}

	@Override
	public void enableAllExistingShortcuts() {

		// Null when there are no dynamic or pinned shortcuts, in which case nothing is enabled.
		List<String> shortcutIdList = getAllExistingShortcuts();

		if (shortcutIdList != null) {
			this.shortcutManager.enableShortcuts(shortcutIdList);
		}
	}

	@Override
	public void disableShortcuts(List<String> shortcutIdList) {
		this.shortcutManager.disableShortcuts(shortcutIdList);
	}

	@Override
	public void disableShortcut(String shortcutId) {
	}


	@Override
	public void updateShortcuts(List<ShortcutInfo> obsoleteShortcutList) {
		this.shortcutManager.updateShortcuts(obsoleteShortcutList);
	}

	@Override
	public void requestPinShortcut(Context context, SHRShortcut shortcut, IntentSender callback) {

		// CHECK #1 CHECK  Is shortcut pinning supported
		if (this.shortcutManager.isRequestPinShortcutSupported()) {

			// CHECK #2 CHECK if this is an existing shortcut
			if (this.shortcutList != null && this.shortcutList.containsKey(shortcut.getId())) {
				ShortcutInfo shortcutToPin = this.buildShortcutInfo(context, shortcut);
				this.shortcutManager.requestPinShortcut(shortcutToPin, callback);
			}
		}
	}

	private ShortcutInfo buildShortcutInfo(Context context, SHRShortcut shortcut) {

		// The builder uses the full intent stack and the short label only; the long label is left
		// unset.
		ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcut.getId());

		builder.setIntents(shortcut.getIntents());

		builder.setShortLabel(shortcut.getLabel());
		builder.setIcon(shortcut.getIcon());

		return builder.build();
	}

	@Override
	public void reportShortcutUsed(String shortcutId) {
		this.shortcutManager.reportShortcutUsed(shortcutId);
	}

	@Override
	public List<ShortcutInfo> getManifestShortcuts() {
		return this.shortcutManager.getManifestShortcuts();
	}

	@Override
	public List<ShortcutInfo> getDynamicShortcuts() {
		return this.shortcutManager.getDynamicShortcuts();
	}

	@Override
	public List<ShortcutInfo> getPinnedShortcuts() {
		return this.shortcutManager.getPinnedShortcuts();
	}

	public void handleLogout() {
		PeakLog.debug("peak_logout", null, "SHRShortcutController");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.getAllExistingShortcuts() != null) {
			// Disabled shortcuts stay visible but show this localized message when tapped.
			this.shortcutManager.disableShortcuts(this.getAllExistingShortcuts(), context.getString(R.string.shortcuts_disabled_error_message));
		}
	}

	@Override
	public List<String> getAllExistingShortcuts() {

		List<String> shortcutIdList = null;
		List<String> dynamicShortcutIdList = null;
		List<String> pinnedShortcutIdList = null;

		// Stays null when there are neither dynamic nor pinned shortcuts
		if (!this.shortcutManager.getDynamicShortcuts().isEmpty() || !this.shortcutManager.getPinnedShortcuts().isEmpty()) {

			shortcutIdList = new ArrayList<>();
			dynamicShortcutIdList = new ArrayList<>();
			pinnedShortcutIdList = new ArrayList<>();

			for (ShortcutInfo shortcut : this.shortcutManager.getDynamicShortcuts()) {
				dynamicShortcutIdList.add(shortcut.getId());
			}

			for (ShortcutInfo shortcut : this.shortcutManager.getPinnedShortcuts()) {
				pinnedShortcutIdList.add(shortcut.getId());
			}

			shortcutIdList.addAll(dynamicShortcutIdList);
			shortcutIdList.addAll(pinnedShortcutIdList);
		}

		return shortcutIdList;
	}
}
