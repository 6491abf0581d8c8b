/*
 * Connects a click on the root LinearLayout to the header model's onNewGameBadgeClick. The
 * constructor creates one OnClickListener callback that routes back to _internalCallbackOnClick,
 * and the first executeBindings after invalidateAll attaches it. setObj registers the model in
 * observable slot 0, raises dirty bit 0x1, notifies property 6 and requests a rebind.
 * executeBindings attaches the listener only when bit 0x2 is set. Clicks read mObj at click time,
 * so a model set later is used without reattaching the listener.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule;

public class PregameSeasonalHeaderModuleBindingImpl extends PregameSeasonalHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the label has an id; slot 0 is the root LinearLayout, kept as mboundView0.
        sViewsWithIds.put(R.id.new_game_label, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public PregameSeasonalHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the label slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PregameSeasonalHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the bit that gates attaching the click listener.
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
        // Id 6 is the only accepted variable; any other id returns false.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable PregameSeasonalHeaderModule Obj) {
        // Ties local slot 0 to the new model so its change notifications reach onFieldChange case
        // 0; passing null removes the registration.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 6 changed, then schedules a rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule obj = mObj;
        // Worked case: after construction the flags are 0x2, so the listener is set. After a later
        // setObj alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // obj
        com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;

        // With no model set, a click does nothing.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {

            obj.onNewGameBadgeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
