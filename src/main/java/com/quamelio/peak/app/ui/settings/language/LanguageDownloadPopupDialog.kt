/*
 * Offers to download an on-demand language pack through Play's split install API, then offers to
 * switch the app to that language. The dialog moves through three views: the offer, a looping
 * loader while downloading, and a success view. The downloadSuccess flag decides what the main
 * button does. Install progress arrives through onStateUpdate while the fragment is created, and
 * also through the startInstall task listeners. Failure, cancellation or a declined confirmation
 * closes the dialog.
 */
package com.quamelio.peak.app.ui.settings.language

import android.animation.ValueAnimator
import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.ILocaleService
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.AppConstants
import com.quamelio.peak.common.util.log.PeakLog
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

import java.util.Locale

import javax.inject.Inject

class LanguageDownloadPopupDialog : PopUpDialog(), SplitInstallStateUpdatedListener {

    companion object {
        private const val TAG = "LanguageDownloadPopup"
        private const val LOCALE_TAG = "locale_tag"

        /**
         * Lottie progress ranges: the idle offer view bounces over the first quarter of the
         * animation, and the success view plays once from 0.76 to the end.
         */
        private const val ANIMATION_MIN_PROGRESS = 0f
        private const val ANIMATION_MAX_PROGRESS = .25f
        private const val RESTART_VIEW_PROGRESS = .76f


        /**
         * Lowercases the whole name, then uppercases only its first character. For example,
         * "ENGLISH" becomes "English", and an empty name gives an empty string.
         */
        private fun getDisplayLanguage(locale: Locale): String {
            val displayLanguage = locale.displayLanguage
            val prefix = displayLanguage.lowercase(Locale.ROOT)

            var capitalisedPrefix = ""
            if(prefix.isNotEmpty()) {
                capitalisedPrefix = prefix[0]
                        .toString()
                        .uppercase(Locale.ROOT) + prefix.substring(1)
            }

            return capitalisedPrefix
        }

        /**
         * The locale is set on the field directly and also stored as a language tag in the
         * arguments. onCreate rebuilds it from the tag, so it survives recreation of the fragment.
         */
        fun createPopUpDialog(activity: Activity, locale: Locale): LanguageDownloadPopupDialog {
            val parameters = Parameters()
            parameters.titleResId = R.string.popup_switch_language_title
            parameters.message = activity.getString(R.string.popup_download_language_message, getDisplayLanguage(locale))
            parameters.imageResId = R.drawable.download_assets_icon
            parameters.colorResId = R.color.peak_blue_default
            parameters.mainButtonLabelResId = R.string.download_assets_ok
            parameters.alternativeButtonLabelResId = R.string.popup_answer_not_sure

            val args = Bundle()
            args.putSerializable(DIALOG_PARAMS, parameters)
            args.putString(LOCALE_TAG, locale.toLanguageTag())
            val instance = LanguageDownloadPopupDialog()
            instance.locale = locale
            instance.arguments = args
            return instance
        }
    }

    private lateinit var locale: Locale
    /**
     * While false, the main button starts the download. Once true, it applies the locale and
     * closes the dialog.
     */
    private var downloadSuccess: Boolean = false
    private lateinit var splitInstallManager: SplitInstallManager

