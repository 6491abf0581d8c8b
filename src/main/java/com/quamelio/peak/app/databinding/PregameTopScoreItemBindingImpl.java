/*
 * Fills a pregame top-score row. The element's position and its game record's score become text,
 * the record's timestamp is formatted through the project Formatter, and the row background
 * alternates by the separate scorePosition value. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * recomputes only the text group (bit 0x1 or 0x4) or the background (bit 0x2 or 0x4). Neither
 * value is observed, so changes inside a stored element show up only when a setter is called
 * again.
 */
package com.quamelio.peak.app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public class PregameTopScoreItemBindingImpl extends PregameTopScoreItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four views come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PregameTopScoreItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array holds 4 views: the root at 0 and the position, score and timestamp text views
        // at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PregameTopScoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never has a registration to report.
        super(bindingComponent, root, 0
            , (TextViewWithFont) bindings[1]
            , (TextViewWithFont) bindings[2]
            , (TextViewWithFont) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pregameScoreItemPositionTextview.setTag(null);
        this.pregameScoreItemScoreTextview.setTag(null);
        this.pregameScoreItemTimestampTextview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone gives a full refresh because both masks, 0x5 and 0x6, include it.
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
            // Ids 12 and 9 route to the two setters; any other id returns false.
            if (12 == variableId) {
                setTopScore((com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement) variable);
            }
            else if (9 == variableId) {
                setScorePosition((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTopScore(@Nullable com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement TopScore) {
        this.mTopScore = TopScore;
        synchronized(this) {
            // Bit 0x1 refreshes only the three texts, since the background depends on
            // scorePosition alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setScorePosition(@Nullable java.lang.Integer ScorePosition) {
        this.mScorePosition = ScorePosition;
        synchronized(this) {
            // Bit 0x2 refreshes only the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing was registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String java_lang_IntegertopScoreGameRecordScoreJavaLangString = null;
        java.lang.String topScorePositionJavaLangString = null;
        com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord topScoreGameRecord = null;
        java.lang.String java_lang_IntegertopScoreGameRecordTimestampJavaLangString = null;
        long topScoreGameRecordTimestamp = 0;
        com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement topScore = mTopScore;
        int topScoreGameRecordScore = 0;
        java.lang.Integer scorePosition = mScorePosition;
        int topScorePosition = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxScorePosition2 = false;
        int scorePositionBackgroundResource = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null element the position, score and timestamp stay 0, so the texts read
                // "0", "0" and whatever the formatter returns for 0.
                if (topScore != null) {
                    // read topScore.position
                    topScorePosition = topScore.getPosition();
                    // read topScore.gameRecord
                    topScoreGameRecord = topScore.getGameRecord();
                }


                // read Integer.toString(topScore.position)
                topScorePositionJavaLangString = java.lang.Integer.toString(topScorePosition);


                // A null game record is handled the same way, leaving score and timestamp at 0
                // while the position still comes from the element.
                if (topScoreGameRecord != null) {
                    // read topScore.gameRecord.score
                    topScoreGameRecordScore = topScoreGameRecord.getScore();
                    // read topScore.gameRecord.timestamp
                    topScoreGameRecordTimestamp = topScoreGameRecord.getTimestamp();
                }


                // read Integer.toString(topScore.gameRecord.score)
                java_lang_IntegertopScoreGameRecordScoreJavaLangString = java.lang.Integer.toString(topScoreGameRecordScore);


                // read Formatter.formatElapsedTime(getRoot().getContext(), topScore.gameRecord.timestamp)
                java_lang_IntegertopScoreGameRecordTimestampJavaLangString = com.quamelio.peak.common.games.utils.view.Formatter.formatElapsedTime(getRoot().getContext(), topScoreGameRecordTimestamp);
        }

        if ((dirtyFlags & 0x6L) != 0) {


                // read safeUnbox(scorePosition)
                androidDatabindingViewDataBindingSafeUnboxScorePosition2 = androidx.databinding.ViewDataBinding.safeUnbox(scorePosition) % 2 == 0;

            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxScorePosition2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read safeUnbox(scorePosition) % 2 == 0 ? @drawable/pregame_scores_rounded_background_gray : @color/white
                scorePositionBackgroundResource = ((androidDatabindingViewDataBindingSafeUnboxScorePosition2) ? (R.drawable.pregame_scores_rounded_background_gray) : (R.color.white));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView0.setBackgroundResource(scorePositionBackgroundResource);
        }
        // The two groups use separate masks, so a position change never rewrites the texts and an
        // element change never resets the background.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameScoreItemPositionTextview, topScorePositionJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameScoreItemScoreTextview, java_lang_IntegertopScoreGameRecordScoreJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pregameScoreItemTimestampTextview, java_lang_IntegertopScoreGameRecordTimestampJavaLangString);
        }
    }
}
