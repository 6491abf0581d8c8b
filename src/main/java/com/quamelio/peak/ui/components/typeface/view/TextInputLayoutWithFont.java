/*
 * Text input layout that applies the typeface Typefaces.get returns for the customFont attribute,
 * if one is set. Unlike the other font views here it leaves font padding as is and passes a
 * default style of 0.
 */
package com.quamelio.peak.ui.components.typeface.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.google.android.material.textfield.TextInputLayout;

public class TextInputLayoutWithFont extends TextInputLayout {


    public TextInputLayoutWithFont(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithFont(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayoutWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // The TypedArray is recycled once the name is read, since the array must not be used after
        // that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithFont);
        String customFont = typedArray.getString(R.styleable.TextViewWithFont_customFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    /**
     * A null name leaves the layout's typeface as it was; the result is always true.
     */
    public boolean setCustomFont(Context context, String asset) {
        if (asset != null) {
            setTypeface(Typefaces.get(context, asset));
        }

        return true;
    }
}
