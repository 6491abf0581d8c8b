/*
 * Shows a full-screen welcome dialog for a PRO offer, coloured and worded according to the offer
 * type and duration passed in its arguments. The values are read from the argument bundle when it
 * is attached, and the view is filled in later in onViewCreated. onAttach resolves a click
 * listener from the host activity or parent fragment. The main button reports to that listener and
 * then closes the dialog. A frame animation on the header image is started once after layout.
 */
package com.quamelio.peak.app.ui.referral.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.app.ui.referral.ReferralCircleView

import net.lorlanor.peakalytics.enums.SHRPeakProOffer

class WelcomePRODialogFragment : SHRBaseDialogFragment () {

    /**
     * Null when neither the activity nor the parent fragment implements the interface; the main
     * button then only dismisses.
     */
    private var listener: IWelcomeProDialogListener? = null

    private var offerType: SHRPeakProOffer? = null

    /**
     * Used both as the number shown in the circle and as the quantity that selects the plural form
     * of the unit text.
     */
    private var duration = 0

    private var userName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked first, so if both the activity and the parent fragment implement
        // the interface, the activity receives the callbacks.
        listener = when {
            activity is IWelcomeProDialogListener -> activity as IWelcomeProDialogListener
            parentFragment is IWelcomeProDialogListener -> parentFragment as IWelcomeProDialogListener
            else -> {
                null
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.welcome_to_pro_screen, container, false )
    }

    /**
     * The fields are read here, when the bundle is attached, rather than in onCreate. Missing keys
     * leave offerType null, duration 0 and userName null.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        args?.let {
            offerType = it.getSerializable("offerType") as? SHRPeakProOffer
            duration = it.getInt("duration")
            userName  = it.getString("userName")
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These defaults cover a null offerType: weeks, the generic subtitle, the start-button
        // label and blue.
        var color : Int = view.context.getColor(R.color.peak_blue_default)

        var offerUnitText = resources.getQuantityString(R.plurals.weeks, duration)
        var dialogSubtitle = view.context.getString (R.string.welcome_to_pro_subtitle)
        var mainButtonTitle = view.context.getString(R.string.welcome_pro_start_button)

        // Example: SHRPeakProOffer1Month with duration 3 picks the months plural for quantity 3,
        // the one-month subtitle, the free-offer button label and lilac. Every other offer value
        // falls back to the same values as the defaults.
        offerType?.let {
            when(it) {
                SHRPeakProOffer.SHRPeakProOffer1Day -> {
                    offerUnitText = resources.getQuantityString(R.plurals.days, duration)
                    dialogSubtitle = view.context.getString(R.string.welcome_to_pro_info_1day)
                    mainButtonTitle = view.context.getString(R.string.free_offer_cta)
                    color = view.context.getColor(R.color.orange_default)
                }
                SHRPeakProOffer.SHRPeakProOffer1Week -> {
                    offerUnitText = resources.getQuantityString(R.plurals.weeks, duration)
                    dialogSubtitle = view.context.getString(R.string.welcome_to_pro_info_1week)
                    mainButtonTitle = view.context.getString(R.string.free_offer_cta)
                    color = view.context.getColor(R.color.raspberry_default)

                }

                SHRPeakProOffer.SHRPeakProOffer1Month -> {
                    offerUnitText = resources.getQuantityString (R.plurals.months, duration)
                    dialogSubtitle = view.context.getString (R.string.welcome_to_pro_info_1month)
                    mainButtonTitle = view.context.getString(R.string.free_offer_cta)
                    color = view.context.getColor(R.color.lilac_default)
                }

                else -> {
                    // Default value
                    offerUnitText = resources.getQuantityString(R.plurals.weeks, duration)
                    dialogSubtitle = view.context.getString(R.string.welcome_to_pro_subtitle)
                    mainButtonTitle = view.context.getString(R.string.welcome_pro_start_button)
                    color = view.context.getColor(R.color.peak_blue_default)
                }
            }
        }

        val startSessionsColor = color

        val rootView = view.findViewById<RelativeLayout>(R.id.welcome_pro_root_relativelayout)
        rootView.setBackgroundColor(startSessionsColor)

        val circleView = view.findViewById<ReferralCircleView>(R.id.validity_circle_imageView)

        circleView.setFillColor(startSessionsColor)

        circleView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }

        view.findViewById<TextView>(R.id.referral_available_quantity_textView).text = duration.toString()

        view.findViewById<TextView>(R.id.referral_unit_time_textView).text = offerUnitText

        val titleTextView = view.findViewById<TextView> (R.id.welcome_pro_title_textView)
        // A null or empty name uses the guest title. Otherwise the name is formatted into the
        // title string.
        val titleText = if (userName.isNullOrEmpty()) getString(R.string.welcome_pro_title_guest) else (getString(R.string.welcome_pro_title).format(userName))
        titleTextView.text = titleText

        val dialogSubtitleTextView = view.findViewById<TextView> (R.id.welcome_subtitle_textView)
        dialogSubtitleTextView.text  = dialogSubtitle

        val mainButton = view.findViewById<Button>(R.id.welcome_pro_start_button)
        mainButton.text = mainButtonTitle
        mainButton.setTextColor(startSessionsColor)

        // The listener is told first, so it acts while the dialog is still attached.
        mainButton.setOnClickListener {
            listener?.clickedWelcomeToProDialogMainButton()
            dismiss ()
        }

        val imageView = view.findViewById<ImageView>(R.id.welcome_pro_imageView)

        // Posted so it runs after the view is attached and laid out. The image background must be
        // an AnimationDrawable, or the cast throws. Setting one-shot before start makes it play
        // once, and the isRunning check stops a running animation from being restarted.
        imageView.post {
            val frameAnimation = imageView.background as AnimationDrawable
            if (!frameAnimation.isRunning) {
                frameAnimation.isOneShot = true
                frameAnimation.start()
            }
        }

        setupWindowInsets(rootView, rootView)
    }
}
