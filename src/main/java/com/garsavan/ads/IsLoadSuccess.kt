package com.garsavan.ads

import com.garsavan.ads.adapter.LoadEvent

/**
 * Star projections match a Success with any type arguments.
 */
private fun isLoadSuccess(event: LoadEvent) = event is LoadEvent.Success<*, *, *>
