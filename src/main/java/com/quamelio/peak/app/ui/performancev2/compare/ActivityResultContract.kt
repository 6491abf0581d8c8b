package com.quamelio.peak.app.ui.performancev2.compare

import android.content.Context
import android.content.Intent

interface ActivityResultContract<in I, out O> {
    fun createIntent(context: Context, input: I): Intent
    fun parseResult(resultCode: Int, intent: Intent?): O
}
