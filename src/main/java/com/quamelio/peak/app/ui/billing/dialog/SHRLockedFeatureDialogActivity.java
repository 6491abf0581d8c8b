/*
 * Shows a dialog-style screen for a locked feature, with a gradient, images and texts set by
 * optional intent extras, and two buttons. onCreate sets the layout and registers this activity as
 * the listener for both buttons. onResume calls updateViews, which applies each configured value.
 * onClick either opens the upgrade flow through the injected billing controller with billingSource
 * and then closes, or just closes.
 */
package com.quamelio.peak.app.ui.billing.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.quamelio.peak.common.games.utils.view.ColourUtils;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRBillingSource;

public class SHRLockedFeatureDialogActivity extends SHRBaseActivity implements
    View.OnClickListener {

  @Inject
  public SHRBillingController billingController;

  public LinearLayout rootLinearLayout;
  public ImageView backgroundImageView;
  public ImageView iconImageView;
  public TextView titleTextView;
  public TextView descTextView;
  public Button mainButton;
  public Button secondaryButton;

  @Nullable
  public SHRBillingSource billingSource;
  @Nullable
  public String colorPrefix;
  /**
   * Each int id is 0 when no extra was given, and updateViews then keeps the layout's own content
   * for that view.
   */
  @Nullable
  public int headerBackgroundResId;
  @Nullable
  public int headerIconResId;
  @Nullable
  public int titleResId;
  @Nullable
  public int contentResId;
  @Nullable
  public int mainButtonTextResId;
  @Nullable
  public int secondaryButtonTextResId;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_locked_feature_dialog);

    // One listener serves both buttons, and onClick tells them apart by view id.
    mainButton.setOnClickListener(this);
    secondaryButton.setOnClickListener(this);
  }


  @Override
  public void onResume() {
    super.onResume();

    //Update views
    updateViews();
  }

  public void updateViews() {
    if (colorPrefix != null) {
      ColourUtils.setThreeStopsGradientAsBackground(this, colorPrefix, rootLinearLayout);
      // The colour is looked up by name, so a prefix "x" looks for a colour resource named
      // "x_darker". getIdentifier returns 0 when no such colour exists, and the button then keeps
      // its text colour.
      int mainButtonTextColorResId = getResources()
          .getIdentifier(colorPrefix + "_darker", "color", getPackageName());
      if (mainButtonTextColorResId != 0) {
        mainButton.setTextColor(ContextCompat.getColor(this, mainButtonTextColorResId));
      }
    }

    if (headerBackgroundResId != 0) {
      backgroundImageView.setBackgroundResource(headerBackgroundResId);
    }
    if (headerIconResId != 0) {
      iconImageView.setImageResource(headerIconResId);
    }

    if (titleResId != 0) {
      titleTextView.setText(titleResId);
    }
    if (contentResId != 0) {
      descTextView.setText(contentResId);
    }

    if (mainButtonTextResId != 0) {
      mainButton.setText(mainButtonTextResId);
    }
    if (secondaryButtonTextResId != 0) {
      secondaryButton.setText(secondaryButtonTextResId);
    }
  }


  @Override
  public void onClick(View view) {
    if (view.getId() == mainButton.getId()) {
      // billingSource may still be null if the launcher never set it, and it is passed on as is.
      billingController.displayUpgradeToPro(this, billingSource);
      finish();
    } else if (view.getId() == secondaryButton.getId()) {
      finish();
    }
  }
}
