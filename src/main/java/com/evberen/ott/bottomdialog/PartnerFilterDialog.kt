/*
 * Shows a full-screen, remote-friendly grid of content partners from the SDK's network list and
 * lets the user choose which ones to filter by. The chosen partner codes live in one shared set,
 * selectedCodes. onCreateDialog seeds it from the persisted filter string, the adapter's click
 * handlers and the select/clear buttons change it, and onApplyClick turns it into a comma-joined
 * string. On apply, guests keep the filter only in local preferences, while signed-in users also
 * send it to the server, and FilterRequestCallback hides the progress bar afterwards. Closing the
 * dialog, by apply or any other way, asks MainActivity to refresh its browse fragment.
 */
package com.evberen.ott.bottomdialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.tvapp.vesta.R
import com.evberen.ott.constants.PopupType
import com.evberen.ott.util.AnalyticsParams
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.GridSpacingDecoration
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ott.util.PrefsHelper
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ottsdk.model.Networks

import com.evberen.ottsdk.utils.ValidatorUtils

class PartnerFilterDialog : DialogFragment() {

    /**
     * Read once in onCreateDialog and reused by the grid and both "select all" paths; stays null
     * if the SDK had no list.
     */
    private var networks: List<Networks>? = null
    private var adapter: PartnerAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var cancelButton: AppCompatButton? = null
    private var selectAllButton: AppCompatButton? = null
    var progressBar: ProgressBar? = null
    private var partnerTitle: AppCompatTextView? = null
    /**
     * Single source of truth for which partner codes are checked: the adapter reads it on every
     * bind, and apply serialises it; being a set, repeated adds of one code are harmless.
     */
    private val selectedCodes = HashSet<String>()
    /**
     * Rebuilt from scratch on each apply, e.g. codes {a, b} become "a,b", in HashSet iteration
     * order rather than tap order.
     */
    private var selectedPartners = ""
    private var unselectedCodes: String = ""
    private var filterValue = ""
    /**
     * Resolves to the nested LogTag class's binary name, so log lines carry a name ending in
     * "PartnerFilterDialog$LogTag".
     */
    private val logTag = LogTag::class.java.name

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is discarded and a full-screen themed Dialog is built and returned
        // instead.
        super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(
            requireActivity(),
            android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen
        )
        dialog.setContentView(R.layout.fragment_content_partner_filter)
        recyclerView = dialog.findViewById(R.id.recyclerViewPartners)
        // The !! calls throw at once if the layout lacks these views, so the layout and these ids
        // must stay in step.
        val layoutRoot: NestedScrollView = dialog.findViewById(R.id.contentLayout)!!
        val error_layout: RelativeLayout = dialog.findViewById(R.id.error_layout)!!
        error_layout.visibility = View.GONE
        layoutRoot.visibility = View.VISIBLE
        val errortitle: TextView = dialog.findViewById(R.id.errortitle)!!
        cancelButton = dialog.findViewById<AppCompatButton>(R.id.btCancel)
        selectAllButton = dialog.findViewById<AppCompatButton>(R.id.action_select)
        val applyButton: AppCompatButton = dialog.findViewById<AppCompatButton>(R.id.btApply)!!
        // Apply and Cancel start disabled and are enabled only once it is known whether partner
        // data exists.
        applyButton.isEnabled = false
        cancelButton?.isEnabled = false
        progressBar = dialog.findViewById(R.id.progressBar)
        partnerTitle = dialog.findViewById<AppCompatTextView>(R.id.tvPartnertitle)

        // Fetching persisted filter data from either of the shared pref
        val prefKey = if (OttApi.getPreferences(activity).loggedUser == null)
            PrefsHelper.getInstance(activity).preferences.getString("pref_key_filter_selected_content", "")
        else
            PrefsHelper.getInstance(activity).preferences.getString("pref_key_filter_selected_content_epg", "")
        Logger2.info(logTag, "fetchPersistedFilterList: filterValue: $prefKey")

        // Processing the fetched data
        val persistedValue = prefKey!!.replace("partnerCode:", "")
        Logger2.info(logTag, "fetchPersistedFilterList: filterValue: $persistedValue")
        if (persistedValue.isNotEmpty()) {
            persistedValue.split(",").forEach {
                selectedCodes.add(it)
            }
            Logger2.info(logTag, "fetchPersistedFilterList: partnersSelected: $selectedCodes")
        }

