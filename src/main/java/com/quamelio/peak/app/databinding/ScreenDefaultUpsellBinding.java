/*
 * Typed holder for the screen_default_upsell layout, whose root is a ConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind looks up nine required children in a fixed
 * order and hands them to the private constructor; they include two constraint Groups, a
 * ProgressBar, a FloatingActionButton, a RecyclerView and a Toolbar. The first absent id stops
 * bind with a NullPointerException naming it, so a built holder has every field set and never
 * changes afterwards.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenDefaultUpsellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found inside the root's tree; it is a separate view from the root
     * ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout plansConstraintLayout;

    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View progressBackgroundView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The two Groups are held alongside the progress and refresh widgets rather than in place of
     * them; which views each Group covers is set in the layout.
     */
    @NonNull
    public final Group progressBarGroup;

    @NonNull
    public final FloatingActionButton refreshButton;

    @NonNull
    public final Group refreshButtonGroup;

    @NonNull
    public final TextViewWithFont refreshTextview;

    @NonNull
    public final RecyclerView rvBenefits;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the root and the nine found children without checks; only bind calls it.
     */
    private ScreenDefaultUpsellBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout plansConstraintLayout,
                                       @NonNull View progressBackgroundView,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull Group progressBarGroup, @NonNull FloatingActionButton refreshButton,
                                       @NonNull Group refreshButtonGroup, @NonNull TextViewWithFont refreshTextview,
                                       @NonNull RecyclerView rvBenefits, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.plansConstraintLayout = plansConstraintLayout;
        this.progressBackgroundView = progressBackgroundView;
        this.progressBar = progressBar;
        this.progressBarGroup = progressBarGroup;
        this.refreshButton = refreshButton;
        this.refreshButtonGroup = refreshButtonGroup;
        this.refreshTextview = refreshTextview;
        this.rvBenefits = rvBenefits;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenDefaultUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because it receives the root through
     * addView. Inflating with attachToRoot false keeps the returned view the layout root that bind
     * expects.
     */
    @NonNull
    public static ScreenDefaultUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_default_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenDefaultUpsellBinding bind(@NonNull View rootView) {
        // Set before each lookup so the throw below names the first missing view.
        int id;
        // Any null lookup breaks out here. For example, if progress_bar is absent, bind stops
        // there, the later ids are never looked up, and the message names progress_bar.
        missingId:
        {
            id = R.id.plans_constraint_layout;
            ConstraintLayout plansConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (plansConstraintLayout == null) {
                break missingId;
            }

            id = R.id.progress_background_view;
            View progressBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (progressBackgroundView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_group;
            Group progressBarGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressBarGroup == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            FloatingActionButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.refresh_button_group;
            Group refreshButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (refreshButtonGroup == null) {
                break missingId;
            }

            id = R.id.refresh_textview;
            TextViewWithFont refreshTextview = ViewBindings.findChildViewById(rootView, id);
            if (refreshTextview == null) {
                break missingId;
            }

            // Uses the id name rv_benefits, which ScreenWelcomeToProBinding also requires within
            // its own layout.
            id = R.id.rv_benefits;
            RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
            if (rvBenefits == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs last, after all nine lookups, and throws
            // ClassCastException for any other root type.
            return new ScreenDefaultUpsellBinding((ConstraintLayout) rootView, plansConstraintLayout,
                    progressBackgroundView, progressBar, progressBarGroup, refreshButton, refreshButtonGroup,
                    refreshTextview, rvBenefits, toolbar);
        }
        // Turns the failed numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
