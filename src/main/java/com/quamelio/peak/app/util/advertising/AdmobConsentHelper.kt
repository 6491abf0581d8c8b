package com.quamelio.peak.app.util.advertising

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager
import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase

object AdmobConsentHelper {

  private const val GDPR_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
  private const val GDPR_VENDOR_CONSENTS = "IABTCF_VendorConsents"
  private const val GDPR_VENDOR_LI = "IABTCF_VendorLegitimateInterests"
  private const val GDPR_PURPOSE_LI = "IABTCF_PurposeLegitimateInterests"
  private const val GDPR_GDPR_APPLIES = "IABTCF_gdprApplies"


  fun getConsentStatus(context: Context): SendAdsConsentAnalyticsUseCase.Status {
    return when {
      canShowPersonalizedAds(context) -> SendAdsConsentAnalyticsUseCase.Status.PersonalizedAds
      canShowAds(context) -> SendAdsConsentAnalyticsUseCase.Status.NonPsersonalizedAds
      isGDPR(context) -> SendAdsConsentAnalyticsUseCase.Status.NonConsent
      else -> SendAdsConsentAnalyticsUseCase.Status.None
    }
  }

  /**
   * Whether consent is required based on GDPR
   */
  fun isGDPR(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                .getInt(GDPR_GDPR_APPLIES, 0) == 1

  /**
   * Writes purpose 1 consent and vendor consents to shared preferences,
   * based on the stored legitimate interest values
   */
  @SuppressLint("ApplySharedPref")
  fun cheat(context: Context) {
    val pref = PreferenceManager.getDefaultSharedPreferences(context
        .applicationContext)
    val purposeConsents = pref.getString(GDPR_PURPOSE_CONSENTS, "")
    val vendorConsents = pref.getString(GDPR_VENDOR_CONSENTS, "")
    val vendorLI = pref.getString(GDPR_VENDOR_LI, "") ?: ""
    val purposeLI = pref.getString(GDPR_PURPOSE_LI, "") ?: ""

    val editor = pref.edit()
    editor.putString(GDPR_PURPOSE_CONSENTS, purposeLI.set(1, '1'))
    editor.putString(GDPR_VENDOR_CONSENTS, vendorLI)
    try {
      editor.apply()
    } catch (e: AbstractMethodError) {
      editor.commit()
    }

  }


  fun canShowAds(context: Context): Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(context
        .applicationContext)
    val purposeConsents = pref.getString(GDPR_PURPOSE_CONSENTS, "") ?: ""
    val vendorConsents = pref.getString(GDPR_VENDOR_CONSENTS, "") ?: ""
    val vendorLI = pref.getString(GDPR_VENDOR_LI, "") ?: ""
    val purposeLI = pref.getString(GDPR_PURPOSE_LI, "") ?: ""

    // Vendor 755
    val hasAidItVendorConsent = vendorConsents.has(755)
    val hasAidItLI = vendorLI.has(755)

    val hasConsentFor = hasConsentFor(listOf(1), purposeConsents, hasAidItVendorConsent)
    val hasLegitimateInterestFor =
      hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), purposeConsents, purposeLI, hasAidItVendorConsent, hasAidItLI)

    return hasConsentFor && hasLegitimateInterestFor
  }


  fun canShowPersonalizedAds(context: Context): Boolean {
    val pref = PreferenceManager.getDefaultSharedPreferences(context
        .applicationContext)
    val purposeConsents = pref.getString(GDPR_PURPOSE_CONSENTS, "") ?: ""
    val vendorConsents = pref.getString(GDPR_VENDOR_CONSENTS, "") ?: ""
    val vendorLI = pref.getString(GDPR_VENDOR_LI, "") ?: ""
    val purposeLI = pref.getString(GDPR_PURPOSE_LI, "") ?: ""

    // Vendor 755
    val hasAidItVendorConsent = vendorConsents.has(755)
    val hasAidItLI = vendorLI.has(755)

    val hasConsentFor = hasConsentFor(listOf(1, 3, 4), purposeConsents, hasAidItVendorConsent)
    val hasLegitimateInterestFor =
      hasConsentOrLegitimateInterestFor(listOf(2, 7, 9, 10), purposeConsents, purposeLI, hasAidItVendorConsent, hasAidItLI)

    return hasConsentFor && hasLegitimateInterestFor
  }

  /**
   * Set character (char) in "input" to position "index" (indexing starts from 1)
   * If input's length is less than index, just returns input
   */
  private fun String.set(index: Int, char: Char): String {
    val input = this
    return if (input.length >= index) {
      StringBuilder(input).also { it.setCharAt(index - 1, char) }.toString()
    } else input
  }

  /**
   * Returns true if input has 1 at "index" (indexing starts from 1)
   */
  private fun String.has(index: Int) =
      this.length >= index && this[index - 1] == '1'

  /**
   * Returns true if there is consent for all purposes (1,2,3,4,5...) and vendor consent
   */
  private fun hasConsentFor(purposes: List<Int>, purposeConsent: String, hasVendorConsent: Boolean): Boolean {
    for (p in purposes) {
      if (!purposeConsent.has(p)) return false
    }
    return hasVendorConsent
  }

  /**
   * Returns true if every purpose has either legitimate interest (together with vendor
   * legitimate interest) or consent (together with vendor consent)
   */
  private fun hasConsentOrLegitimateInterestFor(purposes: List<Int>, purposeConsent: String, purposeLI: String, hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean {
    for (p in purposes) {
      if (!(purposeLI.has(p) && hasVendorLI) && !(purposeConsent.has(p) && hasVendorConsent)) return false
    }
    return true
  }

}
