/*
 * Dialog fragment that tells the user a game switch failed, choosing its message from an error
 * code passed in the arguments bundle. setArguments copies the bundle values into fields, and
 * onViewCreated then applies them: an optional category colour tints the frame, an optional button
 * background restyles the main button, and the error code selects the text. Only the main OK
 * button is shown, and both buttons dismiss the dialog. The generated member injector fills the
 * two injected services.
 */
package com.quamelio.peak.app.ui.home.gameswitch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment;

import javax.inject.Inject;

public class SHRIAMGameSwitchDialog extends SHRBaseDialogFragment {

    public final static String TAG = "SHRIAMGameSwitchDialog";

    /**
     * Bundle keys read in setArguments; callers must put values under these same strings.
     */
    public final static String kGameIdentifierKey = "gameIdentifier";
    public final static String kSwitchErrorKey = "errorCode";

    public final static String kGameButtonBackgroundKey = "gameButtonBackground";
    public final static String kGameCategoryColorKey = "gameCategoryColor";

    /**
     * Error codes matched in onViewCreated; any other value, including the default 0, falls back
     * to the 10001 message.
     */
    public final static int GAME_PER_CATEGORY_ALREADY_SWITCHED_ERROR_CODE = 10001;
    public final static int GAME_COMPLETED_ERROR_CODE = 10002;
    public final static int GAME_NOT_AVAILABLE_ERROR_CODE = 10003;
    public final static int GAME_LOCKED_ERROR_CODE = 10004;
    public final static int UNAVAILABLE_OPERATION_ERROR_CODE = 10005;

    @Inject
    IABTestingDispatcher testingDispatcher;

    @Inject
    IUserService userService;

    /**
     * A value of 0 means not supplied; buttonBackground and categoryColor are applied only when
     * non-zero, so a colour of 0 cannot be used as a tint.
     */
    private int buttonBackground;
    private String gameSource;
    private int categoryColor;
    private int errorCode;

    /**
     * Public no-argument constructor, since the framework must be able to re-create fragments.
     */
    public SHRIAMGameSwitchDialog() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_workout_game_switch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout layout = view.findViewById(R.id.switch_inapp_message_frame_layout);
        if (categoryColor != 0) {
            // mutate() gives this view its own drawable state, so the MULTIPLY tint does not alter
            // other views that share the same background resource.
            layout.getBackground().mutate().setColorFilter(categoryColor, PorterDuff.Mode.MULTIPLY);
        }

        ImageView iamImageView = view.findViewById(R.id.switch_inapp_message_imageview);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.popup_switch_games);
        iamImageView.setImageBitmap(bm);

        TextView headerTextView = view.findViewById(R.id.inapp_message_modal_header_textview);
        TextView messageTextView = view.findViewById(R.id.inapp_message_modal_message_textview);

        Button mainButton = view.findViewById(R.id.inapp_message_modal_main_button);
        if (buttonBackground != 0) {
             mainButton.setBackgroundResource(buttonBackground);
        }
        mainButton.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.white));
        // Both buttons use dismissAllowingStateLoss, which still dismisses if the host's state has
        // already been saved.
        mainButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        Button otherButton = view.findViewById(R.id.inapp_message_modal_other_button);
        otherButton.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.workout_summary_grey));
        otherButton.setOnClickListener(v -> dismissAllowingStateLoss());

        String title = view.getContext().getString(R.string.workout_switch_game_iam_title);
        headerTextView.setText(title);

        // Example: errorCode 10004 shows the locked-game message, while 0 or an unknown code shows
        // the 10001 text.
        switch (errorCode) {
            case GAME_PER_CATEGORY_ALREADY_SWITCHED_ERROR_CODE:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_error10001_message));
                break;
            case GAME_COMPLETED_ERROR_CODE:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_error10002_message));
                break;
            case GAME_NOT_AVAILABLE_ERROR_CODE:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_error10003_message));
                break;
            case GAME_LOCKED_ERROR_CODE:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_error10004_message));
                break;
            case UNAVAILABLE_OPERATION_ERROR_CODE:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_unavailable_message));
                break;
            default:
                messageTextView.setText(view.getContext().getString(R.string.workout_switch_game_error10001_message));
                break;
        }
        String buttonText = view.getContext().getString(R.string.workout_switch_game_iam_ok_button); // ok confirmation
        mainButton.setText(buttonText);


        // The secondary button is styled above but then hidden, which leaves a single OK button.
        otherButton.setVisibility(View.GONE);

    }

    /**
     * Fields are captured when the arguments are set, which is before the view is created, so
     * onViewCreated sees them. Missing keys leave the fields at 0 or null, and a null bundle
     * changes nothing.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            if (args.containsKey(kGameIdentifierKey)) {
                gameSource = args.getString(kGameIdentifierKey);
            }
            if (args.containsKey(kGameButtonBackgroundKey)) {
                buttonBackground = args.getInt(kGameButtonBackgroundKey);

            }
            if (args.containsKey(kGameCategoryColorKey)) {
                categoryColor = args.getInt(kGameCategoryColorKey);
            }
            if (args.containsKey(kSwitchErrorKey)) {
                errorCode = args.getInt(kSwitchErrorKey);

            }
        }
    }


}
