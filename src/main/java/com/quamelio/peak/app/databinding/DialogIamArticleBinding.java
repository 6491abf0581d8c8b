/*
 * Binds the dialog_iam_article layout, whose root must be a FrameLayout, to two child views: an
 * ImageButton under closeButton and an ImageView under imageView. inflate creates the layout and
 * passes its root to bind. bind looks up both IDs and builds the object only if both are found;
 * otherwise it throws a NullPointerException carrying the missing ID's name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogIamArticleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView imageView;

    private DialogIamArticleBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
            @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogIamArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogIamArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the FrameLayout root, not the parent; with
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_iam_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);}

    @NonNull
    public static DialogIamArticleBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // The close button is looked up first, so when both views are missing the message names
        // closeButton.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new DialogIamArticleBinding((FrameLayout) rootView, closeButton, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
