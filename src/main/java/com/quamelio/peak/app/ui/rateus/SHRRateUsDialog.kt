/*
 * Shows a rate-the-app pop-up that walks through up to three steps: an enjoyment question, a rate
 * prompt and a feedback prompt. `initializeViewAndBehavior` reads `currentStep` and builds that
 * step's texts, header image and button listeners. Button taps either change `currentStep` and
 * call `refresh`, or hand off to the flow controller and dismiss. Arguments from `newInstance` are
 * parsed in `setArguments`, and only the step is kept across recreation. Every display and tap is
 * reported to the flow controller and logged as a page view whose placement and source come from
 * the arguments.
 */
package com.quamelio.peak.app.ui.rateus

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource
import com.quamelio.peak.app.flowcontroller.rateus.SHRRateUsFlowController
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * The injected fields must be set before `onCreateDialog`, because the first build of the content
 * already calls `flowController` and `logPageView`.
 */
class SHRRateUsDialog : SHRBaseDialogFragment() {
    /**
     * Receives a display callback each time a step is built and the action for each button tap. It
     * also performs the store, direct-rating and feedback hand-offs.
     */
    @Inject
    lateinit var flowController: SHRRateUsFlowController

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    private lateinit var titleTextView: TextView
    private lateinit var bodyTextView: TextView
    private lateinit var headerImageView: ImageView
    private lateinit var mainButton: Button
    private lateinit var secondaryButton: Button

