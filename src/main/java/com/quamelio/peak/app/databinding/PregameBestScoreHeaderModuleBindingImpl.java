/*
 * Pushes a PregameBestScoreHeaderModule into the best-score header views and routes taps on the
 * root card to the module. setObj or a full invalidation sets dirty bits and schedules a rebind.
 * executeBindings snapshots and clears those bits under the lock, reads the module's colour, score
 * text and two flags once, and writes visibility, colour and text to the views. The main score
 * image and the warning image take opposite visibilities, so exactly one of them is visible after
 * each pass. The click listener is attached once and reattached only on a full invalidation.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.peak.app.R;

public class PregameBestScoreHeaderModuleBindingImpl extends PregameBestScoreHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline is mapped by its id into slot 7 of the bindings array, beside the root and
        // six bound views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_guideline, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PregameBestScoreHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: slot 0 is the root ConstraintLayout, slots 1 to 6 the bound
        // views, slot 7 the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PregameBestScoreHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass fields, not the slot numbers: for example the
        // label comes from slot 4 while the card, passed fourth, comes from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Clears the binding tags that were used to locate each view.
        this.bestScoreImageview.setTag(null);
        this.bestScoreLabel.setTag(null);
        this.bestScoreNewGamePbsDisclaimerTextview.setTag(null);
        this.bestScoreRootCardview.setTag(null);
        this.bestScoreValue.setTag(null);
        this.bestScoreWarningImageview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; since executeBindings handles bits 0x1 and 0x2 together under
                // mask 0x3 for view values, this refreshes every view and also reattaches the
                // listener.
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
        // Accepts only variable id 6, matching the id setObj notifies; any other id returns false
        // and changes nothing.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule Obj) {
        // Observing the module as local field 0 lets its own change notifications reach
        // onFieldChange.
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
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule Obj, int fieldId) {
        // Only BR._all counts, so a module that notifies a single property does not refresh the
        // views through this path.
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
        int objHighlightColor = 0;
        boolean objShouldShowBestScoreWarning = false;
        int bestScoreWarningImageviewAndroidVisibilityAffectValue = 0;
        int bestScoreNewGamePbsDisclaimerTextviewAndroidVisibilityAffectValue = 0;
        java.lang.String objBestScore = null;
        boolean objShouldShowPBSDisclaimer = false;
        int bestScoreImageviewAndroidVisibilityAffectValue = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a setObj racing with this pass
            // adds bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule obj = mObj;

        // Either bit 0x1 from a new obj or 0x2 from a full refresh recomputes every view value
        // from the module.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null module the defaults stand: colour 0, both flags false and score text
            // null, so the main image is visible, the warning and disclaimer are gone and the
            // value text is set to null.
            if (obj != null) {
                // read obj.highlightColor
                objHighlightColor = obj.getHighlightColor();
                // read obj.shouldShowBestScoreWarning
                objShouldShowBestScoreWarning = obj.getShouldShowBestScoreWarning();
                // read obj.bestScore
                objBestScore = obj.getBestScore();
                // read obj.shouldShowPBSDisclaimer
                objShouldShowPBSDisclaimer = obj.getShouldShowPBSDisclaimer();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(objShouldShowBestScoreWarning) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(objShouldShowPBSDisclaimer) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read obj.shouldShowBestScoreWarning ? View.VISIBLE : View.GONE
                bestScoreWarningImageviewAndroidVisibilityAffectValue = ((objShouldShowBestScoreWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read obj.shouldShowPBSDisclaimer ? View.VISIBLE : View.GONE
                bestScoreNewGamePbsDisclaimerTextviewAndroidVisibilityAffectValue = ((objShouldShowPBSDisclaimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(objShouldShowBestScoreWarning) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read obj.shouldShowBestScoreWarning ? View.GONE : View.VISIBLE
                bestScoreImageviewAndroidVisibilityAffectValue = ((objShouldShowBestScoreWarning) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked case: with shouldShowBestScoreWarning true and shouldShowPBSDisclaimer false, the
        // score image is GONE, the warning image VISIBLE and the disclaimer GONE; both images go
        // through CustomBindings.setImageTint and the label takes the same highlight colour.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bestScoreImageview.setVisibility(bestScoreImageviewAndroidVisibilityAffectValue);
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageTint(this.bestScoreImageview, objHighlightColor);
            this.bestScoreLabel.setTextColor(objHighlightColor);
            this.bestScoreNewGamePbsDisclaimerTextview.setVisibility(bestScoreNewGamePbsDisclaimerTextviewAndroidVisibilityAffectValue);
            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // contents as the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestScoreValue, objBestScore);
            this.bestScoreWarningImageview.setVisibility(bestScoreWarningImageviewAndroidVisibilityAffectValue);
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageTint(this.bestScoreWarningImageview, objHighlightColor);
        }
        // Only a full refresh reaches this, so replacing obj keeps the existing listener, which
        // reads mObj when clicked anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bestScoreRootCardview.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The module is read at click time; while none is set, taps on the card are ignored.
        com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {



            obj.onBestScoreCardClick();
        }
    }

}
