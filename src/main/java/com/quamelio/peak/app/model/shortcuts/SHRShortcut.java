package com.quamelio.peak.app.model.shortcuts;

import android.content.Intent;
import android.graphics.drawable.Icon;

/**
 * A launcher shortcut: its id, icon, label and the stack of intents that it starts, the target
 * intent last.
 */
public class SHRShortcut {

    private final String id;
    private final Icon icon;
    private final String label;
    private final Intent[] intents;

    public SHRShortcut(String id, Icon icon, String label, Intent[] intents) {
        this.id = id;
        this.icon = icon;
        this.label = label;
        this.intents = intents;
    }

    public String getId() {
        return id;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public Intent[] getIntents() {
        return intents;
    }

    /**
     * The intent that the shortcut opens: the last of the stack, or null without one.
     */
    public Intent getIntent() {
        return intents == null || intents.length == 0 ? null : intents[intents.length - 1];
    }
}
