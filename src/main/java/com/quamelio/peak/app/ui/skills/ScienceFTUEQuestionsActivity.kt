/*
 * Runs a paged first-run questionnaire with one page per science category. onCreate builds the
 * category list and one question per category, then hands both to a pager adapter whose fragments
 * show the pages. Swiping is turned off, so onClick and onBackPressed move between pages. On the
 * last page, onClick logs the answers, saves them and passes control to the FTUE controller. While
 * a page scrolls, onPageScrolled blends the status bar colour, background gradient, Lottie frame
 * and skills image between the current and the next page.
 */
package com.quamelio.peak.app.ui.skills

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.common.games.utils.view.ColourUtils

import com.quamelio.peak.app.model.analytics.service.AnalyticsService
import com.quamelio.peak.app.model.ftue.ScienceFTUEQuestion
import com.quamelio.peak.app.ui.skills.model.category.CategoryKey
import com.quamelio.peak.app.ui.skills.fragment.ScienceFTUEQuestionsFragment
import com.quamelio.peak.app.ui.skills.adapter.ScienceSkillsPagerAdapter
import com.quamelio.peak.shared.ui.helper.toolbar.StatusBarColorHelper

import kotlinx.android.synthetic.main.activity_science_skills_questions.*

import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import analytics.model.events.ftue.ScienceFTUEEvent

/**
 * The activity is its own page-change and click listener. The page callbacks drive the visual
 * blending, and the click callback drives page navigation.
 */
class ScienceFTUEQuestionsActivity : SHRBaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {

    companion object

    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var categoryFactory: SHRCategoryFactory
    @Inject lateinit var ftueController: SHRFTUEController
    @Inject lateinit var assetLoadingConfig: IAssetLoadingConfig

