/*
 * Binds an SHRPregameSocialModule to the social pregame card: a header icon with its tint, the
 * title colour, a leaderboard RecyclerView, a create-account button, and an error footer that can
 * be clicked. Changes arrive through setObj or through observers that ViewDataBinding registers on
 * the module and its observable fields. Each change sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings takes and clears those bits under the lock, reads only the values whose
 * bits are set, and writes them to the views. Footer clicks go through one fixed callback to the
 * module's actions listener, which is read at click time.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Implements the click Listener so that mCallback7 can forward clicks to _internalCallbackOnClick.
 */
public class PregameSocialModuleBindingImpl extends PregameSocialModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Pending-work bits, guarded by synchronized(this): 0x1 footerDesc, 0x2 footerImageResId, 0x4
     * footerTitle, 0x8 socialLeaderBoardList, 0x10 obj, 0x20 shouldShowErrorFooter, 0x40 full
     * rebind. The field starts with all bits set, and the constructor's invalidateAll narrows it
     * to 0x40 before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PregameSocialModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one more than the highest index the constructor
        // reads (bindings[10]).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PregameSocialModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots and matches localFieldId 0 to 5 in onFieldChange;
        // bindings[0] is the root card.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[9]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[8]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Each view's tag is cleared once mapBindings has located it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.pregameModuleContentCardview.setTag(null);
        this.socialCardFooterCreateAccountButton.setTag(null);
        this.socialCardFooterImageview.setTag(null);
        this.socialCardFooterSubtitleTextview.setTag(null);
        this.socialCardFooterTitleTextview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x40, which every mask in executeBindings includes, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because each mask in executeBindings (0x50, 0x51, 0x52,
                // 0x54, 0x58, 0x70) contains it.
                mDirtyFlags = 0x40L;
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
        // Id 6 is the obj variable; any other id returns false and changes nothing. A value of the
        // wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule Obj) {
        // Watches the new module in slot 4 so that its change notifications reach onChangeObj;
        // this replaces the watcher of the previous module in that slot.
        updateRegistration(4, Obj);
        this.mObj = Obj;
        synchronized(this) {
            // 0x10 is part of every module-derived mask, so replacing obj rereads all of its
            // values.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that property 6 (obj) changed; requestRebind then
        // schedules executeBindings instead of binding right away.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 footerDesc, 1 footerImageResId,
        // 2 footerTitle, 3 socialLeaderBoardList, 4 obj, 5 shouldShowErrorFooter. A true result
        // tells the base class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObjFooterDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObjFooterImageResId((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeObjFooterTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeObjSocialLeaderBoardList((androidx.databinding.ObservableArrayList<com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement>) object, fieldId);
            case 4 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule) object, fieldId);
            case 5 :
                return onChangeObjShouldShowErrorFooter((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObjFooterDesc(androidx.databinding.ObservableField<java.lang.String> ObjFooterDesc, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets the bit; any other property id
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjFooterImageResId(androidx.databinding.ObservableInt ObjFooterImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjFooterTitle(androidx.databinding.ObservableField<java.lang.String> ObjFooterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjSocialLeaderBoardList(androidx.databinding.ObservableArrayList<com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement> ObjSocialLeaderBoardList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule Obj, int fieldId) {
        // For the module itself, notifications about single properties such as headerIcon do not
        // set 0x10, so those values refresh only on setObj, invalidateAll or a whole-object
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObjShouldShowErrorFooter(androidx.databinding.ObservableBoolean ObjShouldShowErrorFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one module for the whole pass even if setObj runs at the same time.
        com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule mObj = this.mObj;
        int ObjHeaderIcon = 0;
        int ObjTitleColor = 0;
        androidx.databinding.ObservableField<java.lang.String> ObjFooterDesc = null;
        java.lang.String ObjFooterDescGet = null;
        androidx.databinding.ObservableArrayList<com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement> ObjSocialLeaderBoardList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement> ObjLeaderBoardItemBinding = null;
        androidx.databinding.ObservableInt ObjFooterImageResId = null;
        int ObjFooterImageResIdGet = 0;
        androidx.databinding.ObservableField<java.lang.String> ObjFooterTitle = null;
        java.lang.String ObjFooterTitleGet = null;
        int ObjHeaderIconTint = 0;
        int ObjSocialLeaderBoardListSize = 0;
        boolean ObjHasUserRegistered = false;
        int ObjHasUserRegisteredViewGONEViewVISIBLE = 0;
        int ObjHasMultipleLeadersViewVISIBLEViewGONE = 0;
        int ObjShouldShowErrorFooterViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean ObjShouldShowErrorFooter = null;
        boolean ObjShouldShowErrorFooterGet = false;
        boolean ObjHasMultipleLeaders = false;

        // 0x7f covers all seven source bits; each block below runs only for a full rebind, a
        // module change, or the one observable it depends on.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x50 means a module change or a full rebind. These four plain getters are not
            // observed, so they refresh only then. A null module gives 0 for the icon and colours
            // and false for hasUserRegistered.
            if ((dirtyFlags & 0x50L) != 0) {
                // read Obj.headerIcon
                ObjHeaderIcon = ((mObj != null) ? mObj.getHeaderIcon() : 0);
                // read Obj.titleColor
                ObjTitleColor = ((mObj != null) ? mObj.getTitleColor() : 0);
                // read Obj.headerIconTint
                ObjHeaderIconTint = ((mObj != null) ? mObj.getHeaderIconTint() : 0);
                // read Obj.hasUserRegistered
                ObjHasUserRegistered = ((mObj != null) ? mObj.getHasUserRegistered() : false);
                // The local flags record which branch was taken. The visibility below uses the
                // same test: a registered user hides the create-account button, and otherwise,
                // including when the module is null, the button is VISIBLE.
                if((dirtyFlags & 0x50L) != 0) {
                    if(ObjHasUserRegistered) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read Obj.hasUserRegistered ? View.GONE : View.VISIBLE
                    ObjHasUserRegisteredViewGONEViewVISIBLE = (ObjHasUserRegistered) ? View.GONE : View.VISIBLE;
            }


            // footerDesc is re-registered in slot 0 each time it is read. The watcher therefore
            // follows whatever field the current module returns and is dropped when that field is
            // null.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read Obj.footerDesc
                    ObjFooterDesc = ((mObj != null) ? mObj.getFooterDesc() : null);
                    updateRegistration(0, ObjFooterDesc);
                    // read Obj.footerDesc.get()
                    ObjFooterDescGet = ((ObjFooterDesc != null) ? ObjFooterDesc.get() : null);
            }


            // Example: 2 leaderboard entries give size 2 > 1, so mboundView3 becomes VISIBLE; 1
            // entry, 0 entries or a null list make it GONE.
            if ((dirtyFlags & 0x58L) != 0) {

                    // read Obj.leaderBoardItemBinding
                    ObjLeaderBoardItemBinding = ((mObj != null) ? mObj.getLeaderBoardItemBinding() : null);
                    // read Obj.socialLeaderBoardList
                    ObjSocialLeaderBoardList = ((mObj != null) ? mObj.getSocialLeaderBoardList() : null);
                    updateRegistration(3, ObjSocialLeaderBoardList);
                    // read Obj.socialLeaderBoardList.size()
                    ObjSocialLeaderBoardListSize = ((ObjSocialLeaderBoardList) != null ? ObjSocialLeaderBoardList.size() : 0);
                    // read Obj.socialLeaderBoardList.size() > 1
                    ObjHasMultipleLeaders = (ObjSocialLeaderBoardListSize) > (1);
                if((dirtyFlags & 0x58L) != 0) {
                    if(ObjHasMultipleLeaders) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read Obj.socialLeaderBoardList.size() > 1 ? View.VISIBLE : View.GONE
                    ObjHasMultipleLeadersViewVISIBLEViewGONE = (ObjHasMultipleLeaders) ? View.VISIBLE : View.GONE;
            }


            // The image resource id defaults to 0 when the module or its ObservableInt is null.
            if ((dirtyFlags & 0x52L) != 0) {

                    // read Obj.footerImageResId
                    ObjFooterImageResId = ((mObj != null) ? mObj.getFooterImageResId() : null);
                    updateRegistration(1, ObjFooterImageResId);
                    // read Obj.footerImageResId.get()
                    ObjFooterImageResIdGet = ((ObjFooterImageResId != null) ? ObjFooterImageResId.get() : 0);
            }


            if ((dirtyFlags & 0x54L) != 0) {

                    // read Obj.footerTitle
                    ObjFooterTitle = ((mObj != null) ? mObj.getFooterTitle() : null);
                    updateRegistration(2, ObjFooterTitle);
                    // read Obj.footerTitle.get()
                    ObjFooterTitleGet = ((ObjFooterTitle != null) ? ObjFooterTitle.get() : null);
            }


            // 0x70 covers a module change, shouldShowErrorFooter (0x20) and a full rebind. A value
            // of true shows both error-footer views; false or a null field hides them.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read Obj.shouldShowErrorFooter
                    ObjShouldShowErrorFooter = ((mObj != null) ? mObj.getShouldShowErrorFooter() : null);
                    updateRegistration(5, ObjShouldShowErrorFooter);
                    // read Obj.shouldShowErrorFooter.get()
                    ObjShouldShowErrorFooterGet = ((ObjShouldShowErrorFooter != null) ? ObjShouldShowErrorFooter.get() : false);
                if((dirtyFlags & 0x70L) != 0) {
                    if(ObjShouldShowErrorFooterGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read Obj.shouldShowErrorFooter.get() ? View.VISIBLE : View.GONE
                    ObjShouldShowErrorFooterViewVISIBLEViewGONE = (ObjShouldShowErrorFooterGet) ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is written only under the same mask that computed its value, so views whose
        // inputs did not change keep their state.
        if ((dirtyFlags & 0x50L) != 0) {

            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.mboundView1, ObjHeaderIcon);
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageTint(this.mboundView1, ObjHeaderIconTint);
            this.mboundView2.setTextColor(ObjTitleColor);
            this.socialCardFooterCreateAccountButton.setVisibility(ObjHasUserRegisteredViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.mboundView3.setVisibility(ObjHasMultipleLeadersViewVISIBLEViewGONE);
            // Passes the item binding and the observable list to the collection adapter helper,
            // with the remaining optional arguments null; this reruns whenever the list or the
            // module changes.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView4, BindingCollectionAdapters.toItemBinding(ObjLeaderBoardItemBinding), ObjSocialLeaderBoardList, null, null, null, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView5.setVisibility(ObjShouldShowErrorFooterViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(ObjShouldShowErrorFooterViewVISIBLEViewGONE);
        }
        // The click listener depends on nothing in the module, so it is attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView6.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // A resource id of 0, which comes from a null module or field, removes the background.
            this.socialCardFooterImageview.setBackgroundResource(ObjFooterImageResIdGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // footerDesc feeds the subtitle view and footerTitle feeds the title view below; each
            // is rebound only on its own bit (0x1 or 0x4), a module change or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.socialCardFooterSubtitleTextview, ObjFooterDescGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.socialCardFooterTitleTextview, ObjFooterTitleGet);
        }
    }
    /**
     * Runs when mboundView6 is clicked. sourceId is not consulted, because mCallback7 (id 1) is
     * the only callback. The module is read once into a local so the null check and the call use
     * the same object. Nothing happens when the module or its actions listener is null. The
     * listener is fetched at click time, so replacing obj needs no re-attach.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule Obj = mObj;
        // Obj != null
        boolean ObjJavaLangObjectNull = false;



        ObjJavaLangObjectNull = (Obj) != (null);
        if (ObjJavaLangObjectNull) {
            IModuleActionsListener ObjActionsListener = Obj.getActionsListener();

            if (ObjActionsListener != null) {
                ObjActionsListener.onSocialFooterClick();
            }
        }
    }
}
