/*
 * Concrete binding for activity_tutorial_player that captures its nine views and tracks pending
 * work in a single dirty-flag word. Construction maps the view tree into a nine-slot array, casts
 * the slots into the parent's fields, clears two view tags and calls invalidateAll to schedule a
 * rebind. No variables or observed fields are handled, so executeBindings only clears the flags.
 * Every read and write of mDirtyFlags is synchronized on the instance.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class ActivityTutorialPlayerBindingImpl extends ActivityTutorialPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array. Slots 0 and 1 have no entry here
        // because mapBindings finds those two views by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_toolbar, 2);
        sViewsWithIds.put(R.id.tutorial_frame_layout, 3);
        sViewsWithIds.put(R.id.tutorial_surfaceview, 4);
        sViewsWithIds.put(R.id.tutorial_replay_overlay_linearlayout, 5);
        sViewsWithIds.put(R.id.tutorial_replay_imageview, 6);
        sViewsWithIds.put(R.id.tutorial_caption_textview, 7);
        sViewsWithIds.put(R.id.tutorial_play_game_button, 8);
    }

    public ActivityTutorialPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering indices 0 to 8 as read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quamelio.peak.ui.components.typeface.view.ButtonWithFont) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.VideoView) bindings[4]
            , (android.view.View) bindings[2]
            );
        // The tags that located slots 0 and 1 are cleared once the views are captured, leaving
        // both with null tags.
        this.tutorialLinearlayout.setTag(null);
        this.tutorialRevealFramelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Its initializer sets every bit and runs after the superclass constructor. The constructor's
     * invalidateAll then narrows the value to 0x1 until executeBindings zeroes it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
