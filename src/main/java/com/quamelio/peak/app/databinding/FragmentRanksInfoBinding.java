/*
 * Binds the fragment_ranks_info layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up seven children by ID in a fixed order; the first one that
 * is missing ends in a NullPointerException that names its resource, so a returned binding always
 * has every field set. The root is cast to ConstraintLayout and stored both as rootView and as the
 * public root field, so getRoot() and root are the same object.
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

public final class FragmentRanksInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final ImageView ranksInfoPageImage;

    @NonNull
    public final TextViewWithFont ranksInfoPageTextBottom;

    @NonNull
    public final TextViewWithFont ranksInfoPageTextTop;

    @NonNull
    public final TextViewWithFont ranksInfoPageTitle;

    /**
     * Required like the other children, so a layout without this icon fails bind instead of
     * leaving the field null.
     */
    @NonNull
    public final ImageView ranksInfoRankUpIcon;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * Same instance as rootView: bind passes the one cast root view for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout root;

    private FragmentRanksInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline leftGuideline, @NonNull ImageView ranksInfoPageImage,
            @NonNull TextViewWithFont ranksInfoPageTextBottom, @NonNull TextViewWithFont ranksInfoPageTextTop,
            @NonNull TextViewWithFont ranksInfoPageTitle, @NonNull ImageView ranksInfoRankUpIcon,
            @NonNull Guideline rightGuideline, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.ranksInfoPageImage = ranksInfoPageImage;
        this.ranksInfoPageTextBottom = ranksInfoPageTextBottom;
        this.ranksInfoPageTextTop = ranksInfoPageTextTop;
        this.ranksInfoPageTitle = ranksInfoPageTitle;
        this.ranksInfoRankUpIcon = ranksInfoRankUpIcon;
        this.rightGuideline = rightGuideline;
        this.root = root;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRanksInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRanksInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes the inflater return the layout root itself rather than parent, so bind
        // gets the view it expects.
        View root = inflater.inflate(R.layout.fragment_ranks_info, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRanksInfoBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one jumps to the error below.
        int id;
        // A failed lookup breaks out with id still set to the failing ID; e.g. a layout without
        // ranks_info_rank_up_icon leaves id equal to R.id.ranks_info_rank_up_icon for the message
        // below.
        missingId: {
            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.ranks_info_page_image;
            ImageView ranksInfoPageImage = ViewBindings.findChildViewById(rootView, id);
            if (ranksInfoPageImage == null) {
                break missingId;
            }

            id = R.id.ranks_info_page_text_bottom;
            // The two texts are looked up as TextViewWithFont; a view with this ID of another
            // class throws ClassCastException at the assignment.
            TextViewWithFont ranksInfoPageTextBottom = ViewBindings.findChildViewById(rootView, id);
            if (ranksInfoPageTextBottom == null) {
                break missingId;
            }

            id = R.id.ranks_info_page_text_top;
            TextViewWithFont ranksInfoPageTextTop = ViewBindings.findChildViewById(rootView, id);
            if (ranksInfoPageTextTop == null) {
                break missingId;
            }

            id = R.id.ranks_info_page_title;
            TextViewWithFont ranksInfoPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (ranksInfoPageTitle == null) {
                break missingId;
            }

            id = R.id.ranks_info_rank_up_icon;
            ImageView ranksInfoRankUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (ranksInfoRankUpIcon == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; another class throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new FragmentRanksInfoBinding((ConstraintLayout) rootView, leftGuideline,
                    ranksInfoPageImage, ranksInfoPageTextBottom, ranksInfoPageTextTop,
                    ranksInfoPageTitle, ranksInfoRankUpIcon, rightGuideline, root);
        }
        // Reached only via break; the resource name, in package:type/entry form, tells which
        // required view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
