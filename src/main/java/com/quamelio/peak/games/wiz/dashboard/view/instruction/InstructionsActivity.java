/*
 * Shows the instruction slides in a swipeable pager with a dot indicator, under a centred toolbar
 * label, and closes when the toolbar's close item is tapped. The activity registers itself as page
 * listener on both the pager and the indicator, though its callbacks do nothing.
 */
package com.quamelio.peak.games.wiz.dashboard.view.instruction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.dashboard.model.instruction.SHRInstructionPagerAdapter;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.viewpagerindicator.CirclePageIndicator;

public class InstructionsActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {

    private Toolbar toolbar;
    private int toolbarColor;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_dashboard_instructions);

        // set the action bar
        this.toolbar = (Toolbar)this.findViewById(R.id.action_bar);

        // The label is optional in the layout. Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 14 scales
        // with the user's font size setting.
        final TextViewWithFont textViewWithFont = (TextViewWithFont)this.findViewById(R.id.action_bar_centered_label_textview);
        if (textViewWithFont != null) {
            textViewWithFont.setTextSize(2, 14.0f);
            textViewWithFont.setFont(this.getApplicationContext(), "font_gotham_light");
        }
        // Pages are fragments, so the adapter needs the support fragment manager that owns them.
        final SHRInstructionPagerAdapter shrInstructionPagerAdapter = new SHRInstructionPagerAdapter(this.getSupportFragmentManager());
        final ViewPager viewPager = (ViewPager)this.findViewById(R.id.adv_training_instruction_viewpager);
        // Without the pager, the indicator is never bound and no listener is added, but the
        // toolbar below is still set up.
        if (viewPager != null) {
            viewPager.setAdapter(shrInstructionPagerAdapter);

            viewPager.addOnPageChangeListener(this);
            final CirclePageIndicator circlePageIndicator = (CirclePageIndicator)this.findViewById(R.id.viewpagerindicator);
            // The indicator is expected in the same layout as the pager. Binding it to the pager
            // lets its dots follow the current page.
            assert circlePageIndicator != null;
            circlePageIndicator.setViewPager(viewPager);
            circlePageIndicator.setOnPageChangeListener(this);
        }

        // Read once into a field and passed to the toolbar helper as its colour.
        this.toolbarColor = this.getResources().getColor(R.color.wiz_pink);
        com.quamelio.peak.ui.components.toolbar.helper.ToolbarHelper.setUpToolbar(this, this.toolbar, this.getResources().getString(R.string.wiz_instructions_toolbar_title), false, this.toolbarColor, false);
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.instructions_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the close item is handled, by acting like the back button. Any other item returns false
     * without calling the superclass.
     */
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean b = false;
        if (menuItem.getItemId() == R.id.tutorial_action_close) {
            this.onBackPressed();
            b = true;
        }
        return b;
    }

    /**
     * Required by the listener interface; nothing reacts to scrolling or page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
