/*
 * Concrete binding for the tutorial player layout: mapBindings walks the inflated tree into a
 * ten-slot array, and the private constructor casts each slot into the matching superclass field.
 * The layout declares no variables or observable fields, so mDirtyFlags only tracks whether a full
 * rebind is pending, and executeBindings has nothing to apply except clearing it.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class ActivityHtmlTutorialPlayerBindingImpl extends ActivityHtmlTutorialPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Every access holds the lock on this; any non-zero value means bindings are pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; for example tutorial_webview maps to 5, and
        // the constructor reads bindings[5] as the WebView.
        sViewsWithIds.put(R.id.tutorial_toolbar, 2);
        sViewsWithIds.put(R.id.tutorial_frame_layout, 3);
        sViewsWithIds.put(R.id.tutorial_body_framelayout, 4);
        sViewsWithIds.put(R.id.tutorial_webview, 5);
        sViewsWithIds.put(R.id.tutorial_replay_overlay_linearlayout, 6);
        sViewsWithIds.put(R.id.tutorial_replay_imageview, 7);
        sViewsWithIds.put(R.id.tutorial_caption_textview, 8);
        sViewsWithIds.put(R.id.tutorial_play_game_button, 9);
    }

    public ActivityHtmlTutorialPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count and has to exceed the highest index used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityHtmlTutorialPlayerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
              , (FrameLayout) bindings[4]
              , (TextViewWithFont) bindings[8]
              , (FrameLayout) bindings[3]
              , (LinearLayout) bindings[1]
              , (ButtonWithFont) bindings[9]
              , (ImageView) bindings[7]
              , (LinearLayout) bindings[6]
              , (FrameLayout) bindings[0]
              , (View) bindings[2]
              , (WebView) bindings[5]
              );
        // Slots 0 and 1 have no id entry above and are located through their layout tags, which
        // are cleared once the views are captured.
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
        // This layout has no variables, so any id is reported as set and the value is dropped.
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
            // Zeroing the flags makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
