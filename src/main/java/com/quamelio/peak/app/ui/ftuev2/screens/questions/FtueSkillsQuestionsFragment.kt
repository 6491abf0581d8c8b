/*
 * Runs a sequence of skill questions, one category per ViewPager2 page, where answering a question
 * saves it to the view model and moves to the next page, and the last answer hands control to the
 * FTUE navigator. The view model supplies the category list. The screen config supplies per-skill
 * definitions keyed by category ID. Each page change restyles the root background from that
 * definition and logs a PageView. onAttach must build the view model before onViewCreated observes
 * it, and the adapter must exist before the logging and background helpers read skillAdapter.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.ads.HomeAdsPreloadManager
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.goToNextItemWithoutAnimation
import com.quamelio.peak.common.android.util.extensions.goToPreviousItem
import com.quamelio.peak.common.games.model.category.SHRCategory
import javax.inject.Inject
import kotlin.math.abs
import toothpick.Toothpick

class FtueSkillsQuestionsFragment : BaseFtueFragment() {

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.FTUE_SKILLS_QUESTIONS

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var homeAdsPreloadManager: HomeAdsPreloadManager

    /**
     * Created in onAttach so it is ready when onViewCreated subscribes to its categories.
     */
    private lateinit var viewModel: FtueSkillsQuestionsViewModel
    private lateinit var viewPager: ViewPager2
    /**
     * Kept as a typed reference so the page callbacks can read categories and skillDefinitions
     * without casting viewPager.adapter.
     */
    private lateinit var skillAdapter: SkillQuestionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_skills_questions, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { homeAdsPreloadManager.preload(it) }
        viewPager = view.findViewById(R.id.view_pager_skills_questions)

        // Each emitted list replaces the adapter's categories via onCategories.
        observe(viewModel.categories, ::onCategories)

        // Swiping is disabled, so pages change only through the answer callback and the toolbar's
        // back button.
        viewPager.isUserInputEnabled = false
        val adapter = SkillQuestionsAdapter(
            context = requireContext(),
            onQuestionAnswered = { category, answer ->
                viewModel.onQuestionAnswered(category, answer)
                val hasMoreQuestions = viewPager.goToNextItemWithoutAnimation()
                if (!hasMoreQuestions) {
                    // The navigator advances first, then the view model is told the whole set is
                    // finished.
                    navigator.next()
                    viewModel.onQuestionsAnswered()
                }
            }
        )
        val config = dynamicScreenConfigProvider.getScreenConfig()
        // A missing config or missing skillSelection yields an empty map, so no page gets a custom
        // background and analytics fall back to defaults.
        val rawSkillSelection = config?.ftueScreen?.skillSelection ?: emptyMap()
        // Config keys are re-keyed to category IDs so lookups by SHRCategory.id match, e.g.
        // "CA_Memory" becomes "CA_ME". Keys not found in the table are kept unchanged.
        adapter.skillDefinitions = rawSkillSelection.mapKeys { (key, _) ->
            SKILL_KEY_TO_CATEGORY_ID[key] ?: key
        }
        skillAdapter = adapter
        viewPager.adapter = adapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(
                position: Int
            ) {
                updateRootBackground(view, position)
                logSkillPageView(position)
                // The first page is not passed to track; every later page is.
                if (position > 0) {
                    track(position)
                }
            }
        })
        // Opacity fades with distance from the centre. Position 0 gives alpha 1, ±0.5 gives 0.5
        // and ±1 gives 0.
        viewPager.setPageTransformer { page, position ->
            page.alpha = abs(abs(position) - 1)
        }
        setupToolbar(view)
    }

    private fun setupToolbar(
        view: View
    ) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (requireActivity() as AppCompatActivity).setupActionBar(toolbar, false)
        // Back steps to the previous question. On the first question it leaves the screen through
        // navigator.previous().
        toolbar.setNavigationOnClickListener {
            val hasPreviousItem = viewPager.goToPreviousItem()
            if (!hasPreviousItem) {
                navigator.previous()
            }
        }
    }

    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)
        val peakViewModelFactory = Toothpick.openScope(requireActivity().application)
            .getInstance(PeakViewModelFactory::class.java)
        // The view model is scoped to this fragment and built by the factory taken from the
        // application-level Toothpick scope.
        viewModel = ViewModelProvider(this, peakViewModelFactory)[FtueSkillsQuestionsViewModel::class.java]
    }

    private fun onCategories(
        categories: List<SHRCategory>
    ) {
        (viewPager.adapter as SkillQuestionsAdapter).categories = categories

        // After setting the new categories on the adapter, the background of the
        // root view needs to be set based on the current position. In general,
        // this wouldn't be needed since onPageSelected gets called when the
        // page is first shown (so the background is set accordingly). But
        // if the categories get modified while the page stays the same,
        // then the page view doesn't get selected and the background needs to
        // be updated manually.
        this.view?.let {
            updateRootBackground(it, viewPager.currentItem)
        }
    }

    /**
     * Sends one PageView per selected page. Values from the skill definition win over values
     * parsed from its screenVariantName, which in turn win over fixed defaults.
     */
    private fun logSkillPageView(position: Int) {
        val adapter = skillAdapter
        val categories = adapter.categories

        // Guards against a selection arriving before the categories list covers that position.
        if (position >= categories.size) return
        val categoryId = categories[position].id
        val skillDef = adapter.skillDefinitions[categoryId]

        // Categories without an entry in CATEGORY_ID_TO_ITEM_NAME are not logged at all.
        val itemName = CATEGORY_ID_TO_ITEM_NAME[categoryId] ?: return

        val parsed = ScreenGroupAnalytics.parseScreenVariant(skillDef?.screenVariantName)
        val itemType = skillDef?.resolveItemType() ?: parsed.resolveItemType()
        // The item name is chosen in order: the definition's analyticsItemName, then a non-empty
        // parsed name, then the table's name.
        val resolvedItemName = skillDef?.analyticsItemName
            ?: if (parsed.itemName.isNotEmpty()) parsed.itemName.toString() else itemName
        val placement = skillDef?.analyticsPlacement ?: "ftue"
        val itemVariant = skillDef?.analyticsItemVariantName ?: parsed.itemVariantName
        val pageType = skillDef?.resolvePageType() ?: "mandatory"

        firebaseAnalyticsLogger.log(
            PageView(
                itemType = itemType,
                itemName = resolvedItemName,
                placement = placement,
                itemVariantName = itemVariant,
                pageType = pageType
            )
        )
    }

    /**
     * Picks the background for the category on the given page. Returns without changing the
     * background when the position is out of range or the category has no definition or theme.
     */
    private fun updateRootBackground(
        fragmentRoot: View,
        position: Int
    ) {
        val adapter = skillAdapter
        val categories = adapter.categories
        if (position >= categories.size) return
        val categoryId = categories[position].id
        val skillDef = adapter.skillDefinitions[categoryId] ?: return
        val dynamicTheme = skillDef.dynamicUI?.theme ?: return

        // Colors that fail to parse are skipped
        val backgroundGradientColors = dynamicTheme.backgroundGradientColors.orEmpty()
            .mapNotNull {
                try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    null
                }
            }.toIntArray()
        // A gradient needs at least two valid colors. For example, ["#FF0000", "bad"] leaves one
        // color and falls through to backgroundColor.
        if (backgroundGradientColors.size >= 2) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                backgroundGradientColors
            )
            fragmentRoot.background = drawable
            return
        }

        // The single background color is used only when no gradient was applied. An unparseable or
        // absent value leaves the current background as it is.
        dynamicTheme.backgroundColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                null
            }
        }?.let {
            fragmentRoot.setBackgroundColor(it)
            return
        }
    }

    private companion object {
        /** Maps config skill keys (e.g. "CA_MentalAgility") to question-data category IDs ("CA_MA"). */
        val SKILL_KEY_TO_CATEGORY_ID: Map<String, String> = mapOf(
            "CA_MentalAgility" to "CA_MA",
            "CA_Memory" to "CA_ME",
            "CA_Language" to "CA_LA",
            "CA_ProblemSolving" to "CA_PS",
            "CA_Focus" to "CA_FO",
            "CA_Emotion" to "CA_PE"
        )

        /**
         * Keyed by the same category IDs that SKILL_KEY_TO_CATEGORY_ID produces, so both tables
         * must list matching IDs.
         */
        val CATEGORY_ID_TO_ITEM_NAME: Map<String, String> = mapOf(
            "CA_MA" to "ftue_screen_SkillSelection_MentalAgility",
            "CA_ME" to "ftue_screen_SkillSelection_Memory",
            "CA_LA" to "ftue_screen_SkillSelection_Language",
            "CA_PS" to "ftue_screen_SkillSelection_ProblemSolving",
            "CA_FO" to "ftue_screen_SkillSelection_Focus",
            "CA_PE" to "ftue_screen_SkillSelection_Emotion"
        )
    }
}
