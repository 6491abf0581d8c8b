/*
 * Text view, also extended by ExpandableTextViewWithFont, that sets font padding from
 * ViewUtils.shouldIncludeFontPadding and, if the customFont attribute names a font, the typeface
 * Typefaces.get returns for it.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.quamelio.peak.ui.components.util.view.ViewUtils;

public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context) {
        this(context, null);
    }

    public TextViewWithFont(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle theme attribute as default style when none is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, attrs, defStyle, 0));

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithFont);
        String customFont = typedArray.getString(R.styleable.TextViewWithFont_customFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    /**
     * Can also be called after construction to switch fonts; a null name is ignored and the result
     * is true either way.
     */
    public boolean setCustomFont(Context context, String asset) {
        if (asset != null) {
            setTypeface(Typefaces.get(context, asset));
        }

        return true;
    }
}