        recyclerView?.layoutManager = GridLayoutManager(activity, 6)
        recyclerView?.addItemDecoration(GridSpacingDecoration(6, 4, true))
        // The network list is read synchronously below, so the spinner is shown only briefly and
        // both branches hide it again.
        progressBar!!.visibility = View.VISIBLE
        networks = OttApi.getSdk(activity).applicationManager.networkList
        if (networks != null && networks!!.size > 0) {
            error_layout.visibility = View.GONE
            layoutRoot.visibility = View.VISIBLE
            applyButton.isEnabled = true
            applyButton.visibility = View.VISIBLE
            partnerTitle?.setText(activity?.resources?.getString(R.string.active_partners))
            cancelButton!!.isEnabled = true
            cancelButton!!.visibility = View.VISIBLE
            recyclerView?.layoutManager = GridLayoutManager(activity, 6)
            // Passes selection flags of false for the adapter's two extra constructor parameters,
            // which it accepts but does not store.
            adapter = PartnerAdapter(networks as MutableList<Networks>, false, false)
            recyclerView?.adapter = adapter
            // The delay lets the RecyclerView lay out its first card before focus is requested; if
            // no child exists yet, focusFirstChild simply does nothing.
            val handler = Handler()
            handler.postDelayed({
                focusFirstChild()
            }, 100)
            progressBar!!.visibility = View.GONE
        } else {
            progressBar!!.visibility = View.GONE
            error_layout.visibility = View.VISIBLE
            layoutRoot.visibility = View.GONE
            applyButton.visibility = View.GONE
            cancelButton?.isEnabled = true
            cancelButton?.text = activity?.getString(R.string.ok)
            cancelButton?.requestFocus()
            errortitle.text = "Oops! Data not found. Try Again."
        }

        // Consuming D-pad up on Apply and D-pad down on Cancel keeps focus from leaving the button
        // row in those directions; the event action is not checked, so both press and release are
        // consumed.
        applyButton.setOnKeyListener(::isKeyUp)
        cancelButton?.setOnKeyListener(::isKeyDown)

        applyButton.setOnClickListener { onApplyClick(dialog, it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }
        selectAllButton!!.setOnClickListener { onSelectAllClick(it) }
        return dialog
    }

    private fun onApplyClick(dialog: Dialog, view: View) {
        // Without a connection only a toast is shown, and the dialog stays open with the selection
        // unchanged.
        if (ValidatorUtils.hasInternet(activity)) {
            // The timestamp is written before the empty-selection check, so even a rejected apply
            // updates it.
            val now = System.currentTimeMillis()
            PrefsHelper.getInstance(activity)
                .preferencesEditor.putLong("pref_key_filter_selected_time", now)
                .commit()
            Logger2.debug("selectedFilters", "list:" + selectedCodes.size)
            // An empty selection is rejected with a failure popup and the dialog stays open, so
            // nothing is saved as the filter.
            if (selectedCodes.size == 0) {
                val dialogKeyBasedBundle = HashMap<String, String>()
                dialogKeyBasedBundle["dialog_key_message"] =
                    activity!!.getString(R.string.error_please_select_any_filter)
                AppNavigator.showDialogFragment(
                    activity,
                    PopupType.DIALOG_FAILURE_POPUP,
                    dialogKeyBasedBundle,
                    null,
                    null
                )
            } else {
                selectedPartners = ""
                if (selectedCodes.isNotEmpty())
                    for (code in selectedCodes) {
                        // Joins the codes with commas, putting no separator before the first one,
                        // e.g. {x, y} gives "x,y".
                        selectedPartners = if (selectedPartners.length == 0) code
                        else "$selectedPartners,$code"
                    }
                filterValue = ""
                if (selectedPartners.length > 0) {
                    // filterValue was just cleared, so this always yields the "partnerCode:"
                    // prefix followed by the joined codes, the same format onCreateDialog strips
                    // when reading it back.
                    filterValue = if (filterValue.length == 0) "partnerCode:$selectedPartners" else ""
                }
                Toast.makeText(
                    context,
                    this@PartnerFilterDialog.getString(R.string.filter_applied_successfully),
                    Toast.LENGTH_SHORT
                ).show()

                Logger2.log("filterValue", filterValue)
                Logger2.log("partner string", selectedPartners)
                AnalyticsTracker.getInstance().trackEvent(
                    AnalyticsParams.getInstance().filterChannelPartnerSelectEvent,
                    AnalyticsParams.getInstance().getSignInParams(activity, selectedPartners)
                )

                // Guests store the filter under the guest key only; signed-in users have that key
                // removed (putString with null removes it) and get the EPG key plus a server
                // update instead.
                if (OttApi.getPreferences(activity).loggedUser == null) {
                    PrefsHelper.getInstance(activity)
                        .preferencesEditor.putString("pref_key_filter_selected_content", filterValue)
                        .commit()
                } else {
                    PrefsHelper.getInstance(context)
                        .preferencesEditor.putString("pref_key_filter_selected_content", null)
                        .commit()

                    if (adapter != null) {
                        // Codes of the partners left unselected, joined by '$'
                        unselectedCodes = ""
                        // Worked example: networks A, B, C with only B selected gives "A", then B
                        // is skipped, then "A$C"; a selected leading network leaves the string
                        // empty, so the next unselected code starts it without a '$'.
                        for (network in networks!!) {
                            if (unselectedCodes.length == 0)
                                unselectedCodes =
                                    if (!selectedCodes.contains(network.code)) network.code else ""
                            else if (!selectedCodes.contains(network.code))
                                unselectedCodes += "$" + network.code
                        }
                    }

                    // Inside this block, this is the comma-joined code string sent to the server;
                    // the spinner stays visible until FilterRequestCallback hides it.
                    with(selectedPartners) {
                        progressBar!!.visibility = View.VISIBLE
                        Logger2.log(
                            "updateFilterPreferences",
                            "selectedContentPartners: $this"
                        )
                        OttApi.updateUserFilterPreferences(
                            requireActivity(),
                            this,
                            FilterRequestCallback(this@PartnerFilterDialog)
                        )
                    }
                    // The EPG key is written straight after the request is started, without
                    // waiting for the server's answer.
                    PrefsHelper.getInstance(activity)
                        .preferencesEditor.putString("pref_key_filter_selected_content_epg", filterValue)
                        .commit()
                }
                if(activity is MainActivity){
                    (activity as MainActivity).reloadBrowseFragment()
                }
                // The reload flag is set for every successful apply, whether the user is a guest
                // or signed in.
                PrefsHelper.getInstance(activity)
                    .preferencesEditor.putBoolean("pref_key_filter_reload", true)
                    .commit()
                // Cancelling the dialog runs onDismiss, so the browse fragment is reloaded here
                // and then refreshed there; the request callback may arrive after this, which is
                // why it checks isAdded.
                dialog.cancel()
            }
        } else
            Toast.makeText(context, R.string.error_checkinternet, Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs on every close, including after apply, the Cancel/OK button and back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is MainActivity) {
            (activity as MainActivity).refreshBrowseFragment(true)
        }
    }

