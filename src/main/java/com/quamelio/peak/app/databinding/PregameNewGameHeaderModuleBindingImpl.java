/*
 * Binds the new-game header layout to a PregameNewGameHeaderModule, so that clicking the root
 * layout calls onNewGameBadgeClick on whichever module is bound at that moment. setObj registers
 * the module for change notifications, stores it and sets dirty bit 0x1. The click listener is
 * created once in the constructor and attached only on full invalidation, bit 0x2. Because the
 * callback reads mObj when a click arrives, swapping modules needs no listener change, and a click
 * with no module bound does nothing.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class PregameNewGameHeaderModuleBindingImpl extends PregameNewGameHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // newGameLabel has an id but no expression, so it takes slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.new_game_label, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A single listener that forwards root clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public PregameNewGameHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PregameNewGameHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, slot 0, which setObj fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule Obj) {
        // Registers the new module at local field 0 in place of the previous one, so the new
        // module's notifications arrive through onFieldChange.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule Obj, int fieldId) {
        // Only a notification with field id 0 marks the module dirty. Other ids return false and
        // trigger no rebind.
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
        com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule obj = mObj;

        // A pass caused by bit 0x1 alone sets nothing, since no view shows module data. Only full
        // invalidation reattaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // The module is read at click time, so a null obj turns the click into a no-op.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {



            obj.onNewGameBadgeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
