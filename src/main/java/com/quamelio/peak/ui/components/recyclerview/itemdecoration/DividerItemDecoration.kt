package com.quamelio.peak.ui.components.recyclerview.itemdecoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration as RecyclerDividerItemDecoration

/** A vertical list's divider between items, with the theme's list divider drawable. */
class DividerItemDecoration(context: Context) : RecyclerDividerItemDecoration(context, VERTICAL)
