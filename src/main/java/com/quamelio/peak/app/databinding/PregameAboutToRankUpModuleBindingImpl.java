/*
 * Carries taps on the about-to-rank-up module's card to the bound module. Setting obj marks the
 * binding dirty and schedules a rebind. executeBindings attaches the single click listener only on
 * a full invalidation, since the listener reads mObj when clicked. Dirty bits are read and cleared
 * under the object lock, so changes that arrive during a pass set fresh bits for the next one.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PregameAboutToRankUpModuleBindingImpl extends PregameAboutToRankUpModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Built once in the constructor with this binding as its Listener and source id 1; the
     * Listener method implemented here is _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PregameAboutToRankUpModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, holding the card view that the superclass constructor
        // receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PregameAboutToRankUpModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.pregameModuleContentCardview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because bit 0x2 alone covers
                // everything executeBindings does in this class.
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
        // Only variable id 6, the same id setObj reports to notifyPropertyChanged, is accepted;
        // any other id leaves the binding untouched and returns false.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule Obj) {
        // Registers the module as observed local field 0, so its change notifications come back
        // through onFieldChange.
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
                return onChangeObj((com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule Obj, int fieldId) {
        // Only a change reported for BR._all marks obj dirty; notifications for single properties
        // return false and cause no rebind.
        if (fieldId == com.quamelio.peak.app.BR._all) {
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
        com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule obj = mObj;

        // Bit 0x1 alone, as set by setObj, skips this, so replacing the module leaves the existing
        // listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.pregameModuleContentCardview.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mObj is read when the click happens, and a null module means the click does nothing;
        // sourceId is not consulted since this binding has one callback.
        com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {



            obj.onClick();
        }
    }

}
