/*
 * Typed holder for the screenshot_view layout, whose root is itself the ImageView. bind does no
 * child lookup: it casts the root and stores it twice, as the root and as screenshotImageview, so
 * both fields refer to the same object. inflate builds the tree and hands the root to bind.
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

public final class ScreenshotViewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView screenshotImageview;

    private ScreenshotViewBinding(@NonNull ImageView rootView,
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
    public static ScreenshotViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenshotViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false, so the ImageView itself is returned; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.screenshot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenshotViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView screenshotImageview = (ImageView) rootView;
        return new ScreenshotViewBinding((ImageView) rootView, screenshotImageview);
    }
}
