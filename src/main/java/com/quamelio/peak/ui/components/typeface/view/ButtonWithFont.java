/*
 * Button that takes an optional font name from the customFont attribute of the TextViewWithFont
 * styleable and applies the typeface Typefaces.get returns for it. The shorter constructors
 * delegate to the three-argument one with the buttonStyle theme attribute as default style, so
 * font padding and font are always set up in one place.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatButton;

import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.quamelio.peak.ui.components.util.view.ViewUtils;

public class ButtonWithFont extends AppCompatButton {

    public ButtonWithFont(Context context) {
        this(context, null);
    }

    public ButtonWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.buttonStyle);
    }

    public ButtonWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Font padding follows ViewUtils.shouldIncludeFontPadding for the same attributes and
        // default style the superclass was built with.
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, attrs, defStyleAttr, 0));

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.quamelio.peak.ui.components.R.styleable.TextViewWithFont);
        String customFont = typedArray.getString(com.quamelio.peak.ui.components.R.styleable.TextViewWithFont_customFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    public void setCustomFont(Context context, String asset) {
        if (asset != null) {
            setTypeface(Typefaces.get(context, asset));
        }
    }
}
