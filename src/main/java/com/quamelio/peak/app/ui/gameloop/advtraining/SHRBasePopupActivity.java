/*
 * Shows a game-specific popup screen. Callers build the launch intent with getIntent. onCreate
 * reads the game session, popup name and daily-reward flag from that intent. It then loads the
 * popup fragment class by reflection from the game's identifier and places an instance in the
 * layout's frame, passing those values as arguments. If the class cannot be found or built, the
 * error is printed and the frame stays empty.
 */
package com.quamelio.peak.app.ui.gameloop.advtraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.parceler.Parcels;

public class SHRBasePopupActivity extends SHRBaseActivity {

    /**
     * The same key is used for the intent extra and for the fragment's argument bundle, so the
     * popup fragment reads the session under "gameSession".
     */
    private static final String ADV_GAME_SESSION_EXTRA = "gameSession";
    private static final String FRAGMENT_NAME_EXTRA = "fragmentName";
    /**
     * Key under which the fragment's arguments carry the flag; the incoming intent uses
     * IS_DAILY_REWARD_EXTRA instead, so the two keys differ.
     */
    private static final String EXTRA_DAILY_REWARD_KEY = "dailyReward";
    private static final String IS_DAILY_REWARD_EXTRA = "isDailyReward";
    /**
     * Joined with the lower-cased game identifier, MIDDLE_PATH_DIALOG_CLASS, the upper-cased
     * identifier and the popup name to form the class name.
     */
    private static final String BASE_PATH_DIALOG_CLASS = "com.quamelio.peak.games.";
    private static final String MIDDLE_PATH_DIALOG_CLASS = ".dashboard.view.popup.";

    private SHRAdvGameSession advGameSession;
    private String fragmentName;
    /**
     * Holds the loaded class, not a name; it stays null when loading fails, which the
     * instantiation step checks.
     */
    private Class<?> dialogClassName;
    private Fragment fragment;
    private boolean isDailyReward;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_base_activity_layout);

        // Must run before the class lookup, which needs advGameSession and fragmentName.
        parseArgs();


        // The popup fragment lives in the game's own package and is located by naming convention
        try {
            // For identifier "Abc" and fragmentName "Foo" this loads
            // com.quamelio.peak.games.abc.dashboard.view.popup.ABCFoo; Locale.ENGLISH keeps the
            // case mapping independent of the device locale.
            dialogClassName = getClassLoader().loadClass(BASE_PATH_DIALOG_CLASS + advGameSession.getGame().getIdentifier().toLowerCase(Locale.ENGLISH) + MIDDLE_PATH_DIALOG_CLASS
                    + advGameSession.getGame().getIdentifier().toUpperCase(Locale.ENGLISH) + fragmentName);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Needs an accessible no-argument constructor; the fragment gets its values through
            // setArguments below instead.
            fragment = dialogClassName == null ? null : (Fragment) dialogClassName.getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        // Parcels.wrap turns the session into a Parcelable that the fragment can unwrap from its
        // arguments.
        bundle.putParcelable(ADV_GAME_SESSION_EXTRA, Parcels.wrap(advGameSession));
        bundle.putBoolean(EXTRA_DAILY_REWARD_KEY, isDailyReward);

        // Stays null if the class was not found or construction threw, and then nothing is attached.
        if (fragment != null) {
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.tutorial_base_activity_frame_layout, fragment)
                    .commit();
        }
    }

    /**
     * Without extras every field keeps its default: null session, null name and false flag. With
     * extras, a missing name becomes "" and a missing flag false.
     */
    private void parseArgs() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            advGameSession = (SHRAdvGameSession) ParcelableUtils.unwrapParcel(extras.getParcelable(ADV_GAME_SESSION_EXTRA));
            fragmentName = extras.getString(FRAGMENT_NAME_EXTRA, "");
            isDailyReward = extras.getBoolean(IS_DAILY_REWARD_EXTRA, false);
        }
    }

    /**
     * Empty override: pressing back does nothing here, so the popup is not closed by the back
     * button through this method.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the launch intent. fragmentName is the suffix after the upper-cased game identifier,
     * for example "Foo" for ABCFoo. The session goes through ParcelableUtils.toParcel, which pairs
     * with unwrapParcel in parseArgs.
     */
    public static Intent getIntent(Context context, String fragmentName, SHRAdvGameSession gameSession, boolean dailyReward) {
        Intent intent = new Intent(context, SHRBasePopupActivity.class);
        intent.putExtra(FRAGMENT_NAME_EXTRA, fragmentName);
        intent.putExtra(ADV_GAME_SESSION_EXTRA, ParcelableUtils.toParcel(gameSession));
        intent.putExtra(IS_DAILY_REWARD_EXTRA, dailyReward);
        return intent;
    }

}
