/*
 * Holds typed references to the ten named child views of the dialog_continue_workout layout
 * together with its CardView root. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves every child before the constructor runs, so a returned object never holds a null view.
 * If a child cannot be found, bind throws a NullPointerException naming the first ID it could not
 * find. Each instance only stores the views it was built with and shares no state with others.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogContinueWorkoutBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot, whose return type is narrowed to CardView so
     * callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button rvOrUpsellDialogAlternativeButtonText;

    @NonNull
    public final ImageView rvOrUpsellDialogBgBaseImage;

    @NonNull
    public final ImageView rvOrUpsellDialogBgMaskImage;

    @NonNull
    public final Space rvOrUpsellDialogBottomSpace;

    @NonNull
    public final ImageView rvOrUpsellDialogCloseButtonText;

    @NonNull
    public final ImageView rvOrUpsellDialogImage;

    @NonNull
    public final Button rvOrUpsellDialogMainButton;

    @NonNull
    public final TextView rvOrUpsellDialogMessage;

    @NonNull
    public final Button rvOrUpsellDialogThirdButtonText;

    @NonNull
    public final TextView rvOrUpsellDialogTitle;

    /**
     * Private, so bind is the only way to get an instance; it only stores views that bind has
     * already checked for null.
     */
    private DialogContinueWorkoutBinding(@NonNull CardView rootView,
            @NonNull Button rvOrUpsellDialogAlternativeButtonText,
            @NonNull ImageView rvOrUpsellDialogBgBaseImage, @NonNull ImageView rvOrUpsellDialogBgMaskImage,
            @NonNull Space rvOrUpsellDialogBottomSpace, @NonNull ImageView rvOrUpsellDialogCloseButtonText,
            @NonNull ImageView rvOrUpsellDialogImage, @NonNull Button rvOrUpsellDialogMainButton,
            @NonNull TextView rvOrUpsellDialogMessage, @NonNull Button rvOrUpsellDialogThirdButtonText,
            @NonNull TextView rvOrUpsellDialogTitle) {
        this.rootView = rootView;
        this.rvOrUpsellDialogAlternativeButtonText = rvOrUpsellDialogAlternativeButtonText;
        this.rvOrUpsellDialogBgBaseImage = rvOrUpsellDialogBgBaseImage;
        this.rvOrUpsellDialogBgMaskImage = rvOrUpsellDialogBgMaskImage;
        this.rvOrUpsellDialogBottomSpace = rvOrUpsellDialogBottomSpace;
        this.rvOrUpsellDialogCloseButtonText = rvOrUpsellDialogCloseButtonText;
        this.rvOrUpsellDialogImage = rvOrUpsellDialogImage;
        this.rvOrUpsellDialogMainButton = rvOrUpsellDialogMainButton;
        this.rvOrUpsellDialogMessage = rvOrUpsellDialogMessage;
        this.rvOrUpsellDialogThirdButtonText = rvOrUpsellDialogThirdButtonText;
        this.rvOrUpsellDialogTitle = rvOrUpsellDialogTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContinueWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and there is nothing to
        // attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContinueWorkoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which is what bind needs; the parent is still passed so the inflater can build
        // layout params for the root.
        View root = inflater.inflate(R.layout.dialog_continue_workout, parent, false);
        // Attaching needs a real parent: a true flag with a null parent fails with a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);}

    @NonNull
    public static DialogContinueWorkoutBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup leaves this block with break, skipping the constructor call; id is
        // reassigned just before every lookup, so it still holds the ID of the view that came back
        // null, for example R.id.rv_or_upsell_dialog_bg_mask_image when only the mask image is
        // absent.
        missingId: {
            id = R.id.rv_or_upsell_dialog_alternative_button_text;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and its result is cast to the declared type on assignment, so a view of
            // another class under this ID throws ClassCastException instead of breaking out.
            Button rvOrUpsellDialogAlternativeButtonText = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogAlternativeButtonText == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_bg_base_image;
            ImageView rvOrUpsellDialogBgBaseImage = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogBgBaseImage == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_bg_mask_image;
            ImageView rvOrUpsellDialogBgMaskImage = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogBgMaskImage == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_bottom_space;
            Space rvOrUpsellDialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogBottomSpace == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_close_button_text;
            ImageView rvOrUpsellDialogCloseButtonText = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogCloseButtonText == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_image;
            ImageView rvOrUpsellDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogImage == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_main_button;
            Button rvOrUpsellDialogMainButton = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogMainButton == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_message;
            TextView rvOrUpsellDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogMessage == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_third_button_text;
            Button rvOrUpsellDialogThirdButtonText = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogThirdButtonText == null) {
                break missingId;
            }

            id = R.id.rv_or_upsell_dialog_title;
            TextView rvOrUpsellDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (rvOrUpsellDialogTitle == null) {
                break missingId;
            }

            // All ten lookups have succeeded by this point; the root cast throws
            // ClassCastException if the layout's root is not a CardView.
            return new DialogContinueWorkoutBinding((CardView) rootView,
                    rvOrUpsellDialogAlternativeButtonText, rvOrUpsellDialogBgBaseImage,
                    rvOrUpsellDialogBgMaskImage, rvOrUpsellDialogBottomSpace,
                    rvOrUpsellDialogCloseButtonText, rvOrUpsellDialogImage, rvOrUpsellDialogMainButton,
                    rvOrUpsellDialogMessage, rvOrUpsellDialogThirdButtonText, rvOrUpsellDialogTitle);
        }
        // getResourceName turns the int ID into its package:type/entry name, so a missing main
        // button yields a message ending in id/rv_or_upsell_dialog_main_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
