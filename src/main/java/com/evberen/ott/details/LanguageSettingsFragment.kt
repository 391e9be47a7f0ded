/*
 * Lets a user choose content languages in a multi-select grid and a display language from a
 * two-row list, then saves them through the SDK. onCreateView inflates the layout and, after a
 * 1000 ms delay, loads the stored choices, builds the display rows, attaches a content
 * LanguageAdapter and wires the buttons and tabs. The radio group's listener and
 * refreshLanguageList swap the layout manager and adapter for the checked tab, and isContentScreen
 * tells performActionRight which branch to run. The content adapter is handed selectedLanguages
 * itself, so row clicks edit the same list that apply later joins and sends. The preference keys
 * "selectedPosition", "languageName" and "selectedItemPosition" carry state between row clicks,
 * apply and later binds.
 */
package com.evberen.ott.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tvapp.vesta.R
import com.evberen.ott.OttApplication
import com.evberen.ott.constants.PopupType
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.AppConfig
import com.evberen.ott.util.AppConstants
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ott.util.PrefsHelper
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User
import com.evberen.ottsdk.model.user.ContentLanguage


import java.util.ArrayList
import java.util.HashMap
import com.evberen.ottsdk.utils.ValidatorUtils

/**
 * The buttons, both selection lists and all key, click and focus listeners are assigned inside the
 * delayed block of onCreateView, so any method that reads them must run after that block.
 */
class LanguageSettingsFragment : Fragment() {
    val TAG = LanguageSettingsFragment::class.java.simpleName
    /**
     * True while the content tab is active. It picks the branch in performActionRight, and the
     * right and left button key listeners act only while it is false.
     */
    var isContentScreen = true
    /**
     * Taken from the SDK's applicationManager. Null makes setup show an error toast; an empty list
     * leaves the grid without a new adapter.
     */
    var contentLanguages: List<ContentLanguage>? = null
    /**
     * Built during setup from displayLanguageItems, English first and French second. Their
     * selected flags are changed in place by selectDisplayLanguage and by display-row clicks, and
     * apply reads them back.
     */
    private var displayLanguages: MutableList<ContentLanguage> = ArrayList<ContentLanguage>()

    private val ottSdk = OttApi.getSdk(activity)
    /**
     * Stored content codes with blanks and "all" dropped. The same list object becomes each
     * content adapter's selectedCodes, so grid clicks, Select All and Clear All all edit it.
     */
    lateinit var selectedLanguages: ArrayList<String?>
    /**
     * Holds the SDK display language as a single entry and is passed to the display adapter, whose
     * binds draw from each row's selected flag instead.
     */
    lateinit var selectedDisplay_language: ArrayList<String?>
    var noLanguageSelected: Boolean = false

    /**
     * Replaced by a new adapter whenever a tab is rebuilt; the click handlers act on whichever one
     * is current.
     */
    var languageAdapter: LanguageAdapter?=null
    private val prefs = PrefsHelper.getInstance(context)
    /**
     * Position of the last display row clicked; written to "selectedItemPosition" when a display
     * choice is applied.
     */
    private var selectedItemPosition: Int = 0


    // Define the data class for display languages
    data class DisplayLanguages(val name: String, val displaytext: String, val isSelected: Boolean, val code: String)

    /**
     * Seed rows turned into ContentLanguage entries in displayLanguages during setup.
     */
    private var displayLanguageItems: MutableList<DisplayLanguages> = ArrayList()

    private lateinit var languageRecyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLangBtn: RadioButton
    private lateinit var displayLangBtn: RadioButton
    private lateinit var sub_title_text: AppCompatTextView
    private var leftButton: Button? = null
    private var rightButton: Button? = null
    private var selectButton: Button? = null
    /**
     * Set when either tab gains focus and on every row focus change; the row focus listener logs
     * it.
     */
    private var lastColumn: Boolean? = false