    /**
     * Key listener for Apply: returns true, consuming the event, only for D-pad up; all other keys
     * keep their normal handling.
     */
    private fun isKeyUp(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> return true
        }
        return false
    }

    /**
     * Key listener for Cancel: consumes only D-pad down, mirroring isKeyUp.
     */
    private fun isKeyDown(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> return true
        }
        return false
    }

    /**
     * The Cancel button's current label picks the action: "clear all" empties the selection,
     * "select all" adds every code, and any other label closes the dialog; both selection branches
     * then schedule a refresh that focuses Cancel.
     */
    private fun onCancelClick(view: View) {
        if (cancelButton?.text.toString() == activity?.resources?.getString(R.string.clear_all)) {
            selectedCodes.clear()
            scheduleFocus(activity?.resources?.getString(R.string.clear_all))
        } else if (cancelButton?.text.toString() == activity?.resources?.getString(R.string.select_all)) {
            // Networks or codes that are null are skipped, and a null list gives zero iterations.
            for (i in 0 until (networks?.size ?: 0)) {
                networks?.get(i)?.let {
                    it.code?.let { code ->
                        selectedCodes.add(code)
                    }
                }
            }
            scheduleFocus(activity?.resources?.getString(R.string.clear_all))
        } else
            dismiss()
    }

    /**
     * Adds every non-null network code to the shared set, then after the delay rebinds the grid
     * and focuses the select-all button, since "select all" is not the "clear all" label checked
     * in refreshAndFocus.
     */
    private fun onSelectAllClick(view: View) {
        for (i in 0 until (networks?.size ?: 0)) {
            networks?.get(i)?.let {
                it.code?.let { code ->
                    selectedCodes.add(code)
                }
            }
        }
        scheduleFocus(activity?.resources?.getString(R.string.select_all))
    }

    /**
     * Rebinding every card makes check marks follow selectedCodes after bulk changes; focus then
     * goes to Cancel only when data equals the "clear all" text, otherwise to the select-all
     * button.
     */
    private fun refreshAndFocus(data: String?) {
        adapter?.notifyDataSetChanged()
        if (data == activity?.resources?.getString(R.string.clear_all)) {
            cancelButton?.requestFocus()
        } else
            selectAllButton?.requestFocus()

    }

    /**
     * Requests focus on the first child currently laid out in the grid; the call does nothing if
     * no child exists yet.
     */
    private fun focusFirstChild() {
        recyclerView?.getChildAt(0)?.requestFocus()
    }

    /**
     * Waits 300 ms before refreshing and moving focus; the no-argument Handler posts to the
     * calling thread's looper, which is the UI thread here.
     */
    private fun scheduleFocus(data: String?) {
        val handler = Handler()
        handler.postDelayed({ refreshAndFocus(data) }, 300)
    }

    inner class PartnerAdapter(
        private val partners: List<Networks>,
        appShow: Boolean,
        showPartnersList: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var focusedBackground: Drawable? = null
        private var defaultBackground: Drawable? = null
        /**
         * Checked cards get a white title, a visible check mark and a half-transparent tint on the
         * icon; unchecking only clears the tint and hides the mark, leaving the title colour to
         * the click and focus handlers.
         */
        private fun setItemChecked(holder: PartnerViewHolder, checked: Boolean) {
            if (checked) {
                holder.titleView.setTextColor(requireContext().resources.getColor(R.color.white))
                holder.titleView.visibility = View.VISIBLE
                holder.checkMark.visibility = View.VISIBLE
                holder.iconView.setColorFilter(requireContext().resources.getColor(R.color.half_transparent))
            } else {
                holder.iconView.clearColorFilter()
                holder.checkMark.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return partners.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val partnerHolder = holder as PartnerViewHolder
            partnerHolder.checkMark.visibility = View.GONE
            val image_url = partners[position].iconUrl
            val partner_name = partners[position].name
            // This local is captured by the click and focus listeners below, so each bound card
            // keeps its own view of whether it is selected.
            var isSelected: Boolean = selectedCodes.contains(partners[position].code)

            Logger2.log(
                "Partner",
                " image url ${OttApi.getSdk(activity).mediaManager.getImageAbsolutePath(image_url)}"
            )

            // The icon URL is made absolute by the SDK's media manager; the default filter icon
            // shows while loading and when loading fails.
            Glide.with(activity!!).load(
                OttApi.getSdk(activity).mediaManager.getImageAbsolutePath(image_url)
            ).placeholder(R.drawable.ic_filter_default)
                .error(R.drawable.ic_filter_default)
                .transition(withCrossFade())
                .into(partnerHolder.iconView)
            partnerHolder.titleView.text = partner_name
            setItemChecked(partnerHolder, isSelected)

            // Tapping toggles the partner's code in the shared set and restyles the card to match,
            // then re-reads isSelected from the set, so the focus listener sees the new state.
            partnerHolder.iconView.setOnClickListener {
                if (isSelected) {
                    partnerHolder.checkMark.visibility = View.GONE
                    partnerHolder.iconView.clearColorFilter()
                    partnerHolder.titleView.setTextColor(
                        requireContext().resources.getColor(
                            R.color.landing_subtitle_color
                        )
                    )
                    selectedCodes.remove(partners[position].code)
                } else {
                    setItemChecked(partnerHolder, !isSelected)
                    selectedCodes.add(partners[position].code)
                }
                isSelected = selectedCodes.contains(partners[position].code)
            }

            // A focused card scales up to 105% over 250 ms and takes the focused background;
            // losing focus restores scale and the default background, and unselected titles get
            // the subtitle colour on focus.
            partnerHolder.iconView.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(250)
                        partnerHolder.focusOverlay.background = focusedBackground
                        if (!isSelected)
                            partnerHolder.titleView.setTextColor(
                                requireContext().resources.getColor(
                                    R.color.landing_subtitle_color
                                )
                            )
                    } else {
                        holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(250)
                        partnerHolder.focusOverlay.background = defaultBackground
                    }
                }
            // Applied again after the listeners are set, so the card's look matches the selection
            // state it was bound with.
            setItemChecked(partnerHolder, isSelected)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_content_partner_filter_image, parent, false)
            // Both drawables are reloaded on every new view holder and kept in adapter-wide fields
            // that all cards share.
            focusedBackground = requireContext().resources.getDrawable(R.drawable.card_bg_focused_state)
            defaultBackground = requireContext().resources.getDrawable(R.drawable.card_bg_default_state_filter)
            return PartnerViewHolder(v)
        }

        /**
         * The !! calls throw while creating a holder if the card layout lacks any of these ids.
         */
        inner class PartnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var titleView: TextView = itemView.findViewById(R.id.partner_title)!!
            var iconView: AppCompatImageView = itemView.findViewById(R.id.partner_icon)!!
            val checkMark: AppCompatImageView = itemView.findViewById(R.id.check_mark)!!
            var focusOverlay: FrameLayout = itemView.findViewById(R.id.focus_overlay)!!
            private var layoutRoot: RelativeLayout = itemView.findViewById(R.id.main_layout)!!
        }
    }

    /**
     * Exists only so its class name can serve as this dialog's log tag.
     */
    abstract class LogTag
}
