/*
 * Holds the four views of a question page, which SHRQuestionFragment_ViewBinding assigns and
 * clears. The fragment adds no behaviour of its own to BaseFragment.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shared.app.core.modules.ui.fragments.base.BaseFragment;

public class SHRQuestionFragment extends BaseFragment {

    public RelativeLayout rootLayout;
    public ImageView backgroundImageView;
    public TextView titleTextView;
    public LinearLayout answerButtonsLayout;

}
