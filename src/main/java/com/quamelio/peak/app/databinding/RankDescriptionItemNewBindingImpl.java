/*
 * Binds a RankInfo to a FrameLayout row with two image views and two text views. It works like the
 * older row binding, but it also reads a background resource id. setObj or invalidateAll set dirty
 * bits and request a rebind. executeBindings snapshots and clears the bits, reads title, subtitle,
 * icon and background from the RankInfo, and writes them to the views. The subtitle view is hidden
 * when the subtitle is null.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RankDescriptionItemNewBindingImpl extends RankDescriptionItemNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Index 0 is the FrameLayout root. Index 1 shows the background image, 2 and 3 are the title
     * and subtitle, and 4 shows the icon.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView2;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public RankDescriptionItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, and the include and id tables are both null because every view is
        // found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RankDescriptionItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange never causes a
        // rebind.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared once the views are captured, so the layout markers used for lookup are
        // not left on them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // An initial rebind is queued so the row shows the defaults for a null obj even before
        // setObj is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites instead of merging, which is harmless because 0x2 alone
                // satisfies the 0x3 check.
                mDirtyFlags = 0x2L;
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
        // Only variable id 6 is accepted, and false tells the caller that this binding has no such
        // variable.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.rank.RankInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.quamelio.peak.app.model.rank.RankInfo Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Flag 0 is set under the lock shared with executeBindings, so the read-and-clear
            // there cannot miss it.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about the change at once, while view updates wait for the
        // requested rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits set after this snapshot stay in mDirtyFlags and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean objSubtitleIsEmptyObjSubtitleVisibilityGone = false;
        int objBackgroundResId = 0;
        int objIconResId = 0;
        java.lang.String objTitle = null;
        com.quamelio.peak.app.model.rank.RankInfo obj = mObj;
        int objSubtitleVisibility = 0;
        java.lang.String objSubtitle = null;

        // Either the obj bit or the full-invalidate bit leads to every field being read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null obj leaves background and icon at 0 and both strings null, so the
                // subtitle is hidden.
                if (obj != null) {
                    // read obj.subtitle
                    objSubtitle = obj.getSubtitle();
                    // read obj.iconResId
                    objIconResId = obj.getIconResId();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.backgroundResId
                    objBackgroundResId = obj.getBackgroundResId();
                }


                // read obj.subtitle == null
                objSubtitleIsEmptyObjSubtitleVisibilityGone = (objSubtitle) == (null);
            // Bits 0x4 and 0x8 are set only on the local copy, and the assignments below check
            // just 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(objSubtitleIsEmptyObjSubtitleVisibilityGone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read obj.subtitle == null ? View.GONE : View.VISIBLE
                objSubtitleVisibility = ((objSubtitleIsEmptyObjSubtitleVisibilityGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first image view receives the background resource id rather than the icon.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.mboundView1, objBackgroundResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objSubtitle);
            this.mboundView3.setVisibility(objSubtitleVisibility);
            // The icon resource id goes to the last image view, and it is 0 when obj is null.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.mboundView4, objIconResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
        flag 2 (0x4L): obj.subtitle == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): obj.subtitle == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
