/*
 * Shows one science topic. Callers build the intent with getIntent, passing a title string
 * resource and a layout resource. onCreate reads both back from the extras and sets the toolbar
 * text to the title. It then passes the layout ID to a new ScienceDetailFragment under the
 * argument key "layout" and places it in the content frame.
 */
package com.quamelio.peak.app.ui.science;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

public class ScienceDetailActivity extends SHRBaseActivity {

    public static final String TAG = "ScienceDetailActivity";
    /**
     * These extra keys are shared by getIntent and onCreate, so both sides must use these same
     * constants.
     */
    private static final String LAYOUT_RES = "LayoutResKey";
    private static final String TITLE_RES = "TitleResKey";

    public static Intent getIntent(Context activity, int titleRes, int layoutRes) {
        Intent intent = new Intent(activity, ScienceDetailActivity.class);
        intent.putExtra(TITLE_RES, titleRes);
        intent.putExtra(LAYOUT_RES, layoutRes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_science_detail);

        //Toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.science_detail_tool_bar);
        // Context.getColor(int) needs API level 23 or later.
        int newColor = getColor(R.color.peak_blue_default);
        // The intent must carry TITLE_RES, as getIntent sets it; the int is a string resource ID,
        // resolved here into text. The elevation call on the same line runs after the title is
        // set.
        ActionBarUtils.setRegularTextActionBar(this, mToolbar,this.getResources().getString(getIntent().getExtras().getInt(TITLE_RES)), newColor);        ActionBarUtils.setStandardElevation(this,mToolbar);

        //Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        ScienceDetailFragment fragment = new ScienceDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the layout resource ID under the plain key "layout", not under
        // LAYOUT_RES.
        bundle.putInt("layout", getIntent().getExtras().getInt(LAYOUT_RES));
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.science_detail_content_framelayout, fragment).commit();
    }
}
