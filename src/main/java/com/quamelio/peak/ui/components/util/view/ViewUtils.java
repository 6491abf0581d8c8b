package com.quamelio.peak.ui.components.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan;
import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewUtils {

    // Constants

    private static final String ftueProgressString = "%01d/%01d";

    // ID

    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns ids from 1 to 0x00FFFFFF and wraps back to 1, so ids repeat after that many calls.
     */
    public static int generateViewId() {
        while (true) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // Fails if another thread advanced the counter since the read; the loop then retries
            // with the new value.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    // Button

    /**
     * Color a Button or ImageButton Drawable which is gotten through XML
     * with the provided color.
     *
     * @param context
     * @param button
     * @param colorId
     */
    public static void colorButtonDrawable(final Context context, final ImageButton button, final int colorId) {
        final Drawable drawable = button.getDrawable();

        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(context, colorId));
        }
    }

    public static void colorButtonDrawable(final Context context, final Button button, final int colorId) {
        // Find left drawable
        final Drawable drawable = button.getCompoundDrawables()[0];

        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(context, colorId));
        }
    }

    public static void setTabsTypeface(TabLayout tabLayout, int typefaceId, float textSizeSP) {
        // Relies on the first child being the tab strip and each tab being a ViewGroup; other
        // children are skipped silently.
        if (tabLayout.getChildAt(0) != null) {
            ViewGroup vg = ((ViewGroup) tabLayout.getChildAt(0));

            for (int j = 0; j < vg.getChildCount(); j++) {
                if (vg.getChildAt(j) instanceof ViewGroup) {
                    ViewGroup vgTab = ((ViewGroup) vg.getChildAt(j));

                    int tabChildCount = vgTab.getChildCount();

                    for (int i = 0; i < tabChildCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);

                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTypeface(Typefaces.get(tabLayout.getContext(), typefaceId));
                            ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSP);
                        }
                    }
                }
            }
        }

    }

    public static Point retrieveOriginPoint(View view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        // Center in window coordinates. Example: a view at (100, 200) sized 51 x 30 gives (126,
        // 215), since 25.5 rounds up.
        int centerX = position[0] + Math.round(view.getWidth() / 2f);
        int centerY = position[1] + Math.round(view.getHeight() / 2f);
        return new Point(centerX, centerY);
    }

    public static int[] retrieveOriginPointCoordinates(View view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        // Same result as retrieveOriginPoint, written into the location array itself.
        position[0] = position[0] + Math.round(view.getWidth() / 2f);
        position[1] = position[1] + Math.round(view.getHeight() / 2f);
        return position;
    }

    /**
     * Utility method that checks whether a view is clipped or not.
     *
     * @param view that needs to be checked.
     * @return true if a view is clipped, otherwise false.
     */
    public static boolean isViewClipped(View view) {
        Rect visibleViewRect = getVisibleViewRect(view);
        // Only height is compared. A view with no visible part gives a null rect and so counts as
        // not clipped.
        return (visibleViewRect != null && visibleViewRect.height() < view.getHeight());
    }

    /**
     * Utility method that gives the visible rectangle of a view.
     *
     * @param view that needs to be checked.
     * @return The rectangle of what is visible of the view.
     */
    public static Rect getVisibleViewRect(View view) {
        Rect r = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(r);
        if (isVisible) {
            return r;
        } else {
            return null;
        }
    }

    public static boolean shouldIncludeFontPadding(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The typeface default holds unless the XML sets includeFontPadding explicitly.
        boolean includeFontPadding = Typefaces.shouldIncludeFontPadding(context);
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.TextViewWithFont, defStyleAttr, defStyleRes);

            includeFontPadding = a.getBoolean(R.styleable.TextViewWithFont_android_includeFontPadding, includeFontPadding);

            // The TypedArray must be recycled after reading; the value is read first.
            a.recycle();
        }
        return includeFontPadding;
    }

    /**
     * @param context        Context used to load the typeface
     * @param spannableText  SpannableString used to set spanning style
     * @param subString      string that you want to decorate
     * @param subStringColor color of the substring
     * @param font           string resource id of the font for the substring
     */
    public static void highlightSubString(final Context context, final SpannableString spannableText, final String subString, final int subStringColor, final int font) {
        final String fullText = spannableText.toString();

        // Only the first occurrence is styled. subString must not be null.
        final int startPosition = fullText.indexOf(subString);
        final int endPosition = startPosition + subString.length();

        if (startPosition > -1) {
            final CustomTypefaceSpan boldStyle = new CustomTypefaceSpan(Typefaces.get(context, font));


            // Both spans use the same range, so font and color always cover the same characters.
            spannableText.setSpan(boldStyle, startPosition, endPosition, 0);

            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(subStringColor);

            spannableText.setSpan(foregroundColorSpan, startPosition, endPosition, 0);
        }
    }

    public static void highlightSubString(final Context context, final SpannableString spannableText, final String subString, final int subStringColor) {
        highlightSubString(context, spannableText, subString, subStringColor, com.quamelio.peak.common.games.R.string.font_gotham_medium);
    }

    public static int getStatusBarHeight(final Context context) {
        int result = 0;
        // Looks up the system dimension by name; returns 0 pixels when it is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setEditTextAlpha(EditText editText, float alpha){
        // Dims only an empty field without focus, so typed text and the focused field stay fully
        // opaque.
        if(!editText.isFocused() && editText.getText().length() <= 0){
            editText.setAlpha(alpha);
        }else{
            editText.setAlpha(1f);
        }
    }

    public static void setEditTextAlpha(EditText editText){
        setEditTextAlpha(editText, 0.6f);
    }

    public static void setFTUEProgressText(TextView progressTextTextView, int currentProgress, int total) {
        // A fixed locale keeps Western digits whatever the device language; %01d adds no padding,
        // e.g. "3/10".
        progressTextTextView.setText(String.format(Locale.ENGLISH, ftueProgressString, currentProgress, total));
    }

    public static String getStringFirstUppercase(String string) {
        // Strings of length 0 or 1 come back unchanged, so a single letter is not capitalized. A
        // null string throws.
        return string.length() > 1 ? string.substring(0, 1).toUpperCase() + string.substring(1) : string;
    }

    public static void setButtonBackgroundColor(View btn, int normalColor, int selectedColor) {
        // ColorStateList uses the first matching state set, so the empty default set must stay
        // last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };

        int[] colors = new int[]{
                selectedColor,
                selectedColor,
                normalColor
        };

        ColorStateList colorList = new ColorStateList(states, colors);
        // The background must be a RippleDrawable, else the cast throws. mutate keeps the change
        // from reaching other views that share the drawable.
        RippleDrawable rd = (RippleDrawable) btn.getBackground().mutate();
        rd.setColor(colorList);
        rd.setTint(normalColor);
    }
}
