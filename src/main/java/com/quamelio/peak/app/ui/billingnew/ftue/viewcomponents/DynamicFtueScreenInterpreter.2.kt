package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.AggressiveUpsellExperiment
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.quamelio.peak.app.model.dynamicScreen.OfferScenario
import com.quamelio.peak.domain.product.model.Product
import kotlin.jvm.internal.Ref

class DynamicFtueScreenInterpreter {

    private var currentProduct: Product? = null
    private var productTilesBuilder: DynamicProductTilesBuilder? = null
    private val root: ConstraintLayout
    private val definition: DynamicScreenDefinition
    private val testingDispatcher: IABTestingDispatcher?
    private val actionMap: Map<String, DynamicAction>
    private val textById: Map<String, TextView>
    private val buttonById: Map<String, Button>
    private var tokenMap: Map<String, String>
    private var currentScenario: OfferScenario? = null
    private val rowById: Map<String, DynamicRow>
    private val screenWidthDp: Int
    private val screenHeightDp: Int
    private val fontScaleCap: Float

    fun onProduct(product: Product) {
        currentProduct = product
        // The scenario and token map are refreshed before any view is touched, so the re-resolve
        // pass below already sees the new product's values.
        currentScenario = DynamicStringTokenResolver.detectScenario(product)
        // Rebuild the token map so every $token reflects the latest product, then update the
        // headline/CTA texts.
        tokenMap = DynamicStringTokenResolver.buildTokenMap(root.context, product)
        // Runs before the per-id updates so those can override generic token text. Each update is
        // skipped when its row has scenario text, so scenario text always wins over
        // product-derived text.
        reResolveScenarioViews()
        val styleVersion =
            testingDispatcher?.let { AggressiveUpsellExperiment.getAggressiveUpsellStyle(it) }?.tryFreeAndUnlockTextsVersion
        // A screen counts as the limited popup only when it has a text view with the id
        // daily_price_headline, which changes which price label update runs.
        val isLimitedPopupScreen = textById.containsKey("daily_price_headline")
        if (!hasScenarioTextForId("price_cta_primary")) updatePrimaryCtaText(product, styleVersion)
        when {
            isLimitedPopupScreen && !hasScenarioTextForId("price_label") -> updateLimitedPopupPriceLabelText(product)
            !isLimitedPopupScreen && !hasScenarioTextForId("price_label") -> updatePriceLabelText(product, styleVersion)
        }
        if (!hasScenarioTextForId("daily_price_headline")) updateHeadlineText(product)
        savePurchaseBtnTextInPrefs(product)
    }

    private fun hasScenarioTextForId(id: String): Boolean {
        // Ids with no row never count as having scenario text, so their product-derived updates
        // always run.
        val row = rowById[id] ?: return false
        return hasScenarioText(row)
    }

    // Re-resolve scenario text, $tokens and ~~strikethrough~~ on every text/button.
    private fun reResolveScenarioViews() {
        textById.forEach { (id, tv) -> reResolveTextView(id, tv) }
        buttonById.forEach { (id, btn) -> reResolveButton(id, btn) }
    }

    // A row with scenario text uses it; otherwise its current text is re-resolved when it
    // holds tokens or ~~ / ** markup.
    private fun reResolveTextView(id: String, tv: TextView) {
        val row = rowById[id] ?: return
        if (hasScenarioText(row)) {
            val resolved = resolveScenarioText(row)
            tv.text = applyHighlightMarkup(row, DynamicStringTokenResolver.applyStrikethroughMarkup(resolved, root.context))
            applyTextCasing(tv, row)
            return
        }
        // Only text that still holds tokens or ~~ / ** markup is re-resolved; plain text is left
        // as it is.
        val current = tv.text?.toString() ?: return
        if (!DynamicStringTokenResolver.containsTokens(current) &&
            !current.contains("~~") &&
            !current.contains("**")
        ) return
        tv.text = applyHighlightMarkup(row, DynamicStringTokenResolver.resolveToSpannable(current, tokenMap, root.context))
        applyTextCasing(tv, row)
    }

    private fun reResolveButton(id: String, btn: Button) {
        val row = rowById[id] ?: return
        if (hasScenarioText(row)) {
            btn.text = resolveScenarioTitle(row)
            applyTextCasing(btn, row)
            return
        }
        // Buttons only re-resolve $tokens; ~~ and ** markup is not applied to button text.
        val current = btn.text?.toString() ?: return
        if (DynamicStringTokenResolver.containsTokens(current)) {
            btn.text = DynamicStringTokenResolver.resolve(current, tokenMap)
            applyTextCasing(btn, row)
        }
    }

