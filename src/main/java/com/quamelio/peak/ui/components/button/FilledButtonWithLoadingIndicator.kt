/*
 * Makes a FrameLayout compound control from an inflated layout that holds a button, a progress bar
 * and a backdrop behind the bar. The isLoading flag drives updateState, which shows either the
 * button or the progress bar with its backdrop, never both. Clicks are handed to the inner button,
 * so hiding it while loading also stops clicks from reaching the listener.
 */
package com.quamelio.peak.ui.components.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.quamelio.peak.ui.components.R

class FilledButtonWithLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button: Button
    private val progressBar: ProgressBar
    private val progressBarBackground: View

    /**
     * Each assignment refreshes the visibilities at once, so toggling from a click handler takes
     * effect without further calls.
     */
    var isLoading = false
        set(value) {
            field = value
            updateState()
        }

    init {
        // The android:text attribute is read from this styled array and passed to the inner
        // button. The array is recycled straight after that one read.
        val ta =
            context.getTheme().obtainStyledAttributes(attrs, R.styleable.FilledButtonWithLoadingIndicator, defStyleAttr, 0)

        inflate(context, R.layout.filled_button_with_loading_indicator, this)
        button = findViewById(R.id.button)
        button.text = ta.getText(R.styleable.FilledButtonWithLoadingIndicator_android_text)
        ta.recycle()
        progressBar = findViewById(R.id.progressBar)
        progressBarBackground = findViewById(R.id.progressBarBackground)
        // Applies the starting state, isLoading false, so the button shows and the spinner is
        // hidden.
        updateState()
    }

    /**
     * Only the inner button gets the listener. The FrameLayout itself keeps no click handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    private fun updateState() {
        button.visibility = if (!isLoading) View.VISIBLE else View.GONE
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressBarBackground.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