    /**
     * Rebuilds the list for whichever tab is checked. On the display tab it first calls
     * selectDisplayLanguage, which resets the row flags from the SDK, so a display row clicked but
     * not applied is dropped; the left Cancel button relies on this. On the content tab it
     * rebuilds a three-column grid over selectedLanguages.
     */
    private fun refreshLanguageList() {
        if (displayLangBtn.isChecked) {
            sub_title_text.text = resources.getString(R.string.display_lang_sub_heading)

            isContentScreen = false
            displayLangBtn.isChecked = true
            contentLangBtn.isChecked = false
            selectDisplayLanguage()
            Logger2.debug("isChecked", "radioButtonisChecked" + displayLangBtn.isChecked)
            // One vertical column for the two display rows.
            languageRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            languageAdapter = LanguageAdapter(displayLanguages, selectedDisplay_language, noLanguageSelected, "display", displayLangBtn)
            languageRecyclerView.adapter = languageAdapter
            displayLangBtn.requestFocus()
            leftButton?.visibility = View.GONE
            leftButton?.text = resources.getString(R.string.action_cancel)
            leftButton?.visibility = View.VISIBLE
            selectButton?.visibility = View.GONE
        } else {
            // A null contentLanguages leaves the progress bar and buttons untouched; an empty one
            // keeps the current adapter but still hides the progress bar.
            languageRecyclerView.layoutManager = GridLayoutManager(getActivity(), 3)
            if (contentLanguages != null) {
                if (!contentLanguages!!.isEmpty()) {
                    languageAdapter = LanguageAdapter(contentLanguages!!, selectedLanguages, noLanguageSelected, "content", contentLangBtn)
                    languageRecyclerView.adapter = (languageAdapter)
                }
                progressBar.visibility = View.GONE
                leftButton?.visibility = View.VISIBLE
                selectButton?.visibility = View.VISIBLE
            }
        }
    }


    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // User info is requested before the view is inflated; LoginCallback receives the result.
        OttApi.getUserInfo2(getActivity(), LoginCallback(this, false))
        val root = inflater.inflate(R.layout.fragment_new_language_new, container, false)

        val layout = root.findViewById<RelativeLayout>(R.id.rl_main_layout)!!
        val radioGroup = root.findViewById<RadioGroup>(R.id.radiogroup_for_content)!!
        layout.visibility = View.VISIBLE

        languageRecyclerView = root.findViewById(R.id.languageRecyclerView)!!
        // The grid starts with three columns, the content tab's layout.
        languageRecyclerView.layoutManager = GridLayoutManager(getActivity(), 3)
        progressBar = root.findViewById(R.id.progressBar)!!
        contentLangBtn = root.findViewById(R.id.contentLangBtn)!!
        displayLangBtn = root.findViewById(R.id.displayLangBtn)!!
        sub_title_text = root.findViewById(R.id.fragment_sub_heading)!!

        if (AppConfig.displayLanguageEnabled) {
            radioGroup.visibility = View.VISIBLE
        } else {
            radioGroup.visibility = View.VISIBLE
        }
        // Stays visible until the delayed block has the content list.
        progressBar.visibility = View.VISIBLE

