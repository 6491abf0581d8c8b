/*
 * Gives typed, non-null access to the views of the help_faq layout: a ScrollView root, one
 * LinearLayout, thirteen numbered subtitle views and thirteen numbered title views, all text views
 * being TextViewWithFont. Callers either inflate the layout through one of the two inflate methods
 * or hand an already inflated view to bind. Both paths end in bind, which looks up every child by
 * id and builds the instance through the private constructor. A single missing child stops binding
 * with a NullPointerException naming that id, so a finished binding never holds a null view. The
 * object keeps no other state, and its references never change after construction.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Only bind calls the private constructor, so every instance has passed all twenty-seven id
 * checks; callers read the public final fields directly for as long as they hold the instance.
 */
public final class HelpFaqBinding implements ViewBinding {
    /**
     * The inflated root, kept private and exposed through getRoot; bind casts the passed view to
     * ScrollView before it is stored here.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound from R.id.help_faq_layout; this lookup runs first in bind, so its absence is reported
     * before any text view's.
     */
    @NonNull
    public final LinearLayout helpFaqLayout;

    /**
     * Subtitle fields cover the numbers 0 to 12 and are declared in string order of their names,
     * so 10, 11 and 12 sit between 0 and 1; the constructor parameters and the bind lookups follow
     * the same order.
     */
    @NonNull
    public final TextViewWithFont helpFaqSubtitle0Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle10Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle11Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle12Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle1Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle2Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle3Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle4Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle5Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle6Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle7Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle8Textview;

    @NonNull
    public final TextViewWithFont helpFaqSubtitle9Textview;

    /**
     * Title fields repeat the subtitle numbering, 0 to 12 in the same string order, so each
     * subtitle number has a title with the same number.
     */
    @NonNull
    public final TextViewWithFont helpFaqTitle0Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle10Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle11Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle12Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle1Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle2Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle3Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle4Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle5Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle6Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle7Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle8Textview;

    @NonNull
    public final TextViewWithFont helpFaqTitle9Textview;

    /**
     * Stores the views without checking them, because the non-null guarantee comes from bind, its
     * only caller; all twenty-six text views share one type, so a reordered argument would still
     * compile but would fill the wrong field.
     */
    private HelpFaqBinding(@NonNull ScrollView rootView, @NonNull LinearLayout helpFaqLayout,
            @NonNull TextViewWithFont helpFaqSubtitle0Textview,
            @NonNull TextViewWithFont helpFaqSubtitle10Textview,
            @NonNull TextViewWithFont helpFaqSubtitle11Textview,
            @NonNull TextViewWithFont helpFaqSubtitle12Textview,
            @NonNull TextViewWithFont helpFaqSubtitle1Textview,
            @NonNull TextViewWithFont helpFaqSubtitle2Textview,
            @NonNull TextViewWithFont helpFaqSubtitle3Textview,
            @NonNull TextViewWithFont helpFaqSubtitle4Textview,
            @NonNull TextViewWithFont helpFaqSubtitle5Textview,
            @NonNull TextViewWithFont helpFaqSubtitle6Textview,
            @NonNull TextViewWithFont helpFaqSubtitle7Textview,
            @NonNull TextViewWithFont helpFaqSubtitle8Textview,
            @NonNull TextViewWithFont helpFaqSubtitle9Textview,
            @NonNull TextViewWithFont helpFaqTitle0Textview,
            @NonNull TextViewWithFont helpFaqTitle10Textview,
            @NonNull TextViewWithFont helpFaqTitle11Textview,
            @NonNull TextViewWithFont helpFaqTitle12Textview,
            @NonNull TextViewWithFont helpFaqTitle1Textview,
            @NonNull TextViewWithFont helpFaqTitle2Textview,
            @NonNull TextViewWithFont helpFaqTitle3Textview,
            @NonNull TextViewWithFont helpFaqTitle4Textview,
            @NonNull TextViewWithFont helpFaqTitle5Textview,
            @NonNull TextViewWithFont helpFaqTitle6Textview,
            @NonNull TextViewWithFont helpFaqTitle7Textview,
            @NonNull TextViewWithFont helpFaqTitle8Textview,
            @NonNull TextViewWithFont helpFaqTitle9Textview) {
        // Each assignment keeps a reference only; the views themselves stay in the hierarchy under
        // rootView.
        this.rootView = rootView;
        this.helpFaqLayout = helpFaqLayout;
        this.helpFaqSubtitle0Textview = helpFaqSubtitle0Textview;
        this.helpFaqSubtitle10Textview = helpFaqSubtitle10Textview;
        this.helpFaqSubtitle11Textview = helpFaqSubtitle11Textview;
        this.helpFaqSubtitle12Textview = helpFaqSubtitle12Textview;
        this.helpFaqSubtitle1Textview = helpFaqSubtitle1Textview;
        this.helpFaqSubtitle2Textview = helpFaqSubtitle2Textview;
        this.helpFaqSubtitle3Textview = helpFaqSubtitle3Textview;
        this.helpFaqSubtitle4Textview = helpFaqSubtitle4Textview;
        this.helpFaqSubtitle5Textview = helpFaqSubtitle5Textview;
        this.helpFaqSubtitle6Textview = helpFaqSubtitle6Textview;
        this.helpFaqSubtitle7Textview = helpFaqSubtitle7Textview;
        this.helpFaqSubtitle8Textview = helpFaqSubtitle8Textview;
        this.helpFaqSubtitle9Textview = helpFaqSubtitle9Textview;
        this.helpFaqTitle0Textview = helpFaqTitle0Textview;
        this.helpFaqTitle10Textview = helpFaqTitle10Textview;
        this.helpFaqTitle11Textview = helpFaqTitle11Textview;
        this.helpFaqTitle12Textview = helpFaqTitle12Textview;
        this.helpFaqTitle1Textview = helpFaqTitle1Textview;
        this.helpFaqTitle2Textview = helpFaqTitle2Textview;
        this.helpFaqTitle3Textview = helpFaqTitle3Textview;
        this.helpFaqTitle4Textview = helpFaqTitle4Textview;
        this.helpFaqTitle5Textview = helpFaqTitle5Textview;
        this.helpFaqTitle6Textview = helpFaqTitle6Textview;
        this.helpFaqTitle7Textview = helpFaqTitle7Textview;
        this.helpFaqTitle8Textview = helpFaqTitle8Textview;
        this.helpFaqTitle9Textview = helpFaqTitle9Textview;
    }

