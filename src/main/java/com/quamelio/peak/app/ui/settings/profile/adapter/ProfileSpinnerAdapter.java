package com.quamelio.peak.app.ui.settings.profile.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ProfileSpinnerAdapter<T> extends ArrayAdapter<T> {

    public ProfileSpinnerAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    /*Disable the first option which doesn't contain a valid value so that the user can't select it, only see it */
    @Override
    public boolean isEnabled(int position) {
        // Position 0 holds the placeholder prompt, so it stays visible but can never be selected.
        if (position > 0) {
            return super.isEnabled(position);
        }
        return false;
    }

    /* Because the first option is disabled, all items are not enabled */
    @Override
    public boolean areAllItemsEnabled() {
        // Must stay false while position 0 is disabled, or list views may skip the per-position
        // isEnabled check.
        return false;
    }
}
