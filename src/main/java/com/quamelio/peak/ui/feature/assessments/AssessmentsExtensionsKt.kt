/*
 * Derives display data for an assessment from its type. Colors come from a fixed table that maps
 * each type to a ColorName. Icons and texts are looked up by resource names built from the type's
 * lowercased stringValue. Both AssessmentItem and AssessmentReportItem accept null receivers, and
 * typeOrDefault turns a null item or a null type into GENERALIQTEST before any lookup. A missing
 * string becomes "", except the category, which stays null.
 */
package com.quamelio.peak.ui.feature.assessments

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.common.android.util.extensions.getDrawableResId
import com.quamelio.peak.common.android.util.extensions.getStringResId
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.res.CategoryColor
import com.quamelio.peak.ui.core.res.categoryColor

/**
 * Every AssessmentItem lookup below reads the type through here, so a null item and an item with
 * no type both resolve like a general IQ test.
 */
val AssessmentItem?.typeOrDefault: AssessmentType
  get() {
    if (this != null) {
      val it: AssessmentType? = type
      if (it != null) {
        return it
      }
    }

    return AssessmentType.GENERALIQTEST
  }

/**
 * Picks the ColorName that getCategoryColor turns into the item's colors.
 */
val AssessmentItem?.colorName: ColorName
  get() {
    val result: ColorName
    // GENERALIQTEST and IQTEST share the IQ color and DEMENTIA uses GREY. Any type not listed also
    // falls back to IQ.
    when (typeOrDefault) {
      AssessmentType.GENERALIQTEST, AssessmentType.IQTEST -> result = ColorName.IQ
      AssessmentType.BURNOUT -> result = ColorName.BURNOUT
      AssessmentType.ATTENTIONCONTROL -> result = ColorName.ATTENTION_CONTROL
      AssessmentType.DEMENTIA -> result = ColorName.GREY
      else -> result = ColorName.IQ
    }

    return result
  }

/**
 * Resolves the ColorName into a CategoryColor; getDefaultColor and getDarkerColor read its default
 * and darker shades.
 */
fun AssessmentItem?.getCategoryColor(): CategoryColor {
    return categoryColor(colorName)
  }

fun AssessmentItem?.getDefaultColor(): Color {
    return getCategoryColor().default
  }

fun AssessmentItem?.getDarkerColor(): Color {
    return getCategoryColor().darker
  }

val AssessmentItem?.preTestColorName: ColorName
  get() {
    val result: ColorName
    // Maps every type exactly as colorName does, so both return the same ColorName for any item.
    when (typeOrDefault) {
      AssessmentType.GENERALIQTEST, AssessmentType.IQTEST -> result = ColorName.IQ
      AssessmentType.BURNOUT -> result = ColorName.BURNOUT
      AssessmentType.ATTENTIONCONTROL -> result = ColorName.ATTENTION_CONTROL
      AssessmentType.DEMENTIA -> result = ColorName.GREY
      else -> result = ColorName.IQ
    }

    return result
  }

fun AssessmentItem?.getPreTestCategoryColor(): CategoryColor {
    return categoryColor(preTestColorName)
  }

fun AssessmentItem?.getIconResId(context: Context): Int {
    // For a type whose stringValue is "Burnout", the drawable name is
    // "assessments_list_icon_burnout".
    val id: Int = context.getDrawableResId("assessments_list_icon_" + typeOrDefault.stringValue.lowercase())
    // A zero id means no such drawable, so the compact white logo is returned instead of an empty
    // id.
    return if (id == 0) R.drawable.ic_peak_logo_compact_white else id
}

fun AssessmentItem?.getName(context: Context): String {
    // The key is "assessment_name_<type>"; a missing string yields "" rather than null.
    val it: String? = getOptionalResourceString(context, "assessment_name_" + typeOrDefault.stringValue.lowercase())
    return if (it != null) it else ""
}

/**
 * Unlike the other text getters, this one passes null through when no category string exists.
 */
fun AssessmentItem?.getCategory(context: Context): String? {
    return getOptionalResourceString(context, "assessment_category_" + typeOrDefault.stringValue.lowercase())
}

fun AssessmentItem?.getDescription(context: Context): String {
    val it: String? = getOptionalResourceString(context, "assessment_description_" + typeOrDefault.stringValue.lowercase())
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroInstructionsTitle(context: Context): String {
    // Pre-test texts share the pattern "preassessment_<type>_<part>". For example, a "burnout"
    // type gives "preassessment_burnout_intro_instructions_title". Each missing text becomes "".
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_instructions_title")
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroInstructionsDescription(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_instructions_description")
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroAboutTitle(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_about_title")
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroAboutDescription(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_about_description")
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroDiscoverTitle(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_discover_title")
    return if (it != null) it else ""
}

fun AssessmentItem?.getIntroDiscoverDescription(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_intro_discover_description")
    return if (it != null) it else ""
}

fun AssessmentItem?.getReportLabel(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_label_report")
    return if (it != null) it else ""
}

fun AssessmentItem?.getDisclaimerTitle(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_disclaimer_title")
    return if (it != null) it else ""
}

fun AssessmentItem?.getDisclaimerDescription(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_disclaimer_description")
    return if (it != null) it else ""
}

fun AssessmentItem?.getButtonStartText(context: Context): String {
    val it: String? = getOptionalResourceString(context, "preassessment_" + typeOrDefault.stringValue.lowercase() + "_button_start")
    return if (it != null) it else ""
}

/**
 * Report items use the same fallback to GENERALIQTEST for a null item or a missing type, and the
 * unlock getters below rely on it.
 */
val AssessmentReportItem?.typeOrDefault: AssessmentType
  get() {
    if (this != null) {
      val it: AssessmentType? = type
      if (it != null) {
        return it
      }
    }

    return AssessmentType.GENERALIQTEST
  }

fun AssessmentReportItem?.getUnlockTitle(context: Context): String {
    // The key is "assessment_report_<type>_unlock_title"; a null report item or one with no type
    // reads the general IQ test's text.
    val it: String? = getOptionalResourceString(context, "assessment_report_" + typeOrDefault.stringValue.lowercase() + "_unlock_title")
    return if (it != null) it else ""
}

fun AssessmentReportItem?.getUnlockCta(context: Context): String {
    val it: String? = getOptionalResourceString(context, "assessment_report_" + typeOrDefault.stringValue.lowercase() + "_unlock_cta")
    return if (it != null) it else ""
}

// Returns null when no string resource with this name exists
private fun getOptionalResourceString(context: Context, stringName: String): String? {
    // Zero from getStringResId marks an unknown name. getString is only called with a non-zero id,
    // because an invalid id would make it throw Resources.NotFoundException.
    val stringResId: Int = context.getStringResId(stringName)
    return if (stringResId != 0) context.getString(stringResId) else null
}
