/*
 * Typed holder for the science_what_is_peak layout. inflate builds the tree and passes its root to
 * bind. bind finds two required children, a LinearLayout and one subtitle text view, and returns a
 * holder with them and the root. A missing child makes bind throw a NullPointerException naming
 * its id, and the root must be a ScrollView or the cast fails.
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
 * Bound to science_what_is_peak.xml
 */
public final class ScienceWhatIsPeakBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final LinearLayout scienceWhatIsPeakLayout;
    @NonNull
    public final TextViewWithFont scienceWhatIsPeakSubtitle0Textview;

    /**
     * Only bind calls this, after both children were found; it stores the references without
     * checks.
     */
    private ScienceWhatIsPeakBinding(@NonNull ScrollView rootView,
                                     @NonNull LinearLayout scienceWhatIsPeakLayout,
                                     @NonNull TextViewWithFont scienceWhatIsPeakSubtitle0Textview) {
        this.rootView = rootView;
        this.scienceWhatIsPeakLayout = scienceWhatIsPeakLayout;
        this.scienceWhatIsPeakSubtitle0Textview = scienceWhatIsPeakSubtitle0Textview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScienceWhatIsPeakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScienceWhatIsPeakBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned instead of the parent. When
        // attachToParent is true, the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.science_what_is_peak, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScienceWhatIsPeakBinding bind(@NonNull View rootView) {
        int id;
        // The layout is looked up before the subtitle, so when both are missing only
        // science_what_is_peak_layout is named in the error.
        missingId:
        {
            id = R.id.science_what_is_peak_layout;
            LinearLayout scienceWhatIsPeakLayout = ViewBindings.findChildViewById(rootView, id);
            if (scienceWhatIsPeakLayout == null) {
                break missingId;
            }

            id = R.id.science_what_is_peak_subtitle_0_textview;
            TextViewWithFont scienceWhatIsPeakSubtitle0Textview = ViewBindings.findChildViewById(rootView, id);
            if (scienceWhatIsPeakSubtitle0Textview == null) {
                break missingId;
            }

            return new ScienceWhatIsPeakBinding((ScrollView) rootView, scienceWhatIsPeakLayout,
                    scienceWhatIsPeakSubtitle0Textview);
        }
        // id still holds the value from the failed lookup when control leaves the block, and it is
        // turned into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
