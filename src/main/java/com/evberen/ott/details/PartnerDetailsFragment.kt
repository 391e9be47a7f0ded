/*
 * Builds a partner details screen. onCreateView inflates the layout, stores the header and body
 * views in nullable fields, turns on progress and requests page content for a fixed path, handing
 * this fragment to ContentPageCallback. addButton creates buttons at runtime inside a given
 * LinearLayout, and every click goes to the companion's onButtonClick. onButtonClick picks an
 * action from the button label: sign-in, a plan screen, launching a network app, or opening a
 * target fragment. onNetworkClick and the deep-link branch forward the section fields to
 * AppNavigator.launchNetworkApp, and onNetworkClick also needs the lateinit networks to be
 * assigned first.
 */
package com.evberen.ott.details

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.view.ContextThemeWrapper

import com.bumptech.glide.RequestManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.tvapp.vesta.R

import com.evberen.ott.constants.NavScreen
import com.evberen.ott.constants.PlanAction
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.AppConfig
import com.evberen.ott.util.AppConstants
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.enums.Device
import com.evberen.ottsdk.model.Content
import com.evberen.ottsdk.model.Networks
import com.evberen.ottsdk.model.PartnerList

class PartnerDetailsFragment : BaseScreenFragment<Any>() {

    var partnerLogo: ImageView? = null
    var contentImage: ImageView? = null
    var liveChannelLogo: ImageView? = null
    var liveContentLogo: ImageView? = null
    var titleText: TextView? = null
    var subTitleText: TextView? = null
    var descText: TextView? = null
    var castCrewDescText: TextView? = null
    var castCrewTitleText: TextView? = null
    var divLayout: LinearLayout? = null
    var channelLogoLayout: LinearLayoutCompat? = null
    var contentRef: RequestManager? = null
    var retryCount: Int = 0
    var isLoaded: Boolean = false
    var gradientImage: ImageView? = null
    /**
     * Must be assigned before onNetworkClick runs, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var networks: Networks
    /**
     * section and subSection start as empty strings and are passed as they are to
     * launchNetworkApp, so a launch before they are set sends empty values.
     */
    var section: String? = ""
    var subSection: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    /**
     * Does nothing here, because the view lookups and the content request are done in
     * onCreateView.
     */
    override fun setupScreen() {
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val viewHeader = inflater.inflate(
            R.layout.fragment_partner_details, container, false
        )

        findStateViews(viewHeader)


        // Header
        partnerLogo = viewHeader.findViewById<View>(R.id.iVPartnerLogo) as ImageView
        gradientImage = viewHeader.findViewById<View>(R.id.iVGradient) as ImageView
        liveContentLogo = viewHeader.findViewById<View>(R.id.iVLiveContentLogo) as ImageView
        liveChannelLogo = viewHeader.findViewById<View>(R.id.iVLiveChannelLogo) as ImageView
        titleText = viewHeader.findViewById<View>(R.id.tv_title) as TextView
        subTitleText = viewHeader.findViewById<View>(R.id.tv_sub_title) as TextView
        val ratingLayout = viewHeader.findViewById<View>(R.id.rating_main_layout) as LinearLayout?
        val imdbLogoLayout =
            viewHeader.findViewById<View>(R.id.details_imdbLayout) as LinearLayout?
        val imdbContentRating =
            viewHeader.findViewById<View>(R.id.imdb_title) as AppCompatTextView
        val imdbVotes = viewHeader.findViewById<View>(R.id.imdbVotesTitle) as AppCompatTextView
        val userRatingMainLayout =
            viewHeader.findViewById<View>(R.id.user_avg_rating_layout) as LinearLayout?
        val userContentRating =
            viewHeader.findViewById<View>(R.id.avg_rating) as AppCompatTextView
        val userRatingVotes =
            viewHeader.findViewById<View>(R.id.avg_rating_votes_title) as AppCompatTextView
        val orSeparatorLine = viewHeader.findViewById<View>(R.id.separator) as AppCompatTextView
        descText = viewHeader.findViewById<View>(R.id.tv_desc) as TextView
        castCrewDescText = viewHeader.findViewById<View>(R.id.tv_cast_crew_desc) as TextView

        // Body
        contentImage = viewHeader.findViewById<View>(R.id.iVContentImage) as ImageView
        castCrewTitleText = viewHeader.findViewById<View>(R.id.tv_cast_crew_title) as TextView
        divLayout = viewHeader.findViewById<View>(R.id.relative_layout_div_1) as LinearLayout?
        channelLogoLayout = viewHeader.findViewById<View>(R.id.LLChannelLogo) as LinearLayoutCompat?
        setProgressVisible(true)
        FirebaseCrashlytics.getInstance().log("PartnerDetailsFragment > requestSectionMetadata > getPageContent")
        // The page path is a fixed string. The callback holds a reference to this fragment, so it
        // can reach the fields filled in above.
        OttApi.getPageContent(
            requireActivity(),
            "episode/0-1-manual-3ivibnpjqkug",
            AppNavigator.getFilterSelectedContent(activity),
            ContentPageCallback(this)
        )

        return viewHeader
    }


