package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

import java.util.List;

/**
 * Interface providing methods to control shortcuts.
 * NOTE: IShortcutsController is used for Android 7.1+ custom shortcuts
 */
public interface IShortcutsController {

	/**
	 * Return whether the current launcher supports requesting to pin a shortcut.
	 *
	 * @return {@code true} if the current launcher supports {@link #requestPinShortcut(Context, SHRShortcut, IntentSender)}.
	 */
	boolean isRequestPinShortcutSupported();

	/**
	 * Add the given shortcut to the current dynamic shortcut list.
	 *
	 * @param context the application context
	 * @param shortcut the shortcut to add
	 */
	boolean addDynamicShortcut(Context context, SHRShortcut shortcut);

	/**
	 * Enable the existing shortcut provided in parameter.
	 * If a shortcut is {@link android.content.pm.ShortcutManager#disableShortcuts} and then re-published
	 * by {@link android.content.pm.ShortcutManager#setDynamicShortcuts} or {@link android.content.pm.ShortcutManager#addDynamicShortcuts},
	 * then it'll remain disabled.
	 * You still need to call this method after re-publishing it.
	 *
	 * @param shortcutId the shortcut to enable
	 */
	void enableShortcut(String shortcutId);

	/**
	 * Enable shortcuts that have been previously disabled.
	 *
	 * @param shortcutIdList the list of shortcut identifiers to enable
	 */

	void enableShortcuts(List<String> shortcutIdList);

	/**
	 * Enable all the existing shortcuts.
	 */
	void enableAllExistingShortcuts();

	/**
	 * Disable existing shortcuts.
	 *
	 * @param shortcutIdList the list of shortcut identifiers to disable
	 */
	void disableShortcuts(List<String> shortcutIdList);

	/**
	 * Disable one single shortcut.
	 *
	 * @param shortcutId the shortcut to disable.
	 */
	void disableShortcut(String shortcutId);

	/**
	 * Update existing shortcuts.
	 * It allows to update a set of component of a given shortcut: intent, icon, label, etc.
	 *
	 *
	 * @param obsoleteShortcutList the list of shortcut to update
	 */
	void updateShortcuts(List<ShortcutInfo> obsoleteShortcutList);

	/**
	 * Request to pin a shortcut, with information about whether the shortcut is successfully pinned.
	 *
	 * The operation may be asynchronous, and it may never be completed when, for example, the
	 * launcher does not support this type of shortcut. The given intent serves as a callback, which
	 * will be sent when the operation succeeds.
	 *
	 * @param shortcut the shortcut to pin.
	 * @param callback intent sent when the shortcut has been pinned.
	 */
	void requestPinShortcut(Context context, SHRShortcut shortcut, IntentSender callback);

	/**
	 * Report that the specified shortcut was used.
	 *
	 * @param shortcutId the shortcut that was used
	 */
	void reportShortcutUsed(String shortcutId);

	/**
	 * Return the list of manifest shortcuts, if any, of this activity.
	 *
	 * @return All manifest shortcuts associated with this activity from the app's manifest.
	 */
	List<ShortcutInfo> getManifestShortcuts();

	/**
	 * Return the dynamic shortcuts.
	 *
	 * @return All dynamic shortcuts from the caller app.
	 */
	List<ShortcutInfo> getDynamicShortcuts();

	/**
	 * Return pinned shortcuts.
	 *
	 * @return Pinned shortcuts from the caller app.
	 */
	List<ShortcutInfo> getPinnedShortcuts();

	/**
	 * Return all the existing shortcuts.
	 *
	 * @return The identifiers of all the dynamic and pinned shortcuts from the caller app.
	 */
	List<String> getAllExistingShortcuts();
}
