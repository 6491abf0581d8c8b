/*
 * Keeps a seasonal pregame card in step with a PregameSeasonalModule, binding one value: the
 * Lottie lights view is VISIBLE when the module's showXmasDecorations() is true and GONE otherwise
 * or when no module is set. setObj and change notices from the module set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and applies
 * the visibility. Bit 0x1 marks a changed module and bit 0x2 a full invalidation, so the mask 0x3
 * catches either.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class PregameSeasonalModuleBindingImpl extends PregameSeasonalModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound value get slots 2 to 5 of the bindings array so the
        // superclass constructor can receive them; slots 0 and 1 hold the root card and the
        // animation view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pregame_seasonal_module_root_linearlayout, 2);
        sViewsWithIds.put(R.id.pregame_seasonal_module_content_linearlayout, 3);
        sViewsWithIds.put(R.id.pregame_seasonal_module_title_textview, 4);
        sViewsWithIds.put(R.id.pregame_seasonal_module_description_textview, 5);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public PregameSeasonalModuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PregameSeasonalModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (TextViewWithFont) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextViewWithFont) bindings[4]
            , (LottieAnimationView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.pregameSeasonalModuleXmasLightsLottieanimationview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value and any pending bits are
                // replaced by the single full-invalidation bit.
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
        // Only variable id 6, the same id setObj announces, is accepted; any other id returns
        // false.
        if (6 == variableId) {
            setObj((PregameSeasonalModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable PregameSeasonalModule Obj) {
        // Registering slot 0 moves the change listener from any previous module to this one, so
        // later notices from it reach onFieldChange.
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
                return onChangeObj((PregameSeasonalModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(PregameSeasonalModule Obj, int fieldId) {
        // Only field id 0, the whole-object change notice, marks the module dirty; a notice for a
        // single property returns false and causes no rebind.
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
            // Copying and zeroing under the lock means a change made during this pass sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PregameSeasonalModule obj = mObj;
        boolean objShowXmasDecorations = false;
        int ObjShowXmasLightsLottieAnimationViewVisibleGoneAppCompatViewGoneGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no module the flag stays false, so the view is hidden; for example
                // setObj(null) leaves dirty bits 0x1 and the visibility becomes GONE.
                if (obj != null) {
                    // read obj.showXmasDecorations()
                    objShowXmasDecorations = obj.showXmasDecorations();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(objShowXmasDecorations) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read obj.showXmasDecorations() ? View.VISIBLE : View.GONE
                ObjShowXmasLightsLottieAnimationViewVisibleGoneAppCompatViewGoneGone = ((objShowXmasDecorations) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.pregameSeasonalModuleXmasLightsLottieanimationview.setVisibility(ObjShowXmasLightsLottieAnimationViewVisibleGoneAppCompatViewGoneGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
