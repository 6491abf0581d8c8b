/*
 * Same shape as ScreenshotViewBinding, but bound to screenshot_view_fullscreen. The layout root
 * must be an ImageView, and bind stores that one object as both the root and screenshotImageview
 * without any child lookup. inflate builds the tree unattached, adds it to parent only when asked,
 * and then calls bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class ScreenshotViewFullscreenBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object as rootView, so getRoot and this field return the one ImageView.
     */
    @NonNull
    public final ImageView screenshotImageview;

    private ScreenshotViewFullscreenBinding(@NonNull ImageView rootView,
                                            @NonNull ImageView screenshotImageview) {
        this.rootView = rootView;
        this.screenshotImageview = screenshotImageview;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenshotViewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenshotViewFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot false keeps the returned view the ImageView itself; with attachToParent
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.screenshot_view_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenshotViewFullscreenBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this check makes a null argument fail here with the
        // message rootView instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView screenshotImageview = (ImageView) rootView;
        return new ScreenshotViewFullscreenBinding((ImageView) rootView, screenshotImageview);
    }
}
