/*
 * Wraps the view tree inflated from science_scientific_stuff in a typed holder. inflate builds the
 * tree with a LayoutInflater and hands its root to bind. bind looks up fourteen required child
 * views by resource id and passes them, with the root, to the private constructor. Instances come
 * only from bind, so every public field is non-null once construction ends; the first absent id in
 * bind's order stops it with a NullPointerException naming that id. The root must be a ScrollView,
 * and all references are final, so a built holder never changes.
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
 * Bound to science_scientific_stuff.xml
 */
public final class ScienceScientificStuffBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and reached only through getRoot; bind fills it by casting
     * the given view to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * There are seven subtitle views, numbered 0 to 6, while the titles run only 1 to 6, so
     * subtitle 0 has no title field with the same number.
     */
    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle0Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle1Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle2Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle3Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle4Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle5Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffSubtitle6Textview;

    /**
     * Title views numbered 1 to 6; bind looks them up only after all seven subtitles have been
     * found.
     */
    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle1Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle2Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle3Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle4Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle5Textview;

    @NonNull
    public final TextViewWithFont scienceScientificStuffTitle6Textview;

    /**
     * The one non-text child. ScienceWhatIsPeakBinding also requires the id name
     * science_what_is_peak_layout, but this binding finds it inside this layout's own tree.
     */
    @NonNull
    public final LinearLayout scienceWhatIsPeakLayout;

    /**
     * Private, so instances come only from bind, which has already null-checked each argument; the
     * constructor just stores references and checks nothing itself.
     */
    private ScienceScientificStuffBinding(@NonNull ScrollView rootView,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle0Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle1Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle2Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle3Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle4Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle5Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffSubtitle6Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle1Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle2Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle3Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle4Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle5Textview,
                                          @NonNull TextViewWithFont scienceScientificStuffTitle6Textview,
                                          @NonNull LinearLayout scienceWhatIsPeakLayout) {
        this.rootView = rootView;
        this.scienceScientificStuffSubtitle0Textview = scienceScientificStuffSubtitle0Textview;
        this.scienceScientificStuffSubtitle1Textview = scienceScientificStuffSubtitle1Textview;
        this.scienceScientificStuffSubtitle2Textview = scienceScientificStuffSubtitle2Textview;
        this.scienceScientificStuffSubtitle3Textview = scienceScientificStuffSubtitle3Textview;
        this.scienceScientificStuffSubtitle4Textview = scienceScientificStuffSubtitle4Textview;
        this.scienceScientificStuffSubtitle5Textview = scienceScientificStuffSubtitle5Textview;
        this.scienceScientificStuffSubtitle6Textview = scienceScientificStuffSubtitle6Textview;
        this.scienceScientificStuffTitle1Textview = scienceScientificStuffTitle1Textview;
        this.scienceScientificStuffTitle2Textview = scienceScientificStuffTitle2Textview;
        this.scienceScientificStuffTitle3Textview = scienceScientificStuffTitle3Textview;
        this.scienceScientificStuffTitle4Textview = scienceScientificStuffTitle4Textview;
        this.scienceScientificStuffTitle5Textview = scienceScientificStuffTitle5Textview;
        this.scienceScientificStuffTitle6Textview = scienceScientificStuffTitle6Textview;
        this.scienceWhatIsPeakLayout = scienceWhatIsPeakLayout;
    }

    /**
     * Returns the ScrollView given to bind, narrowing the ViewBinding return type so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no parent-derived layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ScienceScientificStuffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the inflated root is then
     * passed to its addView.
     */
    @NonNull
    public static ScienceScientificStuffBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, which is the view bind needs. The parent still lets the inflater build matching
        // layout params, and any attaching is done by hand just below.
        View root = inflater.inflate(R.layout.science_scientific_stuff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if an id is missing, the exception comes after the root
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, as long as rootView is a ScrollView whose tree
     * holds all fourteen ids.
     */
    @NonNull
    public static ScienceScientificStuffBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break the throw below can name exactly the
        // view that was not found.
        int id;
        // This labeled block is a shared failure exit: each failed lookup breaks out of it, and
        // only a run where every view is found reaches the return inside.
        missingId:
        {
            // Lookups run in a fixed order: subtitles 0 to 6, then titles 1 to 6, then the layout.
            // For example, if both subtitle 2 and title 4 are missing, only subtitle 2 is
            // reported.
            id = R.id.science_scientific_stuff_subtitle_0_textview;
            TextViewWithFont scienceScientificStuffSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle0Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_1_textview;
            TextViewWithFont scienceScientificStuffSubtitle1Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle1Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_2_textview;
            TextViewWithFont scienceScientificStuffSubtitle2Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle2Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_3_textview;
            TextViewWithFont scienceScientificStuffSubtitle3Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle3Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_4_textview;
            TextViewWithFont scienceScientificStuffSubtitle4Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle4Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_5_textview;
            TextViewWithFont scienceScientificStuffSubtitle5Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle5Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_subtitle_6_textview;
            TextViewWithFont scienceScientificStuffSubtitle6Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffSubtitle6Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_1_textview;
            TextViewWithFont scienceScientificStuffTitle1Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle1Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_2_textview;
            TextViewWithFont scienceScientificStuffTitle2Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle2Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_3_textview;
            TextViewWithFont scienceScientificStuffTitle3Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle3Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_4_textview;
            TextViewWithFont scienceScientificStuffTitle4Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle4Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_5_textview;
            TextViewWithFont scienceScientificStuffTitle5Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle5Textview == null) {
                break missingId;
            }

            id = R.id.science_scientific_stuff_title_6_textview;
            TextViewWithFont scienceScientificStuffTitle6Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceScientificStuffTitle6Textview == null) {
                break missingId;
            }

            id = R.id.science_what_is_peak_layout;
            LinearLayout scienceWhatIsPeakLayout = ViewBindings.findChildViewById(rootView, id);
            if (scienceWhatIsPeakLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView, and that check
            // happens only after every child has been found.
            return new ScienceScientificStuffBinding((ScrollView) rootView, scienceScientificStuffSubtitle0Textview,
                    scienceScientificStuffSubtitle1Textview, scienceScientificStuffSubtitle2Textview,
                    scienceScientificStuffSubtitle3Textview, scienceScientificStuffSubtitle4Textview,
                    scienceScientificStuffSubtitle5Textview, scienceScientificStuffSubtitle6Textview,
                    scienceScientificStuffTitle1Textview, scienceScientificStuffTitle2Textview,
                    scienceScientificStuffTitle3Textview, scienceScientificStuffTitle4Textview,
                    scienceScientificStuffTitle5Textview, scienceScientificStuffTitle6Textview,
                    scienceWhatIsPeakLayout);
        }
        // getResourceName turns the numeric id held in id into its resource name for the message;
        // it throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is an unchecked NullPointerException, so callers are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
