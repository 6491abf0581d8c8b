/*
 * Shows the instruction screen: it inflates its layout, fills a ViewPager2 with pages from
 * SHRInstructionPagerAdapter, binds a page indicator to the pager and sets a centred toolbar title
 * in the wiz pink colour. The options menu adds a close action and hides the instructions item.
 * Choosing close reports the tag "instructionsFragment" to the listener. That listener comes only
 * from setOnBackButtonClickListener, so it has to be set before close is chosen.
 */
package com.quamelio.peak.games.wiz.dashboard.view.instruction;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.ui.gameloop.advtraining.IChildrenFragmentsListener;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.instruction.SHRInstructionPagerAdapter;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator;

public class InstructionsFragment extends Fragment {

    /**
     * Read from resources in onViewCreated just before initActionBar passes it on.
     */
    private int actionBarColor;
    private Toolbar toolbar;
    private IChildrenFragmentsListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_dashboard_instructions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
        toolbar = view.findViewById(R.id.action_bar);

        final TextViewWithFont tvWithFontLarge = view.findViewById(R.id.tv_axis_value_large);
        // The large text view may be absent from the layout, in which case its styling is skipped.
        if (tvWithFontLarge != null) {
            tvWithFontLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvWithFontLarge.setCustomFont(getContext(), ResUtils.getStringResource(requireContext(), com.quamelio.peak.app.R.string.font_gotham_light));
        }

        SHRInstructionPagerAdapter adapter = new SHRInstructionPagerAdapter(requireActivity());
        ViewPager2 viewPager = view.findViewById(R.id.adv_training_instruction_viewpager);
        // The indicator is looked up and bound only when the pager exists, and is then expected to
        // be in the layout as well.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            ViewPagerIndicator viewpagerindicator = view.findViewById(R.id.viewpagerindicator);
            viewpagerindicator.setViewPager(viewPager);
        }
        actionBarColor = getResources().getColor(R.color.wiz_pink);
        // Runs after toolbar and actionBarColor are assigned, since it reads both.
        initActionBar();
    }

    private void initActionBar(){
        // The host activity has to be an AppCompatActivity for this cast to succeed.
        ActionBarUtils.setCenteredTextActionBar((AppCompatActivity) getActivity(), toolbar,
                getResources().getString(R.string.wiz_instructions_toolbar_title),
                actionBarColor, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.instructions_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Runs each time the menu is prepared, and expects this id to be present in the inflated
        // menu.
        menu.findItem(R.id.pregame_action_instructions).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true only for the close item, so every other item is left to other handlers.
        if (item.getItemId() == R.id.tutorial_action_close){
            listener.onBackPressed("instructionsFragment");
            return true;
        } else
            return false;
    }

    public void setOnBackButtonClickListener(IChildrenFragmentsListener listener) {
        this.listener = listener;
    }
}
