/*
 * Lets a developer preview dynamic screen JSON. Screen names and their variants come from
 * DynamicScreenRepository, or the screens come from a bundled raw JSON file. The chosen JSON goes
 * into an editable text field, is parsed into a DynamicScreenDefinition and is rendered into a
 * preview layout through DynamicFtueScreenInterpreter. Once server names load, they drive the
 * screen spinner; otherwise the spinner lists screens found by walking the editor JSON for
 * "dynamicUI" objects, plus an intro-benefits option from a second raw file. SKU data for a
 * product family is fetched on start and on demand, cached, and pushed into whichever interpreter
 * is current, so a render made after the load still receives it. Window insets and two layout
 * toggles, fullscreen preview and expanded editor, adjust padding, margins and visibility on the
 * same views.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.domain.upsell.usecase.GetUpsellPlansUseCase
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenRepository
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenVariant
import com.quamelio.peak.app.model.dynamicScreen.DynamicUI
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.safedk.android.utils.Logger
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Dev playground that renders dynamic screen JSON with [DynamicFtueScreenInterpreter].
 *
 * Screens and variants can be loaded from the server or from the bundled fallback JSON,
 * edited in place and rendered into the preview.
 */
class DevDynamicUiActivity : SHRDevBaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras; the caller starts it.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, DevDynamicUiActivity::class.java)
        }

        /**
         * Prefilled into the product family field in onCreate. loadSkuData reads the field, not
         * this constant, so whatever the user types wins.
         */
        private const val DEFAULT_PRODUCT_FAMILY_ID = "new_trial_test_skus_synaptic"
        /**
         * Prefilled into the offer code field. loadProduct and loadPlans pass the trimmed field
         * text to withOfferTag, where an empty value leaves the stored tag untouched.
         */
        private const val DEFAULT_OFFER_CODE = "testtrial"

        /**
         * Starts the given intent from the activity after writing one debug log line. A null
         * intent is logged and then ignored without throwing. openLink uses this helper to launch
         * links.
         */
        @JvmStatic
        fun safedk_DevDynamicUiActivity_startActivity(
            activity: DevDynamicUiActivity,
            intent: Intent?,
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/devconsole/DevDynamicUiActivity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
    }

    /**
     * One entry of the local screen selector. label is the dotted JSON path where the screen was
     * found, for example "ftueScreen.getFullProExperience" or "screens[2]". sourceJson is set only
     * for the intro-benefits option, which marks that option as backed by its own JSON rather than
     * by the editor text.
     */
    private data class DynamicScreenOption(
        val label: String,
        val definition: DynamicScreenDefinition,
        val sourceJson: JsonObject? = null,
    )

    // ── Views ──────────────────────────────────────────────────────────

    private lateinit var contentRoot: LinearLayout
    private lateinit var controlsContainer: LinearLayout
    private lateinit var screenSelector: Spinner
    private lateinit var variantSelector: Spinner
    /**
     * Shown only while server variants are in use. It is hidden when screen names fail to load,
     * when the server has no screens, and when the fallback JSON is loaded.
     */
    private lateinit var variantContainer: LinearLayout
    private lateinit var jsonEditor: EditText
    private lateinit var previewRoot: ConstraintLayout
    private lateinit var reloadServerButton: Button
    private lateinit var loadFallbackButton: Button
    private lateinit var renderButton: Button
    private lateinit var togglePreviewButton: Button
    private lateinit var productFamilyInput: EditText
    private lateinit var offerCodeInput: EditText
    private lateinit var loadSkuButton: Button
    private lateinit var skuStatusLabel: TextView
    private lateinit var expandEditorButton: Button
    private lateinit var skuSection: LinearLayout

    // ── State ──────────────────────────────────────────────────────────

    private val prettyGson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Options for the local screen spinner, index-aligned with its labels while serverScreenNames
     * is empty. refreshScreenOptions rebuilds it, and onItemSelected and renderCurrentJson read it
     * by spinner position.
     */
    private val screenOptions = mutableListOf<DynamicScreenOption>()
    /**
     * Interpreter from the last successful render. SKU loads push product and plans into it, and
     * the next successful render replaces it.
     */
    private var currentInterpreter: DynamicFtueScreenInterpreter? = null
    /**
     * Set around code that swaps the screen spinner's adapter or selection, so onItemSelected
     * ignores callbacks caused by that code rather than by the user.
     */
    private var isUpdatingSelector = false
    /**
     * The same guard for the variant spinner's listener.
     */
    private var isUpdatingVariantSelector = false
    private var isPreviewFullscreen = false

    /**
     * Latest system bar insets from the listener installed in applyWindowInsets; all four stay 0
     * until the first dispatch.
     */
    private var systemInsetTop = 0
    private var systemInsetBottom = 0
    private var systemInsetLeft = 0
    private var systemInsetRight = 0
    /**
     * Layout padding captured once in onCreate. applyEffectivePadding adds insets to this fixed
     * base, so repeated dispatches do not compound the padding.
     */
    private var contentPaddingTop = 0
    private var contentPaddingBottom = 0
    private var contentPaddingLeft = 0
    private var contentPaddingRight = 0
    /**
     * Base margins of the toggle button, captured only when its params are FrameLayout params;
     * otherwise both stay 0.
     */
    private var toggleButtonMarginBottom = 0
    private var toggleButtonMarginRight = 0

    // ── Dynamic Screen from Server ──
    private var serverScreenNames: List<String> = emptyList()
    /**
     * Variants of the last loaded screen, index-aligned with the variant spinner labels. It is
     * emptied by a failed variant load or a fallback load.
     */
    private var serverVariants: List<DynamicScreenVariant> = emptyList()
    /** Incremented per variant request; only the latest request's response is applied. */
    private var variantsRequestId = 0

    // ── Injected dependencies / SKU state ──────────────────────────────

    @Inject
    lateinit var googlePlayBillingRepository: GooglePlayBillingRepository

    @Inject
    lateinit var productFamilyRepository: ProductFamilyRepository

    @Inject
    lateinit var getUpsellPlansUseCase: GetUpsellPlansUseCase

    @Inject
    lateinit var abTestingDispatcher: IABTestingDispatcher

    @Inject
    lateinit var dynamicScreenRepository: DynamicScreenRepository

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    /**
     * Last product picked by loadProduct, kept so applyCachedSkuData can hand it to an interpreter
     * created after the load finished.
     */
    private var cachedProduct: Product? = null
    private var cachedPlans: List<Plan> = emptyList()
    private var isEditorExpanded = false
    /**
     * Editor height from the layout, read once in onCreate and restored when the editor collapses.
     */
    private var editorCollapsedHeight = 0

    // ── Lifecycle ──────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_dynamic_ui)

        contentRoot = findViewById(R.id.dev_dynamic_ui_content_root)
        controlsContainer = findViewById(R.id.dev_dynamic_ui_controls_container)
        screenSelector = findViewById(R.id.dev_dynamic_ui_screen_selector)
        variantSelector = findViewById(R.id.dev_dynamic_ui_variant_selector)
        variantContainer = findViewById(R.id.dev_dynamic_ui_variant_container)
        jsonEditor = findViewById(R.id.dev_dynamic_ui_editor)
        previewRoot = findViewById(R.id.dev_dynamic_ui_preview_root)
        reloadServerButton = findViewById(R.id.dev_dynamic_ui_reload_server_button)
        loadFallbackButton = findViewById(R.id.dev_dynamic_ui_load_fallback_button)
        renderButton = findViewById(R.id.dev_dynamic_ui_render_button)
        togglePreviewButton = findViewById(R.id.dev_dynamic_ui_toggle_preview_button)
        productFamilyInput = findViewById(R.id.dev_dynamic_ui_product_family_input)
        offerCodeInput = findViewById(R.id.dev_dynamic_ui_offer_code_input)
        loadSkuButton = findViewById(R.id.dev_dynamic_ui_load_sku_button)
        skuStatusLabel = findViewById(R.id.dev_dynamic_ui_sku_status_label)
        expandEditorButton = findViewById(R.id.dev_dynamic_ui_expand_editor_button)
        skuSection = findViewById(R.id.dev_dynamic_ui_sku_section)

        // Saved before applyWindowInsets installs its listener, because that listener overwrites
        // contentRoot's padding.
        contentPaddingLeft = contentRoot.paddingLeft
        contentPaddingTop = contentRoot.paddingTop
        contentPaddingRight = contentRoot.paddingRight
        contentPaddingBottom = contentRoot.paddingBottom

        // The as? cast yields null when the button's params are not FrameLayout params; the
        // margins are then never saved, and applyEffectivePadding skips them too.
        val toggleLp = togglePreviewButton.layoutParams as? FrameLayout.LayoutParams
        if (toggleLp != null) {
            toggleButtonMarginBottom = toggleLp.bottomMargin
            toggleButtonMarginRight = toggleLp.rightMargin
        }

        productFamilyInput.setText(DEFAULT_PRODUCT_FAMILY_ID)
        offerCodeInput.setText(DEFAULT_OFFER_CODE)

        // The activity handles screen selections itself, while variants get their own anonymous
        // listener.
        screenSelector.onItemSelectedListener = this
        variantSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (isUpdatingVariantSelector) return
                // The spinner can show a placeholder label such as "Loading variants...", "No
                // variants" or "Failed to load" while serverVariants is empty; this bounds check
                // makes selecting it do nothing.
                if (pos < serverVariants.size) {
                    applyServerVariant(serverVariants[pos])
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        reloadServerButton.setOnClickListener(this)
        loadFallbackButton.setOnClickListener(this)
        renderButton.setOnClickListener(this)
        togglePreviewButton.setOnClickListener(this)
        loadSkuButton.setOnClickListener(this)
        expandEditorButton.setOnClickListener(this)

        // Read before any toggle changes the params, so toggleEditorExpanded can restore the
        // layout height.
        editorCollapsedHeight = jsonEditor.layoutParams.height
        applyWindowInsets()

        // Both calls launch coroutines in lifecycleScope and run independently. SKU results are
        // cached even when no interpreter exists yet.
        loadServerScreenNames()
        loadSkuData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dev_dynamic_ui_reload_server_button -> loadServerScreenNames()
            R.id.dev_dynamic_ui_load_fallback_button -> loadFallbackJson()
            // Rescans the editor text into screen options before rendering, so hand-edited JSON is
            // picked up.
            R.id.dev_dynamic_ui_render_button -> {
                refreshScreenOptions()
                renderCurrentJson()
            }
            R.id.dev_dynamic_ui_toggle_preview_button -> togglePreviewMode()
            R.id.dev_dynamic_ui_expand_editor_button -> toggleEditorExpanded()
            R.id.dev_dynamic_ui_load_sku_button -> loadSkuData()
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isUpdatingSelector) return
        // While server names are listed, a selection fetches that screen's variants and renders
        // nothing directly; rendering follows when the variants arrive.
        if (serverScreenNames.isNotEmpty() && position < serverScreenNames.size) {
            loadVariantsForScreen(serverScreenNames[position])
            return
        }
        // In local mode, the intro-benefits option reloads its own JSON into the editor before
        // rendering. Other options render their pre-parsed definition and leave the editor text
        // alone.
        if (screenOptions.isEmpty()) return
        val selectedOption = screenOptions.getOrNull(position)
        if (selectedOption?.sourceJson != null) {
            jsonEditor.setText(prettyGson.toJson(selectedOption.sourceJson))
        }
        renderCurrentJson()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    // ── Load from Server ──────────────────────────────────────────────

    private fun loadServerScreenNames() {
        // Both stay disabled until the request finishes. The reload button is re-enabled in the
        // coroutine, and the selector by either result handler.
        screenSelector.isEnabled = false
        reloadServerButton.isEnabled = false
        setScreenSelectorLabels(listOf("Loading screens..."))

        lifecycleScope.launch {
            val response = dynamicScreenRepository.getDynamicScreenNames()
            // A name list is accepted only when the Result succeeded and the wrapped response
            // reports isSuccessful(). A successful response with a null body gives an empty list,
            // which shows as "No screens on server". Anything else becomes null and takes the
            // failure path.
            val names = if (response.isSuccess && response.getOrThrow().isSuccessful()) {
                response.getOrThrow().response?.screenNames.orEmpty()
            } else {
                null
            }

            reloadServerButton.isEnabled = true

            if (names != null) {
                onScreenNamesLoaded(names)
            } else {
                onScreenNamesLoadFailed()
            }
        }
    }

    private fun onScreenNamesLoaded(names: List<String>) {
        serverScreenNames = names
        screenSelector.isEnabled = true

        if (names.isEmpty()) {
            setScreenSelectorLabels(listOf("No screens on server"))
            variantContainer.visibility = View.GONE
            return
        }

        // The flag suppresses the callback from this programmatic selection, so variants for the
        // first name are loaded explicitly on the next line.
        isUpdatingSelector = true
        setScreenSelectorLabels(names)
        screenSelector.setSelection(0)
        isUpdatingSelector = false
        loadVariantsForScreen(names.first())
    }

    private fun onScreenNamesLoadFailed() {
        // Clearing the names returns the spinner to local mode, so selecting the failure label
        // goes through the screenOptions path.
        serverScreenNames = emptyList()
        screenSelector.isEnabled = true
        setScreenSelectorLabels(listOf("Failed to load screens"))
        variantContainer.visibility = View.GONE
        toast("Failed to load screen names from server")
    }

    private fun loadVariantsForScreen(screenName: String) {
        variantContainer.visibility = View.VISIBLE
        variantSelector.isEnabled = false
        setVariantSelectorLabels(listOf("Loading variants..."))
        // Each call takes a new id, and the coroutine compares it with the latest one after the
        // response. For example, selecting screen A (id 3) and then B (id 4) shows only B's
        // variants, even if A's response arrives last.
        val requestId = ++variantsRequestId

        lifecycleScope.launch {
            val response = dynamicScreenRepository.getDynamicScreenVariants(screenName)
            if (requestId != variantsRequestId) return@launch
            // Uses the same success rule as the screen-name load: a failed Result or an
            // unsuccessful response counts as failure, and a missing body counts as an empty list.
            val variants = if (response.isSuccess && response.getOrThrow().isSuccessful()) {
                response.getOrThrow().response?.variants.orEmpty()
            } else {
                null
            }

            if (variants != null) {
                onVariantsLoaded(variants)
            } else {
                onVariantsLoadFailed()
            }
        }
    }

    private fun onVariantsLoaded(variants: List<DynamicScreenVariant>) {
        serverVariants = variants
        variantSelector.isEnabled = true

        if (variants.isEmpty()) {
            setVariantSelectorLabels(listOf("No variants"))
            return
        }

        // A variant named "control" with isActive true is labelled "control (Active)"; a false or
        // null isActive reads "Inactive".
        val labels = variants.map { "${it.variantName} (${if (it.isActive == true) "Active" else "Inactive"})" }
        isUpdatingVariantSelector = true
        setVariantSelectorLabels(labels)
        variantSelector.setSelection(0)
        isUpdatingVariantSelector = false

        // Applied directly because the selection callback was suppressed above.
        applyServerVariant(variants.first())
    }

    private fun onVariantsLoadFailed() {
        serverVariants = emptyList()
        variantSelector.isEnabled = true
        setVariantSelectorLabels(listOf("Failed to load"))
        toast("Failed to load variants")
    }

    private fun applyServerVariant(variant: DynamicScreenVariant) {
        val dynamicUI = variant.dynamicUI
        if (dynamicUI == null) {
            toast("Variant has no dynamicUI")
            return
        }

        // The editor receives only the variant's DynamicUI object, re-serialized as pretty JSON,
        // not a whole screen definition.
        jsonEditor.setText(prettyGson.toJson(dynamicUI))

        // Rebuild the screen options from the new JSON and render it.
        refreshScreenOptions()
        renderCurrentJson()
    }

    private fun setScreenSelectorLabels(labels: List<String>) {
        // A new adapter on each call replaces the spinner's items and resets its selection;
        // callers that need a particular position set it afterwards.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        screenSelector.adapter = adapter
    }

    private fun setVariantSelectorLabels(labels: List<String>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        variantSelector.adapter = adapter
    }

    // ── Preview mode toggle ────────────────────────────────────────────

    private fun togglePreviewMode() {
        isPreviewFullscreen = !isPreviewFullscreen
        val editorVisibility = if (isPreviewFullscreen) View.GONE else View.VISIBLE

        // Hides every direct child of contentRoot except the preview, so the preview has the
        // content area to itself.
        for (i in 0 until contentRoot.childCount) {
            val child = contentRoot.getChildAt(i)
            if (child.id == R.id.dev_dynamic_ui_preview_root) continue
            child.visibility = editorVisibility
        }

        // Leaving fullscreen makes every child visible again, so variantContainer is re-hidden
        // unless server variants are loaded.
        if (!isPreviewFullscreen) {
            variantContainer.visibility =
                if (serverVariants.isNotEmpty()) View.VISIBLE else View.GONE
        }

        togglePreviewButton.text =
            if (isPreviewFullscreen) "Back to Editor" else "Fullscreen Preview"
        // Fullscreen drops the layout's top and bottom padding but keeps the system bar insets.
        applyEffectivePadding()
    }

    private fun applyWindowInsets() {
        val root = findViewById<View>(android.R.id.content)
        // Stores the system bar insets and recomputes padding on every dispatch. The insets are
        // returned as received, so child views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            systemInsetTop = systemBars.top
            systemInsetBottom = systemBars.bottom
            systemInsetLeft = systemBars.left
            systemInsetRight = systemBars.right
            applyEffectivePadding()
            insets
        }
        // Asks for a fresh inset dispatch so the listener runs for the window's current state.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Example: with layout top padding 16 and a status bar inset of 24, editor mode gets a top
     * padding of 40 and fullscreen gets 24. Left and right always combine base padding and inset.
     */
    private fun applyEffectivePadding() {
        val top: Int
        val bottom: Int
        if (isPreviewFullscreen) {
            top = systemInsetTop
            bottom = systemInsetBottom
        } else {
            top = contentPaddingTop + systemInsetTop
            bottom = contentPaddingBottom + systemInsetBottom
        }

        contentRoot.setPadding(
            contentPaddingLeft + systemInsetLeft,
            top,
            contentPaddingRight + systemInsetRight,
            bottom,
        )

        // Lifts the toggle button clear of the system bars. For example, a base bottom margin of
        // 16 plus a navigation bar inset of 48 gives a margin of 64. Reassigning layoutParams
        // applies the change.
        val toggleLp = togglePreviewButton.layoutParams as? FrameLayout.LayoutParams
        if (toggleLp != null) {
            toggleLp.bottomMargin = toggleButtonMarginBottom + systemInsetBottom
            toggleLp.rightMargin = toggleButtonMarginRight + systemInsetRight
            togglePreviewButton.layoutParams = toggleLp
        }
    }

    private fun toggleEditorExpanded() {
        isEditorExpanded = !isEditorExpanded
        val hideWhenExpanded = if (isEditorExpanded) View.GONE else View.VISIBLE
        skuSection.visibility = hideWhenExpanded
        previewRoot.visibility = hideWhenExpanded
        togglePreviewButton.visibility =
            if (isEditorExpanded) View.GONE else View.VISIBLE

        // These are plain as casts, so both views must sit directly in a LinearLayout, or a
        // ClassCastException is thrown.
        val controlsLp = controlsContainer.layoutParams as LinearLayout.LayoutParams
        val editorLp = jsonEditor.layoutParams as LinearLayout.LayoutParams

        // When expanded, both views get height 0 and weight 1, so they split the space freed by
        // hiding the SKU section and preview. Collapsing restores wrap-content controls and the
        // saved editor height.
        if (isEditorExpanded) {
            controlsLp.height = 0
            controlsLp.weight = 1f
            editorLp.height = 0
            editorLp.weight = 1f
        } else {
            controlsLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            controlsLp.weight = 0f
            editorLp.height = editorCollapsedHeight
            editorLp.weight = 0f
        }

        controlsContainer.layoutParams = controlsLp
        jsonEditor.layoutParams = editorLp
        expandEditorButton.text =
            if (isEditorExpanded) "Collapse Editor" else "Expand Editor"
    }

    // ── JSON editor ────────────────────────────────────────────────────

    private fun loadFallbackJson() {
        // Clear server state so the screen selector works on the local JSON screens
        serverScreenNames = emptyList()
        serverVariants = emptyList()
        variantContainer.visibility = View.GONE

        // Reads the whole raw resource as text; use closes the reader even on failure.
        val jsonText = resources.openRawResource(R.raw.android_dynamic_screen_config_fallback)
            .bufferedReader()
            .use { it.readText() }
        // The text is pretty-printed before it goes into the editor. refreshScreenOptions then
        // scans it for screens, because the server names were cleared above.
        jsonEditor.setText(prettyJson(jsonText))
        refreshScreenOptions()
        renderCurrentJson()
    }

    /**
     * Returns the input unchanged when it is blank or fails to parse, so malformed JSON still
     * reaches the editor verbatim.
     */
    private fun prettyJson(raw: String): String {
        if (raw.isBlank()) return raw
        return runCatching {
            prettyGson.toJson(JsonParser.parseString(raw))
        }.getOrElse { raw }
    }

    private fun refreshScreenOptions() {
        // While the intro-benefits option is selected, the list is left alone. Edits to its JSON
        // are parsed by renderCurrentJson instead of being rescanned here.
        val selected = screenOptions.getOrNull(screenSelector.selectedItemPosition)
        if (selected?.sourceJson != null) return

        val options = extractScreenOptions(jsonEditor.text.toString())
        screenOptions.clear()
        screenOptions.addAll(options)

        // The intro-benefits option goes after the scanned screens, unless a scanned screen
        // already uses its label.
        appendWelcomeScreenOption()

        // Keep the server screen names in the selector instead of the local JSON scan
        if (serverScreenNames.isNotEmpty()) return

        // Label of the old selection, or "" when nothing is selected or the item is not a String.
        val previouslySelectedLabel =
            screenSelector.selectedItem as? String ?: ""
        val labels = if (screenOptions.isEmpty()) {
            listOf("No screen found")
        } else {
            screenOptions.map { it.label }
        }

        isUpdatingSelector = true
        setScreenSelectorLabels(labels)

        if (screenOptions.isNotEmpty()) {
            // Keeps the same screen selected across the rebuild. If
            // "ftueScreen.getFullProExperience" moved from index 1 to 2, index 2 is selected; a
            // label that disappeared falls back to 0.
            val preservedIndex = labels.indexOf(previouslySelectedLabel)
            screenSelector.setSelection(if (preservedIndex >= 0) preservedIndex else 0)
        } else {
            screenSelector.setSelection(0)
        }
        isUpdatingSelector = false
    }

    private fun extractScreenOptions(rawJson: String): List<DynamicScreenOption> {
        if (rawJson.isBlank()) return emptyList()

        return try {
            val root = JsonParser.parseString(rawJson)
            val discovered = mutableListOf<DynamicScreenOption>()
            val gson = Gson()

            // Gathers every object with a dynamicUI that has rows, keyed by its JSON path.
            collectDynamicScreens(root, "", discovered, gson)

            if (discovered.isNotEmpty()) {
                // The first option for each label wins, and LinkedHashMap keeps discovery order.
                val uniqueByLabel = LinkedHashMap<String, DynamicScreenOption>()
                discovered.forEach { option ->
                    if (!uniqueByLabel.containsKey(option.label)) {
                        uniqueByLabel[option.label] = option
                    }
                }
                return uniqueByLabel.values.toList()
            }

            // When no nested screen qualifies, extractDefinition's rules are applied to the whole
            // text and the result is labelled "root.dynamicUI".
            val fallback = extractDefinition(rawJson)
            if (fallback != null) listOf(DynamicScreenOption("root.dynamicUI", fallback)) else emptyList()
        } catch (_: Exception) {
            // Any parse or mapping exception gives an empty list, which the selector shows as "No
            // screen found" unless the intro-benefits option is added.
            emptyList()
        }
    }

    private fun collectDynamicScreens(
        node: JsonElement,
        path: String,
        result: MutableList<DynamicScreenOption>,
        gson: Gson,
    ) {
        // A depth-first walk. An object with a "dynamicUI" key and non-empty rows is recorded
        // before its children are visited, so a parent screen is listed before the screens nested
        // inside it.
        if (!node.isJsonObject) return
        val objectNode = node.asJsonObject

        if (objectNode.has("dynamicUI")) {
            val definition = parseDefinitionWithDynamicUi(objectNode, gson)
            if (definition?.dynamicUI?.rows?.isNotEmpty() == true) {
                // The root object has an empty path and gets the label "root.dynamicUI".
                result.add(DynamicScreenOption(label = path.ifBlank { "root.dynamicUI" }, definition = definition))
            }
        }

        objectNode.entrySet().forEach { (key, value) ->
            val childPath = if (path.isBlank()) key else "$path.$key"
            when {
                value.isJsonObject -> collectDynamicScreens(value, childPath, result, gson)
                value.isJsonArray -> {
                    // Only objects inside arrays are visited. The object at index 1 of a root
                    // array "screens" gets the path "screens[1]", while primitives and arrays
                    // directly inside arrays are skipped.
                    value.asJsonArray.forEachIndexed { index, element ->
                        if (element.isJsonObject) {
                            val indexedPath = if (path.isBlank()) "$key[$index]" else "$path.$key[$index]"
                            collectDynamicScreens(element, indexedPath, result, gson)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the welcome screen (intro benefits) as a selector option if it is not
     * already present. The definition is parsed directly from its bundled fallback JSON.
     */
    private fun appendWelcomeScreenOption() {
        val welcomeLabel = "ftueScreen.introBenefits"
        // A label already in the list, for example one found in the editor JSON, stops a second
        // copy from being added.
        if (screenOptions.any { it.label == welcomeLabel }) return

        try {
            val jsonText = resources.openRawResource(
                R.raw.android_ftue_intro_benefits_screen_config_fallback
            ).bufferedReader().use { it.readText() }

            val gson = Gson()
            val jsonTree = JsonParser.parseString(jsonText).asJsonObject

            // A file whose definition is missing or has no rows adds nothing and shows no message.
            val definition = parseDefinitionWithDynamicUi(jsonTree, gson) ?: return
            if (definition.dynamicUI?.rows?.isNotEmpty() != true) return

            screenOptions.add(
                DynamicScreenOption(
                    label = welcomeLabel,
                    definition = definition,
                    sourceJson = jsonTree,
                )
            )
        } catch (e: JsonSyntaxException) {
            toast("Failed to parse intro benefits fallback: ${e.message}")
        } catch (e: IOException) {
            toast("Failed to load intro benefits fallback: ${e.message}")
        }
    }

    private fun renderCurrentJson() {
        // The option is looked up by the spinner's current position in screenOptions.
        val selectedOption = screenOptions.getOrNull(screenSelector.selectedItemPosition)
        val definition = when {
            // Options backed by their own source JSON (welcome screen): parse the current
            // editor content, falling back to the option's stored definition.
            selectedOption?.sourceJson != null -> {
                extractDefinition(jsonEditor.text.toString())
                    ?: selectedOption.definition
            }
            // With no option at that position, the editor text is parsed directly.
            selectedOption == null -> extractDefinition(jsonEditor.text.toString())
            // Otherwise use the option's pre-parsed definition.
            else -> selectedOption.definition
        }

        // A null definition leaves the old preview and the current interpreter unchanged.
        if (definition == null) {
            toast("Invalid JSON or unsupported structure")
            return
        }

        // The previous render is cleared before the new interpreter builds into the same root.
        previewRoot.removeAllViews()
        previewRoot.setBackgroundColor(Color.TRANSPARENT)

        // The dismiss, purchase and plans callbacks only show toasts; link clicks open the URL
        // through openLink.
        val interpreter = DynamicFtueScreenInterpreter(
            root = previewRoot,
            definition = definition,
            onDismiss = {
                toast("dismiss action")
            },
            onPurchase = { _ ->
                toast("iap action (requires loaded product)")
            },
            onNavigatePlans = {
                toast("navigate action")
            },
            onLinkClick = { url: String ->
                openLink(url)
            },
            testingDispatcher = abTestingDispatcher,
        )

        // When render() returns false, the new interpreter is not kept and no SKU data is pushed
        // to it.
        if (!interpreter.render()) {
            toast("Nothing rendered: check rows in JSON")
            return
        }
        currentInterpreter = interpreter
        // Replays the cached product and plans, so a render made after the SKU load still gets
        // prices.
        applyCachedSkuData()
    }

    private fun extractDefinition(rawJson: String): DynamicScreenDefinition? {
        // The rules are tried in order: ftueScreen.getFullProExperience, then a top-level
        // "dynamicUI", then a bare DynamicUI. Each is accepted only with non-empty rows, so
        // {"rows":[]} returns null. A non-object root or any exception also returns null.
        if (rawJson.isBlank()) return null
        return try {
            val gson = Gson()
            val root = JsonParser.parseString(rawJson).takeIf { it.isJsonObject }?.asJsonObject
                ?: return null

            // Use the FTUE getFullProExperience screen if present
            val ftueScreen = root.getAsJsonObject("ftueScreen")
            if (ftueScreen != null) {
                val targetNode = ftueScreen.getAsJsonObject("getFullProExperience")
                if (targetNode != null) {
                    val screen = parseDefinitionWithDynamicUi(targetNode, gson)
                    if (screen?.dynamicUI?.rows?.isNotEmpty() == true) return screen
                }
            }

            // Otherwise a screen definition with "dynamicUI", or a bare DynamicUI with
            // "rows", "theme" or "layout" at the top level
            val directScreen = when {
                root.has("dynamicUI") -> parseDefinitionWithDynamicUi(root, gson)
                root.has("rows") || root.has("theme") || root.has("layout") -> {
                    val dynamicUI = gson.fromJson(rawJson, DynamicUI::class.java)
                    // A bare DynamicUI is wrapped in a definition with id "dev_dynamic_preview"
                    // and a null second argument.
                    DynamicScreenDefinition("dev_dynamic_preview", null).also { it.dynamicUI = dynamicUI }
                }
                else -> null
            }
            if (directScreen?.dynamicUI?.rows?.isNotEmpty() == true) return directScreen

            null
        } catch (_: Exception) {
            null
        }
    }

    private fun parseDefinitionWithDynamicUi(
        jsonObj: JsonObject,
        gson: Gson,
    ): DynamicScreenDefinition? {
        // Maps the whole object first, then maps "dynamicUI" on its own and assigns it. When that
        // key is absent, the field keeps whatever the first mapping produced.
        val definition = gson.fromJson(jsonObj, DynamicScreenDefinition::class.java) ?: return null
        val dynamicUiObject = jsonObj.getAsJsonObject("dynamicUI")
        if (dynamicUiObject != null) {
            definition.dynamicUI = gson.fromJson(dynamicUiObject, DynamicUI::class.java)
        }
        return definition
    }

    // ── SKU / Plan loading ─────────────────────────────────────────────

    private fun loadSkuData() {
        val familyId = productFamilyInput.text.toString().trim()
        // A blank or whitespace-only family ID stops the load before the button is disabled.
        if (familyId.isBlank()) {
            toast("Please enter a product family ID")
            return
        }

        loadSkuButton.isEnabled = false
        skuStatusLabel.text = "SKU: Loading..."

        // Plans load only after loadProduct returns, even when it stopped early, and their summary
        // is appended beneath the product status.
        lifecycleScope.launch {
            loadProduct(familyId)
            loadPlans(familyId)
            loadSkuButton.isEnabled = true
        }
    }

    private suspend fun loadProduct(familyId: String) {
        val offerCode = offerCodeInput.text.toString().trim()
        val productFamily = productFamilyRepository.getProductFamily(
            familyId,
            PaymentProvider.GOOGLE,
        )
        if (productFamily == null) {
            skuStatusLabel.text = "SKU: Family '$familyId' not found"
            return
        }

        // The billing lookup runs with the offer field's text stored as the offer tag preference.
        val products = withOfferTag(offerCode) {
            googlePlayBillingRepository.getDetailsForProducts(productFamily)
        }
        if (products.isEmpty()) {
            skuStatusLabel.text = "SKU: No products found in '$familyId'"
            return
        }

        // Pick the yearly product, else the first product
        val product = products.find { it.isYearly } ?: products.first()
        // The cache is replaced only when products were found; a failed lookup keeps the previous
        // product.
        cachedProduct = product

        // Example status: "SKU: a (b) | 9.99 | trial: P7D | offer: testtrial". Each optional part
        // appears only when its field is present.
        val sb = StringBuilder()
        sb.append("SKU: ${product.sku}")
        if (product.childSkuId.isNotEmpty()) {
            sb.append(" (${product.childSkuId})")
        }
        sb.append(" | ${product.price?.amountWithCurrencyOrg ?: "no price"}")
        if (product.isFreeTrial) {
            sb.append(" | trial: ${product.freeTrialPeriod}")
        }
        if (product.nonDiscountedProduct != null) {
            sb.append(" | was: ${product.nonDiscountedProduct?.price?.amountWithCurrencyOrg}")
        }
        if (offerCode.isNotEmpty()) {
            sb.append(" | offer: $offerCode")
        }
        skuStatusLabel.text = sb.toString()

        // This reaches only the current interpreter; later renders receive the product through
        // applyCachedSkuData.
        currentInterpreter?.onProduct(product)
    }

    /** Runs [block] with the offer tag preference temporarily set, restoring the previous value afterwards. */
    private suspend fun <T> withOfferTag(offerTag: String, block: suspend () -> T): T {
        val prefs = getSharedPreferences("skuAndSalePreferences", MODE_PRIVATE)
        val previousTag = prefs.getString("independent_offer_tag", null)
        // An empty tag leaves whatever tag is already stored in place during the block.
        if (offerTag.isNotEmpty()) {
            prefs.edit().putString("independent_offer_tag", offerTag).commit()
        }
        // The finally block restores the tag even when the block throws. For example, a stored
        // "summer" becomes "testtrial" during the block and "summer" again afterwards, and a key
        // that was absent is removed. commit() writes synchronously.
        return try {
            block()
        } finally {
            if (previousTag != null) {
                prefs.edit().putString("independent_offer_tag", previousTag).commit()
            } else {
                prefs.edit().remove("independent_offer_tag").commit()
            }
        }
    }

    private suspend fun loadPlans(familyId: String) {
        val offerCode = offerCodeInput.text.toString().trim()
        // runCatching turns any exception from the use case into a "Plans: Failed" line on the
        // status label.
        runCatching {
            withOfferTag(offerCode) {
                getUpsellPlansUseCase.invoke(
                    productFamilyId = familyId,
                    paymentProvider = PaymentProvider.GOOGLE,
                )
            }
        }.onSuccess { plans: List<Plan> ->
            cachedPlans = plans
            currentInterpreter?.onPlans(plans)
            if (plans.isNotEmpty()) {
                // Example: a weekly plan priced 4.99 and a yearly plan with a null price give
                // "W:4.99, Y:free". The first matching flag, checked in the order weekly, monthly,
                // yearly, lifetime, decides the letter.
                val planSummary = plans.joinToString(", ") { plan ->
                    val type = when {
                        plan.product.isWeekly -> "W"
                        plan.product.isMonthly -> "M"
                        plan.product.isYearly -> "Y"
                        plan.product.isLifetime -> "L"
                        else -> "?"
                    }
                    "$type:${plan.currentPrice ?: "free"}"
                }
                // Appends to the product status instead of replacing it. An empty plan list adds
                // nothing.
                skuStatusLabel.text = skuStatusLabel.text.toString() + "\nPlans: $planSummary"
            }
        }.onFailure { error ->
            skuStatusLabel.text =
                skuStatusLabel.text.toString() + "\nPlans: Failed — ${error.message}"
        }
    }

    private fun applyCachedSkuData() {
        // Either value is skipped when it has not been loaded; no interpreter means nothing
        // happens.
        cachedProduct?.let { currentInterpreter?.onProduct(it) }
        if (cachedPlans.isNotEmpty()) {
            currentInterpreter?.onPlans(cachedPlans)
        }
    }

    internal fun openLink(url: String) {
        // Any Throwable, such as ActivityNotFoundException when no app handles the URL, becomes a
        // toast.
        try {
            safedk_DevDynamicUiActivity_startActivity(
                this, Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        } catch (e: Throwable) {
            toast("Could not open link: $url")
        }
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
