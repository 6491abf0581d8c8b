/*
 * Shows the tutorial screen inside its host activity. When the view is created it resizes the
 * activity window, then fills a pager with tutorial pages and ties it to an indicator. Pressing OK
 * hands a result back to whoever started the activity and closes it.
 */
package com.quamelio.peak.games.wiz.dashboard.view.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.tutorial.WIZTutorialPagerAdapter;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator;

public class WIZTutorialFragment extends Fragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Display display = requireActivity().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = requireActivity().getWindow().getAttributes();
        params.x = 0;
        // The window takes a share of the default display and the cast truncates, so a 1920 by
        // 1080 display gives a window 1440 high and 1026 wide.
        params.height = (int) (display.getHeight() * 0.75);
        params.width = (int) (display.getWidth() * 0.95);
        params.y = 0;

        // Changes to the attribute object take effect only once they are set back on the window.
        requireActivity().getWindow().setAttributes(params);

        View myView = inflater.inflate(R.layout.tutorial_layout, container, false);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager2 vp = view.findViewById(R.id.instruction_viewpager);
        ViewPagerIndicator indicator = view.findViewById(R.id.viewpagerindicator);
        WIZTutorialPagerAdapter wizTutorialPagerAdapter = new WIZTutorialPagerAdapter(requireActivity());
        vp.setAdapter(wizTutorialPagerAdapter);
        indicator.setViewPager(vp);

        ButtonWithFont okButton = view.findViewById(R.id.ok_tutorial_button);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view are ignored.
        if (id == R.id.ok_tutorial_button) {
            // Reuses the intent that launched the activity, so the result carries its original
            // extras plus this one.
            Intent intent = requireActivity().getIntent();
            intent.putExtra("key", 10001);
            requireActivity().setResult(Activity.RESULT_OK, intent);
            // Finishing delivers the OK result and the intent set just above to the caller.
            requireActivity().finish();
        }
    }
}
