package com.quamelio.peak.common.android.util.text

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours text with a colour resource. */
class ColorSpan(context: Context, @ColorRes colorResId: Int) :
    ForegroundColorSpan(ContextCompat.getColor(context, colorResId))
