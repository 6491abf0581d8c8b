/*
 * Backs the science menu screen. onCreateView inflates the collapsed menu layout, and
 * onViewCreated applies window insets to the host activity's toolbar and to the fragment's scroll
 * view. onResume builds a fresh SHRScienceAdapter, bound to the current activity, each time the
 * fragment resumes.
 */
package com.quamelio.peak.app.ui.science;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;

public class ScienceFragment extends SHRBaseFragment {
    SHRScienceAdapter scienceAdapter;

    /**
     * Returns a plain instance with no arguments. ScienceActivity calls the constructor directly
     * instead of this method.
     */
    public static ScienceFragment newInstance() {
        return  new ScienceFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        scienceAdapter = new SHRScienceAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.science_menu_fragment_collapsed, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws IllegalStateException if the fragment is not attached. The
        // toolbar is looked up in the activity, so the host layout must contain R.id.toolbar, as
        // ScienceActivity's does.
        setupWindowInsets(requireActivity().findViewById(R.id.toolbar), view.findViewById(R.id.science_scroll_view));
    }
}
