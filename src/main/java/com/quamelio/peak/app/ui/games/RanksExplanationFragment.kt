/*
 * Shows one page of the ranks explanation, built from a Page entry's image, title, top text and
 * optional bottom text resources. newInstance packs those ids into the arguments bundle. The
 * overridden setArguments copies them into nullable fields when the arguments are assigned.
 * onViewCreated binds whichever fields are set. Only pages with bottom text also show that text
 * and an animated rank-up icon.
 */
package com.quamelio.peak.app.ui.games

import android.animation.AnimatorInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.common.games.utils.ResUtils
import javax.inject.Inject

class RanksExplanationFragment : SHRBaseFragment() {

    companion object {
        const val IMAGE_ID_KEY = "image"
        const val TITLE_ID_KEY = "title"
        const val TEXT_TOP_ID_KEY = "text_top"
        const val TEXT_BOTTOM_ID_KEY = "text_bottom"

        /**
         * The bottom text key is written only when the page has one, so its absence in the bundle
         * means no bottom text.
         */
        fun newInstance(page: Page): RanksExplanationFragment {
            return RanksExplanationFragment().apply {
                val bundle = Bundle().apply {
                    putInt(IMAGE_ID_KEY, page.imageId)
                    putInt(TITLE_ID_KEY, page.titleId)
                    putInt(TEXT_TOP_ID_KEY, page.textTopId)
                    page.textBottomId?.also { putInt(TEXT_BOTTOM_ID_KEY, it) }
                }
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    private lateinit var rankInfoPageImage: ImageView
    private lateinit var ranksInfoPageTextTop: TextView
    private lateinit var ranksInfoPageTextBottom: TextView
    private lateinit var ranksInfoPageTitle: TextView

    /**
     * These fields are null until setArguments receives a bundle. Any field that stays null leaves
     * its view as the layout inflated it.
     */
    private var imageId: Int? = null
    private var titleId: Int? = null
    private var textTopId: Int? = null
    private var textBottomId: Int? = null
    private var rootView: View? = null

    /**
     * A page without a fourth argument, such as PAGE1, has no bottom text.
     */
    enum class Page(val imageId: Int,
                    val titleId: Int,
                    val textTopId: Int,
                    val textBottomId: Int? = null
    ) {

        PAGE1(R.drawable.ranks_info_page_2,
                R.string.ranks_info_page_2_title,
                R.string.ranks_info_page_2_text
        ),
        PAGE2(R.drawable.ranks_info_page_3,
                R.string.ranks_info_page_3_title,
                R.string.ranks_info_page_3_text_top,
                R.string.ranks_info_page_3_text_bottom
        );
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ranks_info, container, false)
    }

    /**
     * Runs when newInstance assigns arguments, so the fields are filled before onViewCreated reads
     * them.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)

        args?.apply {
            imageId = getInt(IMAGE_ID_KEY)
            titleId = getInt(TITLE_ID_KEY)
            textTopId = getInt(TEXT_TOP_ID_KEY)

            // Without this check, getInt would return 0 for a missing key and turn the null bottom
            // text into a resource id of 0.
            if (containsKey(TEXT_BOTTOM_ID_KEY)) {
                textBottomId = getInt(TEXT_BOTTOM_ID_KEY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rankInfoPageImage = view.findViewById(R.id.ranks_info_page_image)
        ranksInfoPageTextTop = view.findViewById(R.id.ranks_info_page_text_top)
        ranksInfoPageTextBottom = view.findViewById(R.id.ranks_info_page_text_bottom)
        ranksInfoPageTitle = view.findViewById(R.id.ranks_info_page_title)
        rootView = view.findViewById(R.id.root)

        // Used as a background resource, so the image fills the view's background rather than its
        // image content.
        imageId?.apply {
            rankInfoPageImage.setBackgroundResource(this)
        }

        titleId?.apply {
            ranksInfoPageTitle.setText(this)
        }

        textTopId?.apply {
            ranksInfoPageTextTop.text = ResUtils.getStringResource(view.context, this)
        }

        // Only PAGE2 reaches this block. It makes the bottom text and the rank-up icon visible and
        // starts the icon's up_and_down animator.
        textBottomId?.apply {
            ranksInfoPageTextBottom.text = ResUtils.getStringResource(view.context, this)
            ranksInfoPageTextBottom.setVisibility(View.VISIBLE)

            view.findViewById<ImageView>(R.id.ranks_info_rank_up_icon).apply {
                setVisibility(View.VISIBLE)

                // The animator is loaded fresh for each created view and targeted at the icon
                // before starting.
                val fadeAnimator = AnimatorInflater.loadAnimator(context, R.animator.up_and_down)
                fadeAnimator.setTarget(this)
                fadeAnimator.start()
            }
        }
    }
}
