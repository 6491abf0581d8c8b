package com.quamelio.peak.app.ui.science;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;

/**
 * Shows one science page: the layout whose id ScienceDetailActivity puts in the arguments under
 * "layout".
 */
public class ScienceDetailFragment extends SHRBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt("layout"), container, false);
    }
}
