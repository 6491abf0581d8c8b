/*
 * Binds a RankInfo to a LinearLayout row holding an icon and two text views. setObj and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits, then reads the RankInfo. It pushes the icon id, title and subtitle into the
 * views, and it hides the subtitle view when the subtitle is null. The layout has no observable
 * fields, so only these two entry points trigger updates.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RankDescriptionItemBindingImpl extends RankDescriptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The bound views follow mapBindings' array order: index 0 is the root, and indexes 1 to 3 are
     * the icon, title and subtitle views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView2;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView3;

    public RankDescriptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views, and no included layouts or id table are needed because
        // both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RankDescriptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each view's tag removes the layout markers that mapBindings used to find the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first bind is scheduled here, so views get filled even if setObj is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits, but 0x2 alone still
                // passes the 0x3 mask in executeBindings.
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
        // Any other id is rejected with false, so callers can tell the variable does not belong to
        // this layout.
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 6 are told before the rebind request, and the views themselves
        // update later in executeBindings.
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
            // Taking a snapshot and zeroing it under the lock lets new setObj calls made during
            // binding schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean objSubtitleIsEmptyObjSubtitleVisibilityGone = false;
        int objIconResId = 0;
        java.lang.String objTitle = null;
        com.quamelio.peak.app.model.rank.RankInfo obj = mObj;
        int objSubtitleVisibility = 0;
        java.lang.String objSubtitle = null;

        // Mask 0x3 covers both the obj bit and the invalidateAll bit, so either one causes a full
        // re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null obj the defaults remain: icon id 0, null title and null subtitle.
                // This makes the subtitle view GONE.
                if (obj != null) {
                    // read obj.subtitle
                    objSubtitle = obj.getSubtitle();
                    // read obj.iconResId
                    objIconResId = obj.getIconResId();
                    // read obj.title
                    objTitle = obj.getTitle();
                }


                // read obj.subtitle == null
                objSubtitleIsEmptyObjSubtitleVisibilityGone = (objSubtitle) == (null);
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

            // The icon id goes through the app's CustomBindings adapter, and it is 0 when obj is
            // null.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.mboundView1, objIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, objTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objSubtitle);
            this.mboundView3.setVisibility(objSubtitleVisibility);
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
