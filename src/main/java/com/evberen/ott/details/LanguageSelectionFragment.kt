/*
 * Shows a three-column grid of content languages that the user toggles, then saves the chosen
 * codes as one comma-joined string. onCreateView asks for fresh user info, which
 * LoggedInUserCallback stores, and 1000 ms later setupLanguageList reads the stored preference,
 * seeds one shared selection list, builds the adapter and wires all three buttons to one click
 * listener. Grid taps and button actions all edit that same list. Applying sends it through
 * updateUserPreferences, and LanguageUpdateCallback and then FilterAppliedCallback finish the
 * request and hide the progress bar.
 */
package com.evberen.ott.details

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tvapp.vesta.R
import com.evberen.ott.constants.PopupType
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.AppConstants
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.model.User
import com.evberen.ottsdk.model.user.ContentLanguage
import com.evberen.ottsdk.utils.ValidatorUtils

class LanguageSelectionFragment : Fragment() {
    /**
     * Used as the log tag here and by the callbacks that hold this fragment.
     */
    val logTag: String = LanguageSelectionFragment::class.java.simpleName
    /**
     * The three buttons stay null until setupLanguageList assigns them, about a second after
     * onCreateView returns, so any !! access before then fails.
     */
    var leftButton: Button? = null
    var rightButton: Button? = null
    var selectButton: Button? = null
    @JvmField
    var lastColumn: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The user fetch runs alongside view setup, and false keeps LoggedInUserCallback from
        // reloading the browse screen. It stores the user and languages that setupLanguageList
        // reads, and only the fixed delay below separates the two.
        OttApi.getUserInfo2(activity, LoggedInUserCallback(this,false))

        val rootView = inflater.inflate(R.layout.fragment_new_language, container, false)
        val ottSdk: OttSDK = OttApi.getSdk(activity)

        (rootView.findViewById<View>(R.id.rl_main_layout) as RelativeLayout).visibility = View.VISIBLE

        val languageRecyclerView = rootView.findViewById<View>(R.id.languageRecyclerView) as RecyclerView
        // Three columns: with 7 languages, positions 0–5 fill two rows and position 6 starts a
        // third.
        languageRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        val progressBar = rootView.findViewById<View>(R.id.progressBar) as ProgressBar
        // The bar stays visible until setupLanguageList hides it.
        progressBar.visibility = View.VISIBLE

        // Runs after 1000 ms on the thread that created the Handler. The fragment and root view
        // are passed in because setupLanguageList lives in the companion object and has no
        // instance.
        Handler().postDelayed({
            setupLanguageList(
                languageRecyclerView,
                this@LanguageSelectionFragment,
                rootView,
                ottSdk,
                progressBar
            )
        }, 1000)


