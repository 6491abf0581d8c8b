/*
 * Extends the library FloatingActionButton so its label font can be set from a font resource, each
 * touch event is passed to DetectTouchUtils before normal dispatch, and colors can be set through
 * static helpers in a nested BaseObservable class. The font change reaches the library's label
 * view by reflection, so it depends on FloatingActionButton declaring a getLabelView method.
 */
package com.quamelio.peak.app.ui.insights.history;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.databinding.BaseObservable;

import com.quamelio.peak.ui.components.typeface.Typefaces;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.Label;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class CustomFloatingActionButton extends FloatingActionButton{

    public CustomFloatingActionButton(Context context) {
        super(context);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Loads the typeface once, then applies it to the label view if there is one. A missing
     * getLabelView method or a checked exception thrown inside run is only printed, and the label
     * keeps its previous font.
     */
    public void setLabelFont(Context context, int fontResId){
        final Typeface tf = Typefaces.get(context, fontResId);

        // The one-element array lets the anonymous class store the label, since it can capture
        // only effectively final locals.
        final Label[] label = new Label[1];
        try {
            // The label view is private in the library, so it is reached by reflection
            final Method method = FloatingActionButton.class.getDeclaredMethod("getLabelView");
            try {
                AccessController.doPrivileged(
                        new PrivilegedExceptionAction<Object>() {
                            public Object run() throws Exception {
                                if (!method.isAccessible()) method.setAccessible(true);
                                label[0] = (Label)method.invoke(CustomFloatingActionButton.this);

                                // The null check skips a button that has no label view.
                                if (label[0] != null) label[0].setTypeface(tf);

                                return null;

                            }
                        }
                );
            } catch (PrivilegedActionException pae) {
                pae.printStackTrace();
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // The event is reported with the library package name before the superclass handles it,
        // and the superclass result is returned unchanged.
        DetectTouchUtils.viewOnTouch("com.github.clans.fab",this,motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        boolean measureNormally = true;
        if(measureNormally == false)
        {
            setMeasuredDimension(0, 0);
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    /**
     * Static helpers take the button as their first argument and pass the color to the matching
     * library setter for the normal, pressed or ripple state.
     */
    public static class CustomFloatingActionButtonViewModel extends BaseObservable {
        public static void setColorNormal(CustomFloatingActionButton fab, int color) {
            fab.setColorNormal(color);
        }

        public static void setColorPressed(CustomFloatingActionButton fab, int color) {
            fab.setColorPressed(color);
        }

        public static void setColorRipple(CustomFloatingActionButton fab, int color) {
            fab.setColorRipple(color);
        }
    }
}
