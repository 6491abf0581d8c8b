/*
 * Mutable holder pairing a display name with an icon resource id; they read as null and 0 until
 * their setters run.
 */
package com.quamelio.peak.app.ui.shortcuts;

public class SpinnerItem {

    private int iconResId;
    private String name;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
