/*
 * Concrete binding for the tutorial player layout. A static table maps view ids to slots,
 * mapBindings fills a ten-slot array from the root, and the private constructor hands those slots
 * to the typed fields. Nothing is bound: setVariable stores nothing and onFieldChange reports no
 * change. The dirty flags therefore only record whether a rebind is pending, and executeBindings
 * just clears them.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.R;

public class ActivityLottieTutorialPlayerBindingImpl extends ActivityLottieTutorialPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are found by view id. Slots 0 and 1, which the constructor passes as
        // tutorialRevealFramelayout and tutorialLinearlayout, are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_toolbar, 2);
        sViewsWithIds.put(R.id.tutorial_frame_layout, 3);
        sViewsWithIds.put(R.id.tutorial_body_framelayout, 4);
        sViewsWithIds.put(R.id.tutorial_lottieanimationview, 5);
        sViewsWithIds.put(R.id.tutorial_replay_overlay_linearlayout, 6);
        sViewsWithIds.put(R.id.tutorial_replay_imageview, 7);
        sViewsWithIds.put(R.id.tutorial_caption_textview, 8);
        sViewsWithIds.put(R.id.tutorial_play_game_button, 9);
    }

    public ActivityLottieTutorialPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the slot array, one more than the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLottieTutorialPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count handed to ViewDataBinding, which agrees with
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.quamelio.peak.ui.components.typeface.view.ButtonWithFont) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Clears the tags of the views taken from slots 1 and 0. setRootTag(root) then records
        // this binding on the root.
        this.tutorialLinearlayout.setTag(null);
        this.tutorialRevealFramelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than all of them. Any non-zero value makes
                // hasPendingBindings report a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use to
        // write it.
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
            // Returns true for every variableId, although nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags and updates no view, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
