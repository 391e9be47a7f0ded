/*
 * Full-screen dialog that lets the user pick content languages from a three-column grid of toggle
 * cards. On creation it refreshes user info, then after one second fills the grid from the SDK's
 * content-language list. Cards start marked with the codes the logged user already prefers, or for
 * a guest the locally stored set. LanguageAdapter and LanguageClickListener share a single mutable
 * list of selected codes, so card taps and the select and clear buttons edit the same state.
 * Confirming sends the comma-joined codes to the SDK, and UserUpdateCallback then
 * LanguageSaveCallback refresh the user, reload the browse screen and close the dialog.
 */
package com.evberen.ott.bottomdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tvapp.vesta.R
import com.evberen.ott.constants.PopupType
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.AppConstants
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.model.user.ContentLanguage
import java.util.Objects
import com.evberen.ottsdk.utils.ValidatorUtils

class LanguageDialogFragment : DialogFragment() {
    /**
     * Also used as the log tag by LanguageSaveCallback.
     */
    val logTag = LanguageDialogFragment::class.java.simpleName
    /**
     * The three buttons stay null until the delayed setupLanguageDialog assigns them;
     * focusRightButton and LanguageClickListener dereference them with !!.
     */
    var leftButton: Button? = null
    var rightButton: Button? = null
    var selectButton: Button? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // fromDismiss is false, so a successful fetch only stores the user and languages and does
        // not reload the browse screen.
        OttApi.getUserInfo2(activity, PreferenceSaveCallback(this, false))
        // activity!! throws if the fragment is not attached when the dialog is built.
        val languageDialog = Dialog(activity!!, R.style.style_custom_dialog_full_screen_with_animation)
        languageDialog.setContentView(R.layout.fragment_language)
        val sdk = OttApi.getSdk(activity)
        languageDialog.findViewById<RelativeLayout>(R.id.rl_main_layout)!!.visibility = View.VISIBLE
        val languageRecyclerView = languageDialog.findViewById<RecyclerView>(R.id.languageRecyclerView)!!
        languageRecyclerView.setLayoutManager(GridLayoutManager(activity, 3))
        val progressBar = languageDialog.findViewById<ProgressBar>(R.id.progressBar)!!
        progressBar.visibility = View.VISIBLE

        // Setup is deferred by 1000 ms while the spinner shows, so the grid is filled and the
        // buttons get listeners only after this delay. The no-argument Handler posts to the looper
        // of the calling thread.
        Handler().postDelayed({
            setupLanguageDialog(languageRecyclerView, this@LanguageDialogFragment, languageDialog, sdk, progressBar)
        }, 1000)

