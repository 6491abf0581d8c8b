/*
 * Lays out a dialog-styled activity with an icon, a title, a description and two buttons bound as
 * ButterKnife fields, leaving their content to subclasses. A click on either button sets the
 * activity result and finishes, so a caller that started it for a result learns from resultCode
 * which button was pressed.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

public abstract class SHRDialogActivity extends SHRBaseActivity implements View.OnClickListener {

    /**
     * 1 and 2 differ from RESULT_OK (-1) and RESULT_CANCELED (0), so a back press, which leaves
     * RESULT_CANCELED, cannot be mistaken for a button.
     */
    public static final int RESULT_MAIN_BUTTON = 1;
    public static final int RESULT_SECONDARY_BUTTON = 2;
    @BindView(R.id.dialog_root_scroll_view)
    protected ScrollView dialogRootScrollView;
    @BindView(R.id.activity_dialog_icon_background_view)
    protected View iconBackgroundView;
    @BindView(R.id.activity_dialog_icon_imageview)
    protected ImageView iconImageView;
    @BindView(R.id.activity_dialog_icon_foreground_imageview)
    protected ImageView iconForegroundImageView;
    @BindView(R.id.activity_dialog_title_textview)
    protected TextView titleTextView;
    @BindView(R.id.activity_dialog_desc_textview)
    protected TextView descTextView;
    @BindView(R.id.activity_dialog_main_button)
    protected Button mainButton;
    @BindView(R.id.activity_dialog_secondary_button)
    protected Button secondaryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listeners below use the bound buttons, so they are set only after this layout
        // is in place.
        setContentView(R.layout.activity_dialog);

        mainButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id; a click from a view whose id matches neither button
        // does nothing.
        if (view.getId() == mainButton.getId()) {
            setResult(RESULT_MAIN_BUTTON);
            finish();
        } else if (view.getId() == secondaryButton.getId()) {
            setResult(RESULT_SECONDARY_BUTTON);
            finish();
        }
    }
}
