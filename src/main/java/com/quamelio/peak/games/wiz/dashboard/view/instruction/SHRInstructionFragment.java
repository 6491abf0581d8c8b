/*
 * One instruction slide: the pager creates a fragment per page, and the "tag" integer in its
 * arguments picks which image, title and subtitle fill the inflated layout.
 */
package com.quamelio.peak.games.wiz.dashboard.view.instruction;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class SHRInstructionFragment extends Fragment {

    /**
     * Defaults to 0, so a fragment given no "tag" argument shows the first slide.
     */
    private int slideIndex;

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Passing false for attachToRoot lets the fragment manager add the view to the container
        // itself.
        return layoutInflater.inflate(R.layout.dashboard_instruction_page_layout, viewGroup, false);
    }

    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final ImageView imageView = (ImageView)view.findViewById(R.id.panel_image_view);
        final TextViewWithFont textViewWithFont = (TextViewWithFont)view.findViewById(R.id.title_textview);
        final TextViewWithFont textViewWithFont2 = (TextViewWithFont)view.findViewById(R.id.subtitle_textview);

        // Indexes 0 to 2 map to slides 1 to 3. Any other index leaves the layout's default image
        // and text.
        switch (slideIndex) {
            case 0:
                imageView.setImageResource(R.drawable.cambridge_intro_slide1);
                textViewWithFont.setText(R.string.wiz_instructions_slide1_title);
                textViewWithFont2.setText(R.string.wiz_instructions_slide1_subtitle);
                break;
            case 1:
                imageView.setImageResource(R.drawable.cambridge_intro_slide2);
                textViewWithFont.setText(R.string.wiz_instructions_slide2_title);
                textViewWithFont2.setText(R.string.wiz_instructions_slide2_subtitle);
                break;
            case 2:
                imageView.setImageResource(R.drawable.cambridge_intro_slide3);
                textViewWithFont.setText(R.string.wiz_instructions_slide3_title);
                textViewWithFont2.setText(R.string.wiz_instructions_slide3_subtitle);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the index when arguments are set, which happens before the view is created, so
     * onViewCreated sees it. Without the key, the earlier value stays.
     */
    public void setArguments(final Bundle bundle) {
        super.setArguments(bundle);
        if (bundle.containsKey("tag")) {
            this.slideIndex = bundle.getInt("tag");
        }
    }
}
