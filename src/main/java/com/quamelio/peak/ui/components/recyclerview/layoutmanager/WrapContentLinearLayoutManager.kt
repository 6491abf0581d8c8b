package com.quamelio.peak.ui.components.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Vertical linear layout manager for lists that size themselves to their content. */
class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
