/*
 * Shows a rewarded-video offer or a reward confirmation and reports the user's choice to the host
 * activity. setArguments parses the bundle into fields. onViewCreated then runs setupView, which
 * picks header, background, texts and visible buttons from the play source and shouldShowReward,
 * and setupActions, which wires clicks to the buttons that mode shows. The host must implement
 * IRewardDialogListener, which onAttach checks. Each click or cancel records clickedButton first,
 * then hands the listener a RewardedVideoData snapshot from getUntiedData or the raw values, and
 * dismisses.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.advertising.SHRRewardUnlockSourceDispatcher;
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData;
import com.quamelio.peak.app.model.advertising.rewardedvideo.trigger.RewardedVideoTrigger;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.ui.components.util.view.ViewUtils;

import java.util.Locale;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.enums.SHRRewardUnlockClickButton;
import net.lorlanor.peakalytics.enums.SHRRewardUnlockSource;

public class SHRRewardVideoDialog extends SHRBaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "ReplayRewardActivity";
    public static final String CLICKED_BUTTON_ID = "button_id";
    /**
     * Bundle keys read by setArguments.
     */
    public static final String TRIGGER = "trigger";
    public static final String PLAY_SOURCE = "playSource";
    public static final String GAME_SOURCE = "gameSource";
    public static final String GAME_NAME = "gameName";
    public static final String GAME_COLOUR_PREFIX = "game_colour_prefix";
    public static final String REWARD_UNLOCK_SOURCE = "unlockSource";
    public static final String WORKOUT_PLAN_ID = "workoutPlanId";
    public static final String NB_OF_UNLOCKABLE_ACTIVITIES = "nbOfUnlockableActivities";
    public static final String NB_OF_INCOMPLETE_ACTIVITIES = "nbOfIncompleteActivities";
    public static final String IS_LIMIT_DAILY_WORKOUT_FLOW = "isLimitDailyWorkoutFlow";
    public static final String REWARD_VALUE = "rewardValue";
    public static final String BILLING_SOURCE = "billingSource";
    public static final String SHOW_REWARD = "showReward";
    public static final String TARGET_VIEW_POSITION = "targetViewPosition";
    /**
     * These view fields are filled by SHRRewardVideoDialog_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.dialog_background_image_view)
    ImageView backgroundImageView;
    @BindView(R.id.parent_frame_layout)
    FrameLayout parentFrameLayout;
    @BindView(R.id.header_image_view)
    ImageView headerImageView;
    @BindView(R.id.title_text_view)
    TextView title;
    @BindView(R.id.description_text_view)
    TextView description;
    @BindView(R.id.upgrade_to_pro_button)
    TextView upgradeToProButton;
    @BindView(R.id.watch_video_button)
    Button watchVideoButton;
    @BindView(R.id.continue_button)
    Button continueVideoButton;
    /**
     * Host activity, cast in onAttach; it receives every result of this dialog.
     */
    private IRewardDialogListener listener;
    private RewardedVideoTrigger trigger;
    private SHRGamePlaySource playSource;
    private SHRBillingSource billingSource;
    /**
     * Taken from the GAME_SOURCE key and empty when that key is absent; it names the background
     * drawable and is passed to the listener.
     */
    private String activityId;
    private String gameName;
    private String colourPrefix;
    private int rewardValue;
    /**
     * Chooses between two modes: a reward confirmation with only the continue button, or an offer
     * with the upgrade and watch-video buttons.
     */
    private boolean shouldShowReward;
    /**
     * Passed through unchanged to the listener and into each data snapshot.
     */
    private int[] viewPosition;
    /**
     * Null until a click or cancel sets it; it is set before getUntiedData so each snapshot
     * carries the button that caused it.
     */
    private SHRRewardUnlockClickButton clickedButton;
    private SHRRewardUnlockSource unlockSource;
    private String workoutPlanId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows the cast failure with a message naming the host activity, so a host without
        // IRewardDialogListener fails at attach time rather than at the first click.
        try {
            listener = (IRewardDialogListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(getActivity().toString() + " must implement IRewardDialogListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reward_video_main_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView runs first and decides which buttons are visible; setupActions then attaches
        // listeners to the same set.
        setupView();
        setupActions();

        setupWindowInsets(parentFrameLayout, parentFrameLayout);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The play source string is parsed as an enum constant name, so an unknown name makes
        // valueOf throw IllegalArgumentException; a missing or null value takes the games-list
        // default.
        if (args.containsKey(PLAY_SOURCE) && args.getString(PLAY_SOURCE) != null) {
            playSource = SHRGamePlaySource.valueOf(args.getString(PLAY_SOURCE));
        } else {
            playSource = SHRGamePlaySource.SHRGamePlaySourceGamesList; // unlocking in games list is the default option
        }
        if (args.containsKey(GAME_SOURCE)) {
            activityId = args.getString(GAME_SOURCE);
        } else {
            activityId = "";
        }
        if (args.containsKey(GAME_NAME)) {
            gameName = args.getString(GAME_NAME);
        }
        if (args.containsKey(GAME_COLOUR_PREFIX)) {
            colourPrefix = args.getString(GAME_COLOUR_PREFIX);
        } else {
            colourPrefix = "peak_blue"; // default colour
        }
        if (args.containsKey(REWARD_VALUE)) {
            rewardValue = args.getInt(REWARD_VALUE);
        }
        // Read with a default of -1 when the key is absent, and that value is passed to fromValue
        // as is.
        trigger = RewardedVideoTrigger.Companion.fromValue(args.getInt(TRIGGER, -1));
        // Billing and unlock sources arrive as int values and are mapped back through fromValue;
        // missing keys give the Undefined constants.
        if (args.containsKey(BILLING_SOURCE)) {
            billingSource = SHRBillingSource.fromValue(args.getInt(BILLING_SOURCE));
        } else {
            billingSource = SHRBillingSource.SHRBillingSourceUndefined;
        }
        if (args.containsKey(SHOW_REWARD)) {
            shouldShowReward = args.getBoolean(SHOW_REWARD);
        }
        if (args.containsKey(TARGET_VIEW_POSITION)) {
            viewPosition = args.getIntArray(TARGET_VIEW_POSITION);
        }
        if (args.containsKey(REWARD_UNLOCK_SOURCE)) {
            unlockSource = SHRRewardUnlockSource.fromValue(args.getInt(REWARD_UNLOCK_SOURCE));
        } else {
            unlockSource = SHRRewardUnlockSource.SHRRewardUnlockSourceUndefined;
        }
        if (args.containsKey(WORKOUT_PLAN_ID)) {
            workoutPlanId = args.getString(WORKOUT_PLAN_ID);
        }
    }

    private void setupView() {
        if (isAdded() && getActivity() != null) {
            String rewardDescription;
            String packageName = getActivity().getPackageName();

            // The choice between unlock flow and replay flow comes from playSource alone; it
            // drives the header image, the title and the plural strings.
            boolean isUnlockFlow = SHRRewardUnlockSourceDispatcher.isUnlockSource(playSource);
            ColourUtils.setThreeStopsGradientAsBackground(getActivity(), colourPrefix, parentFrameLayout);

            int headerImageId = isUnlockFlow ? R.drawable.rewarding_video_popup_header_unlock : R.drawable.rewarding_video_popup_header_replay;
            headerImageView.setImageResource(headerImageId);

            // dynamic background activity drawable
            int idDrawableBackground = getResources().getIdentifier("rewarding_video_popup_background_" + activityId.toLowerCase(Locale.ENGLISH), "drawable", packageName);
            // The drawable name uses activityId lowercased with Locale.ENGLISH, so the result does
            // not depend on the device locale; an id "ABC" looks up
            // rewarding_video_popup_background_abc. getIdentifier returns 0 when no such drawable
            // exists, and then neither the image nor the ellipse is set.
            if (idDrawableBackground != 0) {
                backgroundImageView.setImageResource(idDrawableBackground);

                // dynamic background image ellipse colour
                int resourceId = getActivity().getResources().getIdentifier(colourPrefix + "_dark", "color", getActivity().getPackageName());
                ShapeDrawable colourShape = new ShapeDrawable(new OvalShape());
                colourShape.setColorFilter(ContextCompat.getColor(getActivity(), resourceId), PorterDuff.Mode.ADD);
                backgroundImageView.setBackground(colourShape);
            }

            int titleId;
            int descriptionId;
            // The two flags give four title and plural pairs: unlock or replay, each with a reward
            // version and an offer version.
            if (isUnlockFlow) {
                titleId = shouldShowReward ? R.string.feature_lock_unlockgame_reward_unlock_title : R.string.feature_lock_unlockgame_title;
                descriptionId = shouldShowReward ? R.plurals.reward_unlock : R.plurals.lock_unlockgame;
            } else {
                titleId = shouldShowReward ? R.string.feature_lock_unlockgame_reward_replay_title : R.string.feature_lock_replay_title;
                descriptionId = shouldShowReward ? R.plurals.reward_replay : R.plurals.lock_replay;
            }

            // The plural form is picked from rewardValue, so a value of 1 and other values can use
            // different text.
            String descriptionFormat = getResources().getQuantityString(descriptionId, rewardValue);

            // Argument order differs by flow: unlock formats receive the game name then the value,
            // replay formats the value then the game name.
            if (isUnlockFlow) {
                rewardDescription = String.format(Locale.ENGLISH, descriptionFormat, gameName, rewardValue);
            } else {
                rewardDescription = String.format(Locale.ENGLISH, descriptionFormat, rewardValue, gameName);
            }
            title.setText(getString(titleId));
            // In reward mode the text built above is used; otherwise the same plural is formatted
            // again with rewardValue as its only argument.
            description.setText(shouldShowReward ? rewardDescription : String.format(Locale.ENGLISH, getResources().getQuantityString(descriptionId, rewardValue), rewardValue));

            if (shouldShowReward) {
                // Recolours occurrences of gameName in the description to white, working on the
                // plain text that was just set on the view.
                SpannableString spannable = new SpannableString(description.getText().toString());
                ViewUtils.highlightSubString(getActivity(), spannable, gameName, ContextCompat.getColor(
                        getActivity(), R.color.white));
                description.setText(spannable);
            }

            // Button visibility and colour change only when the prefix has a "_default" colour;
            // without it each button keeps its layout visibility.
            int resourceId = getResources().getIdentifier(colourPrefix + "_default", "color", packageName);
            if (resourceId != 0) {
                if (shouldShowReward) {
                    upgradeToProButton.setVisibility(View.GONE);
                    watchVideoButton.setVisibility(View.GONE);
                    continueVideoButton.setVisibility(View.VISIBLE);
                    continueVideoButton.setTextColor(ContextCompat.getColor(getActivity(), resourceId));
                } else {
                    continueVideoButton.setVisibility(View.GONE);
                    upgradeToProButton.setVisibility(View.VISIBLE);
                    watchVideoButton.setVisibility(View.VISIBLE);
                    watchVideoButton.setTextColor(ContextCompat.getColor(getActivity(), resourceId));
                    watchVideoButton.setText(getString(R.string.feature_lock_unlockgame_reward_cta));
                }
            }

        }
    }

    /**
     * Listeners follow shouldShowReward the same way the visibility choice in setupView does, so
     * buttons hidden by that choice get none.
     */
    private void setupActions() {
        if (shouldShowReward) {
            continueVideoButton.setOnClickListener(this);
        } else {
            upgradeToProButton.setOnClickListener(this);
            watchVideoButton.setOnClickListener(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling counts as a dismiss; in reward mode it still applies the reward as the
        // continue button does, then reports the dismissal with false.
        clickedButton = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonDismiss;
        if (shouldShowReward) {
            listener.applyReward(activityId, getUntiedData(), viewPosition);
        }
        listener.onRewardDialogDismissed(getUntiedData(), false);
        dialog.dismiss();

    }

    @Override
    public void onClick(View view) {
        // Each branch sets clickedButton before calling the listener, so the data it receives
        // names that button, and each handled branch dismisses afterwards.
        switch (view.getId()) {
            case R.id.watch_video_button:
                clickedButton = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonWatchVideo;
                listener.requestVideo(getUntiedData());
                dismiss();
                break;
            case R.id.upgrade_to_pro_button:
                clickedButton = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonBuyPro;
                // The upgrade path passes the billing source, activity id and button directly
                // rather than a data snapshot.
                listener.onUpgradeToPro(billingSource, activityId, clickedButton);
                dismiss();
                break;
            case R.id.continue_button:
                clickedButton = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonContinue;
                listener.applyReward(activityId, getUntiedData(), viewPosition);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new snapshot on each call from the current fields; playSource travels as its enum
     * constant name, and clickedButton is whatever the last click or cancel set.
     */
    private RewardedVideoData getUntiedData() {
        return new RewardedVideoData.Builder(activityId)
                .gameName(gameName)
                .trigger(trigger)
                .billingSource(billingSource)
                .playSource(playSource.name())
                .colourPrefix(colourPrefix)
                .rewardValue(rewardValue)
                .targetViewPosition(viewPosition)
                .clickedButton(clickedButton)
                .rewardUnlockSource(unlockSource)
                .workoutPlanId(workoutPlanId)
                .build();
    }
}
