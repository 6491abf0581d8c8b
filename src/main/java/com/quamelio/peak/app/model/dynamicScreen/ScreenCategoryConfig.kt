/*
 * Gson-mapped holder for three optional screen configs; any key missing from the JSON leaves its
 * field null.
 */
package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

data class ScreenCategoryConfig(
	@SerializedName("getFullProExperience")
	val getFullProExperience: ScreenSpecificConfig?,
	@SerializedName("seeOtherPlans")
	val seeOtherPlans: ScreenSpecificConfig?,
	@SerializedName("limitedPopup")
	val limitedPopup: ScreenSpecificConfig?
)