    private fun buildRow(row: DynamicRow): View {
        val view = when (row.type) {
            "stack" -> buildContainer(row, if (row.axis == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)
            "horizontal_texts" -> buildContainer(row, LinearLayout.HORIZONTAL)
            "collection" -> buildCollection(row)
            "carousel" -> buildCarousel(row)
            "product_tiles_row" -> buildProductTilesRow(row)
            "text" -> buildText(row)
            "image_text_list" -> buildImageTextList(row)
            "rich_text" -> buildRichText(row)
            "icon_text" -> buildIconText(row)
            "time_selector" -> buildTimeSelector(row)
            "dropdown" -> buildDropdown(row)
            "image" -> buildImage(row)
            "button" -> buildButton(row)
            "hyperlink", "hyper_link" ->
                buildHyperLink(row)
            "activateDeactivateBtn" ->
                buildActivateDeactivateButton(row)
            "spacer" -> buildSpacer(row)
            "switch" -> buildSwitch(row)
            "radio", "checkbox" -> buildSelectionGroup(row)
            else -> buildContainer(row, if (row.axis == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)
        }
        // These apply to every row type, including the unknown types that fall back to a
        // container. Here itemSpacing takes priority over spacing.
        applyMargin(view, row.padding)
        applyInsets(view, row.contentInset)
        applyRowSpacing(view, row.itemSpacing ?: row.spacing)
        // activateDeactivateBtn, radio and checkbox rows bind their own actions.
        if (
            row.type != "activateDeactivateBtn" &&
            row.type != "radio" &&
            row.type != "checkbox"
        ) {
            row.action?.let { bindAction(view, it) }
        }
        return view
    }

    // Collections take their orientation from `alignment`; vertical unless it is "horizontal".
    private fun buildCollection(row: DynamicRow): LinearLayout =
        buildContainer(row, if (row.alignment == "horizontal") LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)

    private fun buildProductTilesRow(row: DynamicRow): View {
        val tileBuilder = DynamicProductTilesBuilder(
            root.context,
            definition.dynamicUI?.tileThemes ?: emptyMap(),
            ::resolveTypefaceForStyle,
            ::onProductTileSelected,
            ::executeActionByIdAndReturnPurchaseTriggered,
            screenWidthDp,
            screenHeightDp,
            fontScaleCap,
        )
        // Only the most recently built tile row is kept, so resetTilePurchaseGuard and onPlans
        // reach only that row. Both do nothing before any tile row is built.
        productTilesBuilder = tileBuilder
        return tileBuilder.buildProductTilesRow(row)
    }

    fun resetTilePurchaseGuard() {
        productTilesBuilder?.resetPurchaseGuard()
    }

    /** Forwards the plans to the already-built product tiles. */
    fun onPlans(plans: List<Plan>) {
        productTilesBuilder?.onPlans(plans)
    }

    /**
     * Tile tapped → rerun the whole onProduct pipeline for the tapped plan's product.
     */
    private fun onProductTileSelected(plan: Plan) {
        // This re-resolves every text and button on the screen, not only the tile's own labels.
        onProduct(plan.product)
    }

    // Builds a ViewPager2 of slides with a page indicator (only for more than one page) and an
    // optional auto scroller. With no slides a zero-size, gone view is returned.
    private fun buildCarousel(row: DynamicRow): View {
        val rawItems = row.items ?: emptyList()
        // An entry with neither a type nor nested items is not a slide.
        val slides = rawItems.filter { !it.type.isNullOrBlank() || !it.items.isNullOrEmpty() }
        // A zero-size view that is gone still gives the caller something to add and lay out, with
        // no effect on the layout.
        if (slides.isEmpty()) {
            return View(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(0, 0)
                visibility = View.GONE
            }
        }
        // Fixed pager height only when the row sets one; otherwise the pager takes a weight.
        val heightDp = row.frame?.height?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        val maxHeightPx = heightDp?.let(::dp)
        val loopEnabled = row.loopScrollEnabled == true
        // Each slide's root fills the page height. Fill-aligned spacers inside it get weight so
        // content can be pushed apart within the page.
        val adapter = CarouselSlideAdapter(slides, loopEnabled) { inner, parent ->
            val innerView = buildRow(inner)
            (innerView.layoutParams as? LinearLayout.LayoutParams)?.apply { height = LinearLayout.LayoutParams.MATCH_PARENT }
            if (innerView is LinearLayout) applyFillSpacerWeights(innerView, inner)
            parent.addView(innerView)
        }
        val pager = createCarouselPager(adapter, maxHeightPx)
        val indicator = createCarouselIndicator(adapter.pageCount, row)
        val autoScroller = createAutoScrollerOrNull(row, pager, adapter)
        registerCarouselPageCallback(pager, adapter, indicator, autoScroller)
        val wrapper = LinearLayout(root.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
            addView(pager)
            // The indicator is always created and updated, but it is only shown when there is more
            // than one page.
            if (adapter.pageCount > 1) addView(indicator)
        }
        applyRowBackground(wrapper, row)
        autoScroller?.bindLifecycle(wrapper)
        return wrapper
    }

    private fun createCarouselPager(adapter: CarouselSlideAdapter, resolvedHeightPx: Int?): ViewPager2 =
        ViewPager2(root.context).apply {
            id = View.generateViewId()
            layoutParams = if (resolvedHeightPx != null) {
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resolvedHeightPx)
            } else {
                // Zero height with weight 1 makes the pager take whatever space is left in the
                // vertical wrapper.
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).also { it.weight = 1f }
            }
            this.adapter = adapter
            // Keeps one neighbouring page on each side built, so a swipe shows the next slide
            // without building it first.
            offscreenPageLimit = 1
        }

