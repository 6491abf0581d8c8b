/*
 * Shows an in-app message article as a full-screen dialog with a tappable image and a delayed
 * close button. The companion's newInstance puts the article and a close-icon resource into the
 * fragment arguments, and onCreateDialog reads them back, injects dependencies, loads the image
 * with Glide and wires the clicks. A tap on the image logs a select_promotion analytics event,
 * then opens the article URL through the deep-link controller or an ACTION_VIEW intent, and always
 * dismisses. The companion flag isIAMCurrentlyShown is shared by every instance: onCreateDialog
 * sets it to true and onDismiss sets it back to false.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.Promotion
import com.quamelio.peak.app.flowcontroller.DeepLinkingController
import com.quamelio.peak.app.model.article.IAMArticle
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.extensions.toFormattedString
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import toothpick.Toothpick

class IAMArticleDialogFragment : DialogFragment() {

    /**
     * Only filled if the Toothpick.inject call in onCreateDialog succeeds; reading this lateinit
     * field before that throws.
     */
    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    /**
     * Read only by clickEvent, which uses it to build the item ids for the analytics event.
     */
    @Inject
    lateinit var googleBillingSkuDetailsFactory: GoogleBillingSkuDetailsFactory

    companion object {
        private const val ARG_ARTICLE = "arg_article"
        private const val ARG_CLOSE_ICON_RES = "arg_close_icon_res"

        /**
         * Lives in the companion, so one value covers all instances in the process rather than one
         * per dialog.
         */
        var isIAMCurrentlyShown = false

        /**
         * The article goes in as a Parcelable argument so the framework can restore it when the
         * fragment is recreated.
         */
        fun newInstance(article: IAMArticle, closeIconRes: Int): IAMArticleDialogFragment {
            val fragment = IAMArticleDialogFragment()
            val args = Bundle().apply {
                putParcelable(ARG_ARTICLE, article)
                putInt(ARG_CLOSE_ICON_RES, closeIconRes)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * For example, if horizontalMarginPx returned 120, the content gets 120 px of left and
         * right padding and none at top or bottom. The else branch resets padding to zero so that
         * re-applying after a rotation undoes earlier margins.
         */
        private fun applyTabletConstraint(activity: FragmentActivity, contentView: View) {
            if (TabletLayout.isConstrainedLandscape(activity)) {
                val hm = TabletLayout.horizontalMarginPx(activity)
                contentView.setPadding(hm, 0, hm, 0)
            } else {
                // Otherwise fill the IAM across the full width / height.
                contentView.setPadding(0, 0, 0, 0)
            }
            // Forces a re-measure, since the configuration callback may change padding on an
            // already laid-out view.
            contentView.requestLayout()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an article there is nothing to show, so the fragment dismisses itself and
        // returns an empty Dialog because this method must return one.
        val article = arguments?.getParcelable<IAMArticle>(ARG_ARTICLE) ?: run {
            dismissAllowingStateLoss()
            return Dialog(requireContext())
        }
        // Falls back to resource id 0 when the argument is missing.
        val closeButtonDrawableResId = arguments?.getInt(ARG_CLOSE_ICON_RES, 0) ?: 0
        // Injection errors are swallowed here; the injected fields are read only later, when the
        // image is tapped.
        runCatching { Toothpick.inject(this, Toothpick.openScope(requireContext().applicationContext)) }
        isIAMCurrentlyShown = true
        PeakLog.debug("PeakIAM", null, "IAMArticleDialogFragment isIAMCurrentlyShown is set to true")

        /* Recording the in-app message marker */
        PreferenceHelper.recordIAMShown(context)

        val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_iam_article)

        // Let the dialog window fill the whole screen
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // Runs after setContentView and setLayout so the content view exists and the window
        // already fills the screen before padding is applied.
        constrainForTabletLandscape(dialog)

        val imageView = dialog.findViewById<ImageView>(R.id.imageView)
        val closeButton = dialog.findViewById<ImageButton>(R.id.closeButton)
        // Stays hidden until the Glide listener reveals it, so the dialog cannot be closed before
        // the image loads or fails.
        closeButton.visibility = View.INVISIBLE

        Glide.with(requireContext())
            .load(article.imageUrl)
            .placeholder(R.color.peak_blue_3)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                // On failure the close button appears after 3000 ms instead of the 1500 ms used on
                // success; returning false lets Glide carry on with its own handling of the
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // delay showing close button when image loading fails
                    closeButton.postDelayed({
                        // Animates the visibility change inside the button's parent, which the
                        // cast requires to be a ViewGroup.
                        TransitionManager.beginDelayedTransition(closeButton.parent as ViewGroup)
                        closeButton.visibility = View.VISIBLE
                    }, 3000)

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    closeButton.postDelayed({
                        TransitionManager.beginDelayedTransition(closeButton.parent as ViewGroup)
                        closeButton.visibility = View.VISIBLE
                    }, 1500)

                    return false
                }
            })
            .into(imageView)

        closeButton.setImageResource(closeButtonDrawableResId)
        closeButton.setOnClickListener {
            dismiss()
        }

        // Order matters: analytics is logged first, then navigation, then dismiss; a null or empty
        // URL only logs and dismisses.
        imageView.setOnClickListener {
            /** Firebase analytics log for click event **/
            clickEvent(article)

            Log.d("PeakIAM", "articleURI = ${article.articleUrl}")

            val articleUrl = article.articleUrl
            // URLs with the in-app scheme are routed inside the app; any other non-empty URL goes
            // to an external viewer.
            if (!articleUrl.isNullOrEmpty() && articleUrl.startsWith("peak://")) {
                navigatePeakDeepLinkFromIAM(articleUrl)
            } else if (!articleUrl.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(articleUrl)
                }
                // If no installed app can handle the URI, the error is logged and the dialog still
                // closes.
                try {
                    startActivity(intent)
                } catch (error: ActivityNotFoundException) {
                    Log.e("PeakIAM", "No activity to open $articleUrl: ${error.message}")
                }
            }
            dismiss()
        }
        return dialog
    }

    /**
     * Wrap the dialog's content view with symmetric horizontal padding when
     * the host activity is in constrained landscape on a tablet.
     */
    private fun constrainForTabletLandscape(dialog: Dialog) {
        // Returns early when the fragment is detached or the dialog has no content view or window,
        // and then no callbacks are registered.
        val activity = activity ?: return
        val contentView = dialog.findViewById<View>(android.R.id.content) ?: return
        applyTabletConstraint(activity, contentView)

        // Watch for configuration changes and re-apply the padding.
        // Tracked via a ComponentCallbacks unregistered on detach.
        val decorView = dialog.window?.decorView ?: return
        val callbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                // Posted so the padding is recomputed on a later message, and skipped when the
                // dialog is no longer showing.
                decorView.post {
                    if (dialog.isShowing) applyTabletConstraint(activity, contentView)
                }
            }
            override fun onLowMemory() = Unit
        }
        // Registered on the activity and removed when the decor view detaches, so the activity
        // stops holding callbacks that reference this dialog's views after it closes.
        activity.registerComponentCallbacks(callbacks)
        decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                activity.unregisterComponentCallbacks(callbacks)
            }
        })
    }

    private fun clickEvent(article: IAMArticle) {
        val articleUrl = article.articleUrl
        // The billing source name is recorded only for billing deep links; other URLs just log the
        // event.
        if (!articleUrl.isNullOrEmpty() && articleUrl.startsWith("peak://billing/?")) {
            context?.let {
                BillingSourceNamePreferences.setSourceName(it, "todayTab_inAppMessage_sale")
            }
        }

        // The ids built from the base plans and the article's offer tag become the promotion's
        // item category.
        val itemIds = googleBillingSkuDetailsFactory.buildItemIds(
            HomeListViewModel.basePlans, article.offerTag
        )
        val itemCategory = itemIds
        val itemName = article.campaignName
        val creativeName = article.campaignName
        // The creative slot is the language code of the current app locale.
        val creativeSlot = LocaleHelper.getLanguage(context).language
        val startDate = article.startDate.toFormattedString()
        val endDate = article.endDate.toFormattedString()
        // The arguments are positional, so their order must match the Promotion constructor.
        val promotionInformation = Promotion(
            "home_screen",
            "inapp_message",
            itemCategory,
            articleUrl,
            itemName,
            creativeName,
            creativeSlot,
            "android",
            startDate,
            endDate,
            "select_promotion"
        )
        firebaseAnalyticsLogger.log(promotionInformation)
    }

    private fun navigatePeakDeepLinkFromIAM(url: String) {
        try {
            // The controller and user service are looked up from the application scope at click
            // time. A non-null user is passed as the logged-in flag, and a null intent list
            // launches nothing.
            val activity = requireActivity()
            val scope = Toothpick.openScope(activity.application)
            val deepLinkingController = scope.getInstance(DeepLinkingController::class.java)
            val userService = scope.getInstance(IUserService::class.java)
            val uri = Uri.parse(url)
            val intents = deepLinkingController.getTargetIntents(activity, userService.user != null, uri)
            intents?.let { activity.startActivities(it) }
        } catch (error: Exception) {
            Log.e("PeakIAM", "navigatePeakDeepLinkFromIAM failed for $url: ${error.message}")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after super.onDismiss, pairing with the true set in onCreateDialog.
        isIAMCurrentlyShown = false
        PeakLog.debug("PeakIAM", null, "IAMArticleDialogFragment isIAMCurrentlyShown is set to false")
    }
}