        // Runs setup 1000 ms later on this thread's looper. Until it runs the buttons are null and
        // the lateinit lists are unset, so refreshLanguageList or performActionRight called
        // earlier would throw.
        val handler = Handler()
        handler.postDelayed({
            leftButton = root.findViewById(R.id.action_left)
            rightButton = root.findViewById(R.id.action_right)
            selectButton = root.findViewById(R.id.action_select)

            selectedLanguages = ArrayList<String?>()

            // Only English and French are offered, English flagged by default. Their codes ENG and
            // FRN are the ones the adapter and selectDisplayLanguage compare against.
            displayLanguageItems.add(DisplayLanguages("English", "English", true, "ENG"))
            displayLanguageItems.add(DisplayLanguages("French", "French", false, "FRN"))

            for (item in displayLanguageItems) {
                val contentLanguage = ContentLanguage()
                contentLanguage.displaytText = item.displaytext
                contentLanguage.name = item.name
                contentLanguage.setIsSelected(item.isSelected)
                contentLanguage.code = item.code
                displayLanguages.add(contentLanguage)
            }

            // A signed-in user's codes come from the profile; otherwise they come from the SDK's
            // stored multi-language preference. Both are comma lists filtered the same way, e.g.
            // "ENG,,all,FRN" gives [ENG, FRN].
            if (ottSdk.preferenceManager.loggedUser != null) {
                val `val` = ottSdk.preferenceManager.loggedUser.languages

                Logger2.debug(TAG, "preferredLanguages :: " + `val`)

                if (!`val`.isNullOrEmpty()) {
                    val langArr = `val`.split(",").toTypedArray()

                    for (s in langArr) {
                        if (!s.isEmpty() && !s.equals("all", ignoreCase = true)) {
                            selectedLanguages.add(s)
                        }
                        Logger2.debug("selectedLanguages>>", "selectedLangauges:-"+selectedLanguages)
                    }
                }
            } else {
                val preference = ottSdk.preferenceManager.preferedMultiLanguages
                if (!preference.isNullOrEmpty()) {
                    val langArr = preference.split(",").toTypedArray()
                    for (s in langArr) {
                        if (!s.isEmpty() && !s.equals("all", ignoreCase = true)) {
                            selectedLanguages.add(s)
                        }
                    }
                }
            }
            selectedDisplay_language = ArrayList()
            // Starts from the SDK display language; the display adapter receives this list.
            selectedDisplay_language!!.add(OttSDK.getInstance().preferenceManager.displayLanguage)
            // Computed here, cleared by Clear All, and passed to every content adapter built later. It is true only
            // when no stored code survived the filter below.
            noLanguageSelected = selectedLanguages.size == 0

            contentLanguages = ottSdk.applicationManager.contentLanguages
            Logger2.debug("selectedLanguages>>", "LanguageList:-"+contentLanguages)
            // Checked before the radio group listener is attached further down, so this does not
            // trigger a rebuild.
            contentLangBtn.setChecked(true)
            if (contentLanguages != null) {
                if (!contentLanguages!!.isEmpty()) {
                    languageAdapter = LanguageAdapter(contentLanguages!!, selectedLanguages, noLanguageSelected, "content", contentLangBtn)
                    languageRecyclerView.adapter = languageAdapter
                    // Focus moves to the content tab 300 ms after the adapter is attached.
                    Handler().postDelayed({
                        contentLangBtn.requestFocus()
                    }, 300)
                }
                progressBar.visibility = View.GONE

            } else {
                // A null content list ends loading with a generic error toast and no adapter.
                progressBar.visibility = View.GONE
                Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }

            // Handles keys only on the display tab and only on key down; otherwise it returns
            // false so default handling runs. Enter calls performActionRight directly, without the
            // internet check the click path does first.
            rightButton!!.setOnKeyListener { v, keyCode, event ->
                if (!isContentScreen && event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            leftButton!!.requestFocus()
                            true
                        }

                        KeyEvent.KEYCODE_DPAD_UP -> {
                            rightButton!!.requestFocus()
                            true
                        }

                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            languageRecyclerView.requestFocus()
                            true
                        }

                        KeyEvent.KEYCODE_ENTER -> {
                            performActionRight()
                            true
                        }
                        else -> false
                    }
                } else false
            }

            // On the display tab, Enter reruns refreshLanguageList, which discards an unapplied
            // display choice. On the content tab it returns false and the click listener handles
            // the press.
            leftButton!!.setOnKeyListener { v, keyCode, event ->
                if (!isContentScreen && event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            leftButton!!.requestFocus()
                            true
                        }
                        KeyEvent.KEYCODE_ENTER -> {
                            refreshLanguageList()
                            true
                        }
                        else -> false
                    }
                } else false
            }

            // Adjust button height if there are multiple lines
            leftButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs on every layout pass of the tree, so the height follows label changes such
                // as the Apply and Appliquer swaps made by adapter binds.
                override fun onGlobalLayout() {
                    adjustButtonHeight(leftButton)
                }
            })

            rightButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustButtonHeight(rightButton)
                }
            })

            selectButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustButtonHeight(selectButton)
                }
            })

            val keyListener = KeyEventListener(this)

            // Set up OnClickListener for the buttons
            val clickListener = View.OnClickListener { v ->
                when (v.id) {
                    // On the content tab the current label decides the action: a label equal to
                    // the select_all string adds every code and relabels to clear_all, and any
                    // other label clears the selection. Content binds overwrite this label with
                    // Clear All or Tout effacer.
                    R.id.action_left -> {
                        if (contentLangBtn.isChecked) {
                            if (leftButton!!.text.toString().equals(activity!!.resources.getString(R.string.select_all),
                                    ignoreCase = true)
                            ) {
                                leftButton!!.text = activity!!.resources.getString(R.string.clear_all)
                                for (i in contentLanguages!!.indices) {
                                    // Only codes not yet selected are appended, so each is listed once.
                                    if (!selectedLanguages!!.contains(contentLanguages!![i].code)) {
                                        selectedLanguages!!.add(contentLanguages!![i].code)
                                    }
                                }
                                languageAdapter?.notifyDataSetChanged()
                                refreshLanguageList()
                            } else {
                                selectedLanguages!!.clear()
                                // selectAll must be reset along with the cleared list. While
                                // selectAll is true, the next bind adds every code to
                                // selectedCodes, and new content adapters take it from noLanguageSelected.
                                noLanguageSelected = false
                                languageAdapter?.selectAll = false
                                languageAdapter?.selectedCodes?.clear()
                                languageAdapter?.notifyDataSetChanged()
                                refreshLanguageList()
                            }
                        } else {
                            // On the display tab the left button reads Cancel; the refresh resets
                            // the row flags from the SDK.
                            refreshLanguageList()
                            languageRecyclerView.getChildAt(prefs.preferences.getInt("selectedItemPosition", 0))
                        }
                    }

                    R.id.action_right -> {
                        // Apply runs only when ValidatorUtils.hasInternet returns true for the activity. Otherwise the
                        // internet error toast is shown.
                        if (ValidatorUtils.hasInternet(activity!!)) {
                            // The content branch of performActionRight checks the connection a
                            // second time before sending.
                            performActionRight()
                        } else {
                            showCheckInternetError()
                        }
                    }

                    R.id.action_select -> {
                        // This appends every content code missing from selectedLanguages. That list is the
                        // same one the content adapter holds as selectedCodes, so the grid shows
                        // the new picks after the refresh and notify.
                        for (i in contentLanguages.orEmpty().indices) {
                            if (!selectedLanguages!!.contains(contentLanguages!![i].code)) {
                                selectedLanguages!!.add(contentLanguages!![i].code)
                            }
                        }
                        refreshLanguageList()
                        languageAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // Attached to the radio group as its checked-change listener. The content branch
            // rebuilds the grid over selectedLanguages; the display branch matches the display
            // branch of refreshLanguageList.
            val onFocusChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                if (checkedId == R.id.contentLangBtn) {
                    isContentScreen = true
                    contentLangBtn.isChecked = true
                    displayLangBtn.isChecked = false
                    sub_title_text.text = resources.getString(R.string.lang_sub_heading)

                    leftButton?.text = resources.getString(R.string.clear_all)
                    // The safe call makes this false for a null list, so only a present but empty
                    // list is fetched again.
                    if (contentLanguages?.size == 0) {
                        contentLanguages = ottSdk.applicationManager.contentLanguages
                    }
                    languageRecyclerView.layoutManager = GridLayoutManager(activity, 3)
                    if (contentLanguages != null) {
                        if (!contentLanguages!!.isEmpty()) {
                            languageAdapter = LanguageAdapter(contentLanguages!!, selectedLanguages, noLanguageSelected, "content", contentLangBtn)
                            languageRecyclerView.adapter = languageAdapter
                            contentLangBtn.requestFocus()
                        }
                        progressBar.visibility = View.GONE
                        leftButton?.visibility = View.VISIBLE
                        selectButton?.visibility = View.VISIBLE
                    }
                } else {
                    sub_title_text.text = resources.getString(R.string.display_lang_sub_heading)

                    isContentScreen = false
                    displayLangBtn.isChecked = true
                    contentLangBtn.isChecked = false
                    selectDisplayLanguage()
                    Logger2.debug("isChecked", "radioButtonisChecked" + displayLangBtn.isChecked)
                    languageRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    languageAdapter = LanguageAdapter(displayLanguages, selectedDisplay_language, noLanguageSelected, "display", displayLangBtn)
                    languageRecyclerView.adapter = languageAdapter
                    displayLangBtn.requestFocus()
                    leftButton?.visibility = View.GONE
                    leftButton?.text = resources.getString(R.string.action_cancel)
                    leftButton?.visibility = View.VISIBLE
                    selectButton?.visibility = View.GONE
                }
            }

            // Focus alone checks this tab and sets the subheading, so D-pad movement onto a tab
            // changes which tab is checked.
            contentLangBtn.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    Logger2.debug("languageSettingsFragment<<<", "focusonContentbutton")
                    lastColumn = true;
                    contentLangBtn.isChecked = true
                    displayLangBtn.isChecked = false
                    sub_title_text.text = resources.getString(R.string.lang_sub_heading)

                    selectButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            adjustButtonHeight(selectButton)
                        }
                    })
                }
            }

            displayLangBtn.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    Logger2.debug("languageSettingsFragment<<<", "focusonDisplaybutton")
                    lastColumn = false
                    displayLangBtn.isChecked = true
                    contentLangBtn.isChecked = false
                    sub_title_text.text = resources.getString(R.string.display_lang_sub_heading)

                    selectButton?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            adjustButtonHeight(selectButton)
                        }
                    })
                }
            }

            // Attached only now, after the initial check of the content tab above.
            radioGroup.setOnCheckedChangeListener(onFocusChangeListener)

            contentLangBtn.setOnKeyListener(keyListener) // Use the same listener for both buttons
            displayLangBtn.setOnKeyListener(keyListener) // Use the same listener for both buttons

            leftButton?.setOnClickListener(clickListener)
            rightButton?.setOnClickListener(clickListener)
            selectButton?.setOnClickListener(clickListener)

            // Background change on focus
            rightButton?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    rightButton?.setBackgroundResource(R.drawable.display_radio_button_selected_color)
                } else {
                    rightButton?.setBackgroundResource(R.drawable.display_radio_button_unselected_color)
                }
            }

            leftButton?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    leftButton?.setBackgroundResource(R.drawable.display_radio_button_selected_color)
                } else {
                    leftButton?.setBackgroundResource(R.drawable.display_radio_button_unselected_color)
                }
            }

            selectButton?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    selectButton?.setBackgroundResource(R.drawable.display_radio_button_selected_color)
                } else {
                    selectButton?.setBackgroundResource(R.drawable.display_radio_button_unselected_color)
                }
            }

        }, 1000)

        return root;
    }


    /**
     * One adapter type for both tabs, chosen by screenType, which must be "content" or "display".
     * selectedCodes is the caller's list object, not a copy. radioButton is the tab that receives
     * focus when Up is pressed on the first row.
     */
    inner class LanguageAdapter internal constructor(private val languages: List<ContentLanguage>, val selectedCodes: MutableList<String?>, var selectAll: Boolean, private val screenType: String, private val radioButton: RadioButton) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        /**
         * Reads the keys that row clicks and apply write.
         */
        private val preferences = PrefsHelper.getInstance(this@LanguageSettingsFragment.context)
        /**
         * Re-read from "selectedPosition" on every bind, so it holds the value seen by the most
         * recent bind.
         */
        private var selectedPosition = -1

        /**
         * The first flagged entry of the fragment's displayLanguages when the adapter is built,
         * even for a content adapter. Display clicks use it to clear the previous choice.
         */
        private var selectedLanguage: ContentLanguage? = findSelectedLanguage()

        inner class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleText: TextView = view.findViewById(R.id.language_title)!!
            val iconView: AppCompatImageView = view.findViewById(R.id.icon_selection)!!

            var subtitleText: TextView = view.findViewById(R.id.language_title_eng)!!

            init {
                findSelectedLanguage()

                // Rows must be focusable for D-pad navigation, including in touch mode.
                view.isFocusable = true
                view.isFocusableInTouchMode = true
            }
        }

        private val selectedIconRes = R.drawable.ic_item_selected_active
        private val unselectedIconRes = R.drawable.ic_item_selected_normal

        /**
         * Returns the first entry of displayLanguages whose selected flag is set, or null when
         * none is.
         */
        fun findSelectedLanguage(): ContentLanguage? {
            for (language in displayLanguages) {
                if (language!!.getIsSelected()) {
                    return language
                }
            }
            return null
        }


        override fun getItemCount(): Int {
            return languages.size
        }

        /**
         * Binds one row. Display rows draw their mark from the row's selected flag; content rows
         * from selectedCodes, or from selectAll while it is set.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val qualityViewHolder = holder as LanguageViewHolder
            val language = languages[position]


            // Read on each bind, so values committed by a click or by apply show on the next bind.
            selectedPosition = preferences.preferences.getInt("selectedPosition", -1)
            val languageCode = preferences.preferences.getString("languageName", "")

            Logger2.verbose("itemSelectedBefore>>", "" + selectedPosition)
            Logger2.debug("languageSettingsFragment<<<", "onBindViewHolder")

            if (screenType.equals("display", ignoreCase = true)) {
                var subtitle = language.name
                if (language.displaytText.isNullOrEmpty()) {
                    qualityViewHolder.titleText.text = language.name
                    qualityViewHolder.subtitleText.visibility = View.GONE
                } else {
                    qualityViewHolder.titleText.text = language.displaytText
                    qualityViewHolder.subtitleText.visibility = View.VISIBLE

                }
                qualityViewHolder.titleText.tag = language.code
                // The selected row relabels the footer buttons in its own language and shows a
                // confirmation sentence, e.g. FRN gives Appliquer and Annuler. Any other code
                // keeps the row name as subtitle.
                if (language.getIsSelected()!!) {
                    Logger2.verbose("selectedLanguage>>", language.code)
                    qualityViewHolder.iconView.setBackgroundResource(selectedIconRes)
                    if (language.code == "ENG") {
                        rightButton?.text = "Apply"
                        leftButton?.text = "Cancel"
                        subtitle = "Streamly display language will be set to English"

                    } else if (language.code == "FRN") {
                        rightButton?.text = "Appliquer"
                        leftButton?.text = "Annuler"
                        subtitle = "La langue d'affichage de Streamly sera réglée sur le français"

                    }
                    qualityViewHolder.subtitleText.text = subtitle
                } else {
                    // Unselected rows show the plain name as subtitle.
                    qualityViewHolder.iconView.setBackgroundResource(unselectedIconRes)
                    qualityViewHolder.subtitleText.text = language.name
                    Logger2.debug("isSelected>>", language.name)
                }
            } else {
                // Button labels follow the stored "languageName": exactly "FRN" gives French
                // labels, and any other value, including the empty default, gives English.
                val item = languages[position]
                if (languageCode == "ENG") {
                    rightButton?.text = "Apply"
                    leftButton?.text = "Clear All"
                } else if (languageCode == "FRN") {
                    rightButton?.text = "Appliquer"
                    leftButton?.text = "Tout effacer"
                } else {
                    rightButton?.text = "Apply"
                    leftButton?.text = "Clear All"
                }

                if (item.displaytText.isNullOrEmpty()) {
                    qualityViewHolder.titleText.text = item.name
                    qualityViewHolder.subtitleText.visibility = View.GONE
                } else {
                    qualityViewHolder.titleText.text = item.displaytText
                    qualityViewHolder.subtitleText.visibility = View.VISIBLE

                }
                // The tag carries the code that the click handler toggles.
                qualityViewHolder.titleText.tag = item.code
                qualityViewHolder.subtitleText.text = item.name
                if (selectedCodes.contains(item.code)) {
                    qualityViewHolder.iconView.setBackgroundResource(selectedIconRes)
                } else {
                    qualityViewHolder.iconView.setBackgroundResource(unselectedIconRes)
                }
                // selectAll overrides the icon chosen just above. The first bind with it set adds
                // every missing code to selectedCodes once, then clears it.
                if (selectAll) {
                    qualityViewHolder.iconView.setBackgroundResource(selectedIconRes)
                    for (lang in languages) {
                        if (!selectedCodes.contains(lang.code)) {
                            selectedCodes.add(lang.code)
                        }
                    }
                    selectAll = false
                }
            }

            // Display rows: clicking sets the row's flag; if it was not set, the row held in
            // selectedLanguage is unflagged unless it is this row, and this row becomes the held
            // one.
            qualityViewHolder.itemView.setOnClickListener { v: View? ->
                if (screenType.equals("display", ignoreCase = true)) {
                    if (language.getIsSelected()!!) {
                        language.setIsSelected(true)
                    } else {
                        language.setIsSelected(true)
                        if (selectedLanguage == language) {
                            selectedLanguage!!.setIsSelected(true)
                        } else {
                            selectedLanguage!!.setIsSelected(false)
                        }
                        selectedLanguage = language
                    }
                    // commit writes synchronously, so the reads just below see this position.
                    preferences.preferencesEditor.putInt("selectedPosition", qualityViewHolder.adapterPosition).commit()

                    this@LanguageSettingsFragment.selectedItemPosition = position

                    // Redraws the row saved at the last apply, the clicked row and, when
                    // different, the row from the most recent bind's "selectedPosition".
                    notifyItemChanged(preferences.preferences.getInt("selectedItemPosition", 0))
                    notifyItemChanged(position)
                    if (position != selectedPosition) {
                        notifyItemChanged(selectedPosition)
                    }

                    // getChildAt indexes the attached child views, so this finds the clicked row
                    // only while those indexes match adapter positions.
                    val selectedView = languageRecyclerView.getChildAt(preferences.preferences.getInt("selectedPosition", -1))
                    if (selectedView != null) {
                        selectedView.requestFocus()
                    }
                } else {
                    // Content rows toggle their tagged code in selectedCodes and flip the icon at
                    // once, without a rebind. Because selectedCodes is selectedLanguages, apply
                    // sees the change directly.
                    val codeTag = qualityViewHolder.titleText.tag as String
                    if (screenType.equals("content", ignoreCase = true)) {
                        if (selectedCodes.contains(codeTag)) {
                            selectedCodes.remove(codeTag)
                            qualityViewHolder.iconView.setBackgroundResource(unselectedIconRes)
                        } else {
                            selectedCodes.add(codeTag)
                            qualityViewHolder.iconView.setBackgroundResource(selectedIconRes)
                        }
                    }
                }
            }

            // Up on the first row moves focus to this adapter's tab; every other key returns false
            // for default handling.
            holder.itemView.setOnKeyListener { v, keyCode, event ->
                if (screenType.equals("display", ignoreCase = true)) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                            radioButton.requestFocus()
                            return@setOnKeyListener true
                        }
                    }
                } else {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                            radioButton.requestFocus()
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }

            // Per-bind holder for the subtitle saved when the row gains focus and restored when it
            // loses focus; it starts empty.
            var text = ""
            holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                if (position == languages.size - 2) {
                    lastColumn = true
                } else {
                    lastColumn = false
                }
                Logger2.debug("Alex>>", "lastcolumn$lastColumn")
                if (hasFocus) {
                    // A focused display row temporarily shows the confirmation sentence for its
                    // code.
                    if (screenType.equals("display", ignoreCase = true)) {
                        text = qualityViewHolder.subtitleText.text.toString()
                        if (language.code == "ENG") {
                            qualityViewHolder.subtitleText.text = "Viewora display language will be set to English"
                        } else if (language.code == "FRN") {
                            qualityViewHolder.subtitleText.text = "La langue d'affichage de Streamly sera réglée sur le français"
                        }
                    }
                } else {
                    if (screenType.equals("display", ignoreCase = true)) {
                        qualityViewHolder.subtitleText.text = text
                    }
                }
            }
        }

        /**
         * Inflates the card layout for screenType. Any other screenType leaves view null, and the
         * !! throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            Logger2.debug("languageSettingsFragment<<<", "onCreateViewHolder")
            val view: View?
            if (screenType.equals("content", ignoreCase = true)) {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_language_new, parent, false)
                view?.setFocusable(true)
                view?.setFocusableInTouchMode(true)
            } else if (screenType.equals("display", ignoreCase = true)) {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_display_language_new, parent, false)

                view?.setFocusable(true)
                view?.setFocusableInTouchMode(true)
            } else {
                view = null
            }
            return LanguageViewHolder(view!!)
        }
    }

    /**
     * Applies the active tab. Content joins selectedLanguages and sends them to the SDK; display
     * joins the flagged display codes, stores them and, when display language is enabled and the
     * value changed, updates the user and reloads configuration.
     */
    fun performActionRight() {
        Logger2.debug("language<<<", "performActionRight")

        if (isContentScreen) {
            if (!ValidatorUtils.hasInternet(context)) {
                showCheckInternetError()
                return
            }

            // Codes are joined with commas and the trailing one cut, e.g. [ENG, FRN] becomes
            // "ENG,FRN," and then "ENG,FRN".
            if (selectedLanguages!!.size > 0) {
                AppConstants.selectedFilterIndex = 0
                var selectedLanguage = ""
                for (i in selectedLanguages!!) {
                    selectedLanguage += "$i,"
                }
                selectedLanguage = selectedLanguage.substring(0, selectedLanguage.length - 1)

                var finalSelectedLanguage = selectedLanguage
                // The result arrives later: success refetches user info through refreshLanguages,
                // failure hides the progress bar and shows either the error dialog or the internet
                // toast.
                ottSdk.userManager.updateUserPreferences(selectedLanguage, object : UserManager.UserCallback<String> {
                    override fun onSuccess(token: String) {
                        // isAdded is checked because the fragment may be detached by the time the
                        // callback runs.
                        if (isAdded) {
                            refreshLanguages()
                        }
                    }

                    override fun onFailure(error: Error) {
                        if (isAdded) {
                            progressBar?.visibility = View.GONE
                            val mMessageDialogModel: HashMap<String, Any?> = HashMap()
                            mMessageDialogModel["dialog_key_message"] = error.message

                            if (ValidatorUtils.hasInternet(activity)) {
                                AppNavigator.showDialogFragment(activity, PopupType.DIALOG_FAILURE_POPUP, mMessageDialogModel, null, ButtonActionListener())
                            } else {
                                showCheckInternetError()
                            }
                        }
                    }

                })

                // Runs right after the request is issued, not after it completes. A guest's choice
                // is stored locally and MainActivity's browse fragment is reloaded.
                if (ValidatorUtils.hasInternet(context)) {

                    if (ottSdk.preferenceManager.loggedUser == null) {
                        ottSdk.preferenceManager.setPreferedMultiLanguages(finalSelectedLanguage)
                        if (activity is MainActivity) (activity as MainActivity).reloadBrowseFragment()
                    }
                    progressBar!!.visibility = View.VISIBLE
                } else showCheckInternetError()
            } else {
                // An empty selection shows the select-any-language dialog instead of sending
                // anything.
                if (ValidatorUtils.hasInternet(context)) {
                    val mMessageDialogModel: HashMap<String, Any?> = HashMap()
                    mMessageDialogModel["dialog_key_message"] = requireActivity().getString(R.string.error_please_select_any_language)
                    AppNavigator.showDialogFragment(activity, PopupType.DIALOG_FAILURE_POPUP, mMessageDialogModel, null, null)
                } else showCheckInternetError()
            }
        } else {
            // Joins the codes of flagged display rows the same way, e.g. only French flagged gives
            // "FRN," and then "FRN". With none flagged the string stays empty and no cut is made.
            var selectedDisplayLanguage: String? = ""
            for (k in displayLanguages.indices) {
                if (displayLanguages[k]!!.getIsSelected()!!) {
                    selectedDisplayLanguage = selectedDisplayLanguage + displayLanguages[k]!!.getCode() + ","
                }
            }
            if (selectedDisplayLanguage != null && selectedDisplayLanguage.contains(",")) {
                selectedDisplayLanguage = selectedDisplayLanguage.substring(0, selectedDisplayLanguage.length - 1)
            }

            // Content binds read this key to choose button labels.
            prefs.preferencesEditor.putString("languageName", selectedDisplayLanguage).commit()

            val selectedLanguage = OttSDK.getInstance().preferenceManager.displayLanguage


            // Stored so later display clicks redraw the applied row.
            prefs.preferencesEditor.putInt("selectedItemPosition", selectedItemPosition).commit()

            // When display language is disabled, only the two preference writes above happen.
            if (AppConfig.displayLanguageEnabled) {
                //checking with selected language is already a displaying language
                if (!selectedDisplayLanguage!!.equals(selectedLanguage, ignoreCase = true)) {
                    //update user info
                    OttSDK.getInstance().userManager.updateUserDisplayPreference(selectedDisplayLanguage, LocaleCallback(this, selectedDisplayLanguage))
                    OttApplication.setLanguage(context, selectedDisplayLanguage)
                    progressBar!!.visibility = View.VISIBLE

                    // Configuration is fetched again and handled by AppConfigCallback.
                    OttSDK.getInstance().applicationManager.getConfigurationData(null, AppConfigCallback(this))
                } else {
                    Toast.makeText(context, context?.getResources()?.getString(R.string.select_anotherlanguage), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Refetches user info after a successful content save; FilterCallback takes the result.
     */
    private fun refreshLanguages() {
        OttApi.getUserInfo2(activity, FilterCallback(this))
    }

    // Sends the logged-in user's content language preferences to analytics
    fun updateLanguageAnalytics() {
        // Does nothing for a guest or for a user whose languages are null.
        val user: User? = OttApi.getPreferences(activity).loggedUser
        if (user != null && user.languages != null) {
            val properties = HashMap<String, Any>()
            properties["Language_Preferences"] = user.languages
            AnalyticsTracker.getInstance().sendProfileProperties(activity, properties)
            // The language property is sent before the identity update that reads the user.
            AnalyticsTracker.getInstance().updateUserIdentity(activity)
        }
    }

    // Reopens MainActivity in a fresh task and closes the current one
    fun restartMainActivity() {
        // Clears FLAG_NOT_TOUCHABLE so the window takes touches again. NEW_TASK with CLEAR_TASK
        // starts MainActivity in an emptied task.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    // The progress bar shown while an applied content-language choice is saved; FilterCallback
    // hides it once the save is done.
    fun filterActionView(): View = progressBar

    /**
     * Short toast with the error_checkinternet string.
     */
    private fun showCheckInternetError() {
        Toast.makeText(activity, getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    // Method to adjust button height based on the number of lines
    fun adjustButtonHeight(button: Button?) {
        // Reads lineCount after layout and writes the height back through layoutParams. A null
        // button makes the !! on lineCount throw; zero lines fall to the same 90 as one or two.
        val layoutParams = button?.layoutParams

        // Heights in pixels for two lines and for three or more lines
        val maxHeightForTwoLines = 90
        val maxHeightForThreeLines = 135

        // Check the number of lines in the button
        if (button?.lineCount!! > 1 && button?.lineCount!! < 3) {
            // If the button has 2 lines
            layoutParams?.height = maxHeightForTwoLines
        } else if (button?.lineCount!! >= 3) {
            // If the button has 3 or more lines
            layoutParams?.height = maxHeightForThreeLines
        } else {
            // A single line uses the two-line height
            layoutParams?.height = maxHeightForTwoLines
        }

        button?.layoutParams = layoutParams
    }

    /**
     * Marks the display entry whose code equals the SDK display language, ignoring case. If
     * nothing matches, including when that language is null, the first entry is marked selected.
     */
    private fun selectDisplayLanguage() {
        // Records whether any row matched the SDK value.
        var flag = false
        var displayLanguage = OttSDK.getInstance().preferenceManager.displayLanguage

        // Every flag is cleared first, so only rows matching below end up flagged.
        for (contentLanguage in displayLanguages) {
            contentLanguage!!.setIsSelected(false)
        }

        if (displayLanguage != null) {
            // Trim leading and trailing whitespace from the display language
            var startIndex = 0
            var endIndex = displayLanguage.length - 1
            var more = true
            // Walks in from both ends past characters with code at or below space, e.g. "  ENG "
            // stops at start 2 and end 4, giving "ENG". An all-blank value ends with start past
            // end and an empty name.
            while (startIndex <= endIndex) {
                val startChar = displayLanguage[if (!more) endIndex else startIndex]
                val startCharacterValue = startChar.code
                val noMore = startCharacterValue <= ' '.code
                if (more) {
                    if (noMore) {
                        startIndex++
                    } else {
                        more = false
                    }
                } else {
                    if (noMore) {
                        endIndex--
                    } else {
                        break
                    }
                }
            }
            val preferredLangName = displayLanguage.subSequence(startIndex, endIndex + 1).toString()
            // A blank value re-reads the same SDK field. The match below compares codes against
            // displayLanguage, not preferredLangName.
            if (preferredLangName.length == 0) {
                displayLanguage = OttSDK.getInstance().preferenceManager.displayLanguage
            }
        } else {
            displayLanguage = OttSDK.getInstance().preferenceManager.displayLanguage
        }

        for (language in displayLanguages) {
            if (language!!.code.equals(displayLanguage, ignoreCase = true)) {
                language.setIsSelected(true)
                flag = true
            }
        }
        Logger2.verbose("", "displayLanguages $displayLanguage")
        if (!flag) {
            // No match flags the first row, English.
            displayLanguages.firstOrNull()?.setIsSelected(true)
        }
    }

    companion object {
        /**
         * The two tabs' keys, used by KeyEventListener: right and down move from the content tab
         * to the display tab and the list, down, left and right move from the display tab to the
         * list, the content tab and the apply button.
         */
        @JvmStatic
        fun handleToggleKey(fragment: LanguageSettingsFragment, v: View, keyCode: Int, event: KeyEvent) {
            // Acts only on key down; other keys and actions pass through without effect.
            when (v.id) {
                R.id.contentLangBtn -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                fragment.displayLangBtn.requestFocus()
                            }
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                fragment.languageRecyclerView.requestFocus()
                            }
                        }
                    }
                }

                R.id.displayLangBtn -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                fragment.languageRecyclerView.requestFocus()
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                fragment.contentLangBtn.requestFocus()
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                // rightButton is assigned in the delayed setup, so this !! throws
                                // if Right arrives before that block has run.
                                fragment.rightButton!!.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }
}