    private fun createCarouselIndicator(pageCount: Int, row: DynamicRow): CarouselIndicatorView {
        val activeColor = parseColorOrNull(row.activeIndicatorColor) ?: Color.parseColor("#00B8FC")
        val inactiveColor = parseColorOrNull(row.inactiveIndicatorColor) ?: Color.parseColor("#D8D8D8")
        return CarouselIndicatorView(root.context).apply {
            configure(pageCount, activeColor, inactiveColor)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    private fun createAutoScrollerOrNull(
        row: DynamicRow,
        pager: ViewPager2,
        adapter: CarouselSlideAdapter,
    ): CarouselAutoScroller? {
        // No auto scroll for a single page. It is also skipped when the row sets no interval.
        if (adapter.pageCount <= 1) return null
        // The interval is given in seconds. For example, 2.5 becomes 2500 ms. Values that truncate
        // to 0 ms or below disable scrolling.
        val intervalMillis = row.autoScrollInterval?.let { (it * 1000).toLong() } ?: return null
        return if (intervalMillis > 0) CarouselAutoScroller(pager, adapter, intervalMillis) else null
    }

    private fun registerCarouselPageCallback(
        pager: ViewPager2,
        adapter: CarouselSlideAdapter,
        indicator: CarouselIndicatorView,
        autoScroller: CarouselAutoScroller?,
    ) {
        val pageCount = adapter.pageCount
        val loopEnabled = adapter.loopEnabled
        // Starting at -1 makes the first selection always fire analytics. After that, analytics
        // fire only when the real slide index changes.
        val lastPage = Ref.IntRef().apply { element = -1 }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Looping adapters repeat the slides, so map back to the real slide index.
                val page = if (loopEnabled && pageCount > 0) position % pageCount else position
                indicator.setSelectedPage(page)
                if (page != lastPage.element) {
                    lastPage.element = page
                    fireSlideAnalytics(adapter.slideAt(page))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // A user drag restarts the auto scroll timer, so it does not jump right after
                    // a manual swipe.
                    autoScroller?.restart()
                }
            }
        }
        pager.registerOnPageChangeCallback(callback)
        pager.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // The callback is dropped when the pager leaves the window. It is not registered
                // again if the pager is reattached.
                pager.unregisterOnPageChangeCallback(callback)
            }
        })
    }

    private fun fireSlideAnalytics(slide: DynamicRow) {
        // The slide's action id is used as the analytics action. It is also looked up in
        // actionMap, and the lookup may give null.
        slide.action?.let { analyticsAction ->
            handleNativeAction(analyticsAction, actionMap[analyticsAction])
        }
    }

    // Spacer height comes from frame.height (zero when absent), with an optional minimum height.
    private fun buildSpacer(row: DynamicRow): View {
        val frame = row.frame
        val heightDp = frame?.height?.let { DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp) }
        // The minimum height is applied even when no height is set, so a spacer with only
        // minHeight still takes space.
        val minPx =
            frame?.minHeight?.let { dp(DynamicDimensionResolver.resolve(it, screenWidthDp, screenHeightDp)) }
        val heightPx = if (heightDp != null) dp(heightDp) else 0
        return View(root.context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightPx)
            if (minPx != null) minimumHeight = minPx
        }
    }

    /**
     * Gives fill-aligned spacer children LinearLayout.weight=1 so they absorb the remaining space.
     */
    private fun applyFillSpacerWeights(parent: LinearLayout, row: DynamicRow) {
        val rowItems = row.items ?: return
        // Children are matched to items by index, which assumes buildContainer added one child per
        // item in order. Using the minimum of the two counts avoids indexing past either list.
        val itemCount = minOf(rowItems.size, parent.childCount)
        for (i in 0 until itemCount) {
            val childRow = rowItems[i]
            if (childRow.alignment == "fill" && childRow.type == "spacer") {
                (parent.getChildAt(i).layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            }
        }
    }

    private fun buildContainer(row: DynamicRow, orientation: Int): LinearLayout {
        return LinearLayout(root.context).apply {
            this.orientation = orientation
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            gravity = when (row.alignment) {
                "center" -> Gravity.CENTER_HORIZONTAL
                "trailing" -> Gravity.END
                else -> Gravity.START
            }
            applyRowBackground(this, row)
            (row.items ?: emptyList()).forEach { child ->
                val childView = buildRow(child)
                // Children whose layout params are not LinearLayout params get full width and
                // wrap-content height before the frame is applied.
                val childParams = (childView.layoutParams as? LinearLayout.LayoutParams)
                    ?: LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                applyFrame(childParams, childView, child, orientation)
                addView(childView, childParams)
            }
        }
    }
}
