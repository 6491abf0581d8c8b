/*
 * A checkable image button that stores its checked state as the View's selected state. State-list
 * drawables keyed on state_selected therefore follow the toggle. A click flips the state before
 * the normal click handling runs, and every setChecked call notifies the listener, even when the
 * value does not change.
 */
package com.quamelio.peak.ui.components.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.ui.components.R;

public class ToggleImageButton extends AppCompatImageButton implements Checkable {
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageButton buttonView, boolean isAssigned);
    }

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:checked from XML; it defaults to false. No listener can be set yet at this
        // point, so this initial state produces no callback.
        setChecked(attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChecked(attrs);
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    private void setChecked(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleImageButton);
        setChecked(attributes.getBoolean(R.styleable.ToggleImageButton_android_checked, false));
        attributes.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);

        // There is no check that the value actually changed, so calling setChecked(true) twice
        // reports twice.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnAnOffStatesResources(String trainingName) {
        final String packageName = getContext().getPackageName();
        // Both names must resolve to existing drawables; getIdentifier returns 0 for an unknown
        // name. The "_active" image is the one shown while selected.
        final int offState = getResources().getIdentifier("ftue_skills_" + trainingName + "_active", "drawable", packageName);
        final int onState = getResources().getIdentifier("ftue_skills_" + trainingName + "_inactive", "drawable", packageName);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the selected entry must come
        // before the wildcard fallback.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(getContext(), offState));
        stateListDrawable.addState(StateSet.WILD_CARD, ContextCompat.getDrawable(getContext(), onState));
        setImageDrawable(stateListDrawable);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick lets click listeners read the new checked state.
        toggle();
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
