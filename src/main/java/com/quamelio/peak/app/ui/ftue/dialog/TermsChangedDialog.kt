/*
 * Shows a legal-updates dialog whose title depends on whether the user is new. Its single button
 * dismisses it and records through PreferenceHelper that the terms were shown. onCreateDialog
 * inflates the layout, binds the views, fills their text and wraps the view in an AlertDialog. The
 * body gets bold, underlined, clickable spans on the privacy policy and terms phrases. These open
 * the matching page through urlTagHandler when it was injected, and a fixed URL otherwise. The
 * is-new flag is taken from the arguments bundle when it is set.
 */
package com.quamelio.peak.app.ui.ftue.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.login.displayPrivacyPolicy
import com.quamelio.peak.app.ui.login.displayTermsAndConditions
import com.quamelio.peak.common.util.log.PeakLog
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject

class TermsChangedDialog : SHRBaseDialogFragment() {

    companion object {
        const val TAG = "TermsChangedDialog"
        const val IS_NEW_ARG = "is_new_arg"
    }

    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    private lateinit var titleTextView: TextView
    private lateinit var bodyTextView: TextView
    private lateinit var mainButton: Button
    private lateinit var secondaryButton: Button

    /**
     * Defaults to true but is overwritten by setArguments; onCreateDialog reads it to choose the
     * title.
     */
    private var isNew = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_termschanged_dialog, null)
        // Views must be bound first, because the following steps set text on lateinit fields and
        // would throw if those were still unassigned.
        initializeViews(dialogView)
        initializeDialog()
        return createDialog(dialogView)
    }

    private fun initializeViews(dialogView: View) {
        titleTextView = dialogView.findViewById(R.id.pop_up_dialog_title)
        bodyTextView = dialogView.findViewById(R.id.pop_up_dialog_message)
        mainButton = dialogView.findViewById(R.id.pop_up_dialog_main_button)
        secondaryButton = dialogView.findViewById(R.id.pop_up_dialog_alternative_button_text)
    }

    private fun initializeDialog() {
        PeakLog.debug("BaseActivity", null, "isNew user = $isNew")
        val isNewUserTitle = R.string.legal_updates_new_user_title
        val isExistingUserTitle = R.string.legal_updates_existing_user_title
        titleTextView.text = getString(if (isNew) isNewUserTitle else isExistingUserTitle)
        // Plain text for now; setPrivacyPolicyAndTOSBoldAndClickable below replaces it with a
        // styled copy of the same string.
        bodyTextView.text = getString(R.string.legal_updates_message)

        mainButton.text = getString(R.string.legal_updates_action_text)
        mainButton.setOnClickListener {
            dialog?.dismiss()
            PreferenceHelper.setTermsShownToPlayer(context)
            Log.d(
                TAG,
                "Terms agreed - continue clicked - ${PreferenceHelper.isTermsShownToPlayer(requireContext())}"
            )
        }

        // Hidden, so the main button is the only action button shown.
        secondaryButton.visibility = View.GONE

        // Set custom text interaction for privacy policy and TOS
        setPrivacyPolicyAndTOSBoldAndClickable(bodyTextView)
    }

    private fun createDialog(dialogView: View): Dialog {
        Log.d(
            TAG,
            "Terms agreed - createDialog - ${PreferenceHelper.isTermsShownToPlayer(requireContext())}"
        )
        return AlertDialog
            .Builder(dialogView.context, R.style.ErrorDialogTheme)
            .setView(dialogView)
            .create()
    }

    private fun setPrivacyPolicyAndTOSBoldAndClickable(textView: TextView) {
        val fullText = getString(R.string.legal_updates_message)
        val spannableString = SpannableStringBuilder(fullText)

        // Make specific words bold and clickable
        val cookiePolicyText = getString(R.string.billing_terms_privacy_policy)
        addClickableSpan(spannableString, cookiePolicyText) {
            // urlTagHandler is a lateinit injected field, so it is checked first to avoid
            // UninitializedPropertyAccessException when injection has not happened.
            if (this::urlTagHandler.isInitialized) {
                requireActivity().displayPrivacyPolicy(urlTagHandler)
            } else {
                Util.openUrl(context, "https://www.company.example/privacypolicy")
            }
        }

        val tosText = getString(R.string.billing_terms_conditions)
        addClickableSpan(spannableString, tosText) {
            if (this::urlTagHandler.isInitialized) {
                requireActivity().displayTermsAndConditions(urlTagHandler)
            } else {
                Util.openUrl(context, "https://www.company.example/termsofservice")
            }
        }

        textView.text = spannableString
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun addClickableSpan(ssb: SpannableStringBuilder, spanText: String, onClick: () -> Unit) {
        // Only the first occurrence is styled; if the body text lacks the phrase, indexOf returns
        // -1 and no span is added. Example: body "Read our Privacy Policy" and phrase "Privacy
        // Policy" give start 9 and end 23.
        val start = ssb.indexOf(spanText)
        if (start >= 0) {
            val end = start + spanText.length

            // Make the text bold
            ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Make the text clickable
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Ensure text color and underline
                    ds.color = ContextCompat.getColor(requireContext(), android.R.color.holo_blue_light)
                    ds.isUnderlineText = true
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Null arguments make isNew false, while a bundle without IS_NEW_ARG defaults to 1 and
        // makes it true; for example, IS_NEW_ARG = 0 gives false.
        isNew = args != null && args.getInt(IS_NEW_ARG, 1) == 1
    }
}
