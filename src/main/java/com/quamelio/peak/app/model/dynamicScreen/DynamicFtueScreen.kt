package com.quamelio.peak.app.model.dynamicScreen

import com.google.gson.annotations.SerializedName

/** Dynamic screen definitions for the FTUE flow. */
data class DynamicFtueScreen(
    @SerializedName("getFullProExperience") val getFullProExperience: DynamicScreenDefinition?,
    @SerializedName("seeOtherPlans") val seeAllPlans: DynamicScreenDefinition?,
    @SerializedName("limitedPopup") val limitedPopup: DynamicScreenDefinition?,
    @SerializedName("ftueTrainingReminders") val trainingReminders: DynamicScreenDefinition?,
    @SerializedName("skillSelection") val skillSelection: Map<String, DynamicScreenDefinition>?,
    @SerializedName("age") val age: DynamicScreenDefinition?,
    @SerializedName("introBenefits") val introBenefits: DynamicScreenDefinition?,
)
