/*
 * Binds the fragment_pbs_explanation layout to typed view references. inflate turns the layout
 * into a view tree and passes it to bind. bind finds five children by ID and checks each one; the
 * first missing child ends in a NullPointerException that names its resource. The root is cast to
 * ConstraintLayout and stored twice, as rootView and as the public root field, so both point at
 * one object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FragmentPbsExplanationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageView pbsExplanationPageImage;

    @NonNull
    public final TextViewWithFont pbsExplanationPageText;

    @NonNull
    public final TextViewWithFont pbsExplanationPageTitle;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * The same object as rootView: bind passes the cast root view in both constructor positions,
     * so root and getRoot() return one instance.
     */
    @NonNull
    public final ConstraintLayout root;

    private FragmentPbsExplanationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftGuideline, @NonNull ImageView pbsExplanationPageImage,
            @NonNull TextViewWithFont pbsExplanationPageText, @NonNull TextViewWithFont pbsExplanationPageTitle,
            @NonNull Guideline rightGuideline, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.pbsExplanationPageImage = pbsExplanationPageImage;
        this.pbsExplanationPageText = pbsExplanationPageText;
        this.pbsExplanationPageTitle = pbsExplanationPageTitle;
        this.rightGuideline = rightGuideline;
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPbsExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPbsExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout root instead of the parent;
        // attaching, if asked, happens on the next line.
        View root = inflater.inflate(R.layout.fragment_pbs_explanation, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with null this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPbsExplanationBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one jumps to the error below.
        int id;
        // Every failed lookup breaks out of this block with id still set to the failing ID, which
        // the code after the block turns into the error message.
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.pbs_explanation_page_image;
            ImageView pbsExplanationPageImage = ViewBindings.findChildViewById(rootView, id);
            if (pbsExplanationPageImage == null) {
                break missingId;
            }

            id = R.id.pbs_explanation_page_text;
            // Typed as TextViewWithFont; a view with this ID of another class fails with
            // ClassCastException at this assignment.
            TextViewWithFont pbsExplanationPageText = ViewBindings.findChildViewById(rootView, id);
            if (pbsExplanationPageText == null) {
                break missingId;
            }

            id = R.id.pbs_explanation_page_title;
            TextViewWithFont pbsExplanationPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pbsExplanationPageTitle == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; another root class throws ClassCastException
            // before any binding is returned.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new FragmentPbsExplanationBinding((ConstraintLayout) rootView, leftGuideline,
                    pbsExplanationPageImage, pbsExplanationPageText, pbsExplanationPageTitle,
                    rightGuideline, root);
        }
        // Only reached through a break; the resource name, in package:type/entry form, identifies
        // which required view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
