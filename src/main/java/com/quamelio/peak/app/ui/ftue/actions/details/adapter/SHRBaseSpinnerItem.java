package com.quamelio.peak.app.ui.ftue.actions.details.adapter;

/**
 * One entry of a {@link SHRBaseSpinnerAdapter}: the text it shows and whether it is selected.
 */
public class SHRBaseSpinnerItem {

    private final String name;
    private boolean selected;

    public SHRBaseSpinnerItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
