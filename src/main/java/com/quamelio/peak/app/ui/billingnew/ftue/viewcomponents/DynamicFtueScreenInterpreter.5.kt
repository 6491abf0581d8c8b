package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quamelio.peak.app.model.dynamicScreen.DynamicAction
import com.quamelio.peak.app.model.dynamicScreen.DynamicDimensionResolver
import com.quamelio.peak.app.model.dynamicScreen.DynamicInsets
import com.quamelio.peak.app.model.dynamicScreen.DynamicRichTextSegment
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.DynamicStringTokenResolver
import com.quamelio.peak.app.model.dynamicScreen.OfferScenario
import com.quamelio.peak.domain.product.model.Product
import com.google.gson.JsonElement
import java.util.Locale

class DynamicFtueScreenInterpreter(
    private val root: ConstraintLayout,
    private val definition: DynamicScreenDefinition,
    private val onDismiss: () -> Unit,
    private val onClose: () -> Unit,
    private val onPurchase: (Product) -> Unit,
    private val onNavigatePlans: () -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val actionMap: Map<String, DynamicAction>,
    ) {

    private var currentProduct: Product? = null

    private var componentListener: ComponentInteractionListener? = null

    private var tokenMap: Map<String, String> = emptyMap()

    private var currentScenario: OfferScenario = OfferScenario.NO_OFFER

    // Screen size in dp, used to resolve dimension values.
    private var screenWidthDp: Int = 0
    private var screenHeightDp: Int = 0

    private fun buildSegmentedRichText(row: DynamicRow): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        (row.segments ?: emptyList<DynamicRichTextSegment>()).forEach { segment ->
            val start = builder.length
            // Plain text segments may carry their content in url when text is absent.
            val rawSegmentText = segment.text
                ?: if (segment.type == "text") segment.url else null
            // Separator segments use `text: "|"` (or `url: "|"`).
            // Render these explicitly with surrounding spaces for consistent visual spacing.
            val rawText = if (segment.type == "text" && (rawSegmentText == "|" || segment.url == "|")) {
                " | "
            } else {
                resolveText(rawSegmentText)
            }
            // Locale.US keeps casing stable regardless of device locale; the Turkish dotted i is
            // one case it avoids.
            val text = if (segment.textAllCaps == true) rawText.uppercase(Locale.US) else rawText
            builder.append(text)
            val end = builder.length
            // If the segment doesn't specify a color, fall back to the row color (white by default)
            // so links/bold spans match the row.
            val segmentColor = parseColorOrNull(segment.textColor) ?: parseColorOrDefault(row.textColor, Color.WHITE)
            // SpannableStringBuilder rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans, so empty
            // segments get no span.
            if (end > start) {
                builder.setSpan(ForegroundColorSpan(segmentColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val isBold = segment.style?.lowercase(Locale.US) == "bold"
            if (isBold && end > start) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // When a link has both url and action, the url wins and the action is ignored.
            if (segment.type == "link" && !segment.url.isNullOrBlank()) {
                builder.setSpan(
                    createLinkSpan(segmentColor, isBold) {
                        onLinkClick(segment.url)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else if (segment.type == "link" && !segment.action.isNullOrBlank()) {
                val actionId = segment.action
                builder.setSpan(
                    createLinkSpan(segmentColor, isBold) {
                        executeActionById(actionId)
                    },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        return builder
    }

    private fun createLinkSpan(
        color: Int,
        bold: Boolean,
        onClick: () -> Unit,
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the default link look (underline, theme link color) so links match the
                // surrounding segment color.
                ds.isUnderlineText = false
                ds.color = color
                if (bold) {
                    ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                }
            }
        }
    }

    private fun bindAction(view: View, actionId: String) {
        view.setOnClickListener { executeActionById(actionId) }
    }

    private fun executeActionByIdAndReturnPurchaseTriggered(actionId: String?): Boolean {
        val action = actionId.let { actionMap[actionId] }
        val type = action?.type?.lowercase(Locale.US)
        executeActionById(actionId)
        // The type is read before dispatch, so the result says only whether this action was a
        // purchase type. A null currentProduct still counts as triggered.
        return type == "select_and_purchase_product"
    }

    internal fun executeActionById(
        actionId: String?,
    ) {
        if (actionId.isNullOrBlank()) return

        val action = actionId.let { actionMap[actionId] }

        val lowerId = actionId.lowercase(Locale.US)
        // The name comes from the action field first, then from a "name" member of an object
        // payload.
        val lowerName = (action?.name ?: action?.payload?.takeIf { it.isJsonObject }?.asJsonObject?.get("name")?.asString)
            ?.lowercase(Locale.US)
        val actionType = action?.type?.lowercase(Locale.US)

        when (actionType) {
            "dismiss" -> onDismiss()
            "close" -> onClose()
            "select_and_purchase_product" -> currentProduct?.let { onPurchase(it) }
            "iap" -> currentProduct?.let { onPurchase(it) }
            "navigate" -> handleNavigate(action, lowerId)
            "select_product" -> {
                // Selection only; nothing to run here.
            }
            "deep_link" -> handleDeepLink(action)
            "analytics" -> handleNativeAction(lowerName ?: lowerId, action)
            "native_action" -> handleNativeAction(lowerName ?: lowerId, action)
            else -> handleNativeAction(lowerId, action)
        }

        // userAction is reported after dispatch, whatever the type did. Nothing is reported when
        // the id has no entry in actionMap.
        action?.userAction?.let { componentListener?.onUserActionTriggered(it) }
    }

    private fun handleNavigate(action: DynamicAction?, lowerId: String) {
        val destination = action?.destination?.lowercase(Locale.US)
        // Any action id containing "plan" goes to the plans screen even without a destination, and
        // its url is then ignored.
        if (destination == "plans_screen" || lowerId.contains("plan")) {
            onNavigatePlans()
            return
        }
        val url = action?.url
        if (!url.isNullOrBlank()) {
            onLinkClick(url)
        } else if (!action?.destination.isNullOrBlank()) {
            // A non-plans destination is opened as a link when no url is set.
            onLinkClick(action?.destination ?: "")
        }
    }

    private fun handleDeepLink(action: DynamicAction?) {
        // Precedence is url, then payload "url", then destination.
        val url = action?.url
            ?: action?.payload?.let { p -> if (p.isJsonObject) p.asJsonObject.get("url")?.asString else null }
            ?: action?.destination
        if (!url.isNullOrBlank()) {
            onLinkClick(url)
        }
    }

    private fun handleNativeAction(lowerName: String, action: DynamicAction?) {
        // 1) Listener-first
        if (componentListener?.onComponentAction(lowerName) == true) return

        // 2) Built-in fallbacks
        fun urlFromActionOrPayload(): String? {
            return action?.url
                ?: action?.payload?.let { p ->
                    if (p.isJsonObject) p.asJsonObject.get("url")?.asString else null
                }
        }

        when {
            // Branch order matters because matching is by substring. An id containing both "skip"
            // and "purchase" dismisses, and "terms_and_plans" opens the plans screen rather than
            // the terms link.
            lowerName.contains("skip") || lowerName.contains("dismiss") -> onDismiss()
            lowerName.contains("purchase") || lowerName.contains("iap") || lowerName.contains("cta") ->
                currentProduct?.let { onPurchase(it) }
            lowerName.contains("see_other_plans") || lowerName.contains("all_plans") || lowerName.contains("plans") ->
                onNavigatePlans()
            lowerName.contains("terms") -> {
                // Used only when neither url nor payload "url" is given.
                val url = urlFromActionOrPayload() ?: "https://www.vendor.example/termsofservice"
                onLinkClick(url)
            }
            lowerName.contains("privacy") -> {
                val url = urlFromActionOrPayload() ?: "https://www.vendor.example/privacypolicy/"
                onLinkClick(url)
            }
            else -> {
                val url = urlFromActionOrPayload()
                if (!url.isNullOrBlank()) {
                    onLinkClick(url)
                }
            }
        }
    }

    private fun resolveText(element: JsonElement?): String {
        if (element == null || element.isJsonNull) return ""
        return when {
            // Numeric and boolean primitives are resolved through their string form.
            element.isJsonPrimitive -> resolveText(element.asString)
            element.isJsonObject -> {
                // An object supplies its "text" member; other members are ignored.
                resolveText(element.asJsonObject.get("text")?.asString)
            }
            else -> ""
        }
    }

    private fun resolveText(value: String?): String {
        if (value.isNullOrBlank()) return ""
        val remote = definition.remoteStrings ?: emptyMap()
        // Lookup order is remoteStrings by exact key, then by lowercase key, then a string
        // resource with that name, then its lowercase name. Failing all of these, the value itself
        // is shown as literal text.
        val resolved = remote[value]
            ?: remote[value.lowercase(Locale.US)]
            ?: run {
                val resId = root.context.resources.getIdentifier(
                    value,
                    "string",
                    root.context.packageName
                )
                if (resId != 0) {
                    root.context.getString(resId)
                } else {
                    val lowerResId = root.context.resources.getIdentifier(
                        value.lowercase(Locale.US),
                        "string",
                        root.context.packageName
                    )
                    if (lowerResId != 0) {
                        root.context.getString(lowerResId)
                    } else {
                        value
                    }
                }
            }

        val tokenResolved = DynamicStringTokenResolver.resolve(resolved, tokenMap)
        // Any token that DynamicStringTokenResolver could not fill blanks the whole string, so a
        // raw placeholder never reaches the screen.
        return if (DynamicStringTokenResolver.containsTokens(tokenResolved)) "" else tokenResolved
    }

    private fun resolveScenarioText(row: DynamicRow): String {
        val scenarioValue = when (currentScenario) {
            OfferScenario.FREE_TRIAL -> row.textFreeTrial
            OfferScenario.DISCOUNT -> row.textDiscount
            OfferScenario.NO_OFFER -> row.textNoOffer
        }
        // An explicit non-null scenario value wins even if it resolves to empty, which hides the
        // row's default text. Titles instead fall back when blank.
        return if (scenarioValue != null && !scenarioValue.isJsonNull) {
            resolveText(scenarioValue)
        } else {
            resolveText(row.text)
        }
    }

    private fun resolveScenarioTitle(row: DynamicRow): String {
        val scenarioValue = when (currentScenario) {
            OfferScenario.FREE_TRIAL -> row.titleFreeTrial
            OfferScenario.DISCOUNT -> row.titleDiscount
            OfferScenario.NO_OFFER -> row.titleNoOffer
        }
        return if (!scenarioValue.isNullOrBlank()) {
            resolveText(scenarioValue)
        } else {
            resolveText(row.title)
        }
    }

    private fun hasScenarioText(row: DynamicRow): Boolean {
        return row.textFreeTrial != null || row.textDiscount != null || row.textNoOffer != null ||
            !row.titleFreeTrial.isNullOrBlank() || !row.titleDiscount.isNullOrBlank() || !row.titleNoOffer.isNullOrBlank()
    }

    private fun applyMargin(view: View, insets: DynamicInsets?) {
        if (insets == null) return
        val lp = view.layoutParams
        // Views whose parent is not a LinearLayout keep their margins unchanged.
        if (lp is LinearLayout.LayoutParams) {
            // Margins are added to the existing values, so applying the same insets twice doubles
            // them.
            lp.leftMargin += dp(DynamicDimensionResolver.resolve(insets.left, screenWidthDp, screenHeightDp))
            lp.topMargin += dp(DynamicDimensionResolver.resolve(insets.top, screenWidthDp, screenHeightDp))
            lp.rightMargin += dp(DynamicDimensionResolver.resolve(insets.right, screenWidthDp, screenHeightDp))
            lp.bottomMargin += dp(DynamicDimensionResolver.resolve(insets.bottom, screenWidthDp, screenHeightDp))
            view.layoutParams = lp
        }
    }
}
