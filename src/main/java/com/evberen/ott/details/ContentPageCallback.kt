/*
 * Renders a content page response into PartnerDetailsFragment by writing straight into that
 * fragment's views and fields. onSuccess clears the button container and picks the channel or
 * non-channel look from the page attributes. It then walks panes, rows and elements: the first
 * content pane supplies the background image, text rows fill the title, subtitle, description,
 * cast and partner network details, and button rows append action buttons in order. Scrolling to
 * the first button is posted 300 ms later, and the progress indicator is hidden on success and on
 * failure alike.
 */
package com.evberen.ott.details

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.tvapp.vesta.R
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.ContentPage
import com.evberen.ottsdk.model.Error

/**
 * Keeps the fragment for its whole lifetime and both reads and writes its public fields, so that
 * fragment's views must already be bound when a response arrives.
 */
class ContentPageCallback(val detailsFragment: PartnerDetailsFragment) : OttApi.ApiCallback {

    override fun onSuccess(response: Any?) {
        // A null or non-ContentPage response throws at this cast, before any view is touched.
        val page = response as ContentPage
        // Earlier buttons are removed first because button rows only add views, and the positions
        // counted below start at 0 in an empty container.
        detailsFragment.divLayout!!.removeAllViews()
        // One Glide request manager, tied to the activity, is kept on the fragment and reused for
        // every image load below.
        detailsFragment.contentRef = Glide.with(detailsFragment.activity!!)
        val pageData = page.getPageData()
        val size = page.getPageData().size
        var clevertapContentType = ""
        // Reset on every response so a previous channel page cannot leave the flag set; it becomes
        // true only when contentType is exactly "channel", with case counted.
        detailsFragment.isLoaded = false
        if (page.getPageInfo().getAttributes() != null) {
            if (page.getPageInfo().getAttributes().contentType!=null && page.getPageInfo().getAttributes().contentType.equals("channel")) {
                detailsFragment.isLoaded = true
            }
            else if (page.getPageInfo().getAttributes().contentType!=null && page.getPageInfo().getAttributes().contentType.equals("tvshowepisode")) {
            }
            // The string stays empty unless the page supplies one; it is used only by the resume
            // button's click handler.
            if (page.getPageInfo().getAttributes().clevertapContentType != null) {
                clevertapContentType = page.getPageInfo().getAttributes().clevertapContentType
            }
        }
        // The flag picks the background drawable: the failed-page background for channel pages,
        // the partner gradient for every other page.
        if (detailsFragment.isLoaded) {
            detailsFragment.gradientImage!!.setBackground(detailsFragment.resources.getDrawable(R.drawable.ic_failed_page_bg))
        } else {
            detailsFragment.gradientImage!!.setBackground(detailsFragment.resources.getDrawable(R.drawable.ic_partner_details_gradient))
        }

        // Panes are scanned in order; only those whose pane type is "content", in any case, are
        // read, and all others are skipped whole.
        for (j in 0 until size) {
            val pageData = pageData[j]
            if (pageData.getPaneType().equals("content", ignoreCase = true)) {
                // Only a content pane at index 0 sets the background image; a later content pane
                // still adds text and buttons but no image. Example: panes [content, content] give
                // one image, taken from the first.
                if (j == 0) {
                    // Channel pages draw into liveContentLogo and others into contentImage; when
                    // that view is null, no image is loaded and the gradient's visibility is left
                    // unchanged.
                    if (detailsFragment.isLoaded) {
                        if (detailsFragment.liveContentLogo != null) {
                            detailsFragment.contentRef!!.load(
                                OttApi.createSdk(detailsFragment.activity)!!.mediaManager.getImageAbsolutePath(pageData.getContent().getBackgroundImage())
                            )
                                .into(detailsFragment.liveContentLogo!!)
                            detailsFragment.liveContentLogo!!.visibility = View.VISIBLE
                            if (detailsFragment.gradientImage != null) detailsFragment.gradientImage!!.visibility = View.VISIBLE
                        }
                    } else {
                        if (detailsFragment.contentImage != null) {
                            detailsFragment.contentRef!!.load(
                                OttApi.createSdk(detailsFragment.activity)!!.mediaManager.getImageAbsolutePath(pageData.getContent().getBackgroundImage())
                            )
                                .into(detailsFragment.contentImage!!)
                            detailsFragment.contentImage!!.visibility = View.VISIBLE
                            if (detailsFragment.gradientImage != null) detailsFragment.gradientImage!!.visibility = View.VISIBLE
                        }
                    }
                    // The resolved URL is logged even when neither image view was present.
                    Logger2.log("TAG", "Details Image" + OttApi.createSdk(detailsFragment.activity)!!.getMediaManager()!!.getImageAbsolutePath(pageData.getContent().getBackgroundImage()))

                }
                val dataRows = pageData.getContent().getDataRows().size
                for (i in 0 until dataRows) {
                    val dataRow = pageData.getContent().getDataRows()[i]
                    // Row types match in any case, but element types ("text", "image") are
                    // compared exactly, while the subtypes of text elements match in any case.
                    if (dataRow.getRowDataType().equals("content", ignoreCase = true)) {
                        val elements = dataRow.getElements().size
                        for (k in 0 until elements) {
                            val elementItem = dataRow.getElements()[k]
                            if (elementItem.getElementType().equals("text")) {
                                if (elementItem.getElementSubtype().equals("title", ignoreCase = true)) {
                                    detailsFragment.titleText?.let {
                                        it.text = elementItem.getData()
                                        it.visibility = View.VISIBLE
                                    }
                                }
                                // The subtitle is filled the same way whether or not the page is a
                                // channel page.
                                if (elementItem.getElementSubtype().equals("subtitle", ignoreCase = true)) {
                                    if (detailsFragment.isLoaded) {
                                        detailsFragment.subTitleText?.let {
                                            it.text = elementItem.getData()
                                            it.visibility = View.VISIBLE
                                        }
                                    } else detailsFragment.subTitleText?.let {
                                        it.text = elementItem.getData()
                                        it.visibility = View.VISIBLE
                                    }
                                }
                                if (elementItem.getElementSubtype().equals("description", ignoreCase = true)) {
                                    detailsFragment.descText?.let {
                                        it.text = elementItem.getData()
                                        it.visibility = View.VISIBLE
                                    }

                                }
                                // The deeplink_info text is parsed into a network list, and only
                                // its first entry is used: its network id, content code and
                                // content type are kept on the fragment in retryCount, section and
                                // subSection.
                                if (elementItem.getElementSubtype().equals("deeplink_info", ignoreCase = true)) {
                                    val data =elementItem.getData()
                                    val parsedList =
                                        AppNavigator.parseNetworkInfoList(data)

                                    // Nothing is stored when the parsed list is empty.
                                    if (parsedList.isNotEmpty()) {
                                        detailsFragment.retryCount =
                                            parsedList[0].networkId.toInt()
                                        detailsFragment.section =
                                            parsedList[0].deeplinkInfo.contentCode
                                        detailsFragment.subSection =
                                            parsedList[0].deeplinkInfo.contentType
                                        // The network found for that id replaces the fragment's
                                        // networks, which the partner logo and every addButton
                                        // call below then use.
                                        val network =
                                            AppNavigator.findNetworkById(detailsFragment.activity, detailsFragment.retryCount)
                                        detailsFragment.networks = network
                                    }


                                    // The logo comes from whatever networks holds at this point,
                                    // so a deeplink element that parses to an empty list leaves
                                    // the fragment's earlier network to supply the icon URL.
                                    if (detailsFragment.partnerLogo != null) {
                                        detailsFragment.contentRef!!.load(
                                            OttApi.createSdk(detailsFragment.activity)!!.mediaManager!!.getImageAbsolutePath(detailsFragment.networks.getIconUrl())
                                        )
                                            .into(detailsFragment.partnerLogo!!)
                                        detailsFragment.partnerLogo!!.visibility = View.VISIBLE
                                    }
                                }
                                // Cast text is set only when castCrewDescText exists, and then the
                                // cast title view is shown as well, so the heading and the text
                                // appear together.
                                if (elementItem.getElementSubtype().equals("cast", ignoreCase = true)) {
                                    detailsFragment.castCrewDescText?.let {
                                        it.text = elementItem.getData()
                                        detailsFragment.castCrewTitleText?.visibility = View.VISIBLE
                                        detailsFragment.castCrewDescText?.visibility = View.VISIBLE
                                    }
                                }
                            } else if (detailsFragment.isLoaded && elementItem.getElementType().equals("image") && elementItem.getElementSubtype().equals("channellogo")
                            ) {
                                // Channel logos are read only on channel pages. The surrounding
                                // channelLogoLayout is revealed, not just the image view, and
                                // nothing happens when liveChannelLogo is null.
                                if (detailsFragment.liveChannelLogo != null) {
                                    detailsFragment.contentRef!!.load(
                                        OttApi.createSdk(detailsFragment.activity)!!.mediaManager!!
                                            .getImageAbsolutePath(elementItem.getData()))
                                        .into(detailsFragment.liveChannelLogo!!)
                                    detailsFragment.channelLogoLayout!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    // The row type matches in any case, but the element type "button" and each
                    // subtype below must match exactly, case and underscores included, so
                    // "watchnow", "watch_now" and "watch" are separate branches that are handled
                    // the same way.
                    if (dataRow.getRowDataType().equals("button", ignoreCase = true)) {
                        val elements = dataRow.getElements().size
                        // The counter restarts at -1 for each button row, and every recognised
                        // subtype increments it before adding, so the first button gets position
                        // 0. Example: watchnow, resume, startover get positions 0, 1 and 2.
                        var buttonCount = -1
                        for (k in 0 until elements) {
                            val elementItem = dataRow.getElements()[k]
                            if (elementItem.getElementType().equals("button")) {
                                var data = elementItem.getData()
                                // The dimensions are read again for every element. The three
                                // parameter sets differ only in width, using action_width for most
                                // buttons, margin_default_150 for browse_episodes and
                                // margin_default_180 for resume; each has the same height and a
                                // right margin of margin_default_20.
                                val resource = detailsFragment.activity!!.resources
                                val actionWidth = resource.getDimension(R.dimen.action_width).toInt()
                                val margin = resource.getDimension(R.dimen.margin_default_150).toInt()
                                val resumemargin = resource.getDimension(R.dimen.margin_default_180).toInt()
                                val buttonHeight = resource.getDimension(R.dimen.action_button_height).toInt()
                                val marginlayout = resource.getDimension(R.dimen.margin_default_20).toInt()
                                val buttonLayoutParamsFixed = LinearLayout.LayoutParams(actionWidth, buttonHeight)
                                buttonLayoutParamsFixed.setMargins(0, 0, marginlayout, 0)
                                val buttonLayoutParamsLarge = LinearLayout.LayoutParams(margin, buttonHeight)
                                buttonLayoutParamsLarge.setMargins(0, 0, marginlayout, 0)
                                val buttonLayoutParamsFixed200 = LinearLayout.LayoutParams(resumemargin, buttonHeight)
                                buttonLayoutParamsFixed200.setMargins(0, 0, marginlayout, 0)
                                // Buttons are themed by wrapping the activity in
                                // style_action_button before they are constructed.
                                val wrapper = ContextThemeWrapper(detailsFragment.activity, R.style.style_action_button)
                                var buttonName = ""
                                // An empty data string falls back to a fixed English label, and
                                // any other value is used as sent. A subtype that matches none of
                                // these branches adds nothing and leaves the counter unchanged.
                                if (elementItem.getElementSubtype().equals("watchnow")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Watch Now"
                                    } else {
                                        data
                                    }

                                    // The target and the fragment's current networks go to
                                    // addButton together with the position, layout, background and
                                    // theme; in every call here the last argument is an empty
                                    // string.
                                    val target = elementItem.getTarget()
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")

                                }
                                if (elementItem.getElementSubtype().equals("watch_now")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Watch Now"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")
                                }
                                if (elementItem.getElementSubtype().equals("watch")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Watch Now"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")

                                }
                                if (elementItem.getElementSubtype().equals("signin")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Sign In"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")

                                }
                                if (elementItem.getElementSubtype().equals("subscribe")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Subscribe"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()

                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")

                                }
                                // Resume is built here directly instead of through addButton, so
                                // it can carry the wider layout, the tag and its own click
                                // handler.
                                if (elementItem.getElementSubtype().equals("resume")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Resume"
                                    } else {
                                        data
                                    }
                                    if (buttonName.equals("", ignoreCase = true)) {
                                        buttonName = resource.getString(R.string.resume)
                                    } else if (buttonName.contains(":")) {
                                        buttonName = elementItem.getTarget()
                                    }

                                    // The button fills a RelativeLayout that takes the
                                    // margin_default_180 parameters, and it is looked up again by
                                    // its fixed resumeButton id to attach the tag and the click
                                    // handler.
                                    val resumeLayout: RelativeLayout? = RelativeLayout(detailsFragment.activity!!)
                                    val resumeButtonView = AppCompatButton(wrapper)
                                    resumeButtonView.id = R.id.resumeButton
                                    resumeButtonView.text = buttonName
                                    resumeButtonView.setBackgroundResource(R.drawable.bg_tv_action_button_background)
                                    resumeLayout!!.addView(resumeButtonView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                                    resumeLayout.layoutParams = buttonLayoutParamsFixed200
                                    val resumeBtn = resumeLayout!!.findViewById<View>(R.id.resumeButton) as AppCompatButton
                                    // The target is stored as the view tag. A click goes to
                                    // onNetworkClick with the page-level content-type string, this
                                    // element and the clicked view.
                                    resumeBtn.tag = (elementItem.getTarget())
                                    resumeBtn.setOnClickListener { v: View? -> PartnerDetailsFragment.onNetworkClick(detailsFragment, clevertapContentType, elementItem, v) }
                                    // The layout is inserted at the counter's position in
                                    // divLayout, which keeps it in element order among the buttons
                                    // added through addButton.
                                    detailsFragment.divLayout!!.addView(resumeLayout,buttonCount)

                                }
                                if (elementItem.getElementSubtype().equals("watchlive")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Watch Live"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")

                                }
                                if (elementItem.getElementSubtype().equals("browse_episodes")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Browse Episodes"
                                    } else {
                                        data
                                    }

                                    val target = elementItem.getTarget()
                                    // Browse Episodes is the only button that uses the wider
                                    // margin_default_150 parameters.
                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsLarge,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")
                                }
                                if (elementItem.getElementSubtype().equals("startover")) {
                                    buttonCount ++
                                    buttonName = if (data.isEmpty()) {
                                        "Start Over"
                                    } else {
                                        data
                                    }


                                    val target = elementItem.getTarget()

                                    detailsFragment.addButton(buttonName,target,buttonCount,buttonLayoutParamsFixed,R.drawable.bg_tv_action_button_background,wrapper,detailsFragment.networks,detailsFragment.divLayout!!,"")
                                }
                            }
                        }
                    }
                }
            }
        }
        // Handler() binds to the calling thread's looper, so the scroll runs 300 ms later, after
        // this method has returned and every new button has been added.
        Handler().postDelayed({
            PartnerDetailsFragment.scrollToFirstButton(detailsFragment)
        }, 300)
        // The progress indicator is hidden only after the whole page has been built.
        detailsFragment.setProgressVisible(false)
    }

    override fun onFailure(error: Error?) {
        // On failure the progress indicator is hidden and nothing else changes, so views filled by
        // an earlier response stay as they were.
        detailsFragment.setProgressVisible(false)
    }
}
