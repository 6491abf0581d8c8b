/*
 * Shows a warning dialog for an underage user, with a preformatted birth date string and a message
 * whose embedded links call back into the host. The birth date travels in the fragment arguments
 * and is cached by the setArguments override. The host must implement Listener, because onAttach
 * casts the context to it. Confirming calls onUnderageConfirmed and then dismisses; cancelling
 * only dismisses.
 */
package com.quamelio.peak.app.ui.settings.profile.underage.management;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

public class UnderageWarningDialog extends SHRBaseDialogFragment {

    /**
     * Set in onAttach and read by the link taps and the OK button, so those handlers rely on the
     * dialog having been attached.
     */
    Listener listener;
    private String dateOfBirth;

    @SuppressLint("ValidFragment")
    protected UnderageWarningDialog () {}

    /**
     * The string is shown verbatim; it is stored under the same key that setArguments reads back.
     */
    public static UnderageWarningDialog newInstance(String dob) {
        UnderageWarningDialog dialog = new UnderageWarningDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dateOfBirth", dob);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting the context ties the callbacks to the host; a host that does not implement
            // Listener fails here with a message naming it.
            this.listener = (Listener) context;
        }
        catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " must implement UnderageWarningDialog.Listener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent because the AlertDialog below takes the view through
        // setView.
        View dialogView = inflater.inflate(R.layout.dialog_underage_warning, null);

        TextView tvUserDOB = (TextView) dialogView.findViewById(R.id.dialog_underage_date_of_birth);
        if (dateOfBirth != null) {
            tvUserDOB.setText(dateOfBirth);
        }

        TextView priorityText = (TextView) dialogView.findViewById(R.id.dialog_underage_main_text);
        // Anchors in the HTML string resource become URLSpans whose targets are keywords such as
        // customer-support, not web addresses.
        Spanned text = Html.fromHtml (getString(R.string.underage_users_warning_dialog_main_text));
        final SpannableStringBuilder spanableText = new SpannableStringBuilder(text);
        int length = text.length();
        // Each URLSpan is replaced by a ClickableSpan over the same range with the same flags;
        // removing the original keeps the text from treating the keyword as a URL.
        for (final URLSpan span : spanableText.getSpans(0, length, URLSpan.class)) {
            int start = spanableText.getSpanStart(span);
            int end = spanableText.getSpanEnd(span);
            int flags = spanableText.getSpanFlags(span);
            final String url = span.getURL();
            ClickableSpan myActivityLauncher = new ClickableSpan() {
                public void onClick(View view) {
                    // Taps that arrive while the fragment has no activity are ignored.
                    if (getActivity() != null) {
                        switch (url) {
                            case "customer-support":
                                listener.openCustomerSupport();
                                break;
                            case "terms-and-conditions":
                                listener.openTermsAndConditions();
                                break;
                            default:
                                // Only the two keywords map to callbacks; any other href fails
                                // only when it is tapped, not when the dialog is built.
                                throw new IllegalArgumentException("Unsupported link: " + url);
                        }
                    }
                }};
                spanableText.setSpan(myActivityLauncher, start, end, flags);
                spanableText.removeSpan(span);
        }
        priorityText.setText(spanableText);
        priorityText.setLinksClickable(true);
        // ClickableSpans get taps only when LinkMovementMethod is set on the TextView.
        priorityText.setMovementMethod(LinkMovementMethod.getInstance());


        Button okButton = (Button) dialogView.findViewById(R.id.dialog_underage_ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUnderageConfirmed();
                dismiss();
            }
        });

        Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_underage_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The layout carries its own buttons, so the builder adds none and supplies only the theme
        // and the container.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ErrorDialogTheme);
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Caches the birth date whenever a non-null bundle is set; a null bundle keeps the
        // previous value.
        if (args != null) {
            dateOfBirth = args.getString("dateOfBirth");
        }
    }

    public interface Listener {
        void onUnderageConfirmed();
        void openTermsAndConditions();
        void openCustomerSupport();
    }
}
