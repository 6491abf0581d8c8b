/*
 * Base for one row of the profile list. It supplies the layout, icons, title and subtitle,
 * separator flag and click handling. Subclasses give title and subtitle ids and the click action.
 * Toggleable rows swap between an inactive and an active icon according to isOn.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.util.annotations.Nullable;

public abstract class SHRBaseProfileItem implements View.OnClickListener, View.OnLongClickListener {

    private int inactiveIconResId;
    private int activeIconResId;

    /**
     * A single id is used for both states, so the icon never changes. Passing 0 makes hasIcon
     * false.
     */
    public SHRBaseProfileItem(int iconResId) {
        this(iconResId, iconResId);
    }

    public SHRBaseProfileItem(int inactiveIconResId, int activeIconResId) {
        this.inactiveIconResId = inactiveIconResId;
        this.activeIconResId = activeIconResId;
    }

    public int getLayoutResId() {
        return R.layout.profile_item;
    }

    public int getInactiveIconResId() {
        return inactiveIconResId;
    }

    public int getActiveIconResId() {
        return activeIconResId;
    }

    /**
     * Null means no literal title. Callers can fall back to getTitleResId, with 0 meaning none.
     */
    @Nullable
    public String getTitle() {
        return null;
    }

    public abstract int getTitleResId();

    @Nullable
    public String getSubtitle() {
        return null;
    }

    public abstract int getSubtitleResId();

    public boolean isToggleable() {
        return false;
    }

    /**
     * Defaults to true, so a plain item reports the active icon id.
     */
    public boolean isOn() {
        return true;
    }

    /**
     * Example: isOn true with ids (a, b) returns b; isOn false returns a.
     */
    public int getIconResId() {
        return isOn() ? getActiveIconResId() : getInactiveIconResId();
    }

    public boolean shouldShowSeparator() {
        return false;
    }

    /**
     * A resource id of 0 is the "no resource" marker used throughout these items.
     */
    public boolean hasTitleResId() {
        return getTitleResId() != 0;
    }

    public boolean hasSubtitleResId() {
        return getSubtitleResId() != 0;
    }

    public boolean hasIcon() {
        return getIconResId() != 0;
    }


    /**
     * Row clicks are forwarded to the subclass action, so any listener-based view can use the item
     * directly.
     */
    @Override
    public void onClick(View view) {
        executeOnClickAction();
    }

    public abstract void executeOnClickAction();

    @Override
    public boolean onLongClick(View v) {
        return executeOnLongClickAction();
    }

    /**
     * Returns false by default, which reports the long click as not consumed.
     */
    public boolean executeOnLongClickAction() {
        return false;
    }
}
