/*
 * Lets the user pick an age group or a profession to compare their brainmap against, and returns
 * the choice to the caller through setResult with a per-choice result code and extra before
 * finishing. A ViewPager2 holds the two selection fragments from the fixed compareFragments list,
 * and TabLayoutMediator labels the tabs. The age page can show an age-input bottom sheet whenever
 * the guest login controller's flag says so, from either a page change or an observed flag change.
 * Window inset listeners pad the toolbar, the pager and the bottom-sheet container so content
 * clears the system bars.
 */
package com.quamelio.peak.app.ui.insights.brainmap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.ftue.guest.login.UserDetailsBottomSheetFragment
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.insights.InsightsCompareSelectionListener
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment
import com.quamelio.peak.app.ui.insights.brainmap.fragment.BrainmapCompareSelectionAgeFragment
import com.quamelio.peak.app.ui.insights.brainmap.fragment.BrainmapCompareSelectionJobFragment
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.view.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

class BrainmapCompareSelectionActivity : SHRBaseActivity(), InsightsCompareSelectionListener,
    ErrorDialog.ErrorDialogListener, PopUpDialog.Listener {

    companion object {
        private const val TAB_INDEX_EXTRA = "tabIndex"

        const val BRAINMAP_AGE_GROUP_EXTRA = "ageGroup"
        const val BRAINMAP_FRIEND_EXTRA = "friend"
        const val BRAINMAP_JOB_KEY_EXTRA = "jobKey"

        /**
         * Custom result codes tell the caller which comparison was picked, so it knows which extra
         * to read from the returned Intent.
         */
        const val BRAINMAP_AGE_COMPARE_RESPONSE_CODE = 0x0
        const val BRAINMAP_JOB_COMPARE_RESPONSE_CODE = 0x1
        const val BRAINMAP_FRIEND_COMPARE_RESPONSE_CODE = 0x2
        const val BRAINMAP_COMPARE_REQUEST_CODE_FRAGMENT = 2404

        /**
         * The default tabIndex of 0 opens on the age-group page, the one that can show the age
         * prompt.
         */
        fun getIntent(context: Context, tabIndex: Int = 0): Intent {
            val intent = Intent(context, BrainmapCompareSelectionActivity::class.java)
            intent.putExtra(TAB_INDEX_EXTRA, tabIndex)
            return intent
        }
    }

    @BindView(R.id.brainmap_compare_selection_tabs_strip)
    lateinit var tabsStrip: TabLayout

    @BindView(R.id.brainmap_compare_selection_viewpager)
    lateinit var tabsViewPager: ViewPager2

    @Inject
    lateinit var guestLoginController: GuestLoginController

    /**
     * Stays null until the prompt is first needed; after that the same sheet is reused with show
     * and hide.
     */
    private var ageInputBottomSheetFragment: UserDetailsBottomSheetFragment? = null

    private fun showAgeInputPrompt() {
        if (ageInputBottomSheetFragment == null) {
            ageInputBottomSheetFragment =
                guestLoginController.attachAgeInputPromptBottomBanner(
                    supportFragmentManager
                )
        } else {
            ageInputBottomSheetFragment?.show()
        }
    }

    private var tabIndex: Int = 0

    /**
     * Built once per activity instance; the order (age at 0, job at 1) must match tabNamesList and
     * the position 0 checks below.
     */
    private var compareFragments: List<SHRInsightsFragment<*>> = listOf(
        BrainmapCompareSelectionAgeFragment.newInstance(),
        BrainmapCompareSelectionJobFragment.newInstance()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insights_brainmap_compare_selection)
        parseArgs()
        setupToolbar()

        val adapter = BrainmapComparePagerAdapter(this)
        tabsViewPager.adapter = adapter
        tabsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    // A flag with no value yet counts as false, so no prompt appears before the
                    // controller has published one.
                    if (guestLoginController.shouldShowInputAgePrompt.value ?: false) {
                        showAgeInputPrompt()
                    }
                } else {
                    ageInputBottomSheetFragment?.hide()
                }
                (compareFragments[position] as SHRBaseFragment).sendScreenShownEvent(false)
            }
        })

        // The order of these titles has to match compareFragments, since both are indexed by the
        // same page position.
        val tabNamesList = arrayOf(
            ResUtils.getStringResource(
                this,
                R.string.brainmap_age_group
            ), ResUtils.getStringResource(
                this,
                R.string.brainmap_profession
            )
        ).asList()
        TabLayoutMediator(tabsStrip, tabsViewPager) { tab, position ->
            tab.text = tabNamesList[position]
        }.attach()
        ViewUtils.setTabsTypeface(tabsStrip, R.string.font_gotham_light, 12f)

        // ViewPager2 clamps an out-of-range index, so a bad extra still lands on a valid page.
        tabsViewPager.currentItem = tabIndex
        guestLoginController.shouldShowInputAgePrompt.observe(this) { shouldShowInputAgePrompt ->
            if (tabIndex == 0) {
                if (shouldShowInputAgePrompt) {
                    showAgeInputPrompt()
                } else {
                    ageInputBottomSheetFragment?.hide()
                }
            }
        }

        // The toolbar gets status-bar padding and the pager gets navigation-bar padding.
        setupWindowInsets(findViewById(R.id.toolbar), tabsViewPager)
    }

    /**
     * The bottom-sheet container is only padded when navBar is non-null, because its listener is
     * installed inside that block.
     */
    override fun setupWindowInsets(statusBar: View?, navBar: View?) {
        val container: View = findViewById(R.id.user_details_bottom_sheet_container)
        statusBar?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // Keep the original height so repeated inset passes don't add up
                val initialHeight = view.getTag(R.id.tag_initial_height) as? Int ?: view.layoutParams.height
                // The first pass stores the layout height, so later passes start from it: for
                // example 168 + 72 = 240 each time, rather than 240 growing to 312.
                if (view.getTag(R.id.tag_initial_height) == null) {
                    view.setTag(R.id.tag_initial_height, initialHeight)
                }
                view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
                // Padding and height both grow by the inset, so the toolbar's own content keeps
                // its original space below the status bar.
                view.layoutParams.height = initialHeight + insets.top
                view.requestLayout()
                windowInsets
            }
        }
        navBar?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                windowInsets
            }
            ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
                windowInsets
            }
        }
    }

    private fun parseArgs() {
        // With no extras, tabIndex stays 0.
        intent.extras?.let {
            tabIndex = it.getInt(TAB_INDEX_EXTRA, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the controller's data each time the activity returns to the foreground.
        guestLoginController.updateData()
    }

    private fun setupToolbar() {
        val titleToolbar: Toolbar? = findViewById(R.id.toolbar)
        titleToolbar?.let {
            setupActionBar(it, true, true)
        }
    }

    override fun compareWithAgeGroup(ageGroup: SHRAgeGroup) {
        val intent = Intent()
        // Only the group's key goes into the Intent, not the SHRAgeGroup object.
        intent.putExtra(BRAINMAP_AGE_GROUP_EXTRA, ageGroup.key)
        // finish right after setResult delivers this code and Intent to the launching screen.
        setResult(BRAINMAP_AGE_COMPARE_RESPONSE_CODE, intent)
        finish()
    }

    override fun compareWithProfession(jobKey: String) {
        val intent = Intent()
        intent.putExtra(BRAINMAP_JOB_KEY_EXTRA, jobKey)
        setResult(BRAINMAP_JOB_COMPARE_RESPONSE_CODE, intent)
        finish()
    }

    override fun onErrorDialogClickPositiveButton() {}

    override fun onErrorDialogClickNeutralButton() {}

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {}

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {}

    /**
     * Inner, so it reads the activity's compareFragments and hands out those same instances rather
     * than creating new ones.
     */
    inner class BrainmapComparePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return compareFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return compareFragments[position] as Fragment
        }
    }

}
