/*
 * Binds a pregame title header row to a PregameTitleHeaderModule. The game name and category name
 * go into two text views, two flags from the module show or hide a separator view and the favorite
 * icon, and the module's favorite-icon resource is set on the image view. setObj, or a change
 * notification from the observed module, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. A click on the favorite icon goes through mCallback13 to
 * _internalCallbackOnClick, which forwards it to the current module.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

/**
 * Dirty bits used below: 0x1 means the module reference or all its properties changed, 0x2 means
 * the module reported field id 2, and 0x4 means everything must be rebound; every mask in
 * executeBindings is built from these three bits.
 */
public class PregameTitleHeaderModuleBindingImpl extends PregameTitleHeaderModuleBinding implements com.quamelio.peak.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header title view is looked up by resource id, landing in slot 5 of the
        // bindings array; the other slots are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.pre_game_header_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PregameTitleHeaderModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root once and returns an array of 6 views, indexed exactly as the
        // private constructor casts them, so the count and the indices must stay in step with the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PregameTitleHeaderModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one setObj registers the module under as index
        // 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to place each view in the array; they are cleared once the
        // views are held in fields.
        this.headerScoresSeparatorView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleTextview.setTag(null);
        this.titleFavoriteImageview.setTag(null);
        this.titleTextview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.quamelio.peak.app.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback13 exists, because the first rebind with bit 0x4 installs that
        // listener on the favorite icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x4 alone, which is enough because each
                // mask in executeBindings (0x5, 0x4, 0x7) includes that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 6 is accepted; any other id returns false so the caller can tell
            // this layout has no such variable.
            if (6 == variableId) {
                setObj((com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule Obj) {
        // Moves the change listener from the previous module to the new one under local slot 0, so
        // later notifications from it arrive in onFieldChange; a null module is only unregistered.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Sets only bit 0x1, so the next pass rewrites texts, visibilities and icon but leaves the
        // click listener untouched.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule Obj, int fieldId) {
        // Field id 0 marks the whole module dirty with bit 0x1; field id 2 sets bit 0x2, which
        // only the favorite-icon mask 0x7 reacts to; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during the view
        // updates sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objGameName = null;
        int objFavoriteIcon = 0;
        // Reading mObj once keeps every value in this pass from the same module even if setObj
        // runs meanwhile.
        com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule obj = mObj;
        java.lang.String objCategoryName = null;
        int objShowSeparatorViewBooleanViewGONEViewVISIBLE = 0;
        int objShowFavoriteIconImageViewGONEImageViewVISIBLE = 0;
        boolean objShowFavoriteIcon = false;
        boolean objShowSeparatorView = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null module both names stay null and both flags stay false, so the
                    // texts are set from null and the separator becomes GONE.
                    if (obj != null) {
                        // read obj.gameName
                        objGameName = obj.getGameName();
                        // read obj.categoryName
                        objCategoryName = obj.getCategoryName();
                        // read obj.showSeparator
                        objShowSeparatorView = obj.getShowSeparator();
                        // read obj.showFavorite
                        objShowFavoriteIcon = obj.getShowFavorite();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(objShowSeparatorView) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(objShowFavoriteIcon) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read obj.showSeparator ? View.VISIBLE : View.GONE
                    objShowSeparatorViewBooleanViewGONEViewVISIBLE = ((objShowSeparatorView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read obj.showFavorite ? ImageView.GONE : ImageView.VISIBLE
                    objShowFavoriteIconImageViewGONEImageViewVISIBLE = ((objShowFavoriteIcon) ? (android.widget.ImageView.GONE) : (android.widget.ImageView.VISIBLE));
            }


                // The icon resource is read for any of the three bits, so a field id 2
                // notification refreshes only the icon; with a null module the resource passed on
                // is 0.
                if (obj != null) {
                    // read obj.favoriteIcon
                    objFavoriteIcon = obj.getFavoriteIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.headerScoresSeparatorView.setVisibility(objShowSeparatorViewBooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextview, objCategoryName);
            this.titleFavoriteImageview.setVisibility(objShowFavoriteIconImageViewGONEImageViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextview, objGameName);
        }
        // The listener is set only on a full rebind because mCallback13 never changes and reads
        // the current module each time it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.titleFavoriteImageview.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.quamelio.peak.app.model.databinding.CustomBindings.setImageViewResource(this.titleFavoriteImageview, objFavoriteIcon);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;



        // The module is read into a local once, so a setObj between the null check and the call
        // cannot turn it null; with no module the click does nothing.
        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {


            obj.onFavoriteIconClick();
        }
    }
}
