/*
 * Copies the bundled R.raw.data dictionary for a given locale on the IO dispatcher. The context is
 * wrapped with that locale so R.string.language_code resolves to the locale's value, which then
 * forms the package name given to SHRDictionaryPackageHelper.
 */
package com.quamelio.peak.app.ui.general

import android.content.Context

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DictionaryUtil {

    @JvmStatic
    suspend fun copyDictionary(context: Context, locale: Locale) {
        withContext(Dispatchers.IO) {
            val wrappedContext = LocaleContextWrapper.wrap(context, locale)
            val languageCode = wrappedContext.resources.getString(R.string.language_code)
            val packageName = "com.peak.packages.dictionaries.$languageCode"
            SHRDictionaryPackageHelper(wrappedContext, packageName, null).copyDictionaryFromAssets(R.raw.data)
        }
    }
}
