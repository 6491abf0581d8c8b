/*
 * Binds the dialog_pbs_goal_conclusion layout, with a ConstraintLayout root, to four typed child
 * views: a reset-goal button, an image and two text views named for title and message. inflate
 * creates the view tree, optionally attaches it to a parent, then calls bind. bind resolves each
 * child by ID and throws a NullPointerException naming the first absent one. Instances hold only
 * these final references and the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DialogPbsGoalConclusionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPbsGoalAchievementResetGoal;

    @NonNull
    public final ImageView ivPbsGoalConclusion;

    @NonNull
    public final TextView tvPbsGoalAchievementMessage;

    @NonNull
    public final TextView tvPbsGoalAchievementTitle;

    /**
     * Private, so every instance comes from bind with all four views already checked for null.
     */
    private DialogPbsGoalConclusionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnPbsGoalAchievementResetGoal, @NonNull ImageView ivPbsGoalConclusion,
            @NonNull TextView tvPbsGoalAchievementMessage,
            @NonNull TextView tvPbsGoalAchievementTitle) {
        this.rootView = rootView;
        this.btnPbsGoalAchievementResetGoal = btnPbsGoalAchievementResetGoal;
        this.ivPbsGoalConclusion = ivPbsGoalConclusion;
        this.tvPbsGoalAchievementMessage = tvPbsGoalAchievementMessage;
        this.tvPbsGoalAchievementTitle = tvPbsGoalAchievementTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPbsGoalConclusionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root gets no container-based
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPbsGoalConclusionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs; the
        // parent is passed only for layout params, and must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_pbs_goal_conclusion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);}

    @NonNull
    public static DialogPbsGoalConclusionBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // break leaves the block with id still holding the ID just looked up; with only the image
        // missing, for example, the message ends in id/iv_pbs_goal_conclusion.
        missingId: {
            id = R.id.btn_pbs_goal_achievement_reset_goal;
            Button btnPbsGoalAchievementResetGoal = ViewBindings.findChildViewById(rootView, id);
            if (btnPbsGoalAchievementResetGoal == null) {
                break missingId;
            }

            id = R.id.iv_pbs_goal_conclusion;
            ImageView ivPbsGoalConclusion = ViewBindings.findChildViewById(rootView, id);
            if (ivPbsGoalConclusion == null) {
                break missingId;
            }

            id = R.id.tv_pbs_goal_achievement_message;
            TextView tvPbsGoalAchievementMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPbsGoalAchievementMessage == null) {
                break missingId;
            }

            id = R.id.tv_pbs_goal_achievement_title;
            TextView tvPbsGoalAchievementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPbsGoalAchievementTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout; the four children passed here are all non-null.
            return new DialogPbsGoalConclusionBinding((ConstraintLayout) rootView,
                    btnPbsGoalAchievementResetGoal, ivPbsGoalConclusion, tvPbsGoalAchievementMessage,
                    tvPbsGoalAchievementTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
