/*
 * Binds SHRLanguageSwitchFragment's RecyclerView field to the supported-languages view and clears
 * it on unbind. The lookup fails if that view is missing or not a RecyclerView, and a second
 * unbind finds the target already null and throws.
 */
package com.quamelio.peak.app.ui.settings.language;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRLanguageSwitchFragment_ViewBinding implements Unbinder {
    private SHRLanguageSwitchFragment target;

    public SHRLanguageSwitchFragment_ViewBinding(SHRLanguageSwitchFragment target, View source) {
        this.target = target;
        target.supportedLanguagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_switch_supported_languages_recyclerview, "field 'supportedLanguagesRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SHRLanguageSwitchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.supportedLanguagesRecyclerView = null;
    }
}
