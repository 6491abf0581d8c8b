/*
 * Binds the help_menu_fragment layout, a LinearLayout root holding one RecyclerView found by
 * R.id.help_fragment_recyclerview. Both inflate methods inflate without attaching, optionally add
 * the root to the parent, and hand it to bind, which throws a NullPointerException naming the id
 * when the RecyclerView is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class HelpMenuFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView helpFragmentRecyclerview;

    private HelpMenuFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView helpFragmentRecyclerview) {
        this.rootView = rootView;
        this.helpFragmentRecyclerview = helpFragmentRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps root as the LinearLayout itself; a true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.help_menu_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpMenuFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the exception below.
        int id;
        missingId: {
        RecyclerView helpFragmentRecyclerview = ViewBindings.findChildViewById(rootView, R.id.help_fragment_recyclerview);
        if (helpFragmentRecyclerview == null) {
            id = R.id.help_fragment_recyclerview;
            break missingId;
        }

        // The root is cast to LinearLayout only after the RecyclerView is found, so a wrong root
        // type gives ClassCastException instead.
        return new HelpMenuFragmentBinding((LinearLayout) rootView, helpFragmentRecyclerview);
        }
        // Reached only when the single lookup broke out with id set.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
