/*
 * Holds typed references to the ten views of the HTML tutorial player layout, so callers reach
 * them as final fields instead of looking them up by id. The class is abstract, and the static
 * inflate and bind overloads hand the work to ViewDataBinding, which returns the concrete subclass
 * that data binding registers for R.layout.activity_html_tutorial_player. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and then call the form that
 * takes a component. All inflate paths and both bind paths therefore end in the same two library
 * calls.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class ActivityHtmlTutorialPlayerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout tutorialBodyFramelayout;

    @NonNull
    public final TextViewWithFont tutorialCaptionTextview;

    @NonNull
    public final FrameLayout tutorialFrameLayout;

    @NonNull
    public final LinearLayout tutorialLinearlayout;

    @NonNull
    public final ButtonWithFont tutorialPlayGameButton;

    @NonNull
    public final ImageView tutorialReplayImageview;

    @NonNull
    public final LinearLayout tutorialReplayOverlayLinearlayout;

    @NonNull
    public final FrameLayout tutorialRevealFramelayout;

    /**
     * Typed as a plain View, so toolbar-specific methods need a cast by the caller.
     */
    @NonNull
    public final View tutorialToolbar;

    @NonNull
    public final WebView tutorialWebview;

    /**
     * Called only by a subclass; _localFieldCount tells ViewDataBinding how many observable fields
     * to track, and the subclass in this package passes 0.
     */
    protected ActivityHtmlTutorialPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout tutorialBodyFramelayout, TextViewWithFont tutorialCaptionTextview,
            FrameLayout tutorialFrameLayout, LinearLayout tutorialLinearlayout,
            ButtonWithFont tutorialPlayGameButton, ImageView tutorialReplayImageview,
            LinearLayout tutorialReplayOverlayLinearlayout, FrameLayout tutorialRevealFramelayout, View tutorialToolbar,
            WebView tutorialWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tutorialBodyFramelayout = tutorialBodyFramelayout;
        this.tutorialCaptionTextview = tutorialCaptionTextview;
        this.tutorialFrameLayout = tutorialFrameLayout;
        this.tutorialLinearlayout = tutorialLinearlayout;
        this.tutorialPlayGameButton = tutorialPlayGameButton;
        this.tutorialReplayImageview = tutorialReplayImageview;
        this.tutorialReplayOverlayLinearlayout = tutorialReplayOverlayLinearlayout;
        this.tutorialRevealFramelayout = tutorialRevealFramelayout;
        this.tutorialToolbar = tutorialToolbar;
        this.tutorialWebview = tutorialWebview;
    }

    @NonNull
    public static ActivityHtmlTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the app-wide default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtmlTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<ActivityHtmlTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_html_tutorial_player, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtmlTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtmlTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the inflated tree is left detached.
        return ViewDataBinding.<ActivityHtmlTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_html_tutorial_player, null, false, component);
    }

    public static ActivityHtmlTutorialPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtmlTutorialPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library returning the binding registered for this layout id, so
        // the view must come from that layout.
        return (ActivityHtmlTutorialPlayerBinding)bind(component, view, R.layout.activity_html_tutorial_player);
    }
}