    @Inject
    lateinit var localeService: ILocaleService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so session updates are received only
        // while the fragment is created.
        splitInstallManager = SplitInstallManagerFactory.create(requireContext())
        splitInstallManager.registerListener(this)
        // A missing tag falls back to the device default locale. Null arguments give an empty tag,
        // which parses to the empty root locale.
        val localeTag = arguments?.getString(LOCALE_TAG, Locale.getDefault().toLanguageTag())
        locale = Locale.forLanguageTag(localeTag?:"")
    }

    override fun onDialogViewCreated(dialogView: View) {
        super.onDialogViewCreated(dialogView)
        imageView.setAnimation("download_languages.json")
        imageView.setMinAndMaxProgress(ANIMATION_MIN_PROGRESS, ANIMATION_MAX_PROGRESS)
        imageView.repeatCount = ValueAnimator.INFINITE
        imageView.repeatMode = ValueAnimator.REVERSE
        imageView.playAnimation()
    }

    override fun onDestroy() {
        splitInstallManager.unregisterListener(this)
        super.onDestroy()
    }

    override fun onMainButtonClicked() {
        if (downloadSuccess) {
            val context = requireContext()
            localeService.changeLocale(context, locale)

            dismiss()
        } else {
            showDownloadingView()
            initiateLanguageModule(locale)
        }
    }

    private fun showDownloadingView() {
        // Hiding the buttons and disabling the main one means a second install cannot be started
        // while one is in progress.
        if(isShowing()) {
            imageView.cancelAnimation()
            imageView.setAnimation("peak_loader_lottie.json")
            imageView.repeatCount = LottieDrawable.INFINITE
            imageView.repeatMode = LottieDrawable.RESTART
            imageView.setMinAndMaxProgress(ANIMATION_MIN_PROGRESS, 1f)
            imageView.speed = 1f
            imageView.playAnimation()

            titleTextView.setText(R.string.state_downloading)
            messageTextView.visibility = View.GONE
            mainButton.visibility = View.GONE
            alternativeButton.visibility = View.GONE
            mainButton.isEnabled = false
        }
    }

    private fun showRestartViewOnAnimationEnd() {
        // Both paths that report a successful install come through here. The success view appears
        // only if the dialog is still visible.
        if(isShowing() && downloadSuccess) {
            showRestartView()
        }
    }

    private fun showRestartView() {
        if(isShowing()) {
            imageView.cancelAnimation()
            imageView.setAnimation("download_languages.json")
            imageView.repeatCount = 0
            imageView.setMinAndMaxProgress(RESTART_VIEW_PROGRESS, 1f)
            imageView.speed = 1f
            imageView.playAnimation()

            messageTextView.visibility = View.VISIBLE
            mainButton.visibility = View.VISIBLE
            alternativeButton.visibility = View.VISIBLE

            val displayLanguage = getDisplayLanguage(locale)
            titleTextView.text = requireContext().getString(R.string.popup_download_language_success_title, displayLanguage)
            messageTextView.text = requireContext().getString(R.string.popup_switch_language_message, displayLanguage)
            mainButton.setText(R.string.popup_download_language_switch)
            mainButton.isEnabled = true
            alternativeButton.setText(R.string.pro_plans_maybe_later)
        }
    }

    private fun initiateLanguageModule(locale: Locale) {
        PeakLog.info(TAG, message = "initiateLanguageModule for ${locale.country} tag:: ${locale.language}")
        // Creates a request to install the language resources.
        val request = SplitInstallRequest.newBuilder()
                .addLanguage(Locale.forLanguageTag(locale.language))
                .build()

        // The request names only the language, so fr-CA asks for "fr", which matches the
        // installedLanguages check below. The isAdded checks keep these callbacks from updating or
        // dismissing a fragment that has already been detached.
        splitInstallManager.startInstall(request)
                .addOnSuccessListener {
                    // An already installed language sends no state update, so finish here.
                    if (isAdded && splitInstallManager.installedLanguages.contains(locale.language)) {
                        downloadSuccess = true
                        showRestartViewOnAnimationEnd()
                    }
                }
                .addOnFailureListener {
                    PeakLog.error(TAG, it)
                    if (isAdded) {
                        dismiss()
                    }
                }
    }

    override fun onStateUpdate(splitInstallSessionState: SplitInstallSessionState) {
        // Other statuses, such as pending, downloading or installing, are ignored, so the loader
        // keeps looping until one of these arrives.
        when(splitInstallSessionState.status()) {
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                showConfirmation(splitInstallSessionState)
            }
            SplitInstallSessionStatus.FAILED,
            SplitInstallSessionStatus.CANCELED -> {
                dismiss()
            }
            SplitInstallSessionStatus.INSTALLED -> {
                downloadSuccess = true
                showRestartViewOnAnimationEnd()
            }
        }
    }

    private fun showConfirmation(state: SplitInstallSessionState) {
        try {
            // The confirmation result goes to the activity under this request code. If the intent
            // cannot be sent, the error is logged and the dialog closes.
            splitInstallManager.startConfirmationDialogForResult(state, requireActivity(), AppConstants.REQUEST_LANGUAGE_CONFIRMATION)
        } catch (e: IntentSender.SendIntentException) {
            PeakLog.error(TAG, e)
            dismiss()
        }
    }

    fun onLanguageConfirmation(resultCode: Int) {
        // On OK, the install continues and completion arrives through onStateUpdate. Any other
        // result closes the dialog.
        if (resultCode == Activity.RESULT_OK) {
            return
        }

        dismiss()
    }
}
