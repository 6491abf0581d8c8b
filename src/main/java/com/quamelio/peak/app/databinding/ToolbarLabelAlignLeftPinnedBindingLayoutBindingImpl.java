/*
 * Implements the toolbar label binding by recording changes in a bit mask and applying them in
 * executeBindings. setGameName, directly or through setVariable, stores the name, sets bit 0 and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings takes and clears the mask
 * under the lock, then writes gameName into the label if either bit was set. No observable fields
 * are tracked, so onFieldChange always returns false.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class ToolbarLabelAlignLeftPinnedBindingLayoutBindingImpl extends ToolbarLabelAlignLeftPinnedBindingLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ToolbarLabelAlignLeftPinnedBindingLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Both static tables are null, meaning there are no included layouts and no views found by
        // id only. The toolbar and the label come from the tags that mapBindings reads, and 2
        // sizes its result array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolbarLabelAlignLeftPinnedBindingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (TextViewWithFont) bindings[1]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then marks the root as
        // belonging to this binding.
        this.activityToolbar.setTag(null);
        this.toolbarLabelTextview.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the label text even if setGameName is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with bit 1. Because executeBindings tests
                // 0x3, this bit alone makes it apply gameName.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id this binding uses for gameName, the same id passed to
        // notifyPropertyChanged. Any other id returns false, and a non-String value for id 4
        // throws ClassCastException.
        if (4 == variableId) {
            setGameName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameName(@Nullable String GameName) {
        this.mGameName = GameName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock means a setGameName during binding sets a
            // fresh bit and triggers its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String gameName = mGameName;
        // For example, after only setGameName the mask is 0x1, and 0x1 & 0x3 is non-zero, so the
        // text is set; a zero mask skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.toolbarLabelTextview, gameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameName
        flag 1 (0x2L): null
    flag mapping end*/
}
