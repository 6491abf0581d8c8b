/*
 * Hosts a game-specific dashboard fragment whose class is found by reflection from the game
 * identifier. onCreate draws the window edge to edge and hides the system bars. It reads the
 * session from the intent (throwing if it is absent), resolves and instantiates the fragment
 * class, and passes the session in its arguments. Before committing, it registers the activity
 * through the fragment's setBackButtonClickListener. dashboardClass and dashboardFragment are set
 * once in onCreate, and the back callback and activity results later use them to call fragment
 * methods reflectively. If any of these is null, those calls do nothing.
 */
package com.quamelio.peak.app.ui.gameloop.advtraining

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import java.util.Locale
import org.parceler.Parcels

class SHRBaseDashboardActivity : SHRBaseActivity(), View.OnClickListener, IDashboardFragmentListener {
    /**
     * Enabled from the start, so system back goes to the fragment's onBackPressed(String) with a
     * null argument. If the class or fragment is null, the press is consumed and nothing happens.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val backButtonClick = dashboardClass?.getMethod("onBackPressed", String::class.java)
            logIfFails { dashboardFragment?.let { backButtonClick?.invoke(it, null) } }
        }
    }

    private var dashboardFragment: Fragment? = null
    private var dashboardClass: Class<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Together with the transparent bars and the short-edges cutout mode (API 28+), this lets
        // content draw behind the system bars and the cutout.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // The bars are hidden and come back only briefly on a swipe.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        setContentView(R.layout.activity_advgame_dashboard)
        // Only top padding is applied, using the largest top inset among gestures, cutout and
        // status bar. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.fragment_container_framelayout)) { v, insets ->
            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemGestures() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.statusBars()
            )
            v.setPadding(0, systemInsets.top, 0, 0)
            insets
        }

        // Throws IllegalAccessException if the intent lacks the session, so the activity cannot be
        // set up without one.
        val advGameSession = getAdvGameSession()

        ActionBarUtils.setStatusBarColor(this, advGameSession.game.color)
        // A null identifier throws here.
        val gameIdentifier = advGameSession.game.identifier!!

        // For identifier "xyz" this resolves
        // "com.quamelio.peak.games.xyz.dashboard.view.XYZDashboardFragment". Locale.ENGLISH keeps
        // the case change independent of the device locale.
        dashboardClass = try {
            Class.forName(
                String.format(
                    "com.quamelio.peak.games.%s.dashboard.view.%sDashboardFragment",
                    gameIdentifier.lowercase(Locale.ENGLISH),
                    gameIdentifier.uppercase(Locale.ENGLISH)
                )
            )
        } catch (exception: ClassNotFoundException) {
            // Logs the error and leaves dashboardClass null. createDashboardFragment then returns
            // null and no fragment is attached.
            logDashboardCreationException(gameIdentifier, exception)
            null
        }
        dashboardFragment = createDashboardFragment(gameIdentifier)
        // Attach the fragment to the current view
        if (dashboardFragment != null) {
            // Create a bundle to put the extras
            val bundle = Bundle()

            // Put the extras into the bundle
            bundle.putParcelable(EXTRA_GAME_SESSION_KEY, Parcels.wrap(advGameSession))
            // The session is wrapped with Parcels under the same key that getIntent uses.
            dashboardFragment!!.arguments = bundle
            // The listener is registered before the transaction is committed.
            setListenersIfNeeded()
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container_framelayout, dashboardFragment!!, "mainDashboardFragment").commit()
        }
    }

    /**
     * Each missing step (no extras, no parcelable, or an unwrap that gives null) falls through to
     * the exception at the end.
     */
    private fun getAdvGameSession(): SHRAdvGameSession {
        // Get the extras from the intent
        val extras = intent.extras

        if (extras != null) {
            val gameSessionParcelable = intent.extras?.getParcelable<Parcelable?>(EXTRA_GAME_SESSION_KEY)
            if (gameSessionParcelable != null) {
                val advGameSession = ParcelableUtils.unwrapParcel(gameSessionParcelable) as SHRAdvGameSession?
                if (advGameSession != null) {
                    return advGameSession
                }
            }
        }

        throw IllegalAccessException("Advanced game session is not found, please make sure the required extras are passed.")
    }

    /**
     * Needs a no-argument constructor. Returns null when the class is null, and logs reflection or
     * argument failures and returns null.
     */
    private fun createDashboardFragment(gameIdentifier: String): Fragment? {
        try {
            val dashboardConstructor = dashboardClass?.getDeclaredConstructor()
            return dashboardConstructor?.newInstance() as Fragment?
        } catch (exception: ReflectiveOperationException) {
            logDashboardCreationException(gameIdentifier, exception)
        } catch (exception: IllegalArgumentException) {
            logDashboardCreationException(gameIdentifier, exception)
        }
        return null
    }

    private fun logDashboardCreationException(gameIdentifier: String, exception: Exception) {
        PeakLog.error(TAG, RuntimeException("Could not find DashboardFragment for $gameIdentifier", exception))
    }

    /**
     * The own callback is disabled while the dispatcher runs, so the press reaches the next
     * handler instead of coming back to the fragment's onBackPressed. It is enabled again
     * afterwards.
     */
    override fun onBackButtonClick() {
        backPressCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressCallback.isEnabled = true
    }

    private fun setListenersIfNeeded() {
        // The fragment class must declare a public setBackButtonClickListener that takes
        // IDashboardFragmentListener.
        val backButtonClick = dashboardClass?.getMethod("setBackButtonClickListener", IDashboardFragmentListener::class.java)
        logIfFails { backButtonClick?.invoke(dashboardFragment, this) }
    }

    override fun onClick(v: View) {
        // Intentionally empty
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GAME_END_REQUEST_CODE) {
            if (data != null) {
                // When the extra is missing, the status passed on is 2.
                val gameEndStatus: Int = data.getIntExtra("gameEndStatus", 2)
                // Forwards the status to the fragment's public handleClicks(Int). Results without
                // data or with other request codes are ignored.
                val handleGameEnd = dashboardClass?.getMethod("handleClicks", Int::class.java)
                logIfFails { handleGameEnd?.invoke(dashboardFragment, gameEndStatus) }
            }
        }
    }

    /**
     * Only ReflectiveOperationException is caught and logged. This includes
     * InvocationTargetException, which wraps anything the invoked fragment method throws. Other
     * exceptions propagate.
     */
    private fun logIfFails(methodCall: () -> Unit) {
        try {
            methodCall()
        } catch (e: ReflectiveOperationException) {
            PeakLog.error(TAG, RuntimeException("Could not find method for ${dashboardClass?.name}", e))
        }
    }

    companion object {
        private const val TAG = "BaseDashboardActivity"
        private const val GAME_END_REQUEST_CODE = 10002
        private const val EXTRA_GAME_SESSION_KEY = "gameSession"

        @JvmStatic
        fun getIntent(context: Context, advGameSession: SHRAdvGameSession): Intent {
            val intent = Intent(context, SHRBaseDashboardActivity::class.java)
            intent.putExtra(EXTRA_GAME_SESSION_KEY, ParcelableUtils.toParcel(advGameSession))
            return intent
        }
    }
}
