/*
 * Fills one leaderboard row from a SHRSocialModuleLeaderBoardFriendElement and highlights the row
 * when it belongs to the current user. Each setter stores its value, sets one bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the instance lock
 * and touches only the views whose inputs changed. A row counts as the current user when the
 * item's name equals userName ignoring case, or, failing that, when the item's fbID equals fbID.
 * That result picks the card background and decides whether rank and score use color or the
 * default grey.
 */
package com.quamelio.peak.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public class PregameLeaderboardItemBindingImpl extends PregameLeaderboardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the one view that has an id but no binding expression, user_details_linearlayout,
        // to slot 7 of the bindings array.
        sViewsWithIds.put(R.id.user_details_linearlayout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final com.quamelio.peak.ui.components.typeface.view.TextViewWithFont mboundView6;

    public PregameLeaderboardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 to 6 hold views carrying binding expressions and 7 comes
        // from sViewsWithIds. sIncludes is null because the layout includes no other binding
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PregameLeaderboardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared, which is why onFieldChange returns false. Slots
        // 5, 4, 3 and 7 go to the superclass constructor, and the remaining slots are kept here as
        // mboundView fields.
        super(bindingComponent, root, 0
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each bound view's tag once the bindings array holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[6];
        this.mboundView6.setTag(null);
        this.nameTextview.setTag(null);
        this.profilePictureImageview.setTag(null);
        this.rankTextview.setTag(null);
        setRootTag(root);
        // Marks every binding pending, so the first executeBindings pass sets all views, including
        // the one-off ellipsize call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x20 alone means every value is stale, and each mask
            // built from the setter bits includes it, so earlier per-field bits are covered.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setItem((com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardFriendElement) variable);
        }
        else if (10 == variableId) {
            setShowSeparator((java.lang.Boolean) variable);
        }
        else if (13 == variableId) {
            setUserName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setFbID((java.lang.String) variable);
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
    public void setItem(@Nullable com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardFriendElement Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes executeBindings reread rank, image, score and name, rerun the
            // current-user test and refresh the background and text colors, but it leaves the
            // separator and the tint alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowSeparator(boolean ShowSeparator) {
        this.mShowSeparator = ShowSeparator;
        synchronized(this) {
            // Bit 0x2 feeds only the separator view's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            // Bit 0x4 reruns the name comparison, so the highlight and colors can change without
            // the texts being reset.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFbID(@Nullable java.lang.String FbID) {
        this.mFbID = FbID;
        synchronized(this) {
            // Bit 0x8 reruns the current-user test, and through it the background and text colors.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setColor(int Color) {
        this.mColor = Color;
        synchronized(this) {
            // Bit 0x10 reapplies the tint and the rank and score text colors. The background
            // drawable is not redone, because mask 0x2d excludes this bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets them under the lock, so a setter that runs during this
        // pass marks work for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local for the rest of the pass.
        com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardFriendElement item = mItem;
        boolean showSeparator = mShowSeparator;
        java.lang.String userName = mUserName;
        java.lang.String fbID = mFbID;
        int color = mColor;

        java.lang.String itemName = null;
        java.lang.String itemRank = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemScore = null;
        java.lang.String itemFbID = null;
        boolean itemNameMatchesUserName = false;
        boolean isCurrentUser = false;
        int mboundView1Visibility = 0;
        android.graphics.drawable.Drawable mboundView2Background = null;
        int mboundView6TextColor = 0;
        int rankTextviewTextColor = 0;

        // Mask 0x3d covers item, userName, fbID, color and full invalidation. It covers every
        // input of the current-user test, plus color, which the text colors depend on.
        if ((dirtyFlags & 0x3dL) != 0) {
            // Rank, image URL and score feed only the text and image setters, which run only when
            // the item changed or everything is stale.
            if ((dirtyFlags & 0x21L) != 0) {
                if (item != null) {
                    itemRank = item.getRank();
                    itemImageUrl = item.getImageUrl();
                    itemScore = item.getScore();
                }
            }

            if (item != null) {
                itemName = item.getName();
            }

            // A null item or null name leaves the match false, which hands the decision to the
            // fbID comparison. equalsIgnoreCase also returns false when userName is null.
            if (itemName != null) {
                itemNameMatchesUserName = itemName.equalsIgnoreCase(userName);
            }
            // Bit 0x1000 is a local marker meaning the names did not match. It is read below to
            // decide whether fbID must be compared.
            if ((dirtyFlags & 0x3dL) != 0) {
                if (itemNameMatchesUserName) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (showSeparator) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: showSeparator false gives View.GONE, so the separator takes no space
            // instead of leaving a blank gap.
            mboundView1Visibility = ((showSeparator) ? (View.VISIBLE) : (View.GONE));
        }

        // the Facebook id is only compared when the name did not match
        if ((dirtyFlags & 0x1000L) != 0) {
            // A null item or a null item fbID keeps isCurrentUser false. An fbID that matches,
            // ignoring case, makes it true.
            if (item != null) {
                itemFbID = item.getFbID();
            }

            if (itemFbID != null) {
                isCurrentUser = itemFbID.equalsIgnoreCase(fbID);
            }
        }

        if ((dirtyFlags & 0x3dL) != 0) {
            // A name match forces true here, because the fbID block was skipped for it. Example:
            // name "Ann" with userName "ann" counts as the current user whatever the fbIDs hold.
            if (itemNameMatchesUserName) {
                isCurrentUser = true;
            }
            if ((dirtyFlags & 0x3dL) != 0) {
                if (isCurrentUser) {
                    dirtyFlags |= 0xa00L;
                }
                else {
                    dirtyFlags |= 0x500L;
                }
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                if (isCurrentUser) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                // The current user's row gets the card decoration drawable. Any other row gets a
                // drawable of the transparent color, which replaces an earlier highlight when the
                // binding is rebound to another item.
                mboundView2Background = (isCurrentUser)
                        ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.pregame_social_card_item_decoration))
                        : (androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView2, android.R.color.transparent)));
            }
        }

        if ((dirtyFlags & 0x3dL) != 0) {
            // Example: for the current user, rank and score take whatever int color holds; for
            // anyone else both take grey_default from resources.
            rankTextviewTextColor = (isCurrentUser) ? (color) : (getColorFromResource(rankTextview, R.color.grey_default));
            mboundView6TextColor = (isCurrentUser) ? (color) : (getColorFromResource(mboundView6, R.color.grey_default));
        }

        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The tint depends on color alone, so it is reapplied on a color change or on full
            // invalidation, whatever the current-user result.
            com.quamelio.peak.app.model.databinding.CustomBindings.setBackgroundTint(this.mboundView2, color);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Texts and image are set only on an item change or full invalidation. A null item
            // passes null for each value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextview, itemName);
            com.quamelio.peak.app.model.databinding.CustomBindings.loadImage(this.profilePictureImageview, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankTextview, itemRank);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            this.mboundView6.setTextColor(mboundView6TextColor);
            this.rankTextview.setTextColor(rankTextviewTextColor);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Depends on no variable, so it runs only on full invalidation.
            com.quamelio.peak.app.model.databinding.CustomBindings.setTextEllipsize(this.nameTextview, 16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
