/*
 * Shows a four-column grid of partner networks from the SDK application manager, lets the user
 * toggle each one into a shared set of selected codes, and saves that set as a filter on apply.
 * onCreateView seeds selectedPartners from the stored preference string, builds the adapter and
 * wires the buttons to companion functions that take the fragment as an argument. PartnerAdapter
 * reads and writes the same selectedPartners set. Bulk select or clear actions only reach the grid
 * after focusToggleButton calls notifyDataSetChanged, and scheduleFocusUpdate posts that call
 * after a delay. Applying needs connectivity and at least one selection, and for logged-in users
 * it also sends a server update whose callback hides the progress bar.
 */
package com.evberen.ott.details

import android.content.Context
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tvapp.vesta.R
import com.evberen.ott.util.GridSpacingDecoration
import com.evberen.ott.constants.PopupType
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ott.util.AnalyticsParams
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.PrefsHelper
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ottsdk.model.Networks


import java.util.HashMap
import java.util.HashSet
import com.evberen.ottsdk.utils.ValidatorUtils

class PartnerFilterFragment : Fragment() {
	var networkList: List<Networks>? = null
	var adapter: PartnerAdapter? = null
	var recyclerView: RecyclerView? = null
	var cancelButton: AppCompatButton? = null
	var selectButton: AppCompatButton? = null
	var progressBar: ProgressBar? = null
	var partnerTitleView: AppCompatTextView? = null
	/**
	 * Codes of the currently selected partners. The set is seeded from preferences in
	 * onCreateView, changed by card clicks and the select-all and clear-all actions, and read on
	 * apply. Because it is a set, a code repeated in the stored string is kept once.
	 */
	var selectedPartners: HashSet<String> = HashSet()
	/**
	 * Comma-joined selected codes, rebuilt from selectedPartners on each apply and passed to
	 * analytics and the server update.
	 */
	var selectedPartnerCodes = ""
	/**
	 * Dollar-separated codes of the networks that are not in selectedPartners, built on apply only
	 * for logged-in users and only when the adapter exists.
	 */
	var selectedNetworkCodes: String? = ""
	var filterValue: String? = ""
	val LOG_TAG = LogTagHolder::class.java
		.name

