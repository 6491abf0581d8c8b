package com.quamelio.peak.ui.components.util.image.base

import com.quamelio.peak.ui.components.util.image.base.data.Resource
import com.quamelio.peak.ui.components.util.image.base.data.Restriction
import com.quamelio.peak.ui.components.util.image.base.data.Transformation
import com.quamelio.peak.ui.components.util.image.base.data.Transition

/*
 Image Loading Request Data Classes
 */
data class LoadImageRequestBundle(
    val resources: Set<Resource> = emptySet(),
    val restrictions: Set<Restriction> = emptySet(),
    val transformations: Set<Transformation> = emptySet(),
    val transition: Transition = Transition.NoTransition,
)