    /**
     * These lateinit fields are filled in onCreate. Reading them before setupQuestions and
     * setupViewPager have run throws UninitializedPropertyAccessException.
     */
    lateinit var categories: List<SHRCategory>
    lateinit var questions: List<ScienceFTUEQuestion>
    lateinit var viewPagerAdapter: ScienceSkillsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_science_skills_questions)
        // The order matters here. The adapter needs categories and questions, and
        // updatePageTransition needs the adapter. Its default arguments (position 0, offset 0,
        // forced) start the skills image at scale 0 and alpha 0.
        setupQuestions()
        setupToolbar()
        setupViewPager()
        this.updatePageTransition()
        setupRootLayoutListener()
    }

    private fun setupQuestions() {
        // Keeps only categories whose id equals a CategoryKey name, then sorts them with
        // CategoryComparator. This sorted order is the page order. The list of key names is
        // rebuilt for each category tested.
        categories = categoryFactory.allCategories()
            .filter { CategoryKey.values().map { it.name }.contains(it.id) }
            .sortedWith(CategoryComparator())

        // Each question gets its page index as a string, so the ids run "0", "1" and so on, in
        // page order.
        questions = categories.mapIndexed { index, category ->
            ScienceFTUEQuestion(categoryFactory).apply { setup(this@ScienceFTUEQuestionsActivity, index.toString(), category) }
        }
    }

    private fun setupRootLayoutListener() {
        science_skills_root_constraintlayout.viewTreeObserver.addOnGlobalLayoutListener(SkillsLayoutListener(this))
    }

    private fun setupToolbar() { StatusBarColorHelper.setupToolbar(this, science_skills_toolbar as Toolbar, "", true, ContextCompat.getColor(this, R.color.transparent)) }

    private fun setupViewPager() {
        viewPagerAdapter = ScienceSkillsPagerAdapter(supportFragmentManager, getTestingDispatcher(), assetLoadingConfig, categories, questions)
        science_skills_viewpager.apply {
            // Keeps one page on each side of the current one alive. This lets the neighbouring
            // fragments exist while the pages are blended.
            offscreenPageLimit = 1
            adapter = viewPagerAdapter
            setScrollingEnabled(false)
            setVelocity(600)
        }
        science_skills_imageview_circlepageindicator.setViewPager(science_skills_viewpager)
        science_skills_root_constraintlayout.viewTreeObserver.addOnGlobalLayoutListener(SkillsViewPagerLayoutListener(this))
    }

    override fun onClick(v: View?) {
        val currentItem = science_skills_viewpager.currentItem
        // With 6 categories the pages are 0 to 5. Clicks on pages 0 to 4 advance one page, and a
        // click on page 5 finishes the questionnaire.
        if (currentItem != viewPagerAdapter.categories.size - 1) {
            science_skills_viewpager.setCurrentItem(science_skills_viewpager.currentItem + 1, true)
        } else {
            // The event takes its values by position, so the order of arguments is fixed. The
            // fifth slot is always built from null. Any category with no question also yields null
            // through findQuestion.
            val analyticsValue = ScienceFTUEEvent(
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_LA)),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_ME)),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_MA)),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_PE)),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(null),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_FO)),
                ScienceFTUEQuestion.AnalyticsValue.fromQuestion(findQuestion(CategoryKey.CA_PS)),
                "ANDROID_3.30_SCIENCE_FTUE"
            )
            analyticsService.logEvent(analyticsValue)
            // The questions are saved before the controller moves to the next step.
            ftueController.saveScienceQuestions(questions)
            ftueController.goToNextStep(this)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        updatePageTransition(position, positionOffset, false)
    }

    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onBackPressed() {
        // On the first page, back leaves this step. The transition override plays the
        // slide-in-from-left animation for that exit.
        if (science_skills_viewpager.currentItem == 0) {
            ftueController.goToPreviousStep(this)
            overridePendingTransition(R.anim.activity_transition_slide_in_left, R.anim.activity_transition_slide_out_right)
        } else {
            science_skills_viewpager.setCurrentItem(science_skills_viewpager.currentItem - 1, true)
        }
    }

    /**
     * Each step blends page position toward position + 1 by positionOffset. An
     * IndexOutOfBoundsException from the fragment lookups or the category lookup skips the rest.
     * Steps already applied, such as the status bar colour, stay as they are. Other exceptions,
     * such as a failed cast, are not caught.
     */
    private fun updatePageTransition(position: Int = 0, positionOffset: Float = 0f, forceTransition: Boolean = true) {
        try {
            val currentFragment = viewPagerAdapter.getFragment(position) as ScienceFTUEQuestionsFragment
            val nextFragment = viewPagerAdapter.getFragment(position + 1) as ScienceFTUEQuestionsFragment

            val blendedColor = blendCategoryColors(currentFragment, nextFragment, positionOffset)
            StatusBarColorHelper.setStatusBarColor(this, blendedColor)

            applyBackgroundGradient(blendGradients(currentFragment, nextFragment, positionOffset))

            updateLottieFrame(position, positionOffset)
            updateSkillsImage(position, positionOffset, forceTransition)
        } catch (e: IndexOutOfBoundsException) {
            return // positions without both pages are skipped
        }
    }

    private fun blendCategoryColors(currentFragment: ScienceFTUEQuestionsFragment, nextFragment: ScienceFTUEQuestionsFragment, progress: Float): Int {
        // A page without a category falls back to peak_blue_default, in the same way
        // blendGradients falls back to "peak_blue".
        val nextColor = nextFragment.category()?.color ?: ContextCompat.getColor(this, R.color.peak_blue_default)
        val currentColor = currentFragment.category()?.color ?: ContextCompat.getColor(this, R.color.peak_blue_default)
        return ColourUtils.blendColors(nextColor, currentColor, progress)
    }

    /**
     * A null gradient leaves the current background unchanged.
     */
    private fun applyBackgroundGradient(gradientColors: IntArray?) {
        if (gradientColors != null) {
            GradientDrawable(GradientDrawable.Orientation.TL_BR, gradientColors).apply {
                shape = GradientDrawable.RECTANGLE
            }.also {
                science_skills_root_constraintlayout.background = it
            }
        }
    }

    private fun updateLottieFrame(position: Int, positionOffset: Float) {
        // Nothing is done at rest on the first page, where position + offset is 0. Otherwise the
        // frame is 60 × (position + 1 + offset). For example, position 1 at offset 0.5 gives 2.5,
        // which is frame 150.
        if (position + positionOffset != 0f) {
            // each page spans 60 animation frames
            val lottieFrame = position + 1 + positionOffset
            science_skills_lottieanimationview.apply {
                if (g()) {
                    h()
                }
                // Raising the max frame stops the frame set on the next line from being capped by
                // an earlier limit.
                setMaxFrame(Integer.MAX_VALUE)
                frame = (60f * lottieFrame).toInt()
            }
        }
    }

    /**
     * Each gradient stop is blended separately. If either category's three-stop gradient is null,
     * the result is null and the background is left alone.
     */
    private fun blendGradients(currentFragment: ScienceFTUEQuestionsFragment, nextFragment: ScienceFTUEQuestionsFragment, progress: Float): IntArray? {
        val currentColors = ColourUtils.threeStopsGradient(this, currentFragment.category()?.colorPrefix ?: "peak_blue")
        val nextColors = ColourUtils.threeStopsGradient(this, nextFragment.category()?.colorPrefix ?: "peak_blue")
        if (currentColors != null && nextColors != null) {
            return intArrayOf(
                ColourUtils.blendColors(nextColors[0], currentColors[0], progress),
                ColourUtils.blendColors(nextColors[1], currentColors[1], progress),
                ColourUtils.blendColors(nextColors[2], currentColors[2], progress)
            )
        }
        return null
    }

    private fun updateSkillsImage(position: Int, positionOffset: Float, forceAnimation: Boolean) {
        // Scale is |offset − 0.5| / 0.5. That gives 1 at offset 0, 0 at 0.5 and 0.5 at 0.25. Alpha
        // is 2 × max(0, scale − 0.5), so scale 1 gives alpha 1, scale 0.75 gives 0.5, and any
        // scale of 0.5 or less gives 0. The image shrinks and fades out toward mid-swipe, then
        // grows back. A forced call sets both values to 0.
        val relativeScale = if (forceAnimation) 0f else Math.abs((positionOffset - 0.5f) / 0.5f)
        val relativeAlpha = if (forceAnimation) 0f else 2 * Math.max(0f, relativeScale - 0.5f)
        science_skills_imageview.apply {
            scaleX = relativeScale
            scaleY = relativeScale
            alpha = relativeAlpha
        }


        // The shown category is chosen by rounding position + offset: 1.4 gives 1 and 1.6 gives 2.
        // The image therefore swaps at mid-swipe, where its scale is 0.
        ContextCompat.getDrawable(this, getCategoryDrawableId(categories[(position + positionOffset).roundToInt()])).also {
            if (science_skills_imageview.drawable != it) {
                science_skills_imageview.setImageDrawable(it)
            }
        }
    }

    /**
     * Builds a drawable name from the lowercased category id, using Locale.ENGLISH so the case
     * mapping does not depend on the device locale. It then looks that name up among the package's
     * resources.
     */
    private fun getCategoryDrawableId(category: SHRCategory) = resources.getIdentifier(String.format(Locale.ENGLISH, "science_ftue_skills_%s", category.id.toLowerCase()), "drawable", packageName)

    /**
     * Grows the skills image from scale 0 to 1 over the full duration. It fades the image in over
     * only the second half: with a total of 2000 ms, the fade runs from 1000 to 2000 ms. Without a
     * composition the duration is 0, so the image jumps straight to full size.
     */
    fun animateSkillsImage() {
        science_skills_lottieanimationview.apply {

            // duration of 60 frames at the composition's frame rate, in milliseconds
            val fullAnimationTime = composition?.let { comp -> (60 / comp.g() * 1000).toLong() } ?: 0L
            val skillsImageScaleAnimX = ObjectAnimator.ofFloat(science_skills_imageview, ImageView.SCALE_X, 0f, 1f).apply {
                duration = fullAnimationTime
            }
            val skillsImageScaleAnimY = ObjectAnimator.ofFloat(science_skills_imageview, ImageView.SCALE_Y, 0f, 1f).apply {
                duration = fullAnimationTime
            }
            val skillsImageFadeInAnim = ObjectAnimator.ofFloat(science_skills_imageview, ImageView.ALPHA, 0f, 1f).apply {
                duration = fullAnimationTime / 2
                startDelay = fullAnimationTime / 2
            }
            AnimatorSet().apply {
                playTogether(skillsImageScaleAnimX, skillsImageScaleAnimY, skillsImageFadeInAnim)
            }.start()
        }
    }

    /**
     * Matches on the question's category name. It returns null when no question has that category.
     */
    private fun findQuestion(category: CategoryKey) = questions.find { it.questionCategory()?.name == category.name }
}
