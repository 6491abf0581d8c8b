/*
 * Binds one SHRPregameScoresModule to the scores module layout: header tint and text color, header
 * and divider visibility, and the adapters of the recent and top score lists. The object is
 * registered as an observable local field, so both a change report from it and a call to setObj
 * set dirty bit 0x1 and request a rebind; invalidateAll sets bit 0x2. executeBindings snapshots
 * and clears the flags under the lock and reads every property from the object once. It then
 * pushes all the values to the views, since every bound view depends on the same mask 0x3.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

@SuppressWarnings("deprecation")
public class PregameScoresModuleBindingImpl extends PregameScoresModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 9 to 16 of the 17-slot bindings array; slots 0 to 8 come
        // from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pregame_module_content_cardview, 9);
        sViewsWithIds.put(R.id.pregame_scores_content_view, 10);
        sViewsWithIds.put(R.id.scores_content_left_guid_line, 11);
        sViewsWithIds.put(R.id.scores_content_right_guid_line, 12);
        sViewsWithIds.put(R.id.recent_scores_title_textview, 13);
        sViewsWithIds.put(R.id.top_scores_title_textview, 14);
        sViewsWithIds.put(R.id.left_guid_line, 15);
        sViewsWithIds.put(R.id.right_guid_line, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView3;

    public PregameScoresModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 8 filled from tags and 9 to 16 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PregameScoresModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setObj later fills
        // through updateRegistration(0, Obj).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[14]
            );
        // The root, the header icon and the header title are bound but not exposed by the parent
        // class, so they are held privately here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3];
        this.mboundView3.setTag(null);
        this.pregameScoresContentDivider.setTag(null);
        this.pregameScoresContentSecondDivider.setTag(null);
        this.pregameScoresDivider.setTag(null);
        this.pregameScoresHeaderLayout.setTag(null);
        this.recentScoresRecyclerView.setTag(null);
        this.topScoresRecyclerView.setTag(null);
        // Tags the root with this binding so that bind(view) can find it again, then requests the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 overlaps mask 0x3, so a full invalidation reapplies every bound value.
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
        // Id 6 is the only variable this layout accepts; any other id returns false.
        if (6 == variableId) {
            setObj((com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule Obj) {
        // Replaces the listener on slot 0 with one on the new object, or with none when Obj is
        // null, so later changes to that object reach onFieldChange.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field and holds mObj.
                return onChangeObj((com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule Obj, int fieldId) {
        // Only field id 0 marks the object dirty. Other ids return false, which tells the library
        // that no rebind is needed.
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
            // Cleared under the lock, so a setter or change callback that runs after this point
            // sets fresh bits and causes a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ObjHeaderVisibility = 0;
        java.util.List ObjRecentScoreList = null;
        java.util.List ObjTopScoreList = null;
        com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule Obj = mObj;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement> ObjTopScoreItemBinding = null;
        int ObjScoresDividerVisibility = 0;
        int ObjHeaderColor = 0;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement> ObjRecentScoreItemBinding = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Obj every value stays at its default: both visibilities 0
                // (View.VISIBLE), header color 0, and no lists or item bindings.
                if (Obj != null) {
                    // read Obj.scoresDividerVisibility
                    ObjScoresDividerVisibility = Obj.getScoresDividerVisibility();
                    // read Obj.recentScoreList
                    ObjRecentScoreList = Obj.getRecentScoreList();
                    // read Obj.topScoreList
                    ObjTopScoreList = Obj.getTopScoreList();
                    // read Obj.headerVisibility
                    ObjHeaderVisibility = Obj.getHeaderVisibility();
                    // read Obj.topScoreItemBinding
                    ObjTopScoreItemBinding = Obj.getTopScoreItemBinding();
                    // read Obj.recentScoreItemBinding
                    ObjRecentScoreItemBinding = Obj.getRecentScoreItemBinding();
                    // read Obj.headerColor
                    ObjHeaderColor = Obj.getHeaderColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same header color tints the header icon and colors the title text.
            com.quamelio.peak.app.model.databinding.CustomBindings.setImageTint(this.mboundView2, ObjHeaderColor);
            this.mboundView3.setTextColor(ObjHeaderColor);
            this.pregameScoresContentDivider.setVisibility(ObjScoresDividerVisibility);
            this.pregameScoresContentSecondDivider.setVisibility(ObjScoresDividerVisibility);
            // The header layout and its divider share headerVisibility, while the two content
            // dividers share scoresDividerVisibility.
            this.pregameScoresDivider.setVisibility(ObjHeaderVisibility);
            this.pregameScoresHeaderLayout.setVisibility(ObjHeaderVisibility);
            // toItemBinding wraps the object's OnItemBind for the recent-score list; the four
            // trailing arguments are null, so no further adapter options are supplied.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recentScoresRecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ObjRecentScoreItemBinding), ObjRecentScoreList, null, null, null, null);
            // The top-score list is set up the same way, from the object's top-score list and its
            // top-score item binding.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.topScoresRecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(ObjTopScoreItemBinding), ObjTopScoreList, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
