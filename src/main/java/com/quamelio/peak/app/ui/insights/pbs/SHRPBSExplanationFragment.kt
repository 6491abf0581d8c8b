/*
 * Displays one explanation page. newInstance resolves a pager position and a start page into a
 * Page entry and stores that entry's drawable, title and text resource ids in the arguments
 * bundle. The overridden setArguments copies those ids into fields as soon as the arguments are
 * attached, and onViewCreated then applies them to the image and text views. The Page companion
 * fixes the order in which pages appear for a given start page.
 */
package com.quamelio.peak.app.ui.insights.pbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import javax.inject.Inject

class SHRPBSExplanationFragment : SHRBaseFragment() {

    companion object {
        const val TEXT_ID_KEY = "text"
        const val TITLE_ID_KEY = "title"
        const val IMAGE_ID_KEY = "image"

        fun newInstance(position: Int, startPageNumber: Int): SHRPBSExplanationFragment {
            val fragment = SHRPBSExplanationFragment()
            val page = Page.byPosition(position, startPageNumber)
            fragment.arguments = Bundle().apply {
                if (page != null) {
                    putInt(IMAGE_ID_KEY, page.imageId)
                    putInt(TITLE_ID_KEY, page.titleId)
                    putInt(TEXT_ID_KEY, page.textId)
                }
            }
            return fragment
        }

    }

    /**
     * Each entry bundles the drawable, title and text resources for one page, and declaration
     * order is the default display order.
     */
    enum class Page(val imageId: Int, val titleId: Int, val textId: Int) {
        PAGE1(R.drawable.pbs_explanation_page_1, R.string.pbs_explanation_page1_title,
            R.string.pbs_explanation_page1_text),
        PAGE2(R.drawable.pbs_explanation_page_2, R.string.pbs_explanation_page2_title,
            R.string.pbs_explanation_page2_text),
        PAGE3(R.drawable.pbs_explanation_page_3, R.string.pbs_explanation_page3_title,
            R.string.pbs_explanation_page3_text),
        PAGE4(R.drawable.pbs_explanation_page_4, R.string.pbs_explanation_page4_title,
            R.string.pbs_explanation_page4_text),
        PAGE5(R.drawable.pbs_explanation_page_5, R.string.pbs_explanation_page5_title,
            R.string.pbs_explanation_page5_text);

        /**
         * byPosition depends on a stable sort: the entry whose index equals startPageNumber gets
         * the key false and sorts first, while the rest all get true and keep declaration order.
         * For example, startPageNumber 2 gives PAGE3, PAGE1, PAGE2, PAGE4, PAGE5, so position 1
         * yields PAGE1. A startPageNumber outside 0 to 4 matches nothing and keeps the original
         * order, and a position outside 0 to 4 throws IndexOutOfBoundsException.
         */
        companion object {
            // The start page comes first, the others keep their original order
            fun byPosition(position: Int, startPageNumber: Int) = values().withIndex()
                .sortedWith(compareBy { it.index != startPageNumber })[position].value
        }
    }

    private lateinit var pbsExplanationPageImage: ImageView
    private lateinit var pbsExplanationPageText: TextView
    private lateinit var pbsExplanationPageTitle: TextView
    private lateinit var rootView: View

    /**
     * These stay null until arguments are set, and onViewCreated skips any id that is still null.
     */
    private var imageId: Int? = null
    private var textId: Int? = null
    private var titleId: Int? = null

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_pbs_explanation, container, false)
        return v
    }

    /**
     * The ids are captured when the arguments are attached, not in onCreate, and getInt returns 0
     * for any key missing from the bundle.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) {
            imageId = args.getInt(IMAGE_ID_KEY)
            titleId = args.getInt(TITLE_ID_KEY)
            textId = args.getInt(TEXT_ID_KEY)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pbsExplanationPageImage = view.findViewById(R.id.pbs_explanation_page_image)
        pbsExplanationPageText = view.findViewById(R.id.pbs_explanation_page_text)
        pbsExplanationPageTitle = view.findViewById(R.id.pbs_explanation_page_title)
        rootView = view.findViewById(R.id.root)
        // The image is applied as the view's background, not as its image source.
        imageId?.let { pbsExplanationPageImage.setBackgroundResource(it) }
        titleId?.let { pbsExplanationPageTitle.setText(it) }
        textId?.let { pbsExplanationPageText.setText(it) }
        // The page background is forced to white, whatever the layout sets.
        rootView.setBackgroundColor(requireContext().getColor(R.color.white))
        setupWindowInsets()
    }
}
