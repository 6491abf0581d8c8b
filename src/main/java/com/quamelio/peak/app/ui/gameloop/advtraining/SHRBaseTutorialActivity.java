/*
 * Shows a game's tutorial screen. getIntent packs the game session, and onCreate unwraps it.
 * onCreate then loads the tutorial fragment class named after the game's identifier by reflection
 * and puts an instance, with the session as its argument, into the layout frame. Failures in
 * loading or constructing are printed and leave the frame empty.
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

public class SHRBaseTutorialActivity extends SHRBaseActivity {

    /**
     * Used both as the intent extra key and as the fragment argument key.
     */
    private static final String ADV_GAME_SESSION_EXTRA = "gameSession";

    private SHRAdvGameSession advGameSession;

    /**
     * The loaded class itself; it stays null when loading fails.
     */
    private Class<?> tutorialClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tutorial_base_activity_layout);

        // Must run first, because the class name is built from the session's game identifier.
        parseArgs();

        // The tutorial fragment lives in the game's own package and is located by naming convention
        String skillIdentifier = advGameSession.getGame().getIdentifier();
        try {
            // For identifier "Abc" this loads
            // com.quamelio.peak.games.abc.dashboard.view.tutorial.ABCTutorialFragment;
            // Locale.ENGLISH keeps casing independent of the device locale.
            tutorialClassName = getClassLoader()
                            .loadClass("com.quamelio.peak.games." + skillIdentifier.toLowerCase(Locale.ENGLISH)+ ".dashboard.view.tutorial" + '.' + skillIdentifier.toUpperCase(Locale.ENGLISH) + "TutorialFragment");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Fragment fragment = null;
        try
        {
            // Requires an accessible no-argument constructor; the session reaches the fragment
            // only through setArguments below.
            fragment = tutorialClassName == null ? null : (Fragment) tutorialClassName.getDeclaredConstructor().newInstance();
        } catch (InstantiationException  |  IllegalAccessException | InvocationTargetException  | NoSuchMethodException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        // Parcels.wrap makes the session a Parcelable for the fragment's argument bundle.
        bundle.putParcelable(ADV_GAME_SESSION_EXTRA, Parcels.wrap(advGameSession));

        // Null when the class was not found or instantiation threw; the frame is then left empty.
        if (fragment != null) {
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.tutorial_base_activity_frame_layout, fragment)
                    .commit();
        }
    }

    /**
     * When the intent has no extras, advGameSession stays null.
     */
    private void parseArgs() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            advGameSession = (SHRAdvGameSession) ParcelableUtils.unwrapParcel(extras.getParcelable(ADV_GAME_SESSION_EXTRA));
        }
    }

    /**
     * Only the session is packed; ParcelableUtils.toParcel pairs with unwrapParcel in parseArgs.
     */
    public static Intent getIntent(Context context, SHRAdvGameSession gameSession) {
        Intent intent = new Intent(context, SHRBaseTutorialActivity.class);
        intent.putExtra(ADV_GAME_SESSION_EXTRA, ParcelableUtils.toParcel(gameSession));

        return intent;
    }
}
