/*
 * Binds the interstitial ad helper screen, which requires a background view, a constraint Group
 * and a ProgressBar under a ConstraintLayout root. inflate builds the layout and delegates to
 * bind. bind returns a binding only when all three views are found and otherwise throws
 * NullPointerException naming the first missing id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityInterstitialAdHelperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View background;

    /**
     * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
     * references rather than containing them.
     */
    @NonNull
    public final Group interstitialLoadingGroup;

    @NonNull
    public final ProgressBar loadingProgressBar;

    private ActivityInterstitialAdHelperBinding(@NonNull ConstraintLayout rootView,
            @NonNull View background, @NonNull Group interstitialLoadingGroup,
            @NonNull ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.background = background;
        this.interstitialLoadingGroup = interstitialLoadingGroup;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterstitialAdHelperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterstitialAdHelperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_interstitial_ad_helper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInterstitialAdHelperBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // id is assigned before each search, so a break leaves it on the view that was not found,
        // for example R.id.loadingProgressBar when only the progress bar is absent.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.interstitialLoadingGroup;
            Group interstitialLoadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (interstitialLoadingGroup == null) {
                break missingId;
            }

            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException after
            // the lookups succeed.
            return new ActivityInterstitialAdHelperBinding((ConstraintLayout) rootView, background,
                    interstitialLoadingGroup, loadingProgressBar);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.quamelio.peak.app:id/background".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