	override fun onAttach(context: Context) {
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val view: View = inflater.inflate(
			R.layout.fragment_content_partner_filter,
			container, false
		)
		recyclerView = view.findViewById(R.id.recyclerViewPartners)
		val contentLayout = view.findViewById<NestedScrollView>(R.id.contentLayout)!!
		val error_layout = view.findViewById<RelativeLayout>(R.id.error_layout)!!
		error_layout.visibility = View.GONE
		contentLayout.visibility = View.VISIBLE
		val errortitle = view.findViewById<TextView>(R.id.errortitle)!!
		cancelButton = view.findViewById(R.id.btCancel)
		selectButton = view.findViewById(R.id.action_select)
		val applyButton = view.findViewById<AppCompatButton>(R.id.btApply)!!
		applyButton.isEnabled = false
		cancelButton?.isEnabled = false
		progressBar = view.findViewById(R.id.progressBar)
		partnerTitleView = view.findViewById(R.id.tvPartnertitle)

		// Fetch persisted filter list
		val filterValue = if ((OttApi.getPreferences(
				activity
			).loggedUser
					== null)
		) PrefsHelper.getInstance(activity).preferences.getString(
			"pref_key_filter_selected_content",
			""
		)!! else PrefsHelper.getInstance(activity).preferences.getString(
			"pref_key_filter_selected_content_epg",
			""
		)!!
		Logger2.verbose(LOG_TAG, "fetchPersistedFilterList: filterValue: $filterValue")
		// Strips every partnerCode: prefix, so a stored partnerCode:a,b becomes a,b and then
		// splits into the codes a and b. An empty value skips the split, because splitting an
		// empty string would add one empty code to the set.
		val partnerValues = filterValue.replace("partnerCode:", "")
		Logger2.verbose(LOG_TAG, "fetchPersistedFilterList: filterValue: $partnerValues")
		if (partnerValues.length > 0) {
			val splitPartners: Array<String> =
				partnerValues.split(",").toTypedArray()
			selectedPartners.addAll(listOf(*splitPartners))
			Logger2.verbose(LOG_TAG, "fetchPersistedFilterList: partnersSelected: $selectedPartners")
		}
		val activity: FragmentActivity? = activity
		val layoutManager: GridLayoutManager =
			GridLayoutManager(activity, 4)
		recyclerView?.setLayoutManager(layoutManager)
		recyclerView?.addItemDecoration(GridSpacingDecoration(4, 4, true))
		progressBar!!.visibility = View.VISIBLE
		// The partner list is read synchronously from the SDK application manager. A null or empty
		// list takes the error branch instead of building the grid.
		networkList = OttApi.getSdk(activity).applicationManager.networkList
		if (networkList != null && networkList!!.size > 0) {
			error_layout.visibility = View.GONE
			contentLayout.visibility = View.VISIBLE
			applyButton.isEnabled = true
			applyButton.visibility = View.VISIBLE
			if (partnerTitleView != null) {
				partnerTitleView!!.text = getActivity()?.getResources()
					?.getString(R.string.active_partners)
			}
			cancelButton!!.isEnabled = true
			cancelButton!!.visibility = View.VISIBLE
			if (recyclerView != null) {
				val activity: FragmentActivity? = activity
				val layoutManager: GridLayoutManager = GridLayoutManager(activity, 4)
				recyclerView!!.layoutManager = layoutManager
			}
			val networkListNew: List<Networks>? =
				networkList
			adapter = PartnerAdapter(networkListNew as MutableList<Networks>, false, false)

			recyclerView?.adapter = adapter
			// Focus the first partner
			Handler().postDelayed(Runnable { scheduleFirstPartnerFocus(this) }, 100)
			progressBar!!.visibility = View.GONE
		} else {
			// With no partners, only the cancel button stays usable: its label becomes the ok
			// string and it takes focus.
			progressBar!!.visibility = View.GONE
			error_layout.visibility = View.VISIBLE
			contentLayout.visibility = View.GONE
			applyButton.visibility = View.GONE
			cancelButton?.isEnabled = true
			if (cancelButton != null) {
				cancelButton!!.text = activity?.getString(R.string.ok) ?: null
			}
			cancelButton?.requestFocus()
			errortitle.text = "Oops! Data not found. Try Again."
		}
		// Returning true consumes D-pad up on Apply and D-pad down on Cancel, so focus cannot
		// leave those buttons in those directions. Other keys return false and get normal
		// handling.
		applyButton.setOnKeyListener(View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent? -> isUpKey(v, keyCode, event) })
		cancelButton?.setOnKeyListener(View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent? -> isDownKey(v, keyCode, event) })
		applyButton.setOnClickListener(View.OnClickListener { v: View -> onApplyClicked(this, v) })
		cancelButton?.setOnClickListener(View.OnClickListener { v: View -> onToggleAllClicked(this, v) })
		selectButton!!.setOnClickListener(View.OnClickListener { v: View -> onSelectAllClicked(this, v) })
		return view
	}

	/**
	 * Posts focusToggleButton 300 ms later. redirectTo is the label that decides which button
	 * takes focus afterwards.
	 */
	fun scheduleFocusUpdate(redirectTo: String?) {
		Handler().postDelayed(
			Runnable { focusToggleButton(this, redirectTo) },
			300
		)
	}

	abstract class LogTagHolder

	/**
	 * Binds each network to a card. Selection is not stored per item; each bind looks it up in the
	 * fragment's selectedPartners by network code, so rebound cards show bulk changes.
	 */
	inner class PartnerAdapter(
		val partnerList: List<Networks>,
		multiSelect: Boolean,
		compact: Boolean,
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		var focusedBackground: Drawable? = null
		var defaultBackground: Drawable? = null

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int,
		): RecyclerView.ViewHolder {
			val view: View = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.card_content_partner_filter_image,
				parent, false
			)
			// Both backgrounds are reloaded each time a holder is created, and every holder's
			// focus listener reads the latest pair.
			focusedBackground =
				getResources().getDrawable(R.drawable.card_bg_focused_state)
			defaultBackground =
				getResources().getDrawable(R.drawable.card_bg_default_state_filter)
			return PartnerViewHolder(view)
		}

		override fun onBindViewHolder(
			holder: RecyclerView.ViewHolder,
			position: Int,
		) {
			holder as PartnerViewHolder
			holder.checkMark.visibility = View.GONE
			val partnerCode: String = partnerList.get(position).iconUrl
			val partnerName: String = partnerList.get(position).name
			// mSelected is captured by both listeners below and re-read after each click, so the
			// focus listener sees the current state for this binding.
			var mSelected =
				selectedPartners.contains(partnerList[position].code) // Check if the partner is selected

			// Load the partner icon
			Logger2.debug(
				"Partner",
				" image url " + OttApi.getSdk(
					activity
				).mediaManager.getImageAbsolutePath(partnerCode)
			)
			// The icon path comes from iconUrl resolved by the SDK media manager.
			// ic_filter_default is shown while the image loads and if loading fails.
			Glide.with(activity!!)
				.load(
					OttApi.getSdk(activity).mediaManager.getImageAbsolutePath(
						partnerCode
					)
				)
				.placeholder(R.drawable.ic_filter_default)
				.error(R.drawable.ic_filter_default)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(holder.iconView)
			holder.titleText.text = partnerName
			updateItemState(holder, mSelected)

			// Toggle the partner's selection
			holder.iconView.setOnClickListener(View.OnClickListener {
				// Deselecting restores the icon and subtitle color directly and removes the code.
				// Selecting hands the look to updateItemState and adds the code. Re-reading
				// contains afterwards keeps mSelected in step with the set.
				if (mSelected) {
					// Deselect partner
					holder.checkMark.visibility = View.GONE
					holder.iconView.clearColorFilter()
					holder.titleText.setTextColor(getResources().getColor(R.color.landing_subtitle_color))
					selectedPartners.remove(partnerList[position].code)
				} else {
					// Select partner
					updateItemState(
						holder, !mSelected
					)
					selectedPartners.add(partnerList[position].code)
				}
				mSelected = selectedPartners.contains(partnerList[position].code)
			})
			// On focus the card scales to 105% over 250 ms and takes the focused background. On
			// focus loss it scales back to 100% and restores the default background.
			holder.iconView.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
				if (hasFocus) {
					holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(250)
					holder.focusOverlay
						.setBackground(focusedBackground)
					if (!mSelected) {
						holder.titleText.setTextColor(getResources().getColor(R.color.landing_subtitle_color))
					}
				} else {
					holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250)
					holder.focusOverlay
						.setBackground(defaultBackground)
				}
			})
			updateItemState(holder, mSelected)
		}

		/**
		 * A selected card shows the check mark, a visible white title and a half-transparent tint
		 * on the icon. An unselected card only loses the tint and the check mark, and the title
		 * color is left to the caller.
		 */
		fun updateItemState(holder: PartnerViewHolder, isSelected: Boolean) {
			if (isSelected) {
				holder.titleText.setTextColor(getResources().getColor(R.color.white))
				holder.titleText.visibility = View.VISIBLE
				holder.checkMark.visibility = View.VISIBLE
				holder.iconView.setColorFilter(getResources().getColor(R.color.half_transparent))
			} else {
				holder.iconView.clearColorFilter()
				holder.checkMark.visibility = View.GONE
			}
		}

		override fun getItemCount(): Int {
			return partnerList.size
		}

		inner class PartnerViewHolder(
			itemView: View,
		) : RecyclerView.ViewHolder(itemView) {
			var titleText: TextView = itemView.findViewById(R.id.partner_title)!!
			var iconView: AppCompatImageView = itemView.findViewById(R.id.partner_icon)!!
			val checkMark: AppCompatImageView = itemView.findViewById(R.id.check_mark)!!
			var focusOverlay: FrameLayout = itemView.findViewById(R.id.focus_overlay)!!

			init {
				val mainLayout: RelativeLayout = itemView.findViewById(R.id.main_layout)!!
			}
		}
	}

	companion object {
		@JvmStatic
		fun onToggleAllClicked(fragment: PartnerFilterFragment, view: View) {
			val buttonText: String = fragment.cancelButton?.text.toString()
			if ((buttonText == (if ((fragment.getActivity() != null)) fragment.getActivity()!!.getResources().getString(
					R.string.clear_all
				) else null))
			) {
				fragment.selectedPartners.clear()
				fragment.scheduleFocusUpdate(
					if ((fragment.getActivity() != null)) fragment.getActivity()!!
						.getResources().getString(R.string.clear_all) else null
				)
			} else if ((fragment.cancelButton?.text
					.toString() == (if ((fragment.getActivity() != null)) fragment.getActivity()!!
					.getResources().getString(R.string.select_all) else null))
			) {
				// Walks networkList by index and adds each non-null code. A null list gives zero
				// iterations.
				for (i in 0 until (if ((fragment.networkList != null)) fragment.networkList!!
					.size else 0)) {
					if (fragment.networkList != null) {
						fragment.networkList!![i]?.code?.let { fragment.selectedPartners.add(it) }
					}
				}
				fragment.scheduleFocusUpdate(
					if ((fragment.getActivity() != null)) fragment.getActivity()!!
						.getResources().getString(R.string.clear_all) else null
				)
			}
		}

		@JvmStatic
		fun focusToggleButton(fragment: PartnerFilterFragment, redirectTo: String?) {
			// Rebinding every card makes bulk changes to selectedPartners visible. Focus goes to
			// the cancel button when redirectTo equals clear_all and to the select button
			// otherwise, so onSelectAllClicked, which passes select_all, ends on the select
			// button.
			fragment.adapter?.notifyDataSetChanged()
			if (redirectTo == (if (fragment.getActivity() != null) fragment.getActivity()!!
					.getResources().getString(R.string.clear_all) else null))
				fragment.cancelButton?.requestFocus()
			else fragment.selectButton?.requestFocus()
		}

		@JvmStatic
		fun onSelectAllClicked(fragment: PartnerFilterFragment, view: View?) {
			// Adds every network code no matter what is already selected. The set ignores
			// duplicates, so pressing again leaves it unchanged.
			for (i in 0 until (if ((fragment.networkList != null)) fragment.networkList!!
				.size else 0)) {
				if (fragment.networkList != null) {
					fragment.networkList!![i]?.code?.let { fragment.selectedPartners.add(it) }
				}
			}
			fragment.scheduleFocusUpdate(
				if ((fragment.getActivity() != null)) fragment.getActivity()!!
					.getResources().getString(R.string.select_all) else null
			)
		}

		@JvmStatic
		fun scheduleFirstPartnerFocus(fragment: PartnerFilterFragment) {
			// Child 0 is the first attached card view. If there are no children yet, nothing gets
			// focus.
			val firstPartner: View? = fragment.recyclerView?.getChildAt(0)
			firstPartner?.requestFocus()
		}

		@JvmStatic
		fun isUpKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
			return if (keyCode == KeyEvent.KEYCODE_DPAD_UP) true else false
		}

		@JvmStatic
		fun isDownKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
			return if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) true else false
		}

		@JvmStatic
		fun onApplyClicked(fragment: PartnerFilterFragment, view: View) {
			// The apply steps run only when ValidatorUtils.hasInternet returns true for the activity. Otherwise an error
			// toast is shown.
			if (ValidatorUtils.hasInternet(fragment.activity)) {
				// The apply time is committed before the selection is checked, so it is stored
				// even when the empty-selection dialog is shown.
				val selectedTime: Long = System.currentTimeMillis()
				PrefsHelper.getInstance(
					fragment.activity
				)
					.preferencesEditor.putLong("pref_key_filter_selected_time", selectedTime).commit()
				Logger2.info("selectedFilters", "list:" + fragment.selectedPartners.size)
				// An empty selection opens a failure dialog with a prompt to pick a filter and
				// stops there. No filter preference is written.
				if (fragment.selectedPartners.size == 0) {
					val dialogData = HashMap<String, Any>()
					dialogData["dialog_key_message"] =
						fragment.requireActivity().getString(R.string.error_please_select_any_filter)
					AppNavigator.showDialogFragment(
						fragment.activity,
						PopupType.DIALOG_FAILURE_POPUP,
						dialogData,
						null,
						null
					)
				} else {
					// Joins the set with commas in HashSet iteration order, which is not the grid
					// order. For codes a and b the result may be a,b or b,a.
					fragment.selectedPartnerCodes = ""
					if (!fragment.selectedPartners.isEmpty()) {
						for (partnerCode in fragment.selectedPartners) {
							fragment.selectedPartnerCodes =
								if (fragment.selectedPartnerCodes.isEmpty()) partnerCode else fragment.selectedPartnerCodes + "," + partnerCode
						}
					}
					// filterValue is cleared just before this, so a non-empty code list always
					// yields partnerCode: plus the list, for example partnerCode:a,b. onCreateView
					// strips this same prefix when it reads the value back.
					fragment.filterValue = ""
					if (!fragment.selectedPartnerCodes.isEmpty()) {
						fragment.filterValue =
							if (fragment.filterValue!!.isEmpty()) ("partnerCode:" + fragment.selectedPartnerCodes) else ""
					}
					Toast.makeText(
						fragment.context,
						fragment.getString(R.string.filter_applied_successfully),
						Toast.LENGTH_SHORT
					).show()
					Logger2.debug("filterValue", fragment.filterValue)
					Logger2.debug("partner string", fragment.selectedPartnerCodes)

					//tracking
					AnalyticsTracker.getInstance().trackEvent(
						AnalyticsParams.getInstance().filterChannelPartnerSelectEvent, AnalyticsParams.getInstance()
							.getSignInParams(fragment.activity, fragment.selectedPartnerCodes)
					)


					// Guests keep the filter only in pref_key_filter_selected_content. For
					// logged-in users that key is set to null, the server is updated through
					// PartnerUpdateCallback, and the filter is stored under the _epg key instead.
					if ((OttApi.getPreferences(
							fragment.activity
						).loggedUser == null)
					) {
						PrefsHelper.getInstance(fragment.activity).preferencesEditor.putString(
							"pref_key_filter_selected_content",
							fragment.filterValue
						).commit()
					} else {
						PrefsHelper.getInstance(fragment.context)
							.preferencesEditor.putString(
								"pref_key_filter_selected_content", null
							).commit()
						if (fragment.adapter != null) {
							// Collect the codes of the networks that are not selected
							fragment.selectedNetworkCodes = ""
							// Example: for networks x, y and z with only y selected, the result is
							// x$z. No separator is added until the first unselected code has been
							// written.
							for (networks in fragment.networkList!!) {
								fragment.selectedNetworkCodes =
									if (fragment.selectedNetworkCodes!!.isEmpty()) (
											if (!fragment.selectedPartners.contains(networks.code)) networks.code else fragment.selectedNetworkCodes
											) else (
											if (!fragment.selectedPartners.contains(networks.code)) fragment.selectedNetworkCodes + "$" + networks.code else fragment.selectedNetworkCodes
											)
							}
						}
						// PartnerUpdateCallback hides this progress bar when the update succeeds
						// or fails.
						fragment.progressBar!!.visibility = View.VISIBLE
						Logger2.debug(
							"updateFilterPreferences",
							"selectedContentPartners: ${fragment.selectedPartnerCodes}"
						)
						OttApi.updateUserFilterPreferences(
							fragment.requireActivity(), fragment.selectedPartnerCodes,
							PartnerUpdateCallback(fragment)
						)
						PrefsHelper.getInstance(fragment.activity).preferencesEditor.putString(
							"pref_key_filter_selected_content_epg",
							fragment.filterValue
						).commit()
					}
					// The browse content is reloaded directly only when the host is MainActivity.
					// The reload flag below is committed for any host.
					if (fragment.activity is MainActivity) {
						val mainActivity: MainActivity =
							(fragment.activity as MainActivity?)!!
						mainActivity.reloadBrowseFragment()
					}
					PrefsHelper.getInstance(fragment.activity).preferencesEditor.putBoolean(
						"pref_key_filter_reload", true
					).commit()
				}
			} else {
				Toast.makeText(fragment.context, R.string.error_checkinternet, Toast.LENGTH_SHORT)
					.show()
			}
		}
	}
}
