/*
 * Lets the user pick an age group to compare percentile results against and returns that choice to
 * the caller as an activity result. onCreate sets the layout and toolbar, adds the age-selection
 * fragment once, and applies window insets to the toolbar and the fragment container.
 * compareWithAgeGroup, the listener callback, packs the group key into an Intent, sets result code
 * 1337 and finishes.
 */
package com.quamelio.peak.app.ui.insights.percentile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.ui.general.activity.ActivityExtentionsKt;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.insights.InsightsCompareSelectionListener;
import com.quamelio.peak.app.ui.insights.percentile.fragment.PercentileCompareSelectionAgeFragment;

public class PercentileCompareSelectionActivity extends SHRBaseActivity implements InsightsCompareSelectionListener {

  /**
   * Extra key under which the chosen age group's key is returned.
   */
  public static final String PERCENTILE_AGE_GROUP_EXTRA = "ageGroup";

  public static final int PERCENTILE_COMPARE_REQUEST_CODE_FRAGMENT = 1410;

  /**
   * Result code set on success instead of RESULT_OK, so callers must compare against this
   * constant.
   */
  public static final int PERCENTILE_AGE_COMPARE_RESPONSE_CODE = 1337;


  public static Intent getIntent(Context context) {
    return new Intent(context, PercentileCompareSelectionActivity.class);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insights_percentile_compare_selection);
    setupToolbar();

    // Only on a fresh start; after recreation the fragment manager restores the existing fragment,
    // and adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      PercentileCompareSelectionAgeFragment percentileAgeFragment = new PercentileCompareSelectionAgeFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.insights_compare_selection_fragment_container_linearlayout, percentileAgeFragment, "ageCompareSelectionFragment")
          .commit();
    }
    setupWindowInsets(findViewById(R.id.toolbar), findViewById(R.id.insights_compare_selection_fragment_container_linearlayout));
  }

  @Override
  public void setupWindowInsets(View topBar, View bottomBar) {
    if (topBar != null) {
      // The toolbar grows by the status bar height: with an original height of 56 and a top inset
      // of 24, padding top becomes 24 and height 80, and a later pass with the same inset still
      // yields 80 because the original height is read back from the tag.
      ViewCompat.setOnApplyWindowInsetsListener(topBar, (v, insets) -> {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        
        // Remember the original height so repeated inset passes don't keep growing the bar
        Object tag = v.getTag(R.id.tag_initial_height);
        int initialHeight;
        if (tag instanceof Integer) {
          initialHeight = (int) tag;
        } else {
          initialHeight = v.getLayoutParams().height;
        }
        
        if (v.getTag(R.id.tag_initial_height) == null) {
          v.setTag(R.id.tag_initial_height, initialHeight);
        }

        v.setPadding(v.getPaddingLeft(), statusInsets.top, v.getPaddingRight(), v.getPaddingBottom());
        
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = initialHeight + statusInsets.top;
        v.setLayoutParams(params);
        v.requestLayout();
        return insets;
      });
    }

    if (bottomBar != null) {
      ViewCompat.setOnApplyWindowInsetsListener(bottomBar, (v, insets) -> {
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only the bottom padding changes, set to the navigation bar height, so the container's
        // content is not drawn behind that bar.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navInsets.bottom);
        return insets;
      });
    }
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The null check lets layouts without a toolbar view skip action bar setup.
    if (toolbar != null) {
      ActivityExtentionsKt.setupActionBar(this, toolbar, true, true);
    }
  }


  @Override
  public void compareWithAgeGroup(SHRAgeGroup ageGroup) {
    Intent resultIntent = new Intent();
    resultIntent.putExtra(PERCENTILE_AGE_GROUP_EXTRA, ageGroup.key);
    setResult(PERCENTILE_AGE_COMPARE_RESPONSE_CODE, resultIntent);
    finish();
  }


  /**
   * Only age-group comparison is supported here; a profession choice throws.
   */
  @Override public void compareWithProfession(String jobKey) {
    throw new UnsupportedOperationException();
  }
}
