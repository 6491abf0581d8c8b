/*
 * Builds the underage warning on the base settings dialog. create() puts the layout id and the
 * date of birth into the arguments, and both setArguments overrides read them before the view is
 * set up. The main text is parsed from an HTML string resource, and its links are rerouted so each
 * href acts as a key sent to the Listener instead of a URL. The host Context must implement
 * Listener; the OK button and the two recognized link keys call it, while cancel only dismisses.
 */
package com.quamelio.peak.app.ui.settings.profile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.peak.app.R;

/**
 * Dialog warning the account holder that the given date of birth makes them underage.
 * It shows the date of birth and offers to edit the profile or to dismiss the warning.
 */

public class UnderageWarningDialog extends SHRBaseUserSettingsDialog {

    public static final String DIALOG_PARAM_DATE_OF_BIRTH = "dateOfBirth";

    private String dateOfBirth;
    private Listener listener;

    public static UnderageWarningDialog create(String dateOfBirth) {
        UnderageWarningDialog dialog = new UnderageWarningDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(UnderageWarningDialog.ARGUMENT_LAYOUT_RES_ID, R.layout.dialog_underage_warning);
        arguments.putString(DIALOG_PARAM_DATE_OF_BIRTH, dateOfBirth);
        // This triggers both setArguments overrides: the base reads the layout id and this class
        // reads the date of birth.
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void setupDialogView(View dialog) {
        TextView dateOfBirthTextView = dialog.findViewById(R.id.dialog_underage_date_of_birth);
        // A null date leaves the text view with whatever text the layout defines.
        if (dateOfBirth != null) {
            dateOfBirthTextView.setText(dateOfBirth);
        }
        TextView mainTextTextView = dialog.findViewById(R.id.dialog_underage_main_text);
        // Html.fromHtml turns the anchor tags in the string into URLSpans, which
        // setUrlClickHandlersToSpans then swaps for ClickableSpans.
        mainTextTextView.setText(setUrlClickHandlersToSpans(Html.fromHtml(getString(R.string.underage_users_warning_dialog_main_text))));
        mainTextTextView.setLinksClickable(true);
        // ClickableSpans only receive taps when LinkMovementMethod is set; without it the links
        // show but do nothing.
        mainTextTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Button updateDetailsButton = dialog.findViewById(R.id.dialog_underage_ok_button);
        updateDetailsButton.setOnClickListener(view -> {
            listener.onEditProfileButtonClick();
            dismiss();
        });

        Button notNowButton = dialog.findViewById(R.id.dialog_underage_cancel_button);
        // Cancel only closes the dialog; the listener is not notified.
        notNowButton.setOnClickListener(view -> dismiss());
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        if (arguments != null) {
            dateOfBirth = arguments.getString(DIALOG_PARAM_DATE_OF_BIRTH);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement UnderageWarningDialog.Listener");
        }
    }

    /**
     * Replaces every URLSpan in the text with a ClickableSpan that hands the link
     * to onNavigateToLink instead of opening it as a URL.
     */
    private SpannableStringBuilder setUrlClickHandlersToSpans(Spanned textWithLinks) {
        SpannableStringBuilder buffer = new SpannableStringBuilder(textWithLinks);
        int start = 0;
        int end = textWithLinks.length();
        // For all the spans inside this text, we remove the URLSpan and set another default clickable span.
        for (final URLSpan urlSpan : buffer.getSpans(start, end, URLSpan.class)) {
            int spanStart = buffer.getSpanStart(urlSpan);
            int spanEnd = buffer.getSpanEnd(urlSpan);
            // Reusing the original start, end and flags places the new span on exactly the same
            // characters with the same behaviour at its edges.
            int spanFlags = buffer.getSpanFlags(urlSpan);
            // The href is captured per iteration, so each ClickableSpan keeps its own link key.
            final String link = urlSpan.getURL();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onNavigateToLink(link);
                }
            };
            buffer.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
            // Removing the URLSpan leaves only the ClickableSpan on that text, so a tap cannot
            // reach the URL handler.
            buffer.removeSpan(urlSpan);
        }
        return buffer;
    }

    private void onNavigateToLink(String link) {
        // Taps are ignored once the dialog has no Activity.
        if (getActivity() == null) {
            return;
        }

        // Example: an anchor with href "customer-support" reaches onCustomerSupportLinkClick. Any
        // other href throws, so the string resource may use only these two keys.
        switch (link) {
            case "terms-and-conditions":
                listener.onTermsAndConditionsLinkClick();
                break;
            case "customer-support":
                listener.onCustomerSupportLinkClick();
                break;
            default:
                throw new IllegalArgumentException("Unsupported link: " + link);
        }
    }

    public interface Listener {
        void onTermsAndConditionsLinkClick();

        void onCustomerSupportLinkClick();

        void onEditProfileButtonClick();
    }
}
