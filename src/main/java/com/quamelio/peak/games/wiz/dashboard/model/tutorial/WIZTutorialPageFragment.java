/*
 * Shows one page of the tutorial, a title and an image. The page index is read from the "page"
 * argument when the view is inflated. Once the view exists, that index picks a string resource and
 * a drawable by name.
 */
package com.quamelio.peak.games.wiz.dashboard.model.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import java.util.Locale;

public class WIZTutorialPageFragment extends Fragment {

    /**
     * Zero-based page index. It stays 0 when the fragment has no arguments, so the first page is
     * shown.
     */
    private int pageNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getArguments() != null){
            pageNumber = getArguments().getInt("page");
        }
        View v = inflater.inflate(R.layout.tutorial_page_layout,container,false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TextViewWithFont  tutorialPageTitle = view.findViewById(R.id.page_title);
        ImageView tutorialPageImage = view.findViewById(R.id.page_image);

        // Both names use pageNumber + 1 and Locale.ENGLISH, which keeps the digits ASCII. Page 0
        // gives "wiz_panel_tutorial_1" and "wiz_tutorial_page1". onViewCreated runs after
        // onCreateView, so pageNumber is already set here.
        tutorialPageTitle.setText(ResUtils.getStringResource(R.string.class, requireContext(),
                String.format(Locale.ENGLISH,"wiz_panel_tutorial_%d", pageNumber + 1)));
        tutorialPageImage.setImageResource(ResUtils.getResourceIdentifier(R.drawable.class,
                String.format(Locale.ENGLISH,"wiz_tutorial_page%d", pageNumber + 1)));
    }
}
