package com.quamelio.peak.app.model.activity.datatype

import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.model.datatype.CollectionsDatatype

import javax.inject.Inject

/**
 * This is an datatype for activity. This class provides the serialisation and deserialisation of Collection of day target acheived response object.
 */
class CollectionDayTargetAchievedDataType @Inject constructor(target: DayTargetAchievedDatatype) : CollectionsDatatype<ActivityResponse.DayTargetAchievedResponse>(target)
