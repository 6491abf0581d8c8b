/*
 * Binds the dialog_notification_permission layout, a CardView root with two buttons, a description
 * and a title text view, and an image, to typed fields. The layout is inflated by either inflate
 * overload or supplied by the caller, and bind looks up the five children by ID before the private
 * constructor stores them. A missing child stops construction with a NullPointerException whose
 * message carries that child's resource name, so no instance has a null field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogNotificationPermissionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button dialogButtonEnable;

    @NonNull
    public final Button dialogButtonLater;

    @NonNull
    public final TextView dialogDescription;

    @NonNull
    public final ImageView dialogImage;

    @NonNull
    public final TextView dialogTitle;

    private DialogNotificationPermissionBinding(@NonNull CardView rootView,
            @NonNull Button dialogButtonEnable, @NonNull Button dialogButtonLater,
            @NonNull TextView dialogDescription, @NonNull ImageView dialogImage,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogButtonEnable = dialogButtonEnable;
        this.dialogButtonLater = dialogButtonLater;
        this.dialogDescription = dialogDescription;
        this.dialogImage = dialogImage;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: nothing is attached and the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the CardView root rather than the parent;
        // attaching happens below, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);}

    @NonNull
    public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // On a failed lookup, break skips the constructor; lookups run in field order, so with
        // both buttons missing the message names dialog_button_enable, the first one checked.
        missingId: {
            id = R.id.dialog_button_enable;
            // findChildViewById searches below the root, not the root itself; a view of another
            // class under this ID throws ClassCastException on assignment.
            Button dialogButtonEnable = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonEnable == null) {
                break missingId;
            }

            id = R.id.dialog_button_later;
            Button dialogButtonLater = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonLater == null) {
                break missingId;
            }

            id = R.id.dialog_description;
            TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogDescription == null) {
                break missingId;
            }

            id = R.id.dialog_image;
            ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
            if (dialogImage == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            return new DialogNotificationPermissionBinding((CardView) rootView, dialogButtonEnable,
                    dialogButtonLater, dialogDescription, dialogImage, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