    /**
     * The step on screen. It is restored in `onCreateDialog` and changed only by button taps.
     * QUESTION is the one step that is drawn without animation.
     */
    private var currentStep = SHRRateUsDialogStep.QUESTION
    private var source = RateUsSource.OTHER
    /**
     * These four texts and `dynamicImageUrl` come from the arguments and are used only in the
     * QUESTION step. A null or empty text falls back to a string resource.
     */
    private var dynamicTitle: String? = null
    private var dynamicBody: String? = null
    private var dynamicPositiveBtn: String? = null
    private var dynamicNegativeBtn: String? = null
    private var dynamicImageUrl: String? = null
    /**
     * In the non-profile QUESTION step, "store" routes the main tap to `clickedRateUsRatePeak`.
     * Any other value routes it to `clickedRateUsDirectly`.
     */
    private var ratingFlow: String = "store"
    /**
     * A blank value is sent to analytics as a null source.
     */
    private var triggerKey: String = ""
    private var analyticsPlacement: String = "today_tab"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Only the step comes from saved state. A missing key means QUESTION, so a restored dialog
        // without it starts over at the question.
        if (savedInstanceState != null) {
            currentStep =
                if (savedInstanceState.containsKey(STEP_SAVE_INSTANCE_STATE))
                    savedInstanceState.getSerializable(STEP_SAVE_INSTANCE_STATE) as SHRRateUsDialogStep
                else SHRRateUsDialogStep.QUESTION
        }
        // The views are bound before `initializeViewAndBehavior` runs, since that method writes to
        // all five `lateinit` views.
        var customView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_up, null)
        titleTextView = customView.findViewById(R.id.pop_up_dialog_title)
        bodyTextView = customView.findViewById(R.id.pop_up_dialog_message)
        headerImageView = customView.findViewById(R.id.pop_up_dialog_image)
        mainButton = customView.findViewById(R.id.pop_up_dialog_main_button)
        secondaryButton = customView.findViewById(R.id.pop_up_dialog_alternative_button_text)

        val closeButton = customView.findViewById<ImageView>(R.id.pop_up_dialog_close_button)
        // The page name reported on close follows the step, so FEEDBACK reports "rate_us_feedback"
        // while QUESTION and RATE both report "rate_us".
        closeButton.setOnClickListener {
            val closeItem =
                when (currentStep) {
                    SHRRateUsDialogStep.FEEDBACK -> "rate_us_feedback"
                    SHRRateUsDialogStep.RATE -> "rate_us"
                    SHRRateUsDialogStep.QUESTION -> "rate_us"
                }
            logPageView(closeItem, "closed")
            dismiss()
        }

        var builder =
            AlertDialog
                .Builder(customView.context, R.style.ErrorDialogTheme)
                .setView(customView)

        // The content is built before the dialog is created. If the restored step is RATE or
        // FEEDBACK, this first build already animates, fading out the layout's own content before
        // showing the step's content.
        initializeViewAndBehavior()
        val dialog = builder.create()
        return dialog
    }

    /**
     * Gathers the step's texts, header drawable and two listeners into locals, then applies them
     * either at once or through the fade animations. Each run also calls the step's `displayed…`
     * callback and logs a page view, so every refresh reports a new display.
     */
    private fun initializeViewAndBehavior() {
        // Only screens reached by a step change (or restored at RATE or FEEDBACK) fade. The first
        // QUESTION screen appears directly.
        val shouldAnimate = currentStep != SHRRateUsDialogStep.QUESTION
        var mainButtonClickListener = View.OnClickListener {}
        var secondaryButtonClickListener = View.OnClickListener {}
        var title = ""
        var body = ""
        var mainButtonText = ""
        var secondaryButtonText = ""
        var headerResource = R.drawable.popup_rate_flow_step_1

        when (currentStep) {
            SHRRateUsDialogStep.QUESTION -> {
                // `ifEmpty { null }` turns "" into null so the elvis picks the resource. A string
                // that holds only spaces is kept and shown as it is.
                flowController.displayedLikeUs(this.source)
                logPageView("rate_us")
                // The `?:` fallbacks apply when an argument is absent or an empty string, so
                // the resource is shown instead of empty text.
                title = dynamicTitle?.ifEmpty { null }
                        ?: ResUtils.getStringResource(requireContext(), R.string.likeus_title)
                body = dynamicBody?.ifEmpty { null }
                        ?: ResUtils.getStringResource(requireContext(), R.string.likeus_message)
                mainButtonText = dynamicPositiveBtn?.ifEmpty { null }
                        ?: ResUtils.getStringResource(requireContext(), R.string.likeus_button)
                secondaryButtonText = dynamicNegativeBtn?.ifEmpty { null }
                        ?: ResUtils.getStringResource(
                            requireContext(),
                            R.string.notsure_button,
                        )

                // From the profile screen the main tap stays in the dialog and moves to RATE, so
                // the store hand-off waits for a second confirmation.
                if (this.source == RateUsSource.PROFILE_SCREEN) {
                    // If in Profile, the user needs to rate Peak as they already said it's good.
                    mainButtonClickListener =
                        View.OnClickListener {
                            logPageView("rate_us", "accepted_cta_tap")
                            currentStep = SHRRateUsDialogStep.RATE
                            refresh()
                        }
                } else {
                    // Otherwise, simply process the enjoyment question
                    mainButtonClickListener =
                        View.OnClickListener {
                            logPageView("rate_us", "accepted_cta_tap")
                            flowController.clickedInitialPromptButton()
                            // Exact string match, so for example "Store" takes the direct branch.
                            if (ratingFlow == "store") {
                                activity?.let {
                                    flowController.clickedRateUsRatePeak(it, this.source)
                                }
                            } else {
                                activity?.let {
                                    flowController.clickedRateUsDirectly(it, this.source)
                                }
                            }
                            dismiss()
                        }
                }
                // Example: source PROFILE_SCREEN, tap "not sure" → logs "reject_cta_tap", skips
                // `clickedInitialPromptButton`, shows FEEDBACK with `feedbackus_message`. From any
                // other source the prompt call is made and the body is
                // `rate_us_feedback_redirect_message`.
                secondaryButtonClickListener =
                    View.OnClickListener {
                        logPageView("rate_us", "reject_cta_tap")
                        if (this.source != RateUsSource.PROFILE_SCREEN) {
                            flowController.clickedInitialPromptButton()
                        }
                        currentStep = SHRRateUsDialogStep.FEEDBACK
                        refresh()
                    }
                headerResource = R.drawable.popup_rate_flow_step_1
            }
            // Reached only from the profile QUESTION step or a restored state. Its texts always
            // come from resources, never from the dynamic arguments.
            SHRRateUsDialogStep.RATE -> {
                flowController.displayedRateUsRatePeak(this.source)
                logPageView("rate_us")
                title = ResUtils.getStringResource(requireContext(), R.string.rateus_title)
                body = ResUtils.getStringResource(requireContext(), R.string.rateus_message)
                mainButtonText = ResUtils.getStringResource(requireContext(), R.string.rateus_button)
                secondaryButtonText =
                    ResUtils.getStringResource(
                        requireContext(),
                        R.string.later_button,
                    )
                mainButtonClickListener =
                    View.OnClickListener {
                        logPageView("rate_us", "accepted_cta_tap")
                        // Uses the button's context instead of `activity`, so this path needs no
                        // null check.
                        flowController.clickedRateUsRatePeak(it.context, this.source)
                        dismiss()
                    }
                secondaryButtonClickListener =
                    View.OnClickListener {
                        logPageView("rate_us", "reject_cta_tap")
                        flowController.clickedRateUsLater(this.source)
                        dismiss()
                    }
                headerResource = R.drawable.popup_rate_flow_step_2
            }
            // Both buttons end the flow here; neither one changes the step again.
            SHRRateUsDialogStep.FEEDBACK -> {
                flowController.displayedRateUsGiveFeedback(this.source)
                logPageView("rate_us_feedback")
                title = ResUtils.getStringResource(requireContext(), R.string.feedbackus_title)
                body =
                    if (source == RateUsSource.PROFILE_SCREEN) {
                        ResUtils.getStringResource(requireContext(), R.string.feedbackus_message)
                    } else {
                        ResUtils.getStringResource(requireContext(), R.string.rate_us_feedback_redirect_message)
                    }
                mainButtonText = ResUtils.getStringResource(requireContext(), R.string.feedbackus_button)
                secondaryButtonText = ResUtils.getStringResource(requireContext(), R.string.later_button)
                mainButtonClickListener =
                    View.OnClickListener {
                        logPageView("rate_us_feedback", "accepted_cta_tap")
                        // `dismiss` sits inside the `let`, so with no attached activity the tap is
                        // logged but the dialog stays open.
                        activity?.let {
                            flowController.clickedRateUsGiveFeedback(it, this.source)
                            dismiss()
                        }
                    }
                secondaryButtonClickListener =
                    View.OnClickListener {
                        logPageView("rate_us_feedback", "reject_cta_tap")
                        flowController.clickedRateUsLater(this.source)
                        dismiss()
                    }
                headerResource = R.drawable.popup_rate_flow_step_3
            }
        }

        // Header image: use dynamic image URL if available, otherwise use local resource
        if (currentStep == SHRRateUsDialogStep.QUESTION && !dynamicImageUrl.isNullOrBlank()) {
            // The step's drawable is used both while the URL loads and if it fails. QUESTION never
            // animates, so this branch never goes through `animateHeader`.
            Glide.with(headerImageView.context)
                .load(dynamicImageUrl)
                .placeholder(headerResource)
                .error(headerResource)
                .fitCenter()
                .into(headerImageView)
        } else if (shouldAnimate) {
            animateHeader(headerImageView, headerResource)
        } else {
            headerImageView.setImageResource(headerResource)
        }
        if (shouldAnimate) {
            animateText(titleTextView, title, 0)
        } else {
            titleTextView.text = title
        }
        if (shouldAnimate) {
            // A 150 ms start offset makes the body fade out after the title, with each `TextView`
            // getting its own animation.
            animateText(bodyTextView, body, 150) // delay body animation
        } else {
            bodyTextView.text = body
        }
        if (shouldAnimate) {
            // The new listener is attached only when the fade-out ends. Until then, the button
            // has no listener and taps do nothing.
            animateButton(mainButton, mainButtonText, mainButtonClickListener)
        } else {
            mainButton.text = mainButtonText
            mainButton.setOnClickListener(mainButtonClickListener)
        }
        if (shouldAnimate) {
            // The same applies here: the secondary button has no listener until its fade-out ends.
            animateButton(secondaryButton, secondaryButtonText, secondaryButtonClickListener)
        } else {
            secondaryButton.text = secondaryButtonText
            secondaryButton.setOnClickListener(secondaryButtonClickListener)
        }
    }

    /**
     * Rebuilds the whole screen for the new `currentStep`. Callers set the step first, so this
     * must run after the assignment.
     */
    private fun refresh() {
        initializeViewAndBehavior()
    }

    /**
     * Source, texts, URL and flow come back from the arguments bundle, so only the step is written
     * here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STEP_SAVE_INSTANCE_STATE, currentStep)
    }

    /**
     * The callback names and parameters match the `flowController` calls above. The three
     * `displayed…` methods have empty defaults, so an implementer may skip them.
     */
    interface RateUsDialogListener {
        fun clickedInitialPromptButton()

        fun clickedRateUsRatePeak(
            context: Context,
            source: RateUsSource,
        )

        fun clickedRateUsGiveFeedback(
            activity: Activity,
            source: RateUsSource,
        )

        fun clickedRateUsLater(source: RateUsSource)

        fun clickedRateUsDirectly(
            activity: Activity,
            source: RateUsSource,
        )

        fun displayedLikeUs(source: RateUsSource) {}

        fun displayedRateUsRatePeak(source: RateUsSource) {}

        fun displayedRateUsGiveFeedback(source: RateUsSource) {}
    }

    /**
     * Fades the view out, swaps the text once the fade-out ends, then fades it in. The text
     * changes only after the first animation ends. A `delay` of 0 or less leaves the loaded offset
     * unchanged.
     */
    private fun animateText(
        textView: TextView,
        text: String,
        delay: Int,
    ) {
        val disappearAnimation =
            AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_text_disappear)
        if (delay > 0) {
            disappearAnimation.startOffset = delay.toLong()
        }
        disappearAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    textView.text = text
                    val appearAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_text_appear)
                    textView.startAnimation(appearAnimation)
                }

                override fun onAnimationRepeat(a: Animation) {}
            },
        )
        textView.startAnimation(disappearAnimation)
    }

    /**
     * Same two-phase swap as `animateText`, but it changes the drawable and uses the shared fade
     * resources with no offset.
     */
    private fun animateHeader(
        imageView: ImageView,
        headerResId: Int,
    ) {
        val disappearAnimation =
            AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_fade_out)
        disappearAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    imageView.setImageResource(headerResId)
                    val appearAnimation = AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_fade_in)
                    imageView.startAnimation(appearAnimation)
                }

                override fun onAnimationRepeat(a: Animation) {}
            },
        )
        imageView.startAnimation(disappearAnimation)
    }

    /**
     * Clears the listener before the fade-out, so taps during the transition reach neither the old
     * step's listener nor the new one. For example, a second quick tap on "not sure" cannot run
     * the FEEDBACK switch twice.
     */
    private fun animateButton(
        button: Button,
        text: String,
        clickListener: View.OnClickListener,
    ) {
        val disappearAnimation =
            AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_fade_out)
        disappearAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation) {}

                override fun onAnimationEnd(a: Animation) {
                    button.text = text
                    button.setOnClickListener(clickListener)
                    val appearAnimation = AnimationUtils.loadAnimation(context, R.anim.rate_us_dialog_fade_in)
                    button.startAnimation(appearAnimation)
                }

                override fun onAnimationRepeat(a: Animation) {}
            },
        )
        button.setOnClickListener(null)
        button.startAnimation(disappearAnimation)
    }

    /**
     * The fields are filled as soon as arguments are assigned, which `newInstance` relies on.
     * `source` changes only when the key exists; otherwise it keeps OTHER. A null bundle leaves
     * the texts null and resets flow, trigger key and placement to "store", "" and "today_tab".
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null && args.containsKey(SOURCE_ARG)) {
            val sourceInt = args.getInt(SOURCE_ARG, -1)
            source = RateUsSource.fromValue(sourceInt)
        }
        dynamicTitle = args?.getString(ARG_DYNAMIC_TITLE)
        dynamicBody = args?.getString(ARG_DYNAMIC_BODY)
        dynamicPositiveBtn = args?.getString(ARG_DYNAMIC_POSITIVE_BTN)
        dynamicNegativeBtn = args?.getString(ARG_DYNAMIC_NEGATIVE_BTN)
        ratingFlow = args?.getString(ARG_RATING_FLOW) ?: "store"
        dynamicImageUrl = args?.getString(ARG_DYNAMIC_IMAGE_URL)
        triggerKey = args?.getString(ARG_TRIGGER_KEY) ?: ""
        analyticsPlacement = args?.getString(ARG_PLACEMENT) ?: "today_tab"
    }

    /**
     * Writes the same event to the debug log and to Firebase. A null `userAction` is shown as "NA"
     * in the log but passed as null in the `PageView`.
     */
    private fun logPageView(
        itemName: String,
        userAction: String? = null,
    ) {
        // Example: `triggerKey` "  " becomes null, so the log shows "source=none" and the event
        // carries no source.
        val source = triggerKey.ifBlank { null }
        PeakLog.debug(
            TAG,
            message = "page_view: item_name=$itemName, user_action=${userAction ?: "NA"}, item_type=pop_up, placement=$analyticsPlacement, source=${source ?: "none"}",
        )
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = "pop_up",
                itemName = itemName,
                placement = analyticsPlacement,
                userAction = userAction,
                source = source,
            ),
        )
    }

    companion object {
        const val LISTENER_ARGUMENT = "listener"
        const val SOURCE_ARG = "source"
        private const val STEP_SAVE_INSTANCE_STATE = "step"
        private const val ARG_DYNAMIC_TITLE = "dynamicTitle"
        private const val ARG_DYNAMIC_BODY = "dynamicBody"
        private const val ARG_DYNAMIC_POSITIVE_BTN = "dynamicPositiveBtn"
        private const val ARG_DYNAMIC_NEGATIVE_BTN = "dynamicNegativeBtn"
        private const val ARG_RATING_FLOW = "ratingFlow"
        private const val ARG_DYNAMIC_IMAGE_URL = "dynamicImageUrl"
        private const val ARG_TRIGGER_KEY = "triggerKey"
        private const val ARG_PLACEMENT = "placement"
        const val TAG = "SHRRateUsDialog"

        /**
         * Every argument key is always written. Empty strings, including the default `imageUrl`,
         * make the dialog fall back to its resources and local header drawable.
         */
        fun newInstance(
            source: RateUsSource,
            title: String,
            body: String,
            positiveBtn: String,
            negativeBtn: String,
            ratingFlow: String = "store",
            imageUrl: String = "",
            triggerKey: String = "",
            placement: String = "today_tab",
        ): SHRRateUsDialog {
            val dialog = SHRRateUsDialog()
            val args = Bundle()
            args.putInt(SOURCE_ARG, source.value)
            args.putString(ARG_DYNAMIC_TITLE, title)
            args.putString(ARG_DYNAMIC_BODY, body)
            args.putString(ARG_DYNAMIC_POSITIVE_BTN, positiveBtn)
            args.putString(ARG_DYNAMIC_NEGATIVE_BTN, negativeBtn)
            args.putString(ARG_RATING_FLOW, ratingFlow)
            args.putString(ARG_DYNAMIC_IMAGE_URL, imageUrl)
            args.putString(ARG_TRIGGER_KEY, triggerKey)
            args.putString(ARG_PLACEMENT, placement)
            // Kotlin property syntax calls the overridden `setArguments`, so the fields are parsed
            // before the instance is returned.
            dialog.arguments = args
            return dialog
        }
    }
}
