package com.quamelio.peak.app.ui.devconsole

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import butterknife.BindView

import com.quamelio.peak.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Developer screen that shows this device's FCM token and lets it be copied or sent by email.
 */
class DevFirebaseTokenActivity : SHRDevBaseActivity(), View.OnClickListener {

    companion object {
        private val isOpenPopup = false
        fun getIntent(context: Context): Intent {
            return Intent(context, DevFirebaseTokenActivity::class.java)
        }
    }

    @JvmField
    @BindView(R.id.developer_copy_token_button)
    var copyAndClose: Button? = null
    @JvmField
    @BindView(R.id.developer_send_email_token_button)
    var senditEmail: Button? = null
    @JvmField
    @BindView(R.id.developer_fcm_token_Edit)
    var inputEditText: TextInputEditText? = null

    private var fcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_developer_firebase_token)
        // Buttons are wired before the token arrives, so until the completion listener runs, copy
        // and email use the initial value of fcmToken.
        setupActions()

        // The completion listener runs after the success listener and sets fcmToken again from the
        // task result before showing it in the field.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if(!TextUtils.isEmpty(token)) {
                fcmToken = token
            }
        }.addOnFailureListener {

        }.addOnCanceledListener {  }
        .addOnCompleteListener {task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            fcmToken = task.result
            inputEditText!!.setText(fcmToken)
        }
    }

    private fun setupActions() {
        copyAndClose!!.setOnClickListener(this)
        senditEmail!!.setOnClickListener(this)
    }

    /**
     * Fetches a fresh token and builds the dialog only once that fetch completes, so the message
     * holds the latest value.
     */
    private fun openPopup() {

        // Initialize a new alert dialog builder
        val builder = AlertDialog.Builder(this)

        // Set the alert dialog title
        builder.setTitle("This is the FCM token")

        // The dialog can only be closed through its button
        builder.setCancelable(false)

        // Set the positive button click listener
        builder.setPositiveButton("Copy and Close"
        ) { dialog, which ->
            this.setClipboard(this, fcmToken)
        }

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener { token ->
            if (!TextUtils.isEmpty(token)) {
                fcmToken = token
            }
        }.addOnFailureListener {

        }.addOnCanceledListener { }
                .addOnCompleteListener { task ->
                    fcmToken = task.result
                    // The message must be set before create(), or the dialog shows no token.
                    builder.setMessage(fcmToken)
                    // Finally, make the alert dialog using builder
                    val dialog = builder.create()

                    // Display the alert dialog on app interface
                    dialog.show()
                }
    }

    override fun onClick(v: View) {
        // The two checks are separate ifs, and each click matches only one button id.
        if(v.id == copyAndClose!!.id) {
            setClipboard(this, fcmToken)
            Toast.makeText(this, "Copyed the token to the clipboard!", Toast.LENGTH_LONG).show()
        }
        if(v.id == senditEmail!!.id) {
            // No recipient is preset. The token goes in the body, so the user picks the address in
            // the mail app.
            sendEmail("", "Firebase FCM Token", fcmToken)
            Toast.makeText(this, "send it via email!", Toast.LENGTH_LONG).show()
        }
    }

    private fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Plain text clip; "Copied Text" is only the clip label, not its content.
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun sendEmail(recipient: String, subject: String, message: String) {
        /*ACTION_SEND action to launch an email client installed on your Android device.*/
        val mIntent = Intent(android.content.Intent.ACTION_SEND)
        /*To send an email you need to specify mailto: as URI using setData() method
        and data type will be to text/plain using setType() method*/
        mIntent.data = Uri.parse("mailto:")
        mIntent.type = "text/plain"
        // put recipient email in intent
        mIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        //put the Subject in the intent
        mIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        //put the message in the intent
        mIntent.putExtra(Intent.EXTRA_TEXT, message)


        //start email intent
        startActivity(Intent.createChooser(mIntent, "Choose Email Client..."))
    }
}
