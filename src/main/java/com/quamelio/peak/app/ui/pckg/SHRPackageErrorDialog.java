/*
 * Shows a package error as a dialog fragment whose icon, title and message all come from an
 * SHRPackageErrorDialogType. The type arrives in the arguments Bundle under the key "errorType";
 * setArguments copies it into errorType, and onViewCreated later reads its resource ids into the
 * views bound by Butter Knife. The main button only dismisses the dialog.
 */
package com.quamelio.peak.app.ui.pckg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.common.games.utils.ResUtils;


public class SHRPackageErrorDialog extends SHRBaseDialogFragment implements View.OnClickListener {

    public static final int DEFAULT_ERROR = 0;

    @BindView(R.id.package_error_dialog_header_imageview)
    public ImageView headerImageView;
    @BindView(R.id.package_error_dialog_title_textview)
    public TextView titleTextView;
    @BindView(R.id.package_error_dialog_message_textview)
    public TextView messageTextView;
    @BindView(R.id.package_error_dialog_main_button)
    public Button mainActionButton;

    /**
     * Set by setArguments from the "errorType" entry; onViewCreated reads it without a null check,
     * so it must be set before the view is created.
     */
    public SHRPackageErrorDialogType errorType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.package_error_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();

        // With no Context the views are left empty and the button gets no listener.
        if (context != null) {
            headerImageView.setImageResource(errorType.iconResId);
            titleTextView.setText(ResUtils.getStringResource(context, errorType.titleResId));
            messageTextView.setText(ResUtils.getStringResource(context, errorType.messageResId));

            mainActionButton.setOnClickListener(this);
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);

        // A Bundle without the key leaves any earlier errorType in place.
        if (arguments != null && arguments.containsKey("errorType")) {
            this.errorType = (SHRPackageErrorDialogType) arguments.getSerializable("errorType");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mainActionButton.getId()) {
            dismiss();
        }
    }
}
