/*
 * Shows a modal dialog that asks for a new family member's email, checks it, and passes it on to a
 * listener. The constructor inflates the custom body, finds its views, attaches the click and text
 * listeners, and only then builds the AlertDialog around that body. The confirm button validates
 * the text and either shows the error label or hides the keyboard, notifies
 * addFamilyMemberListener and closes the dialog. The neutral button just closes it. The listener
 * can be set at any time before the user confirms.
 */
package com.quamelio.peak.app.ui.family.dialog

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.login.isValidEmail
import com.quamelio.peak.common.android.util.extensions.hideKeyboard

class SHRAddFamilyMemberDialog(private val activity: Activity) {

    private var alertDialog: AlertDialog

    private lateinit var bodyView: View
    private lateinit var positiveButton: Button
    private lateinit var neutralButton: Button
    private lateinit var newMemberEmailAddress: EditText
    private lateinit var newMemberEmailError: TextView

    var addFamilyMemberListener: AddFamilyMemberListener? = null

    init {
        initViews()
        setUpViews()
        val builder = AlertDialog.Builder(activity)
        alertDialog = builder.setView(bodyView).create()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(activity)
        bodyView = inflater.inflate(R.layout.custom_add_familymember_dialog_body, null)
        positiveButton = bodyView.findViewById(R.id.add_familymember_positive_button)
        neutralButton = bodyView.findViewById(R.id.add_familymember_neutral_button)
        newMemberEmailAddress = bodyView.findViewById(R.id.member_email_address_edittext)
        newMemberEmailError = bodyView.findViewById(R.id.member_email_error_textview)
    }

    private fun setUpViews() {

        neutralButton.setOnClickListener { alertDialog.dismiss() }

        positiveButton.setOnClickListener {
            newMemberEmailAddress.text ?: return@setOnClickListener
            // On invalid input the error label is shown and the dialog stays open, so the user can
            // correct the address.
            if (!newMemberEmailAddress.text.toString().isValidEmail()) {
                newMemberEmailError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            activity.hideKeyboard()
            // If no listener is set, confirming still closes the dialog and the email is dropped.
            addFamilyMemberListener?.addMemberClickedOk(newMemberEmailAddress.text.toString())
            alertDialog.dismiss()
        }

        // Any edit hides the error label again. INVISIBLE rather than GONE keeps the label's
        // space, so the layout does not shift.
        newMemberEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                newMemberEmailError.visibility = View.INVISIBLE
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun show() {
        alertDialog.show()
    }

    interface AddFamilyMemberListener {
        fun addMemberClickedOk(email: String)
    }
}
