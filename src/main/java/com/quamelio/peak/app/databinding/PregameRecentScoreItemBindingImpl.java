/*
 * Renders one recent-score row: the score element's game record supplies the score text and a
 * formatted elapsed-time string, and the parity of the position picks the row background. Each
 * setter stores its value, ORs a dirty bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock, then recomputes and applies only the groups whose
 * bits are set. Bit 0x1 (score) drives the two texts, bit 0x2 (position) drives the background,
 * and bit 0x4, set by invalidateAll, drives both.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.view.Formatter;

@SuppressWarnings("deprecation")
public class PregameRecentScoreItemBindingImpl extends PregameRecentScoreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so all three views are found through tags: the root layout at slot 0
        // and the two text views at slots 1 and 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PregameRecentScoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PregameRecentScoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[1]
            , (com.quamelio.peak.ui.components.typeface.view.TextViewWithFont) bindings[2]
            );
        // The root layout is kept private because only its background is bound.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pregameScoreItemScoreTextview.setTag(null);
        this.pregameScoreItemTimestampTextview.setTag(null);
        setRootTag(root);
        // Forces a first rebind so that the row shows default values even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are
                // both non-zero), so a full invalidation refreshes the texts and the background.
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
        // Ids 8 and 7 route to the score and position setters. Any other id returns false, so the
        // caller knows the value was not applied.
        if (8 == variableId) {
            setScore((com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement) variable);
        }
        else if (7 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScore(@Nullable com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement Score) {
        this.mScore = Score;
        synchronized(this) {
            // Set under the same monitor that executeBindings uses to read and clear the flags.
            // The OR keeps bits already set by earlier calls.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding with the same id that setVariable accepts,
        // then asks for a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Position changes only set bit 0x2, so executeBindings reapplies the background but not
        // the texts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them in one locked step. A setter that runs after
            // this point sets its bit again and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement score = mScore;
        java.lang.Integer position = mPosition;
        com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord gameRecord = null;
        java.lang.String gameRecordScoreString = null;
        java.lang.String formatElapsedTimeContextGameRecordTimestamp = null;
        boolean positionEven = false;
        int backgroundResource = 0;
        int gameRecordScore = 0;
        long gameRecordTimestamp = 0L;

        // Mask 0x5 is the score bit plus the full-invalidation bit.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null score or a null game record leaves score 0 and timestamp 0L, so the row
                // shows "0" and whatever Formatter returns for time 0.
                if (score != null) {
                    // read score.gameRecord
                    gameRecord = score.getGameRecord();
                }

                if (gameRecord != null) {
                    // read score.gameRecord.score
                    gameRecordScore = gameRecord.getScore();
                    // read score.gameRecord.timestamp
                    gameRecordTimestamp = gameRecord.getTimestamp();
                }

                // For example, a record with score 1250 yields the text "1250".
                gameRecordScoreString = java.lang.Integer.toString(gameRecordScore);

                // read Formatter.formatElapsedTime(context, gameRecord.timestamp)
                formatElapsedTimeContextGameRecordTimestamp = Formatter.formatElapsedTime(getRoot().getContext(), gameRecordTimestamp);
        }
        // Mask 0x6 is the position bit plus the full-invalidation bit.
        if ((dirtyFlags & 0x6L) != 0) {

                // read position % 2 == 0
                positionEven = (androidx.databinding.ViewDataBinding.safeUnbox(position) % 2) == 0;
                if((dirtyFlags & 0x6L) != 0) {
                    if(positionEven) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read position % 2 == 0 ? @drawable/pregame_scores_rounded_background_gray : @color/white
                backgroundResource = positionEven ? R.drawable.pregame_scores_rounded_background_gray : R.color.white;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setBackgroundResource(backgroundResource);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both text views update together because both values come from the same score
            // element.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameScoreItemScoreTextview, gameRecordScoreString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameScoreItemTimestampTextview, formatElapsedTimeContextGameRecordTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): score
        flag 1 (0x2L): position
        flag 2 (0x4L): null
        flag 3 (0x8L): position % 2 == 0 ? ... : ... false
        flag 4 (0x10L): position % 2 == 0 ? ... : ... true
    flag mapping end*/
}