    /**
     * Returns the same root that bind received, typed as ScrollView rather than View so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false; with no parent, LayoutInflater has no container from which
     * to build the root's layout parameters.
     */
    @NonNull
    public static HelpFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static HelpFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so it
        // returns the layout's own root rather than the parent; a non-null parent still supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.help_faq, parent, false);
        // Attaching by hand after inflation keeps root pointing at the ScrollView that bind
        // expects, and adds it as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw after the root was added to parent, in which case the root stays
        // attached and no binding is returned.
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy holds the required ids, whether it came from inflate or
     * from elsewhere; rootView itself must be a ScrollView, which the cast checks only after every
     * child has been found.
     */
    @NonNull
    public static HelpFaqBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the exception below.
        int id;
        // The labeled block lets each failed lookup leave with id set, while the success path
        // returns from inside it; the code after the block therefore runs only when a view is
        // missing, and id is definitely assigned there.
        missingId: {
        // findChildViewById returns the view with the given id below rootView, or null when none
        // matches; a view of another type under that id fails with ClassCastException rather than
        // at this null check.
        LinearLayout helpFaqLayout = ViewBindings.findChildViewById(rootView, R.id.help_faq_layout);
        if (helpFaqLayout == null) {
            id = R.id.help_faq_layout;
            break missingId;
        }

        // Lookups run in declaration order and stop at the first null, so one call reports only
        // one missing id even when several are absent.
        TextViewWithFont helpFaqSubtitle0Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_0_textview);
        if (helpFaqSubtitle0Textview == null) {
            id = R.id.help_faq_subtitle_0_textview;
            break missingId;
        }