        return rootView
    }


    /**
     * selectedCodes is the same list the button handlers change, so the grid and the buttons
     * always read one selection. With nothing chosen, every code is added before the adapter is
     * made, so selectAll is passed as false.
     */
    inner class LanguageAdapter(
        val languages: List<ContentLanguage>,
        val selectedCodes: MutableList<String>,
        var selectAll: Boolean
    ) :
        RecyclerView.Adapter<ViewHolder>() {
        /**
         * toggleSelection and onBindViewHolder both use this pair, so a rebind shows the same
         * drawable a tap set.
         */
        var normalBackgroundRes =
            R.drawable.ic_item_selected_normal
        var selectedBackgroundRes =
            R.drawable.ic_item_selected_active

        override fun getItemCount(): Int {
            return languages.size
        }

        /**
         * Each bind rereads selectedCodes, so after notifyDataSetChanged every visible item
         * matches the shared list.
         */
        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val language: ContentLanguage = languages[position]
            val langText = language.displaytText
            // With no display text the name becomes the main title and the English line is hidden.
            // Otherwise the display text is the title and the name fills the English line, which
            // is set below in both cases.
            if (langText == null || langText.isEmpty()) {
                (viewHolder as LanguageViewHolder).titleView.text = language.name
                viewHolder.englishTitleView.visibility = View.GONE
            } else {
                (viewHolder as LanguageViewHolder).titleView.text = language.displaytText
                viewHolder.englishTitleView.visibility = View.VISIBLE
            }

            // The code is kept on the title view's tag because toggleSelection reads it there;
            // binding a recycled holder overwrites it with the new item's code.
            viewHolder.titleView.tag = language.code
            viewHolder.englishTitleView.text = language.name
            if (selectedCodes.contains(language.code)) {
                (viewHolder as LanguageViewHolder).iconView.setBackgroundResource(
                    selectedBackgroundRes
                )
            } else {
                viewHolder.iconView.setBackgroundResource(normalBackgroundRes)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.card_language_new, parent, false)
            // Items are focusable in both modes, so remote navigation can move across them and the
            // focus listener fires.
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            return LanguageViewHolder(view)
        }

        inner class LanguageViewHolder(view: View) :
            ViewHolder(view) {
            val titleView: TextView = view.findViewById<View>(R.id.language_title) as TextView
            val iconView: AppCompatImageView =
                view.findViewById<View>(R.id.icon_selection) as AppCompatImageView
            val englishTitleView =
                view.findViewById<View>(R.id.language_title_eng) as TextView

            init {
                // The listener is set once per holder and acts on whatever code the latest bind
                // stored.
                view.setOnClickListener{
                    toggleSelection(it)
                }

                view.setOnFocusChangeListener{ v, hasFocus -> onFocusChange(this, v, hasFocus)
                }
            }

            /**
             * Works on the shared list, so the buttons see each tap. contains keeps a tapped code
             * from being added twice, but remove drops only the first match: a code listed twice
             * in the saved preference stays in the list after one tap and shows as selected again
             * on the next bind.
             */
            private fun toggleSelection(view: View) {
                val code = titleView.tag as String
                if (selectedCodes.contains(code)) {
                    selectedCodes.remove(code)
                    this.iconView.setBackgroundResource(normalBackgroundRes)
                } else {
                    selectedCodes.add(code)
                    this.iconView.setBackgroundResource(selectedBackgroundRes)
                }
            }

            // Remembers whether the focused item is the last one in the list
            private fun onFocusChange(viewHolder: ViewHolder, view: View, hasFocus: Boolean) {
                // With 7 languages only position 6 gives true; NO_POSITION (-1) gives false
                // whenever the list has items.
                lastColumn = viewHolder.getAdapterPosition() == languages.size - 1
                Logger2.debug("Tamsin", "lastcolumn" + lastColumn)
            }
        }
    }


    companion object {
        /**
         * Reads the saved selection, builds the adapter and attaches one click listener that
         * dispatches on the clicked view id. The listener closes over selectedCodes, languages and
         * languageAdapter, so it sees their state as of this call.
         */
        private fun setupLanguageList(languageRecyclerView: RecyclerView, fragment: LanguageSelectionFragment, view: View, ottSdk: OttSDK, progressbar: ProgressBar) {

            languageRecyclerView.setHasFixedSize(true)
            fragment.leftButton = view.findViewById(R.id.action_left)
            fragment.rightButton= view.findViewById(R.id.action_right)
            fragment.selectButton= view.findViewById(R.id.action_select)

            var preferredLanguages = "";
            // The one selection list shared by the adapter and the click listener; every later
            // edit goes through it.
            val selectedCodes = ArrayList<String>();
            val loggedUser = ottSdk.preferenceManager.loggedUser
            // A logged user's languages come first, and the locally kept multi-language string is
            // used only when there is none. Example: "hin,ALL,,tam" splits into four parts and
            // yields [hin, tam], because empty parts and "all" in any casing are skipped. Parts
            // are not trimmed.
            if(loggedUser != null){
                preferredLanguages = loggedUser.languages
                Logger2.debug(fragment.logTag,"preferredLanguages :: " +  preferredLanguages)
                if (preferredLanguages != null && preferredLanguages.length > 0) {
                    for (language in preferredLanguages.split(",")) {
                        if (language.length > 0 && !language.equals("all", ignoreCase = true)) {
                            selectedCodes.add(language)
                        }
                    }
                }

            }else{
                preferredLanguages = ottSdk.preferenceManager.getPreferedMultiLanguages();
                if (preferredLanguages != null && preferredLanguages.length > 0) {
                    for (language in preferredLanguages.split(",")) {
                        if (language.length > 0 && !language.equals("all", ignoreCase = true)) {
                            selectedCodes.add(language)
                        }
                    }
                }

            }
            // An empty result, including a preference of only "all", means every language starts
            // selected.
            val selectAll = selectedCodes.size == 0

            var languageAdapter :LanguageAdapter? = null
            // A null list shows an error toast and builds no adapter; an empty list only hides the
            // bar.
            val languages = ottSdk.applicationManager.getContentLanguages()
            if (languages != null) {
                if (languages.size > 0) {
                    // An empty language list leaves the adapter null, and the left and select
                    // buttons then do nothing.
                    if (selectAll) {
                        for (item in languages) {
                            selectedCodes.add(item.code)
                        }
                    }
                    // Passing selectedCodes itself, not a copy, keeps grid taps and button actions
                    // working on the same selection.
                    languageAdapter = fragment.LanguageAdapter(languages, selectedCodes, false)
                    languageRecyclerView.adapter = languageAdapter
                    // Focus moves 300 ms after the adapter is set, by then rightButton is
                    // assigned.
                    Handler().postDelayed({ requestDefaultFocus(fragment) }, 300)
                }
                progressbar!!.visibility = View.GONE
            } else {
                progressbar!!.visibility = View.GONE
                Toast.makeText(fragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }

            val clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The view id picks the action: the left button switches between select-all
                    // and clear by its own text, the right button applies, and the select button
                    // picks every language.
                    when (v!!.id){
                        R.id.action_left -> {
                            if (languageAdapter == null) return
                            val title: String = fragment.leftButton!!.getText().toString()
                            // While the button reads select_all, a tap changes it to clear_all and
                            // selects every code. Any other text empties the selection and leaves
                            // the text unchanged.
                            if (title.equals(fragment.requireActivity().getResources()
                                    .getString(R.string.select_all), ignoreCase = true)){
                                fragment.leftButton!!.setText(fragment.requireActivity().getResources().getString(R.string.clear_all))
                                selectedCodes.clear()
                                for (item in languages) {
                                    selectedCodes.add(item.code)
                                }
                                languageAdapter!!.notifyDataSetChanged()
                            } else {
                                selectedCodes.clear()
                                // The adapter holds the same list as selectedCodes, so both clears
                                // empty it, and the rebind shows every item unselected.
                                languageAdapter!!.selectAll = false
                                languageAdapter!!.selectedCodes.clear();
                                languageAdapter!!.notifyDataSetChanged()
                            }

                        }
                        R.id.action_right ->{
                                    // Offline taps only show the network toast and send nothing.
                                    if (ValidatorUtils.hasInternet(fragment.requireActivity())) {
                                        if (!ValidatorUtils.hasInternet(fragment.requireActivity())) {
                                            showNetworkError(fragment)
                                            return
                                        }
                                        // Example: the selection [hin, tam] is sent as "hin,tam".
                                        // LanguageUpdateCallback receives this listener and the
                                        // progress bar so the reply can hide the bar.
                                        if (selectedCodes!!.size > 0) {
                                            AppConstants.selectedFilterIndex = 0
                                            val selectionString: String = TextUtils.join(",", selectedCodes)
                                            ottSdk.userManager.updateUserPreferences(
                                                selectionString,
                                                LanguageUpdateCallback(fragment, this, progressbar)
                                            )

                                            if (ValidatorUtils.hasInternet(fragment.requireActivity())) {
                                                // Without a logged user, the string is also saved
                                                // locally and the browse screen is reloaded at once,
                                                // before any server reply. With a user,
                                                // FilterAppliedCallback does the reload after the
                                                // reply.
                                                val user: User? = ottSdk.preferenceManager.loggedUser
                                                if (user == null) {
                                                    ottSdk.preferenceManager.setPreferedMultiLanguages(selectionString)
                                                    if (fragment.activity is MainActivity) (fragment.activity as MainActivity).reloadBrowseFragment()
                                                }
                                                // The bar is shown after the request starts;
                                                // LanguageUpdateCallback or FilterAppliedCallback
                                                // hides it.
                                                progressbar!!.visibility = View.VISIBLE

                                            } else {
                                                showNetworkError(fragment)
                                            }
                                        } else {
                                            // An empty selection sends nothing and shows a failure
                                            // dialog asking the user to pick a language.
                                            if (ValidatorUtils.hasInternet(fragment.requireActivity())) {
                                                val params = HashMap<String, Any>()
                                                params["dialog_key_message"] = fragment.requireActivity()
                                                    .getString(R.string.error_please_select_any_language)
                                                AppNavigator.showDialogFragment(
                                                    fragment.activity,
                                                    PopupType.DIALOG_FAILURE_POPUP, params,
                                                    null, null
                                                )
                                            } else {
                                                showNetworkError(fragment)
                                            }
                                        }
                                    } else {
                                        showNetworkError(fragment)
                                    }

                        }
                        // Replaces the selection with every code, once each.
                        R.id.action_select ->{
                            // Unlike the left button, this one leaves its text unchanged.
                            if (languageAdapter == null) return
                            selectedCodes.clear()
                            for (item in languages) {
                                selectedCodes.add(item.code)
                            }
                            languageAdapter!!.notifyDataSetChanged()
                        }
                    }

                }

            }
            // All three buttons share one listener, attached only after the lists above are set.
            fragment.leftButton!!.setOnClickListener(clickListener)
            fragment.rightButton!!.setOnClickListener(clickListener)
            fragment.selectButton!!.setOnClickListener(clickListener)

        }


        @JvmStatic
        fun logLanguagePreferences(fragment: LanguageSelectionFragment) {
            val loggedUser: User? = OttApi.getSdk(fragment.activity).preferenceManager.loggedUser
            if (loggedUser != null && loggedUser.languages != null) {
                val map = HashMap<String, Any>()
                map["Language_Preferences"] = loggedUser.languages
                AnalyticsTracker.getInstance().sendProfileProperties(fragment.activity, map)
            }
        }

        /**
         * Shown wherever an action needs the network and the device is offline.
         */
        fun showNetworkError(fragment: LanguageSelectionFragment) {
            Toast.makeText(
                fragment.activity, fragment.getString(R.string.error_checkinternet),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Both comparisons are between different literals, so each is false, the condition holds
         * and the apply button always gets focus. rightButton must already be set by
         * setupLanguageList.
         */
        private fun requestDefaultFocus(fragment: LanguageSelectionFragment) {

                if (!("vestaandroidtv".equals(
                        "reeldramaandroidtv",
                        ignoreCase = true
                    ) || "vestaandroidtv".equals("reeldramafiretv", ignoreCase = true))
                ) {
                    fragment.rightButton!!.requestFocus()
                }

        }
    }
}