    /**
     * Here id is both the view id and the insert index in rootLayout, so buttons must be added in
     * order. For example ids 0, 1, 2 land at positions 0, 1, 2, but adding id 3 to an empty layout
     * throws IndexOutOfBoundsException.
     */
    fun addButton(
        value: String, targetPath: String, id: Int,
        layoutParams: LinearLayout.LayoutParams, layoutId: Int,
        baseActivity: ContextThemeWrapper, network: Networks?,
        rootLayout: LinearLayout, targetPathData: String,
    ) {
        val appCompatButton = AppCompatButton(baseActivity)
        appCompatButton.text = value
        appCompatButton.setBackgroundResource(layoutId)
        appCompatButton.layoutParams = layoutParams
        // The size is read in pixels from a dimension resource, so it is not scaled a second time.
        // The activity!! call throws if the fragment is not attached.
        appCompatButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            activity!!.resources.getDimension(R.dimen.text_size_14)
        )
        appCompatButton.setId(id)
        appCompatButton.setAllCaps(false)
        // The tag keeps targetPath on the view so it can be read back from the button later.
        appCompatButton.setTag(targetPath)
        // Only the button with id 0 requests focus, which makes the first added button the focused
        // one.
        if (id == 0) {
            appCompatButton.requestFocus()
        }
        // The lambda captures this button's label, path, network and path data, and onButtonClick
        // chooses what to do from those values.
        appCompatButton.setOnClickListener { v: View ->
            onButtonClick(value, this, targetPath, network, targetPathData, v)
        }

        rootLayout.addView(appCompatButton, id)
    }




    companion object {
        /**
         * Throws a NullPointerException if divLayout was never found or has no children, because
         * both the !! and getChildAt(0) would then give null.
         */
        fun scrollToFirstButton(detailsFragment: PartnerDetailsFragment) {
            detailsFragment.divLayout!!.getChildAt(0)
                .requestFocus()
        }

        /**
         * The branches are checked in order and the comparisons are case-sensitive. "Sign In" and
         * "Subscribe" must match exactly. Any other label without "Episodes" goes to the network
         * branch, and a label containing "Episodes" opens the target fragment. For example, "Watch
         * Now" tries the deep link, while "All Episodes" calls showTargetFragment.
         */
        fun onButtonClick(
            value: String,
            detailsFragment: PartnerDetailsFragment,
            targetPath: String,
            network: Networks?,
            targetPathData: String,
            v: View
        ) {
            if (value == "Sign In") {
                AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                    detailsFragment.activity,
                    "Details Page",
                    detailsFragment.resources.getString(R.string.sign_in),
                    null,
                    null
                )
                AppNavigator.openSignIn(
                    detailsFragment.activity,
                    "Details Page"
                )
            } else if (value == "Subscribe") {
                AnalyticsTracker.getInstance().trackBottomTemplateEvent(
                    detailsFragment.getActivity(),
                    "Details Page",
                    detailsFragment.resources.getString(R.string.subscribe_to_watch),
                    null,
                    null
                )
                // The plan screen opens only on ANDROIDTV or STBBOX. On other devices a Subscribe
                // click only sends the analytics event.
                if (AppConfig.device == Device.ANDROIDTV || AppConfig.device == Device.STBBOX) {
                    val dialogConstants: MutableMap<String, String> = HashMap()
                    dialogConstants["dialog_key_action_partner_proceed"] =
                        detailsFragment.activity!!.resources.getString(R.string.action_proceed)
                    dialogConstants[AppConstants.navFromPathKey] = "Details Page"
                    // The main browse overlay is hidden before the plan screen is opened.
                    AppNavigator.hideMainBrowseOverlay(detailsFragment.getActivity())
                    AppNavigator.openPlanScreen(
                        detailsFragment.activity,
                        NavScreen.PACKAGE,
                        NavScreen.SECTION_SCREEN,
                        PlanAction.SUBSCRIBE_PLAN,
                        118,
                        PartnerList(),
                        "Details Page"
                    )
                }
            } else if (!value.contains("Episodes")) {
                // The app launches only when a network was given and its deep-linking flag is
                // true. In every other case the click does nothing.
                if (network != null && network.getIsDeepLinking() as Boolean) {
                    // Unlike onNetworkClick, this branch passes subSection as the third argument.
                    AppNavigator.launchNetworkApp(
                        detailsFragment.context,
                        detailsFragment.section,
                        detailsFragment.subSection,
                        network.getAppPackage(),
                        network.getId().toInt(),
                        targetPathData
                    );
                }
            } else {
                AppNavigator.showTargetFragment(
                    detailsFragment.activity,
                    "details",
                    targetPath,
                    NavScreen.SECTION_SCREEN,
                    "Details Page",
                    value
                )
            }
        }


        /**
         * Uses the fragment's networks field rather than an argument. It passes contentType in the
         * place where onButtonClick passes subSection, and it uses the element's target as the
         * path data.
         */
        fun onNetworkClick(
            detailsFragment: PartnerDetailsFragment,
            contentType: String?,
            elements: Content.Elements,
            v: View?
        ) {
            // Nothing happens unless the stored network allows deep linking.
            if (detailsFragment.networks
                    .getIsDeepLinking() as Boolean
            ) {
                AppNavigator.launchNetworkApp(
                    detailsFragment.context,
                    detailsFragment.section,
                    contentType,
                    detailsFragment.networks.getAppPackage(),
                    detailsFragment.networks.getId().toInt(),
                    elements.target
                )
            }
        }

    }


}
