/*
 * Concrete binding for fragment_ranks_progression with no variables and no observed fields. The
 * constructor maps the layout's views into a four-slot array. It passes slots 1 to 3 to the
 * superclass fields and keeps slot 0, the root LinearLayout, for itself. mDirtyFlags records
 * pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it, because there is nothing to apply.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class FragmentRanksProgressionBindingImpl extends FragmentRanksProgressionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array mapBindings fills; slot 0 is the root, so the
        // entries start at 1 and the array size passed below is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pregame_rank_coach_message_textview, 1);
        sViewsWithIds.put(R.id.pregame_rank_info_textview, 2);
        sViewsWithIds.put(R.id.ranks_recyclerView, 3);
    }

    private FragmentRanksProgressionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts take slots 1 to 3 in the order the superclass constructor declares its fields.
        super(bindingComponent, root, 0, (TextViewWithFont) bindings[1], (TextViewWithFont) bindings[2], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view's plain tag once mapBindings has used it to locate the views.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        this.invalidateAll();
    }

    public FragmentRanksProgressionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent,
                root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this instance's lock, here and in
        // hasPendingBindings and executeBindings, so the three see one consistent value.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings next clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bindings to apply, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    /**
     * The root LinearLayout from slot 0; apart from clearing its tag in the constructor, this
     * class does not use it.
     */
    @Nullable
    private final LinearLayout mboundView0;
    /**
     * Bit flags of pending work: 0 means nothing pending, and invalidateAll sets 0x1.
     */
    private long mDirtyFlags;
}
