package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Typeface

/**
 * Function that delegates typeface resolution to the interpreter's style resolver.
 */
internal class DynamicFtueScreenInterpreterHighlightTypefaceResolver(
    private val interpreter: DynamicFtueScreenInterpreter
) : (String?) -> Typeface? {
    /**
     * A null style is forwarded unchanged; the interpreter alone decides what it resolves to.
     */
    override fun invoke(style: String?): Typeface? = interpreter.resolveTypefaceForStyle(style)
}
