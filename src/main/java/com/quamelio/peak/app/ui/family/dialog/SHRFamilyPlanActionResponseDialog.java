/*
 * Wraps an AlertDialog whose whole body, including its single OK button, is inflated from a custom
 * layout. The constructor inflates that body and hands it to a builder. Callers attach a click
 * handler with setPositiveButtonListener, then call show, which builds the dialog, keeps it in
 * alertDialog and applies the tablet width. dismiss acts only on that stored dialog, which
 * setAlertDialog can replace.
 */
package com.quamelio.peak.app.ui.family.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.android.util.layout.TabletDialog;

public class SHRFamilyPlanActionResponseDialog {

    private View bodyView;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private Activity activity;

    public SHRFamilyPlanActionResponseDialog(Activity mActivity) {
        this.activity = mActivity;
        // Must run before the builder is set up, since setView needs bodyView to exist.
        createViews();
        builder = new AlertDialog.Builder(mActivity);
        builder.setView(bodyView);
    }

    private void createViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a null root the view is not attached anywhere; the builder attaches it when the
        // dialog is built.
        bodyView = inflater.inflate(R.layout.action_response_dialog_body, null);
    }

    public void setPositiveButtonListener(View.OnClickListener onClickListener) {
        // The button sits inside the custom body rather than being an AlertDialog button, so
        // clicking it does not close the dialog; the listener has to call dismiss itself.
        Button dialogOKButton = (Button) bodyView.findViewById(R.id.message_response_dialog_button);
        dialogOKButton.setOnClickListener(onClickListener);
    }

    public void show() {
        if (builder != null) {
            // Each call builds and shows a new dialog, and alertDialog keeps only the latest one.
            AlertDialog dialog = builder.show();
            alertDialog = dialog;
            TabletDialog.applyWidthAndFollowRotation(dialog, this.activity);
        }
    }

    public void dismiss() {
        // This does nothing unless a dialog was shown or passed to setAlertDialog and is currently showing.
        if (getAlertDialog() != null && getAlertDialog().isShowing()) {
            // cancel fires any cancel listener before the dialog closes.
            getAlertDialog().cancel();
            getAlertDialog().dismiss();
        }
    }

    public AlertDialog.Builder getBuilder() {
        return builder;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public View getBodyView() {
        return bodyView;
    }
}
