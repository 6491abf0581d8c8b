/*
 * Toggle button that sets font padding through ViewUtils.shouldIncludeFontPadding and, when
 * constructed with attributes, applies the typeface Typefaces.get returns for the customFont
 * attribute. Each constructor calls its own superclass constructor instead of chaining to another
 * one, so the setup steps are repeated in all three.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.quamelio.peak.ui.components.util.view.ViewUtils;

public class ToggleButtonWithFont extends ToggleButton {

    public ToggleButtonWithFont(Context context) {
        // With no attribute set there is no customFont to read, so only font padding is set, with
        // null attributes and a default style of 0.
        super(context);
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, null, 0,0));
    }

    public ToggleButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, attrs, 0,0));

        setCustomFont(context, attrs);
    }

    public ToggleButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, attrs, defStyle,0));

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithFont);
        String customFont = typedArray.getString(R.styleable.TextViewWithFont_customFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    public boolean setCustomFont(Context context, String asset) {
        if (asset != null) {
            setTypeface(Typefaces.get(context, asset));
        }

        return true;
    }
}
