/*
 * Shows the supported locales as tappable rows, with a mark on the one in use, and walks the user
 * from a tap to a locale change. Tapping a row other than the current one stores it in
 * selectedLocale and sends a select event. It then opens a yes/no confirmation popup if the
 * language is already installed, or the download popup if not. The popup's main button, matched by
 * dialog tag, sends a confirm event and passes selectedLocale to localeService. selectedLocale is
 * saved across recreation, and split-install confirmation results are passed to the download
 * dialog through onActivityResult.
 */
package com.quamelio.peak.app.ui.settings.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityLanguageSwitchBinding
import com.quamelio.peak.app.databinding.LanguageSwitchLocaleItemRowBinding
import com.quamelio.peak.app.model.language.ILocaleService
import com.quamelio.peak.app.ui.general.activity.BaseBindingActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.util.AppConstants
import com.quamelio.peak.common.android.util.extensions.inflateLayout
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import java.util.Locale
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREventLanguageConfirm
import net.lorlanor.peakalytics.event.SHREventLanguageSelect

class LanguageSwitchActivity : BaseBindingActivity<ActivityLanguageSwitchBinding>(ActivityLanguageSwitchBinding::inflate),
    PopUpDialog.Listener {

    companion object {

        /**
         * These tags identify each popup when it is shown and again in the callbacks, so the show
         * calls and the handlers must use the same constants.
         */
        const val POPUP_TAG_SWITCH_LANGUAGE_CONFIRMATION = "languageSwitchConfirmation"
        const val POPUP_TAG_DOWNLOAD_SWITCH_LANGUAGE_CONFIRMATION = "languageDownloadSwitchConfirmation"
        /**
         * Bundle key under which selectedLocale is saved and restored.
         */
        private const val STATE_SELECTED_LOCALE = "selectedLocale"

        fun getIntent(context: Context): Intent {
            return Intent(context, LanguageSwitchActivity::class.java)
        }
    }

    @Inject
    lateinit var localeService: ILocaleService

    /**
     * Set either when the download popup is created or when it is found again after recreation, so
     * it can still be uninitialized when a result arrives.
     */
    private lateinit var languageDownloadPopupDialog: LanguageDownloadPopupDialog

    /**
     * Filled in initLanguageList before any row exists, because every row's visibility check and
     * click handler read it.
     */
    private lateinit var currentLocale: Locale
    /**
     * Holds the last tapped non-current locale; confirmLanguageSwitch reads it when the user
     * confirms.
     */
    private lateinit var selectedLocale: Locale

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(STATE_SELECTED_LOCALE) as? Locale)?.let { selectedLocale = it }

        initActionBar()
        initLanguageList()


        val languageSwitchActivityToolbar = findViewById<Toolbar>(R.id.language_switch_activity_toolbar)
        val languageSwitchActivityScrollView = findViewById<View>(R.id.language_scroll_view)
        setupWindowInsets(languageSwitchActivityToolbar, languageSwitchActivityScrollView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard matters because nothing is saved before the first tap, and then onCreate
        // leaves the field unset.
        if (::selectedLocale.isInitialized) outState.putSerializable(STATE_SELECTED_LOCALE, selectedLocale)
    }

    private fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.language_switch_activity_toolbar)
        val color = getColor(R.color.peak_blue_default)
        ActionBarUtils.setRegularTextActionBar(this, toolbar, getString(R.string.account_change_language), color)
        ActionBarUtils.setStandardElevation(this, toolbar)
    }

    private fun initLanguageList() {
        // Read before any rows are built, since each row checks against it.
        currentLocale = localeService.getSelectedLocale(this)

        val supportedLocales: List<Locale> = localeService.getSupportedLocales(this)

        // Rows are appended in the order the service returns, and each click listener captures its
        // own locale.
        supportedLocales.forEach { locale ->
            val binding = inflateLayout(LanguageSwitchLocaleItemRowBinding::inflate)

            val localeDisplayName = getDisplayName(locale)
            binding.languageSwitchLocaleNameTextview.text = localeDisplayName
            binding.languageSwitchLocaleCurrentImageview.visibility =
                if (isCurrentLocale(locale)) View.VISIBLE else View.GONE
            binding.languageSwitchLocaleRootConstraint.setOnClickListener {
                selectLocale(locale)
            }

            this.binding.languageSwitchRootLinearlayout.addView(binding.root)
        }
    }

    private fun getDisplayName(locale: Locale): String {
        // The name is written in the locale's own language, lowercased, and then given a capital
        // first letter. For example, "English (United States)" becomes "English (united states)".
        // An empty name is returned unchanged.
        val displayName = locale.getDisplayName(locale)
        return displayName.lowercase().takeIf { it.isNotEmpty() }?.let {
            it.replaceRange(
                0,
                1,
                it[0].toString().uppercase()
            )
        } ?: displayName
    }

    private fun isCurrentLocale(locale: Locale): Boolean {
        // Only the language is compared: the selected locale carries the system's country, while
        // the supported locales have none.
        return locale.language == currentLocale.language
    }

    private fun selectLocale(locale: Locale) {
        // Tapping the current language sends no event and opens no popup.
        if (isCurrentLocale(locale)) {
            // do nothing when selecting the current locale
            return
        }

        selectedLocale = locale

        analyticsService.sendEvent(SHREventLanguageSelect(locale.language))

        if (isLanguageInstalled(locale)) {
            showLanguageSwitchPopUp(locale)
        } else {
            showLanguageDownloadPopUp(locale)
        }
    }

    private fun isLanguageInstalled(locale: Locale): Boolean {
        // Locale.ENGLISH has no country, so a locale such as en-GB does not match here and goes on
        // to the split-install query.
        if (Locale.ENGLISH == locale) {
            return true
        }
        val splitInstallManger = SplitInstallManagerFactory.create(this)
        // Matching is done on the language tag, for example "de" for a locale with only a German
        // language.
        return splitInstallManger.installedLanguages.contains(locale.toLanguageTag())
    }

    private fun showLanguageDownloadPopUp(locale: Locale) {
        // The reference is kept so onActivityResult can pass the split-install confirmation result
        // to this dialog.
        languageDownloadPopupDialog = LanguageDownloadPopupDialog.createPopUpDialog(this, locale)
        languageDownloadPopupDialog.show(supportFragmentManager, POPUP_TAG_DOWNLOAD_SWITCH_LANGUAGE_CONFIRMATION)
    }

    private fun showLanguageSwitchPopUp(locale: Locale) {
        val parameters = PopUpDialog.Parameters()
        parameters.titleResId = R.string.popup_switch_language_title
        // displayLanguage names the language in the device's default locale, not in the target
        // language.
        parameters.message = String.format(getString(R.string.popup_switch_language_message), locale.displayLanguage)
        parameters.imageResId = R.drawable.popup_language_switch
        parameters.colorResId = R.color.lilac_default
        parameters.mainButtonLabelResId = R.string.skill_answer_yes
        parameters.alternativeButtonLabelResId = R.string.popup_answer_not_sure

        PopUpDialog.createPopUpDialog(parameters)
            .show(supportFragmentManager, POPUP_TAG_SWITCH_LANGUAGE_CONFIRMATION)
    }

    private fun confirmLanguageSwitch() {
        analyticsService.sendEvent(SHREventLanguageConfirm(selectedLocale.language))

        localeService.changeLocale(this, selectedLocale)
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        // not implemented
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        // Only the switch confirmation reacts to the main button; a main-button click on the
        // download popup matches no branch here.
        when (dialogTag) {
            POPUP_TAG_SWITCH_LANGUAGE_CONFIRMATION -> confirmLanguageSwitch()
        }
    }

    @Deprecated("Required for Split Install Manager confirmation callback")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is handed to the download dialog, taken from the fragment manager when the
        // activity was recreated after showLanguageDownloadPopUp created it.
        if (requestCode == AppConstants.REQUEST_LANGUAGE_CONFIRMATION) {
            (supportFragmentManager.findFragmentByTag(POPUP_TAG_DOWNLOAD_SWITCH_LANGUAGE_CONFIRMATION)
                as? LanguageDownloadPopupDialog)?.let { languageDownloadPopupDialog = it }
            // Without this check, a result that arrives when no download dialog was created or
            // found would hit an uninitialized lateinit field.
            if (::languageDownloadPopupDialog.isInitialized) {
                languageDownloadPopupDialog.onLanguageConfirmation(resultCode)
            }
        }
    }
}
