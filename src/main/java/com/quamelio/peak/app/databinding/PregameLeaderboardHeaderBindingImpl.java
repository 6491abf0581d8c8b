/*
 * Implements the leaderboard header binding by writing an element's name, rank and score into
 * three text views. The constructor maps four bound views, passes the name and rank views to the
 * superclass, keeps the root and the score view itself, and marks everything dirty. setItem sets a
 * dirty bit and requests a rebind. executeBindings copies and clears the bits, reads the item's
 * strings and sets them on the views. setColor only stores its value.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class PregameLeaderboardHeaderBindingImpl extends PregameLeaderboardHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id lookups, every entry of the four-slot array comes from the
        // layout's bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView3;

    public PregameLeaderboardHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PregameLeaderboardHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the name view and slot 1 is the rank view, the reverse of the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3];
        this.mboundView3.setTag(null);
        this.nameTextview.setTag(null);
        this.rankTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It falls inside the 0x5 mask that executeBindings
                // tests, so all texts are reapplied.
                mDirtyFlags = 0x4L;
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
        // Variable id 5 routes to setItem and id 1 routes to setColor; any other id returns false.
        if (5 == variableId) {
            setItem((com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement) variable);
        }
        else if (1 == variableId) {
            setColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setColor(@Nullable java.lang.Integer Color) {
        // Only the field changes here: no dirty bit is set and no rebind is requested, so a new
        // color alone does not trigger executeBindings.
        this.mColor = Color;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemRank = null;
        java.lang.String itemScore = null;

        // Mask 0x5 covers the item bit and the invalidate bit; the color bit 0x2 is not in it.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all three strings null, so the views receive null text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.score
                    itemScore = item.getScore();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The slot 3 view shows the score and has no public field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextview, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTextview, itemRank);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): color
        flag 2 (0x4L): null
    flag mapping end*/
}
