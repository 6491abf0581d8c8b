/*
 * Shows one page of the intro sequence as an image and a message, both chosen by pageIndex.
 * newInstance sets the index, and it survives recreation through saved state under "pageID", which
 * onViewCreated restores. On every resume, the A/B experiment result picks the message font and
 * size. When that variant is enabled, page 1 shows a fixed science image and message instead of
 * the indexed resources. SHRFTUEIntroFragment_ViewBinding assigns imageView and messageTextView,
 * the member injector assigns testingDispatcher, and onResume reads all three.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import shared.app.core.modules.services.abtesting.experiments.ExperimentUtils;
import shared.app.core.modules.services.abtesting.dispatch.TestingDispatcher;
import shared.app.core.modules.ui.fragments.base.BaseFragment;

import javax.inject.Inject;

public class SHRFTUEIntroFragment extends BaseFragment {

    public int pageIndex;

    public ImageView imageView;
    public TextViewWithFont messageTextView;


    @Inject
    public TestingDispatcher testingDispatcher;

    public static SHRFTUEIntroFragment newInstance(int argIndex) {
        SHRFTUEIntroFragment fragment = new SHRFTUEIntroFragment();
        // The index is a plain field, not a fragment argument, so a recreated fragment starts at 0
        // unless onSaveInstanceState has stored it.
        fragment.pageIndex = argIndex;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ftue_intro_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        int identifier;

        boolean isIntroABTestingEnabled = ExperimentUtils.isVariantEnabled(testingDispatcher);
        if(isIntroABTestingEnabled){
            messageTextView.setCustomFont(messageTextView.getContext(), getString(R.string.font_gotham_medium));
            messageTextView.setTextSize(14);
        }
        else{
            messageTextView.setCustomFont(messageTextView.getContext(), getString(R.string.font_gotham_light));
            messageTextView.setTextSize(16);
        }

        String message;

        if(isIntroABTestingEnabled && pageIndex == 1){
            identifier = R.drawable.ftue_intro_image_255x255_science;
            message = ResUtils.getStringResource(messageTextView.getContext(), R.string.science_ftue_welcome_intro_message);
        }
        else{
            // Resources are found by name: page 2 resolves the drawable "ftue_intro_02" and the
            // string "ftue_intro_message_02", and getIdentifier returns 0 when no drawable has
            // that name.
            identifier = getResources().getIdentifier("ftue_intro_0" + pageIndex, "drawable", imageView.getContext().getPackageName());
            message = ResUtils.getStringResource(messageTextView.getContext(), "ftue_intro_message_0" + pageIndex);
        }

        // A zero identifier means no drawable matched, so the image view keeps what it already
        // showed.
        if (identifier != 0) {
            imageView.setImageResource(identifier);
        }
        messageTextView.setText(message);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageID", pageIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(savedInstanceState!=null && savedInstanceState.containsKey("pageID")){
            pageIndex = savedInstanceState.getInt("pageID");
        }

    }

}
