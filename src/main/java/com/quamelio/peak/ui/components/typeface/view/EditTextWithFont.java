/*
 * Editable text field that reads a font name from the customFont attribute and applies the
 * matching typeface from Typefaces.get, after setting font padding from
 * ViewUtils.shouldIncludeFontPadding.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.quamelio.peak.ui.components.util.view.ViewUtils;
import com.bumptech.glide.R;

public class EditTextWithFont extends AppCompatEditText {

    public EditTextWithFont(Context context) {
        this(context, null);
    }

    public EditTextWithFont(Context context, AttributeSet attrs) {
        // The shorter constructors end here with the editTextStyle theme attribute as default
        // style, so the full constructor always does the setup.
        this(context, attrs, R.attr.editTextStyle);
    }

    public EditTextWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIncludeFontPadding(ViewUtils.shouldIncludeFontPadding(context, attrs, defStyle, 0));

        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.quamelio.peak.ui.components.R.styleable.TextViewWithFont);
        String customFont = typedArray.getString(com.quamelio.peak.ui.components.R.styleable.TextViewWithFont_customFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }


    /**
     * A null name, as when the attribute is absent, keeps the current typeface; the result is true
     * in every case, whether or not a font was applied.
     */
    public boolean setCustomFont(Context context, String asset) {
        if (asset != null) {
            setTypeface(Typefaces.get(context, asset));
        }

        return true;
    }
}
