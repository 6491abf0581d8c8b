package com.garsavan.ads

import com.garsavan.ads.adapter.LoadEvent

/**
 * True for a Success, whatever ad it carries.
 */
private fun isLoadSuccess(event: LoadEvent) = event is LoadEvent.Success
