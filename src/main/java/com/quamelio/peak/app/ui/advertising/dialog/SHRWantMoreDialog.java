/*
 * Dialog fragment that offers a rewarded video, an upgrade or a skip, and reports the choice to
 * its host activity. setArguments copies flags and session data from the argument bundle into
 * fields. onViewCreated binds the buttons and sets their visibility for the two-free-games flow
 * and the reward state. onClick and onCancel record the button used and call the
 * RewardDialogListener taken in onAttach. For a watched or skipped video, they first build
 * RewardedVideoData from the saved bundle.
 */
package com.quamelio.peak.app.ui.advertising.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.advertising.RewardedVideoData;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import net.lorlanor.analytics.events.SHRBillingSource;
import net.lorlanor.analytics.events.SHRRewardUnlockClickButton;

import org.parceler.Parcels;

public class SHRWantMoreDialog extends SHRBaseDialogFragment implements View.OnClickListener {

    /**
     * When true, only the continue button and the reward text show, and dismissal reports an
     * action instead of a skipped video.
     */
    boolean showReward;
    /**
     * Kept so buildRewardedVideoData can read the same bundle later.
     */
    private Bundle arguments;
    private int rewardUnlockSource;
    private SHRGameSession gameSession;
    private String workoutPlanId;
    private RewardDialogListener listener;
    /**
     * Must be assigned before buildRewardedVideoData runs, since that method reads its value
     * field.
     */
    private SHRRewardUnlockClickButton clickedButtonValue;
    private boolean twoGamesLimitFlow;

    private TextView descriptionTextView;
    private Button upgradeToProButton;
    private TextView mainButton;
    private Button continueButton;
    private Button skipButton;
    private ImageView backgroundImage;
    private LottieAnimationView lottieView;
    private ImageView limitWorkoutImage;


    /**
     * Reads strings, ints and the position array from the bundle, with null, 0 and false defaults.
     * It adds the unlock source, session and plan id parsed in setArguments, plus the last clicked
     * button.
     */
    private RewardedVideoData buildRewardedVideoData(Bundle bundle) {
        return new RewardedVideoData.Builder(bundle.getString("gameSource", null))
            .setGameName(bundle.getString("gameName", null))
            .setBillingSource(bundle.getString("billingSource", null))
            .setPlaySource(bundle.getString("playSource", null))
            .setColourPrefix(bundle.getString("game_colour_prefix", null))
            .setRewardValue(bundle.getInt("rewardValue", 0))
            .setTargetViewPosition(bundle.getIntArray("targetViewPosition"))
            .setClickedButtonValue(clickedButtonValue.value)
            .setRewardUnlockSourceValue(rewardUnlockSource)
            .setGameSession(gameSession)
            .setWorkoutPlanId(workoutPlanId)
            .setTwoGamesLimitFlow(bundle.getBoolean("isTwoFreeGamesWorkoutFlow", false))
            .build();
    }

    /**
     * Records the dismiss button value before any listener call. With showReward set, the listener
     * gets an action with a null billing source; otherwise it gets a skip carrying the bundle's
     * video data.
     */
    private void notifyDismiss() {
        dismiss();
        clickedButtonValue = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonDismiss;
        if (showReward) {
            listener.onRewardDialogAction(null, clickedButtonValue, null);
        } else {
            listener.onSkipVideo(buildRewardedVideoData(arguments));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement RewardDialogListener; otherwise attaching fails
            // with a ClassCastException that names the activity.
            listener = (RewardDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() +" must implement IRewardDialogListener");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as back press or an outside touch, is reported the same way as the skip
        // button.
        notifyDismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mainButton.getId()) {
            // Set before the data is built, so the RewardedVideoData carries the watch-video
            // value.
            clickedButtonValue = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonWatchVideo;
            listener.onWatchVideo(buildRewardedVideoData(arguments));
            dismiss();
        } else if (view.getId() == upgradeToProButton.getId()) {
            clickedButtonValue = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonBuyPro;
            // Upgrade passes a fixed billing source with the button in the third argument, while
            // continue passes its button in the second.
            listener.onRewardDialogAction(SHRBillingSource.SHRBillingSourceReplayLockVideoReward, null, clickedButtonValue);
            dismiss();
        } else if (view.getId() == R.id.continue_button) {
            clickedButtonValue = SHRRewardUnlockClickButton.SHRRewardUnlockClickButtonContinue;
            listener.onRewardDialogAction(null, clickedButtonValue, null);
            dismiss();
        } else if (view.getId() == R.id.want_more_dialog_skip_button) {
            // Skip shares the cancel path, so both report identically.
            notifyDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.want_more_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        descriptionTextView = view.findViewById(R.id.description_text_view);
        upgradeToProButton = view.findViewById(R.id.upgrade_to_pro_button);
        mainButton = view.findViewById(R.id.main_button);
        continueButton = view.findViewById(R.id.continue_button);
        skipButton = view.findViewById(R.id.want_more_dialog_skip_button);
        backgroundImage = view.findViewById(R.id.want_more_dialog_background);
        lottieView = view.findViewById(R.id.want_more_dialog_lottie_view);
        limitWorkoutImage = view.findViewById(R.id.want_more_dialog_limit_workout_image);

        upgradeToProButton.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // set continue button text color
        Resources res = getResources();
        // Looks up the color by name at runtime. getIdentifier returns 0 when no such resource
        // exists, which leaves the layout's own text color.
        int backgroundResourceColor = res.getIdentifier("peak_blue_default", "color", getActivity().getPackageName());
        if (backgroundResourceColor != 0) {
            Context context = getActivity();
            int color = ContextCompat.getColor(context, backgroundResourceColor);
            continueButton.setTextColor(color);
        }

        // Two-free-games flow: only the watch and skip buttons show, and a static image replaces
        // the background and the animation.
        if (twoGamesLimitFlow) {
            descriptionTextView.setText(R.string.two_games_limit_want_more_dialog_description);
            mainButton.setVisibility(View.VISIBLE);
            upgradeToProButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setText(R.string.two_games_limit_want_more_dialog_skip_button);
            continueButton.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.INVISIBLE);
            lottieView.setVisibility(View.GONE);
            limitWorkoutImage.setVisibility(View.VISIBLE);
        }

        // Runs after the flow block, so the reward state overrides its buttons and description.
        // The image changes from that block stay.
        if (showReward) {
            upgradeToProButton.setVisibility(View.GONE);
            mainButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);

            descriptionTextView.setText(getString(R.string.want_more_dialog_reward_description));
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Each key below is read only if present, so missing keys keep the field defaults: false,
        // 0 or null.
        arguments = args;

        if (args.containsKey("showReward")) {
            showReward = args.getBoolean("showReward");
        }
        if (args.containsKey("unlockSource")) {
            rewardUnlockSource = args.getInt("unlockSource");
        }
        if (args.containsKey("gameSession")) {
            // The session arrives as a Parceler-wrapped parcelable and is unwrapped back to
            // SHRGameSession.
            gameSession = Parcels.unwrap(args.getParcelable("gameSession"));
        }
        if (args.containsKey("workoutPlanId")) {
            workoutPlanId = args.getString("workoutPlanId");
        }
        if (args.containsKey("isTwoFreeGamesWorkoutFlow")) {
            // buildRewardedVideoData reads this flag from the bundle again rather than using this
            // field.
            twoGamesLimitFlow = args.getBoolean("isTwoFreeGamesWorkoutFlow", false);
        }
    }
}
