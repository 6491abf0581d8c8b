/*
 * Adds a developer autocomplete control to an activity: after creation it finds the autocomplete
 * frame and button and starts with the control hidden. setAutocompleteEnabled shows or hides the
 * frame. A click on the button calls the overridable onAutocompleteClick, and a long click also
 * triggers the FTUE next layout.
 */
package com.quamelio.peak.app.ui.general.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quamelio.peak.app.R;

public abstract class SHRDevBaseActivity extends SHRBaseActivity implements View.OnClickListener, View.OnLongClickListener {
    public ImageButton autocompleteButton;
    public FrameLayout autocompleteFrameLayout;
    public boolean autocompleteEnabled;

    public void setAutocompleteEnabled(boolean enabled) {
        this.autocompleteEnabled = enabled;
        // Both views are looked up in onPostCreate; before then, or if the layout lacks them, only
        // the flag changes.
        if (this.autocompleteFrameLayout != null && this.autocompleteButton != null) {
            if (this.autocompleteEnabled) {
                // Listeners are attached only when enabled, and disabling leaves them set.
                this.autocompleteFrameLayout.setVisibility(View.VISIBLE);
                this.autocompleteButton.setOnClickListener(this);
                this.autocompleteButton.setOnLongClickListener(this);
            } else {
                this.autocompleteFrameLayout.setVisibility(View.GONE);
            }

        }
    }

    public void onAutocompleteClick() {
    }

    public void clickFtueNext() {
        // The next layout goes to onClick, which in this class reacts only to the autocomplete
        // button's id, so without a subclass override nothing happens here.
        LinearLayout nextLayout = (LinearLayout) this.findViewById(R.id.ftue_next_linearlayout);
        if (nextLayout != null) {
            this.onClick(nextLayout);
        }

    }

    @Override
    public void onClick(View view) {
        if (this.autocompleteButton != null && view.getId() == this.autocompleteButton.getId()) {
            this.onAutocompleteClick();
        }

    }

    @Override
    public boolean onLongClick(View view) {
        if (this.autocompleteButton != null && view.getId() == this.autocompleteButton.getId()) {
            this.onAutocompleteClick();
            this.clickFtueNext();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.autocompleteFrameLayout = (FrameLayout) this.findViewById(R.id.dev_autocomplete_framelayout);
        this.autocompleteButton = (ImageButton) this.findViewById(R.id.dev_autocomplete_imagebutton);
        this.setAutocompleteEnabled(false);
    }
}
