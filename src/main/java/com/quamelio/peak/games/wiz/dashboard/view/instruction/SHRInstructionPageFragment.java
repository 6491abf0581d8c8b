/*
 * Renders one instruction slide, choosing its image, title and subtitle from an integer tag in the
 * arguments bundle. setArguments copies the tag into mTag when the bundle is attached, and
 * onViewCreated later switches on it to fill the views. Tags 0, 1 and 2 map to slides one to
 * three; any other value leaves the views as the layout defines them.
 */
package com.quamelio.peak.games.wiz.dashboard.view.instruction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class SHRInstructionPageFragment extends Fragment {

    /**
     * Bundle key under which callers pass the slide index.
     */
    public static final String kArgumentTagKey = "tag";

    /**
     * Stays 0, the first slide, when the bundle carries no tag entry.
     */
    private int mTag;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_instruction_page_layout,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView imageView = view.findViewById(R.id.panel_image_view);
        final TextViewWithFont titleTextView = view.findViewById(R.id.title_textview);
        final TextViewWithFont subtitleTextView = view.findViewById(R.id.subtitle_textview);

        // For example, a tag of 1 loads the second slide's drawable and both of its strings; there
        // is no default branch.
        switch (mTag) {
            case 0:
                imageView.setImageResource(R.drawable.cambridge_intro_slide1);
                titleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide1_title));
                subtitleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide1_subtitle));
                break;

            case 1:
                imageView.setImageResource(R.drawable.cambridge_intro_slide2);
                titleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide2_title));
                subtitleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide2_subtitle));
                break;

            case 2:
                imageView.setImageResource(R.drawable.cambridge_intro_slide3);
                titleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide3_title));
                subtitleTextView.setText(
                        ResUtils.getStringResource(requireActivity(),
                                R.string.wiz_instructions_slide3_subtitle));
                break;
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args.containsKey(kArgumentTagKey)) {
            mTag = args.getInt(kArgumentTagKey);
        }
    }
}