        // Example: if help_faq_subtitle_10_textview and help_faq_title_2_textview are both
        // missing, this check fires first and the message names only the subtitle_10 id; the title
        // check is never reached.
        TextViewWithFont helpFaqSubtitle10Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_10_textview);
        if (helpFaqSubtitle10Textview == null) {
            id = R.id.help_faq_subtitle_10_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle11Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_11_textview);
        if (helpFaqSubtitle11Textview == null) {
            id = R.id.help_faq_subtitle_11_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle12Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_12_textview);
        if (helpFaqSubtitle12Textview == null) {
            id = R.id.help_faq_subtitle_12_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle1Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_1_textview);
        if (helpFaqSubtitle1Textview == null) {
            id = R.id.help_faq_subtitle_1_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle2Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_2_textview);
        if (helpFaqSubtitle2Textview == null) {
            id = R.id.help_faq_subtitle_2_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle3Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_3_textview);
        if (helpFaqSubtitle3Textview == null) {
            id = R.id.help_faq_subtitle_3_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle4Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_4_textview);
        if (helpFaqSubtitle4Textview == null) {
            id = R.id.help_faq_subtitle_4_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle5Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_5_textview);
        if (helpFaqSubtitle5Textview == null) {
            id = R.id.help_faq_subtitle_5_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle6Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_6_textview);
        if (helpFaqSubtitle6Textview == null) {
            id = R.id.help_faq_subtitle_6_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle7Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_7_textview);
        if (helpFaqSubtitle7Textview == null) {
            id = R.id.help_faq_subtitle_7_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle8Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_8_textview);
        if (helpFaqSubtitle8Textview == null) {
            id = R.id.help_faq_subtitle_8_textview;
            break missingId;
        }

        TextViewWithFont helpFaqSubtitle9Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_subtitle_9_textview);
        if (helpFaqSubtitle9Textview == null) {
            id = R.id.help_faq_subtitle_9_textview;
            break missingId;
        }

        // Title lookups begin only after all thirteen subtitles are found, in the same 0, 10, 11,
        // 12, then 1 to 9 order.
        TextViewWithFont helpFaqTitle0Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_0_textview);
        if (helpFaqTitle0Textview == null) {
            id = R.id.help_faq_title_0_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle10Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_10_textview);
        if (helpFaqTitle10Textview == null) {
            id = R.id.help_faq_title_10_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle11Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_11_textview);
        if (helpFaqTitle11Textview == null) {
            id = R.id.help_faq_title_11_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle12Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_12_textview);
        if (helpFaqTitle12Textview == null) {
            id = R.id.help_faq_title_12_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle1Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_1_textview);
        if (helpFaqTitle1Textview == null) {
            id = R.id.help_faq_title_1_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle2Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_2_textview);
        if (helpFaqTitle2Textview == null) {
            id = R.id.help_faq_title_2_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle3Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_3_textview);
        if (helpFaqTitle3Textview == null) {
            id = R.id.help_faq_title_3_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle4Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_4_textview);
        if (helpFaqTitle4Textview == null) {
            id = R.id.help_faq_title_4_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle5Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_5_textview);
        if (helpFaqTitle5Textview == null) {
            id = R.id.help_faq_title_5_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle6Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_6_textview);
        if (helpFaqTitle6Textview == null) {
            id = R.id.help_faq_title_6_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle7Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_7_textview);
        if (helpFaqTitle7Textview == null) {
            id = R.id.help_faq_title_7_textview;
            break missingId;
        }

        TextViewWithFont helpFaqTitle8Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_8_textview);
        if (helpFaqTitle8Textview == null) {
            id = R.id.help_faq_title_8_textview;
            break missingId;
        }

        // Passing this last check means all twenty-seven children exist.
        TextViewWithFont helpFaqTitle9Textview = ViewBindings.findChildViewById(rootView, R.id.help_faq_title_9_textview);
        if (helpFaqTitle9Textview == null) {
            id = R.id.help_faq_title_9_textview;
            break missingId;
        }

        // The cast runs only now, so a layout that has all the children but a root that is not a
        // ScrollView fails with ClassCastException instead of the missing-view message.
        return new HelpFaqBinding((ScrollView) rootView, helpFaqLayout, helpFaqSubtitle0Textview,
                helpFaqSubtitle10Textview, helpFaqSubtitle11Textview, helpFaqSubtitle12Textview,
                helpFaqSubtitle1Textview, helpFaqSubtitle2Textview, helpFaqSubtitle3Textview,
                helpFaqSubtitle4Textview, helpFaqSubtitle5Textview, helpFaqSubtitle6Textview,
                helpFaqSubtitle7Textview, helpFaqSubtitle8Textview, helpFaqSubtitle9Textview,
                helpFaqTitle0Textview, helpFaqTitle10Textview, helpFaqTitle11Textview,
                helpFaqTitle12Textview, helpFaqTitle1Textview, helpFaqTitle2Textview,
                helpFaqTitle3Textview, helpFaqTitle4Textview, helpFaqTitle5Textview,
                helpFaqTitle6Textview, helpFaqTitle7Textview, helpFaqTitle8Textview,
                helpFaqTitle9Textview);
        }
        // Reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as an unchecked NullPointerException, so callers need no catch
        // and a bad layout fails when bind runs rather than on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