        return languageDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // fromDismiss is true, so a successful fetch also reloads the browse screen.
        // refreshBrowseFragment runs right away, before that fetch returns.
        OttApi.getUserInfo2(activity, PreferenceSaveCallback(this, true))
        if (activity is MainActivity) {
            (activity as MainActivity).refreshBrowseFragment(true)
        }
        super.onDismiss(dialog)
    }

    /**
     * selectedLanguages is the same list instance that setupLanguageDialog passes to
     * LanguageClickListener, so edits made through either are seen by both.
     */
    inner class LanguageAdapter(
        val languages: List<ContentLanguage>,
        val selectedLanguages: MutableList<String>,
        var selectAll: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These two drawables are swapped onto a card's icon background to show whether it is
         * selected or not.
         */
        var normalBackground = R.drawable.ic_item_selected_normal
        var activeBackground = R.drawable.ic_item_selected_active

        init {
            // With selectAll set, every language starts selected once; later taps decide membership.
            if (selectAll) {
                for (language in languages) {
                    if (language.code !in selectedLanguages) selectedLanguages.add(language.code)
                }
                selectAll = false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_language, parent, false)
            view.setFocusable(true)
            view.setFocusableInTouchMode(true)
            return LanguageViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val languageViewHolder = holder as LanguageViewHolder
            val language = languages[position]
            val languageDisplayText = language.displaytText
            // With no display text, the name goes in the main title and the second line is hidden.
            // Otherwise the display text is on top and the name sits below it. For example, a null
            // displaytText with name "Hindi" shows only "Hindi".
            if (languageDisplayText.isNullOrEmpty()) {
                languageViewHolder.title.text = language.name
                languageViewHolder.titleEng.visibility = View.GONE
            } else {
                languageViewHolder.title.text = language.displaytText
                languageViewHolder.titleEng.visibility = View.VISIBLE
            }
            // The code is kept on the title's tag so the click handler can read which language is
            // bound, even after the holder is recycled for another position.
            languageViewHolder.title.tag = language.code
            languageViewHolder.titleEng.text = language.name

            // The icon is recomputed from the shared list on every bind, so notifyDataSetChanged
            // after a button edits the list repaints every card.
            if (selectedLanguages.contains(language.code)) {
                languageViewHolder.icon.setBackgroundResource(activeBackground)
            } else {
                languageViewHolder.icon.setBackgroundResource(normalBackground)
            }
        }


        override fun getItemCount(): Int {
            return languages.size
        }

        inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val title: TextView = itemView.findViewById(R.id.language_title)!!
            val icon: AppCompatImageView = itemView.findViewById(R.id.icon_selection)!!
            val titleEng: TextView = itemView.findViewById(R.id.language_title_eng)!!

            init {
                itemView.setOnClickListener {
                    // The tag set in onBindViewHolder gives the code of the language currently
                    // bound to this holder.
                    val language = title.tag as String
                    // Tapping toggles membership; each code stands in the list once.
                    if (selectedLanguages.contains(language)) {
                        selectedLanguages.remove(language)
                        icon.setBackgroundResource(normalBackground)
                    } else {
                        selectedLanguages.add(language)
                        icon.setBackgroundResource(activeBackground)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Runs on the delayed handler after the dialog is built. It wires the buttons, builds the
         * starting selection, attaches the adapter and installs a single listener shared by all
         * three buttons.
         */
        private fun setupLanguageDialog(languageRecyclerView: RecyclerView, languageDialogFragment: LanguageDialogFragment, languageDialog: Dialog, sdk: OttSDK, progressBar: ProgressBar) {
            languageRecyclerView.setHasFixedSize(true)
            languageDialogFragment.leftButton = languageDialog.findViewById(R.id.action_left)
            languageDialogFragment.rightButton = languageDialog.findViewById(R.id.action_right)
            languageDialogFragment.selectButton = languageDialog.findViewById(R.id.action_select)
            // Starting codes come from a comma-separated string; empty entries and "all" in any
            // case are dropped.
            val selectedLanguages = ArrayList<String>()
            if (sdk.preferenceManager.loggedUser != null) {
                val preferredLanguages = sdk.preferenceManager.loggedUser.languages
                Logger2.debug(languageDialogFragment.logTag, "preferredLanguages :: $preferredLanguages")
                if (preferredLanguages != null && preferredLanguages.isNotEmpty()) {
                    // For example, "hin,,ALL,tel" yields [hin, tel].
                    for (language in preferredLanguages.split(",").toTypedArray()) {
                        if (language.isNotEmpty() && !language.equals("all", ignoreCase = true)) {
                            selectedLanguages.add(language)
                        }
                    }
                }
            } else {
                // Guests have no account, so the locally stored multi-language string is read
                // instead.
                val preferedLanguages = sdk.preferenceManager.preferedMultiLanguages
                if (preferedLanguages != null && preferedLanguages.isNotEmpty()) {
                    for (language in preferedLanguages.split(",").toTypedArray()) {
                        if (language.isNotEmpty() && !language.equals("all", ignoreCase = true)) {
                            selectedLanguages.add(language)
                        }
                    }
                }
            }
            var selectAll = false
            // An empty starting set makes the adapter preselect every language.
            if (selectedLanguages.size == 0) {
                selectAll = true
            }
            val languages = sdk.applicationManager.contentLanguages
            var adapter: LanguageAdapter? = null
            // A non-null but empty list creates no adapter and shows no toast; the spinner is
            // still hidden, and the listener receives a null adapter.
            if (languages != null) {
                if (languages.isNotEmpty()) {
                    adapter = languageDialogFragment.LanguageAdapter(languages, selectedLanguages, selectAll)
                    languageRecyclerView.adapter = adapter
                    // The confirm button gets focus 300 ms after the adapter is attached.
                    Handler().postDelayed({ focusRightButton(languageDialogFragment) }, 300)
                }
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                Toast.makeText(languageDialogFragment.activity, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }

            // The listener receives the same selectedLanguages list that the adapter holds.
            val languageClickListener = LanguageClickListener(languageDialogFragment, languages, selectedLanguages, adapter, sdk, languageDialog, progressBar)
            languageDialogFragment.leftButton!!.setOnClickListener(languageClickListener)
            languageDialogFragment.rightButton!!.setOnClickListener(languageClickListener)
            languageDialogFragment.selectButton!!.setOnClickListener(languageClickListener)
        }

        private fun focusRightButton(languageDialogFragment: LanguageDialogFragment) {
            languageDialogFragment.rightButton!!.requestFocus()
        }

        fun showNetworkError(languageDialogFragment: LanguageDialogFragment) {
            Toast.makeText(
                languageDialogFragment.activity,
                languageDialogFragment.getString(R.string.error_checkinternet),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Sends the logged user's stored language string as the Language_Preferences profile
         * property. Nothing is sent for a guest or when languages is null.
         */
        fun trackLanguagePreferences(languageDialogFragment: LanguageDialogFragment) {
            val user = OttApi.getSdk(languageDialogFragment.activity).preferenceManager.loggedUser
            if (user != null && user.languages != null) {
                val userPrefs: HashMap<String, Any?> = HashMap()
                val languages: String? = user.languages
                userPrefs["Language_Preferences"] = languages
                AnalyticsTracker.getInstance()
                    .sendProfileProperties(languageDialogFragment.activity, userPrefs)
            }
        }
    }

    /**
     * A single instance handles all three buttons and tells them apart by view id. It edits the
     * list shared with the adapter, then asks the adapter to redraw.
     */
    internal class LanguageClickListener(
        private val fragment: LanguageDialogFragment,
        private val languages: List<ContentLanguage>?,
        private val selectedLanguages: ArrayList<String>,
        private val adapter: LanguageAdapter?,
        private val sdk: OttSDK,
        val languageDialog: Dialog,
        private val progressBar: ProgressBar
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (v.id) {
                R.id.action_select -> {
                    // Adds every code not chosen yet.
                    for (i in languages!!.indices) {
                        if (languages[i].code !in selectedLanguages) selectedLanguages.add(languages[i].code)
                    }
                    adapter!!.notifyDataSetChanged()
                }
                R.id.action_left -> {
                    // The left button toggles on its label. A label equal to select_all (case
                    // ignored) selects every language and relabels the button clear_all; any other
                    // label clears the selection.
                    if (fragment.leftButton!!.text.toString().equals(fragment.activity!!.resources.getString(R.string.select_all), ignoreCase = true)) {
                        fragment.leftButton!!.text = fragment.activity!!.resources.getString(R.string.clear_all)
                        for (i in languages!!.indices) {
                            if (languages[i].code !in selectedLanguages) selectedLanguages.add(languages[i].code)
                        }
                        adapter!!.notifyDataSetChanged()
                    } else {
                        // The adapter shares this list, so the first clear empties it.
                        selectedLanguages.clear()
                        adapter!!.selectAll = false
                        adapter!!.selectedLanguages!!.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
                R.id.action_right -> {
                    if (ValidatorUtils.hasInternet(Objects.requireNonNull(fragment.activity))) {
                        if (ValidatorUtils.hasInternet(Objects.requireNonNull(fragment.activity))) {
                            // Only a non-empty selection is saved; an empty one goes to the
                            // failure popup below.
                            if (selectedLanguages.size > 0) {
                                AppConstants.selectedFilterIndex = 0
                                var selectedLanguage = ""
                                // Joins the codes with commas and drops the trailing one: [hin,
                                // tel] becomes "hin,tel," and then "hin,tel". size > 0 guarantees
                                // there is a comma to remove.
                                for (item in selectedLanguages) {
                                    selectedLanguage += "$item,"
                                }
                                selectedLanguage = selectedLanguage.substring(0, selectedLanguage.length - 1)
                                // UserUpdateCallback continues the save flow when the SDK answers.
                                sdk.userManager.updateUserPreferences(selectedLanguage, UserUpdateCallback(fragment, this, progressBar))
                                if (ValidatorUtils.hasInternet(Objects.requireNonNull(fragment.activity))) {
                                    // A guest's selection is also stored locally, and the screen
                                    // reloads and the dialog closes at once, without waiting for
                                    // the callback.
                                    if (sdk.preferenceManager.loggedUser == null) {
                                        sdk.preferenceManager.preferedMultiLanguages = selectedLanguage
                                        if (fragment.activity is MainActivity) {
                                            (fragment.activity as MainActivity).reloadBrowseFragment()
                                        }
                                        languageDialog.cancel()
                                    }
                                    // The spinner stays visible until UserUpdateCallback hides it
                                    // on failure or the dialog closes.
                                    progressBar.visibility = View.VISIBLE
                                } else {
                                    showNetworkError(fragment)
                                }
                            } else {
                                if (ValidatorUtils.hasInternet(Objects.requireNonNull(fragment.activity))) {
                                    val userInput: HashMap<String?, Any?> = HashMap()
                                    // Asks the user through a failure popup to pick at least one
                                    // language.
                                    userInput["dialog_key_message"] = fragment.activity!!.getString(R.string.error_please_select_any_language)
                                    AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_FAILURE_POPUP, userInput, null, null)
                                } else {
                                    showNetworkError(fragment)
                                }
                            }
                        } else {
                            showNetworkError(fragment)
                        }
                    } else {
                        showNetworkError(fragment)
                    }
                }
                else -> {}
            }
        }
    }
}
