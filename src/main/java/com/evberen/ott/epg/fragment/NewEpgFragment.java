/*
 * Drives a TV guide screen: it loads the guide's genre filters, saves the chosen genre code under
 * the "key_genres" preference, then asks the server for its time and loads channels and their
 * programs for the "Today" window into an EPGGridView. Channel rows live in programSections, and
 * each row's programs are built from two SDK shapes (EPGForTV and EPGProgramsData). Gaps between
 * programs are filled with "Program not Available" entries, and rows with no programs get
 * 30-minute placeholders. The order of calls is loadCategoryFilters, then loadGuideData, then
 * populateChannels and requestEpgPrograms. Key listeners on the header buttons, the category strip
 * and the grid move remote-control focus between them and pass digit keys to a child
 * RemoteKeyFragment. Clicking a program sends analytics and opens the bottom dialog chosen by its
 * template code and its live, upcoming or recorded state.
 */
package com.evberen.ott.epg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.callback.ListMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.model.BottomTemplateState;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.fragment.tvguide.newepg.EPGGridView;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.CalendarHolder;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.views.callbacks.ScreenListener;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.bottomdialog.GenreSelectionDialog;
import com.evberen.ott.guide.program.model.Program;
import com.evberen.ott.guide.program.model.ProgramSection;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.playback.controls.RemoteKeyFragment;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGTab;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.user.EPGForTV;
import com.evberen.ottsdk.rest.network.RestAdapter;

import com.google.android.exoplayer2.util.Log;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Keeps the guide's state in public fields. The static helpers and the inner callback and adapter
 * classes read and write these fields directly, so a field renamed or given a new meaning here
 * must be changed in all of them.
 */
public class NewEpgFragment extends BaseScreenFragment<NewEpgFragment> implements ListMarker, Refreshable {
    public final String TAG = NewEpgFragment.class.getSimpleName();
    /**
     * Set to true only when loadGuideData finds a tab titled "Today" in the user's channel tabs.
     */
    public boolean todaySelected;
    /**
     * Channel list copied from MainActivity in loadGuideData. clearChannelsAndShowEmpty sets it
     * back to null, and the second path of loadEpgPage reads its data without a null check.
     */
    public EPGUserChannels userChannels;
    public MediaCatalogManager mediaCatalogManager;
    public ContentPage contentPage;
    public OttSDK ottSdk;

    public CategoryAdapter categoryAdapter;
    public EPGGridView epgGridView;
    public PrefsHelper preferenceHelper;
    public boolean programsLoaded;
    public boolean dataLoaded;
    public FragmentActivity activity;
    public View rootView;
    public ImageView highlightImage;
    /**
     * Row and column of the last clicked program, set in onProgramClicked. updateRowPrograms,
     * updateChannelPrograms and onResume use them to find the row or cell to change, so they must
     * still be valid indexes into programSections.
     */
    public int selectedRowIndex;
    public int selectedColumnIndex;
    /**
     * Reset to 0 by refresh, category clicks, onGenreSelected and the reload branch of onResume.
     * Each of these starts the guide from the first page again.
     */
    public int pageIndex = 0;
    public RecyclerView categoriesRecyclerView;
    public RecyclerView datesRecyclerView;
    public AppCompatTextView noEpgTextView;

    /**
     * Grid row restored from the saved state. onPageLoaded uses it only while it is smaller than
     * programSections.size() and otherwise falls back to row 0.
     */
    public int lastSelectedRow = 0;

    public String guideChannelImagePath;

    public String eventName = "";

    public String deeplinkSource = "";
    /**
     * Set by loadCategoryFilters when the first filter has no items. The grid key listener then
     * keeps the grid selected, because the category strip is hidden and cannot take focus.
     */
    public boolean categoriesEmpty = false;
    public boolean restoredState = false;
    /**
     * One ProgramSection per channel, in the same order as the channel list. The populate helpers
     * match response entry i to section i, so this order must not change between populateChannels
     * and the program response.
     */
    public List<ProgramSection> programSections = new ArrayList<>();
    public List<EPGTab> epgTabs = null;
    /**
     * While true, the grid key listener consumes every key, so no navigation happens while a
     * request is in flight. The loadEpgPage callbacks set it back to false on success, failure and
     * exception.
     */
    public boolean isFetching = false;
    public boolean loadMoreEnabled = true;
    /**
     * Comma-separated channel ids built by requestEpgPrograms. loadEpgPage reuses it when no
     * sectionId is given.
     */
    public String channelIds;
    public boolean isLoadingEpg = false;
    /**
     * Last key code pressed in the grid. populateProgramsFromData passes it on as the offset for
     * fillProgramRow, where 21 (KEYCODE_DPAD_LEFT, also the starting value) prepends programs and
     * any other code appends them.
     */
    public int lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
    public int categorySelectedIndex = -1;
    public int focusDirection = -1;
    public BottomTemplateState guideTemplate = null;
    public String templateCode = "";
    public String startTimeText = "";
    public String endTimeText = "";
    public boolean isRequesting = false;
    /**
     * Read by restoreGridFocus to pick the direction for finding the landing event. The grid key
     * listener clears both flags on every key.
     */
    public boolean movingRight = false;
    public boolean movingLeft = false;
    public int retryCount = 0;
    /**
     * True while the category strip owns focus. onBindViewHolder makes each category button
     * focusable only while this is true, so re-binding after a change applies it to every visible
     * item.
     */
    public boolean categoryFocusMode = false;
    public RemoteKeyFragment remoteKeyFragment;
    /**
     * Begun in onCreateView but not used for the add. onDestroyView queues the remove of
     * remoteKeyFragment on this transaction.
     */
    public FragmentTransaction childFragmentTransaction;
    /**
     * Start and end, in epoch milliseconds, of the guide window used for program requests and
     * placeholders. They come from the "Today" tab. If they are still 0 when fillEpgRow meets an
     * empty row, fillEpgRow works them out from the clock.
     */
    public long todayStartMillis = 0L;
    public long todayEndMillis = 0L;
    /**
     * Makes the body of initGenericEpgApi run at most once per fragment instance.
     */
    public boolean genericApiInitialized = false;
    public boolean apiInitRequested = false;
    /**
     * setupScreen only moves focus into the grid or the categories when this is true.
     */
    public boolean keyNavEnabled = false;
    public String itemName = "";
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, MMM dd, hh:mm a", Locale.getDefault());

    public final HashMap<String, List<EPGProgramsData.Program>> programsByChannel = new HashMap<>();
    /**
     * Code of the first filter, used as the key in the genre query. It starts as the literal
     * "genreCode" and is replaced once loadCategoryFilters succeeds.
     */
    public String genreCode = "genreCode";

    /**
     * Returns true only for the digit keys 0 through 9; the fragment argument is not read. The
     * header and category key listeners use it to decide which keys go to the remote-key fragment.
     */
    public static boolean isNavigationKey(NewEpgFragment fragment, int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds "eventName-label" from the text of the selected category button, for example
     * "Live_TV-Movies". It returns "" when the strip is missing, the selected position has no
     * laid-out view holder, or the button has no text.
     */
    public static String getCategoryLabel(NewEpgFragment fragment) {
        return (fragment.categoriesRecyclerView != null
                && fragment.categoriesRecyclerView.findViewHolderForAdapterPosition(AppConstants.selectedFilterIndex) != null
                && ((CategoryAdapter.CategoryViewHolder)
                        fragment.categoriesRecyclerView.findViewHolderForAdapterPosition(AppConstants.selectedFilterIndex)).button.getText() != null)
                ? fragment.eventName
                        + "-"
                        + ((CategoryAdapter.CategoryViewHolder)
                                        fragment.categoriesRecyclerView.findViewHolderForAdapterPosition(AppConstants.selectedFilterIndex))
                                .button
                                .getText()
                                .toString()
                : "";
    }

    public static ProgramInfo createProgramInfo(NewEpgFragment fragment) {
        return new EmptyProgram(fragment);
    }

    public static String getGenreFilter(NewEpgFragment fragment) {
        return fragment.buildGenreFilter();
    }

    /**
     * Turns each channel into a ProgramSection and appends it to programSections, keeping the
     * channel order. The link is the channel id as text. The description holds an image path:
     * subtitle3 is resolved first and the image URL is the fallback.
     */
    public static void populateChannels(NewEpgFragment fragment, List channelDataList) {
        Iterator it = channelDataList.iterator();
        while (true) {
            if (it.hasNext()) {
                EPGUserChannels.ChannelData channelData = (EPGUserChannels.ChannelData) it.next();
                ProgramSection programSection = new ProgramSection();
                programSection.title = channelData.getDisplay().getTitle();
                // A null id throws here, so that section keeps no link and the channel is still
                // added.
                try {
                    programSection.link = channelData.getId().toString();
                } catch (Exception unused) {
                }
                String imageAbsolutePath = fragment.mediaCatalogManager.getImageAbsolutePath(
                        channelData.getDisplay().getSubtitle3());
                // If the subtitle3 path is blank but an image URL exists whose resolved path is
                // also blank, neither branch assigns the description and it is left unset.
                if (imageAbsolutePath == null || imageAbsolutePath.trim().length() <= 0) {
                    if (channelData.getDisplay().getImageUrl() != null) {
                        String imageAbsolutePath2 = fragment.mediaCatalogManager.getImageAbsolutePath(
                                channelData.getDisplay().getImageUrl());
                        if (imageAbsolutePath2 != null
                                && imageAbsolutePath2.trim().length() > 0) {
                            programSection.description = imageAbsolutePath2.trim();
                        }
                    } else {
                        programSection.description = "";
                    }
                } else {
                    programSection.description = imageAbsolutePath.trim();
                }
                programSection.free = false;
                programSection.live = false;
                fragment.programSections.add(programSection);
            } else {
                return;
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it builds the channel id list and asks for
     * all their programs in the current window in one request.
     */
    public static void requestEpgPrograms(NewEpgFragment fragment, List channelDataList) {
        Log.d("DEBUG", "requestEPGProgramsData");
        if (channelDataList != null && channelDataList.size() > 0) {
            if (fragment.ottSdk == null) {
                fragment.ottSdk = OttSDK.getInstance();
            }
            if (fragment.mediaCatalogManager == null) {
                fragment.mediaCatalogManager = fragment.ottSdk.getMediaManager();
            }
            int size = channelDataList.size();
            fragment.channelIds = "";
            // Ids are joined with commas and null ids are skipped. For example, ids 101, null, 103
            // give "101,103", while 101, 102, null give "101,102," because the comma is decided by
            // position, not by the next id.
            for (int i = 0; i < size; i++) {
                Integer id = ((EPGUserChannels.ChannelData) channelDataList.get(i)).getId();
                if (id != null) {
                    fragment.channelIds += id;
                    if (i != size - 1) {
                        fragment.channelIds = fragment.channelIds + ",";
                    }
                }
            }
            // Times are sent as decimal text of the window bounds, so the window must be set
            // before this call, or "0" is sent.
            fragment.mediaCatalogManager.getEPGPrograms(
                    fragment.channelIds, "" + fragment.todayStartMillis, "" + fragment.todayEndMillis,
                    null,
                    new ProgramsDataCallback(fragment));
        }
    }

    public static void handleEpgLoadFailure(NewEpgFragment fragment) {
        fragment.clearChannelsAndShowEmpty();
    }

    /**
     * Rebuilds one row from the first ProgramData in the response and replaces the programs of
     * selectedRowIndex with it. A failed conversion returns silently. An empty result leaves the
     * row unchanged, and errors while replacing are ignored.
     */
    public static void updateRowPrograms(NewEpgFragment fragment, List response) {
        List<ProgramInfo> list;
        try {
            list = fragment.buildProgramsFromPrograms(
                    ((EPGProgramsData.ProgramData) response.get(0)).getPrograms());
        } catch (Exception unused) {
            return;
        }
        try {
            if (list.size() > 0) {
                fragment.programSections.get(fragment.selectedRowIndex).programs.clear();
                fragment.programSections.get(fragment.selectedRowIndex).programs.addAll(list);
                fragment.epgGridView.notifyDataChange();
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Same as updateRowPrograms for the EPGForTV shape: the first EPGData's programs replace the
     * selected row's programs, but only when the converted list is not empty.
     */
    public static void updateChannelPrograms(NewEpgFragment fragment, List response) {
        List<ProgramInfo> list;
        try {
            list = fragment.buildProgramsFromEpg(
                    ((EPGForTV.EPGData) response.get(0)).getPrograms());
        } catch (Exception unused) {
            return;
        }
        try {
            if (list.size() > 0) {
                fragment.programSections.get(fragment.selectedRowIndex).programs.clear();
                fragment.programSections.get(fragment.selectedRowIndex).programs.addAll(list);
                fragment.epgGridView.notifyDataChange();
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Fills row i from response entry i, which assumes programSections has at least as many
     * entries in the same order. Offset 20 (KEYCODE_DPAD_DOWN) makes fillEpgRow append instead of
     * prepend.
     */
    public static void populateTodayPrograms(NewEpgFragment fragment, List epgDataList) {
        for (int i = 0; i < epgDataList.size(); i++) {
            fragment.fillEpgRow(
                    (EPGForTV.EPGData) epgDataList.get(i),
                    fragment.programSections.get(i),
                    20);
        }
        fragment.epgGridView.notifyDataChange();
    }

    /**
     * Same pairing of entry i to section i for the EPGProgramsData shape. The offset is the last
     * grid key, so a left press prepends earlier programs and any other key appends.
     */
    public static void populateProgramsFromData(NewEpgFragment fragment, List programDataList) {
        int size = programDataList.size();
        for (int i = 0; i < size; i++) {
            fragment.fillProgramRow(
                    ((EPGProgramsData.ProgramData) programDataList.get(i)).getPrograms(),
                    fragment.programSections.get(i),
                    i,
                    fragment.lastKeyCode);
        }
        fragment.epgGridView.notifyDataChange();
    }

    /**
     * Returns "code:genres;" from genreCode and the stored "key_genres", for example
     * "genre:drama;" for code "genre" and genres "drama". It returns "" when no genre is stored.
     */
    public final String buildGenreFilter() {
        SharedPreferences preferences = PrefsHelper.getInstance(activity).preferences;
        String genreParams = "";
        if (preferences.getString("key_genres", "").length() > 0) {
            String code = genreCode;
            // An empty code is reset to the placeholder and the filters are reloaded. The reload
            // is asynchronous, so the string returned by this call still uses "genreCode".
            if (code == null || code.isEmpty()) {
                genreCode = "genreCode";
                loadCategoryFilters();
            }
            genreParams = ""
                    + genreCode
                    + ":"
                    + PrefsHelper.getInstance(activity).preferences.getString("key_genres", "")
                    + ";";
        }
        return genreParams;
    }

    /**
     * Appends 30-minute (1,800,000 ms) placeholder programs from startMillis to endMillis, and the
     * last slot is cut at endMillis. For example, 10:00 to 11:10 gives 10:00–10:30, 10:30–11:00
     * and 11:00–11:10. If start equals end, one zero-length placeholder is added, because the loop
     * runs once before the break.
     */
    public final void fillPlaceholderPrograms(List<ProgramInfo> programs, long startMillis, long endMillis) {
        Program programInfo = null;
        while (startMillis <= endMillis) {
            long slotEnd = 1800000L + startMillis;
            if (slotEnd >= endMillis) {
                slotEnd = endMillis;
            }
            Program fillerProgram = new Program();
            fillerProgram.name = "Program not Available";
            fillerProgram.live = true;
            // Each placeholder after the first starts at the previous one's end, so the slots join
            // with no gap.
            if (programInfo != null) {
                fillerProgram.startTime = programInfo.endTime;
            } else {
                fillerProgram.startTime = startMillis;
            }
            fillerProgram.endTime = slotEnd;
            programs.add(fillerProgram);
            if (slotEnd == endMillis) {
                break;
            }
            startMillis = slotEnd;
            programInfo = fillerProgram;
        }
    }

    /**
     * Converts one channel's EPGForTV programs into Program entries and merges them into the
     * section. A gap between one program's end and the next start gets an inserted "Program not
     * available" entry. An empty channel gets placeholders for the whole window instead. Offset 21
     * prepends the new entries and any other value appends them.
     */
    public final void fillEpgRow(EPGForTV.EPGData epgData,
            ProgramSection programSection,
            int offset) {
        ArrayList<ProgramInfo> arrayList = new ArrayList<>();
        int programCount = epgData.getPrograms().size();
        if (programCount > 0) {
            Program prevProgram = null;
            for (int i = 0; i < programCount; i++) {
                EPGForTV.EPGProgram epgProgram = epgData.getPrograms().get(i);
                Program program = new Program();
                EPGForTV.PosterDisplay display = epgProgram.getDisplay();
                // Holds the start time from the "startTime" marker. It stays 0 when that marker is
                // missing or does not parse, and it is compared with the previous end to detect
                // gaps.
                long j = 0L;
                if (display.getMarkers() != null) {
                    for (EPGForTV.PosterDisplay.Marker marker : display.getMarkers()) {
                        try {
                            String markerType = marker.getMarkerType();
                            switch (markerType) {
                                case "startTime":
                                    j = Long.parseLong(marker.getValue());
                                    program.startTime = j;
                                    break;
                                case "endTime":
                                    program.endTime = Long.parseLong(marker.getValue());
                                    break;
                                case "recordingLabel":
                                    program.playing = true;
                                    break;
                                case "special":
                                    String value = marker.getValue();
                                    if (!value.equalsIgnoreCase("Subscribe")) {
                                        value.equalsIgnoreCase("SignIn");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (NumberFormatException ex) {
                        }
                    }
                }
                if (display.getSubtitle5() != null) {
                    program.packageName = display.getSubtitle5();
                }
                program.name = display.getTitle();
                program.pImage = display.getImageUrl();
                program.language = display.getLanguage();
                program.programType = display.getPayType();
                if (epgProgram.getmNetworkInfo() != null) {
                    if (epgProgram.getmNetworkInfo().size() > 0) {
                        program.networkInfo = epgProgram.getmNetworkInfo().get(0);
                    }
                }
                program.description = epgProgram.getTarget().getPath();
                if (epgProgram.getTarget() != null) {
                    if (epgProgram.getTarget().getPageAttributes() != null) {
                        if (epgProgram.getTarget().getPageAttributes().getClevertapContentType()
                                != null) {
                            program.contentType =
                                    epgProgram.getTarget().getPageAttributes()
                                            .getClevertapContentType();
                        }
                        if (epgProgram.getTarget().getPageAttributes().getIsLive() != null) {
                            program.epgType = epgProgram.getTarget().getPageAttributes().getIsLive();
                        }
                    }
                }
                try {
                    // The first program's template becomes the fragment-wide templateCode that
                    // onProgramClicked uses. Every program also keeps its own template in rating.
                    if (i == 0) {
                        this.templateCode = epgProgram.getTemplate();
                    }
                    program.rating = epgProgram.getTemplate();
                } catch (Exception unused) {
                }
                // When a gap exists, a filler from the previous end to this start is added and i
                // is stepped back, so the same program is read again. On that second pass
                // prevProgram.endTime equals j, so the real program is added. For example, an end
                // of 10:30 and a next start of 10:45 give a 10:30–10:45 filler.
                if (prevProgram != null && prevProgram.endTime != j) {
                    // fill the gap between the previous program and this one
                    Program variableProgram1 = new Program();
                    variableProgram1.name = "Program not available";
                    variableProgram1.live = true;
                    variableProgram1.startTime = prevProgram.endTime;
                    variableProgram1.endTime = j;
                    i--;
                    prevProgram = variableProgram1;
                } else {
                    prevProgram = program;
                }
                arrayList.add(prevProgram);
            }
        } else {
            try {
                // The fallback start is now moved back by minuteOfHour minutes, plus 30 minutes
                // forward when past the half hour, and then secondOffset seconds are taken off.
                // For example, at 40 min 15.5 s past the hour, minuteOfHour is 40 and secondOffset
                // works out to 39, so the start is now − 40 min + 30 min − 39 s.
                if (this.todayStartMillis == 0L) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long totalMinutes = currentTimeMillis / 1000L / 60L;
                    long minuteOfHour = totalMinutes % 60L;
                    long secondOffset =
                            (currentTimeMillis - totalMinutes * 60L * 1000L - minuteOfHour * 60L * 1000L)
                                    / 1000L / 60L % 60L;
                    if (minuteOfHour < 0L) {
                        minuteOfHour *= -1L;
                    }
                    if (secondOffset < 0L) {
                        secondOffset *= -1L;
                    }
                    if (minuteOfHour <= 30L) {
                        this.todayStartMillis =
                                currentTimeMillis - minuteOfHour * 60L * 1000L - secondOffset * 1000L;
                    } else {
                        this.todayStartMillis =
                                currentTimeMillis - minuteOfHour * 60L * 1000L + 1800000L - secondOffset * 1000L;
                    }
                }

                if (this.todayEndMillis == 0L) {
                    // The fallback window is 24 hours (86,400,000 ms) from the start.
                    this.todayEndMillis = this.todayStartMillis + 86400000L;
                }
                fillPlaceholderPrograms(
                        arrayList,
                        this.todayStartMillis,
                        this.todayEndMillis);
            } catch (Exception unused2) {
            }
        }
        // For a prepend, if the new batch's last start equals the row's first start, that
        // duplicate is dropped before the batch is inserted at index 0.
        if (offset == 21) {
            List<ProgramInfo> list = programSection.programs;
            if (list != null) {
                if (list.size() > 0 && arrayList.size() > 0
                        && programSection.programs.get(0).getStartTime()
                                == arrayList.get(arrayList.size() - 1).getStartTime()) {
                    arrayList.remove(arrayList.size() - 1);
                }
                programSection.programs.addAll(0, arrayList);
            } else {
                list.addAll(0, arrayList);
            }
        } else {
            // For an append, if the row's last start equals the new batch's first start, that
            // duplicate is dropped, so a repeated boundary program appears only once.
            List<ProgramInfo> list2 = programSection.programs;
            if (list2 != null) {
                if (list2.size() > 0 && arrayList.size() > 0) {
                    List<ProgramInfo> list3 = programSection.programs;
                    if (list3.get(list3.size() - 1).getStartTime()
                            == arrayList.get(0).getStartTime()) {
                        arrayList.remove(0);
                    }
                }
                programSection.programs.addAll(arrayList);
            } else {
                list2.addAll(arrayList);
            }
        }
    }

    /**
     * Converts EPGProgramsData programs into Program entries in the same way as fillEpgRow. Here
     * the times come from typed start and end markers, and a program counts as playing when the
     * grid's mapEpgConstants holds its id. An empty list gets placeholders over the current
     * window, with no fallback window computed. After merging, the section is put back at
     * sectionIndex.
     */
    public final void fillProgramRow(
            List<EPGProgramsData.Program> programDataList,
            ProgramSection programSection,
            int sectionIndex,
            int offset) {
        ArrayList<ProgramInfo> arrayList = new ArrayList<>();
        int size2 = programDataList.size();
        if (size2 > 0) {
            Program prevProgram = null;
            for (int i = 0; i < size2; i++) {
                EPGProgramsData.Program program = programDataList.get(i);
                Program program2 = new Program();
                EPGProgramsData.ProgramDisplay display = program.getDisplay();
                program2.name = display.getTitle();
                program2.pImage = display.getImageUrl();
                EPGProgramsData.ProgramTarget target = program.getTarget();
                program2.description = target.getPath();
                EPGProgramsData.ProgramPageAttributes pageAttributes =
                        target.getPageAttributes();
                if (pageAttributes != null
                        && pageAttributes.getContentType() != null) {
                    program2.contentType = pageAttributes.getContentType();
                }
                try {
                    if (i == 0) {
                        this.templateCode = program.getTemplate();
                    }
                    program2.rating = program.getTemplate();
                } catch (Exception unused) {
                }
                try {
                    String programId = "" + program.getId();
                } catch (Exception unused2) {
                }
                EPGProgramsData.ProgramMarkers markers = display.getMarkers();
                long j = 0L;
                if (markers != null) {
                    EPGProgramsData.StartTime startTime = markers.getStartTime();
                    EPGProgramsData.EndTime endTime = markers.getEndTime();
                    if (startTime != null && startTime.getValue() != null) {
                        j = Long.parseLong(startTime.getValue());
                        program2.startTime = j;
                    }
                    if (endTime != null && endTime.getValue() != null) {
                        program2.endTime = Long.parseLong(endTime.getValue());
                    }
                }
                if (this.epgGridView.mapEpgConstants.containsKey("" + program.getId())) {
                    program2.playing = true;
                }
                // The gap filler here gets "Program not Available" with a capital A and no live
                // flag, and i is stepped back so the real program is added on the next pass.
                if (prevProgram != null
                        && prevProgram.endTime != j) {
                    Program variableProgram1 = new Program();
                    variableProgram1.name = "Program not Available";
                    variableProgram1.startTime = prevProgram.endTime;
                    variableProgram1.endTime = j;
                    i--;
                    prevProgram = variableProgram1;
                } else {
                    prevProgram = program2;
                }
                arrayList.add(prevProgram);
            }
        } else {
            try {
                fillPlaceholderPrograms(
                        arrayList,
                        this.todayStartMillis,
                        this.todayEndMillis);
            } catch (Exception ex) {
            }
        }
        if (offset == 21) {
            List<ProgramInfo> list = programSection.programs;
            if (list != null) {
                if (list.size() > 0 && arrayList.size() > 0
                        && programSection.programs.get(0).getStartTime()
                                == arrayList.get(arrayList.size() - 1).getStartTime()) {
                    arrayList.remove(arrayList.size() - 1);
                }
                programSection.programs.addAll(0, arrayList);
            } else {
                list.addAll(0, arrayList);
            }
        } else {
            List<ProgramInfo> list2 = programSection.programs;
            if (list2 != null) {
                if (list2.size() > 0 && arrayList.size() > 0) {
                    List<ProgramInfo> list3 = programSection.programs;
                    if (list3.get(list3.size() - 1).getStartTime()
                            == arrayList.get(0).getStartTime()) {
                        arrayList.remove(0);
                    }
                }
                programSection.programs.addAll(arrayList);
            } else {
                list2.addAll(arrayList);
            }
        }
        // The section is removed and re-inserted at the same index, only when that index exists in
        // programSections.
        List<ProgramSection> list3 = this.programSections;
        if (list3 != null && list3.size() > sectionIndex) {
            this.programSections.remove(sectionIndex);
            this.programSections.add(sectionIndex, programSection);
        }
    }

    public static void resetCategoryFocus(NewEpgFragment fragment) {
        fragment.unfocusCategories();
    }

    public static void setMenuVisible(NewEpgFragment fragment, boolean isVisible) {
        fragment.setMainNavVisible(isVisible);
    }

    /**
     * Turns off category focus mode and makes the selected category button non-focusable.
     * notifyDataSetChanged re-binds the items, and each re-bind sets its button focusable to
     * categoryFocusMode, which is now false. The loop runs once per item but always looks up the
     * selected position.
     */
    public final void unfocusCategories() {
        this.categoryFocusMode = false;
        if (this.categoriesRecyclerView != null) {
            CategoryAdapter categoryAdapter2 = this.categoryAdapter;
            if (categoryAdapter2 != null) {
                int itemCount = categoryAdapter2.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition =
                            this.categoriesRecyclerView.findViewHolderForAdapterPosition(AppConstants.selectedFilterIndex);
                    Logger2.verbose(
                            TAG,
                            "selectedCatPosition "
                                    + AppConstants.selectedFilterIndex
                                    + "  "
                                    + this.categoriesRecyclerView.findViewHolderForAdapterPosition(
                                    AppConstants.selectedFilterIndex));
                    if (findViewHolderForAdapterPosition != null) {
                        ((CategoryAdapter.CategoryViewHolder) findViewHolderForAdapterPosition).button.setFocusable(
                                false);
                    }
                    this.categoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Turns on category focus mode and gives focus to the selected category button. With no
     * adapter, focus goes to the languages button instead. Any exception, including a missing view
     * holder at position 0, is caught and ignored, so focus may not move at all.
     */
    public final void focusCategories() {
        this.categoryFocusMode = true;
        try {
            if (this.categoriesRecyclerView != null) {
                if (this.categoryAdapter == null) {
                    this.languagesButton.setFocusable(true);
                    this.languagesButton.requestFocus();
                } else {
                    int itemCount = this.categoryAdapter.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        RecyclerView.ViewHolder findViewHolderForAdapterPosition =
                                this.categoriesRecyclerView.findViewHolderForAdapterPosition(i);
                        if (findViewHolderForAdapterPosition != null) {
                            ((CategoryAdapter.CategoryViewHolder) findViewHolderForAdapterPosition).button.setFocusable(
                                    true);
                        }
                        // Each pass scrolls back to 0. Only the pass for the selected index
                        // scrolls to that item and requests its focus, falling back to the first
                        // item's button when the selected one has no view holder.
                        this.categoriesRecyclerView.scrollToPosition(0);
                        if (AppConstants.selectedFilterIndex == i) {
                            if (findViewHolderForAdapterPosition != null) {
                                this.categoriesRecyclerView.scrollToPosition(i);
                                ((CategoryAdapter.CategoryViewHolder) findViewHolderForAdapterPosition).button.setFocusable(
                                        true);
                                ((CategoryAdapter.CategoryViewHolder)
                                                findViewHolderForAdapterPosition)
                                        .button
                                        .requestFocus();
                            } else {
                                ((CategoryAdapter.CategoryViewHolder)
                                                Objects.requireNonNull(
                                                        this.categoriesRecyclerView.findViewHolderForAdapterPosition(0)))
                                        .button
                                        .requestFocus();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Looks up templateCode in the shared cachedItems map, ignoring case, and stores the match as
     * guideTemplate. Templates are fetched only when the cache is empty. A non-empty cache without
     * a match returns with guideTemplate unchanged.
     */
    public final void loadTemplateForKey() {
        try {
            if (AppConstants.cachedItems.size() > 0) {
                for (Map.Entry<String, BottomTemplateState> stringBottomTemplateModelEntry :
                        AppConstants.cachedItems.entrySet()) {
                    if (stringBottomTemplateModelEntry.getKey().equalsIgnoreCase(this.templateCode)) {
                        this.guideTemplate = stringBottomTemplateModelEntry.getValue();
                        return;
                    }
                }
                return;
            }

            OttApi.fetchBottomTemplates(activity, new ProgressCallback(this));
        } catch (Exception ex) {
        }
    }

    /**
     * Requests page 1 of "tvguide" with the saved network filter. On success it builds the
     * category strip from the first filter's items, saves the selected genre code and starts
     * loadGuideData. Callbacks that arrive after the fragment is detached are ignored through
     * isAdded.
     */
    public final void loadCategoryFilters() {
        OttApi.getSdk(activity).getMediaManager().getPageContent("tvguide", Integer.valueOf(1), AppNavigator.getFilterSelectedContentEpg(activity), new MediaCatalogManager.MediaCatalogCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (NewEpgFragment.this.isAdded()) {
                    // setListsEnabled(false) enables the category list and the grid, so a failure
                    // leaves them usable.
                    NewEpgFragment.this.setListsEnabled(false);
                    if (NewEpgFragment.this.activity != null
                            && NewEpgFragment.this.activity.isFinishing()) {
                    }
                }
            }

            @Override
            public void onSuccess(Object obj) {
                ContentPage contentPage = (ContentPage) obj;
                if (NewEpgFragment.this.isAdded()) {
                    if (NewEpgFragment.this.activity != null
                            && contentPage != null) {
                        NewEpgFragment.this.contentPage = contentPage;
                        if (contentPage.getFilters() != null && contentPage.getFilters().size() > 0) {
                            NewEpgFragment.this.genreCode =
                                    NewEpgFragment.this.contentPage.getFilters().get(0).getCode();
                        }
                        // With no filter items the strip is hidden and loadGuideData is not
                        // started from here.
                        if (NewEpgFragment.this.contentPage == null
                                || NewEpgFragment.this.contentPage.getFilters() == null
                                || NewEpgFragment.this.contentPage.getFilters().size() <= 0
                                || NewEpgFragment.this.contentPage.getFilters().get(0) == null
                                || NewEpgFragment.this.contentPage.getFilters().get(0).getFilterItems() == null
                                || NewEpgFragment.this.contentPage.getFilters().get(0).getFilterItems().size() <= 0) {
                            NewEpgFragment.this.categoriesEmpty = true;
                            NewEpgFragment.this.categoriesRecyclerView.setVisibility(View.GONE);
                        } else {
                            NewEpgFragment.this.categoryAdapter =
                                    new CategoryAdapter(
                                            NewEpgFragment.this.contentPage.getFilters().get(0).getFilterItems());
                            NewEpgFragment.this.categoriesRecyclerView.setAdapter(
                                    NewEpgFragment.this.categoryAdapter);
                            // A selection saved from a longer filter list is clamped to 0, so the
                            // get of the code below stays in range.
                            if (AppConstants.selectedFilterIndex >= NewEpgFragment.this.categoryAdapter.filterItems.size()) {
                                AppConstants.selectedFilterIndex = 0;
                            }
                            if (NewEpgFragment.this.categoriesRecyclerView.getLayoutManager() != null) {
                                NewEpgFragment.this.categoriesRecyclerView.getLayoutManager().scrollToPosition(
                                        AppConstants.selectedFilterIndex);
                            }
                            NewEpgFragment.this.categoriesEmpty = false;
                            NewEpgFragment.this.categoriesRecyclerView.setVisibility(View.VISIBLE);
                            PrefsHelper prefsHelper = PrefsHelper.getInstance(NewEpgFragment.this.activity);
                            String code = NewEpgFragment.this.categoryAdapter.filterItems
                                    .get(AppConstants.selectedFilterIndex)
                                    .getCode();
                            // The genre code is saved before loadGuideData, because that method
                            // reads "key_genres" through buildGenreFilter.
                            prefsHelper.preferencesEditor.putString("key_genres", code).commit();
                            NewEpgFragment.this.loadGuideData();
                        }
                        NewEpgFragment.this.setListsEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Builds a new list from EPGForTV programs for a single row, without touching any section.
     * Each field is read in its own try block, so a missing part leaves only that field unset.
     * Gaps get "Program not Available" fillers, and i is stepped back so the next pass adds the
     * real program. An empty input gives an empty list.
     */
    public final List<ProgramInfo> buildProgramsFromEpg(
            List<EPGForTV.EPGProgram> list) {
        ArrayList<ProgramInfo> arrayList = new ArrayList<>();
        int size = list.size();
        if (size > 0) {
            Program prevProgram = null;
            for (int i = 0; i < size; i++) {
                long j = 0L;
                Program program = new Program();
                EPGForTV.EPGProgram epgProgram = list.get(i);
                EPGForTV.PosterDisplay display = epgProgram.getDisplay();
                try {
                    program.rating = epgProgram.getTemplate();
                } catch (Exception unused) {
                }
                try {
                    program.name = display.getTitle();
                } catch (Exception unused2) {
                }
                try {
                    program.description = epgProgram.getTarget().getPath();
                } catch (Exception unused3) {
                }
                try {
                    program.contentType =
                            epgProgram
                                    .getTarget()
                                    .getPageAttributes()
                                    .getClevertapContentType();
                } catch (Exception unused4) {
                }
                try {
                    program.pImage = display.getImageUrl();
                } catch (Exception unused5) {
                }
                List<EPGForTV.PosterDisplay.Marker> markers = display.getMarkers();
                if (markers != null) {
                    for (EPGForTV.PosterDisplay.Marker marker : markers) {
                        try {
                            String markerType = marker.getMarkerType();
                            switch (markerType) {
                                case "startTime":
                                    long parseLong = Long.parseLong(marker.getValue());
                                    j = parseLong;
                                    program.startTime = parseLong;
                                    break;
                                case "endTime":
                                    program.endTime = Long.parseLong(marker.getValue());
                                    break;
                                case "special":
                                    String value = marker.getValue();
                                    if (!value.equalsIgnoreCase("Subscribe")) {
                                        value.equalsIgnoreCase("SignIn");
                                    }
                                    break;
                                case "recordingLabel":
                                    program.playing = true;
                                    break;
                                default:
                                    break;
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }
                // The filler replaces program and becomes prevProgram. Its end equals j, so on the
                // repeated pass the real program is kept.
                if (prevProgram != null
                        && prevProgram.endTime != j) {
                    program = new Program();
                    program.name = "Program not Available";
                    program.startTime = prevProgram.endTime;
                    program.endTime = j;
                    i--;
                }
                prevProgram = program;
                arrayList.add(prevProgram);
            }
        }
        return arrayList;
    }

    /**
     * Same as buildProgramsFromEpg for EPGProgramsData. Start and end come from typed markers,
     * contentType from the page attributes, and playing is set when the grid's mapEpgConstants
     * contains the program id.
     */
    public final List<ProgramInfo> buildProgramsFromPrograms(
            List<EPGProgramsData.Program> list) {
        ArrayList<ProgramInfo> arrayList = new ArrayList<>();
        int size = list.size();
        if (size > 0) {
            Program prevProgram = null;
            for (int i = 0; i < size; i++) {
                long j = 0L;
                Program program = new Program();
                EPGProgramsData.Program program2 = list.get(i);
                EPGProgramsData.ProgramDisplay display = program2.getDisplay();
                try {
                    program.rating = program2.getTemplate();
                } catch (Exception unused) {
                }
                try {
                    program.name = display.getTitle();
                } catch (Exception unused2) {
                }
                try {
                    program.description = program2.getTarget().getPath();
                } catch (Exception unused3) {
                }
                try {
                    program.contentType =
                            program2
                                    .getTarget()
                                    .getPageAttributes()
                                    .getContentType();
                } catch (Exception unused4) {
                }
                try {
                    program.pImage = display.getImageUrl();
                } catch (Exception unused5) {
                }
                try {
                    String programId = "" + program2.getId();
                } catch (Exception unused6) {
                }
                if (display.getMarkers() != null) {
                    EPGProgramsData.ProgramMarkers markers = display.getMarkers();
                    EPGProgramsData.StartTime startTime = markers.getStartTime();
                    EPGProgramsData.EndTime endTime = markers.getEndTime();
                    if (startTime != null && startTime.getValue() != null) {
                        j = Long.parseLong(startTime.getValue());
                        program.startTime = j;
                    }
                    if (endTime != null && endTime.getValue() != null) {
                        program.endTime = Long.parseLong(endTime.getValue());
                    }
                }
                if (program2.getId() != null
                        && this.epgGridView.mapEpgConstants.containsKey("" + program2.getId())) {
                    program.playing = true;
                }
                if (prevProgram != null
                        && prevProgram.endTime != j) {
                    program = new Program();
                    program.name = "Program not Available";
                    program.startTime = prevProgram.endTime;
                    program.endTime = j;
                    i--;
                }
                prevProgram = program;
                arrayList.add(prevProgram);
            }
        }
        return arrayList;
    }

    /**
     * Starts a full guide load. It shows progress, hides the grid, empties programSections and
     * turns off the REST cache, then asks for the server time. The callback stores that time,
     * records the device time zone id, and either fetches channels by genre or uses the channels
     * MainActivity already holds.
     */
    public final void loadGuideData() {
        setProgressVisible(true);

        View gridView = this.epgGridView;
        if (gridView != null) {
            gridView.setVisibility(View.INVISIBLE);
        }
        if (this.ottSdk == null) {
            this.ottSdk = OttSDK.getInstance();
        }
        if (this.mediaCatalogManager == null) {
            this.mediaCatalogManager = this.ottSdk.getMediaManager();
        }

        // The sections are cleared before the asynchronous request, so the grid has no rows until
        // populateChannels runs again.
        if (this.programSections != null) {
            this.programSections.clear();
        } else {
            this.programSections = new ArrayList<>();
        }
        RestAdapter.enableCache(false);
        this.mediaCatalogManager.getDateTime(
                new ChannelsLoader() {
                    @Override
                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                        handleEpgLoadFailure(NewEpgFragment.this);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        String str = (String) obj;
                        Activity activity1 = getActivity();
                        if (activity1 != null && !activity1.isFinishing()) {
                            String id = TimeZone.getDefault().getID();
                            if (id != null) {
                                CalendarHolder calendarHolder = CalendarHolder.instance;
                                try {
                                    // The server time is parsed as an RFC 1123-style date in the
                                    // IST zone and kept in CalendarHolder. If parsing fails, the
                                    // stack trace is printed and the previous calendar stays.
                                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",
                                            Locale.ENGLISH);
                                    format.setTimeZone(TimeZone.getTimeZone("IST"));
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(format.parse(str));
                                    calendarHolder.calendar = calendar;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (NewEpgFragment.this.preferenceHelper == null) {
                                    NewEpgFragment.this.preferenceHelper = PrefsHelper.getInstance(NewEpgFragment.this.activity);
                                }
                                NewEpgFragment.this.preferenceHelper.preferencesEditor.putString("pref_key_time_zone_id", id).commit();
                            }
                            if (NewEpgFragment.this.getActivity() != null && (NewEpgFragment.this.getActivity() instanceof MainActivity)) {
                                NewEpgFragment.this.userChannels = ((MainActivity) NewEpgFragment.this.getActivity()).userChannels;
                            }
                            String genreParams = getGenreFilter(NewEpgFragment.this);
                            if (genreParams != null && genreParams.trim().length() < 1) {
                                genreParams = null;
                            }
                            // With no cached channels, channels are requested for the current
                            // genre filter, where null means no filter. ChannelsCallback continues
                            // the load from that response.
                            if (NewEpgFragment.this.userChannels == null || NewEpgFragment.this.userChannels.getData().size() < 1) {
                                NewEpgFragment.this.mediaCatalogManager.getEPGChannels(0, genreParams, null, new ChannelsCallback(this));
                            } else if (NewEpgFragment.this.userChannels == null) {
                                NewEpgFragment.this.clearChannelsAndShowEmpty();
                            } else {
                                NewEpgFragment.this.epgTabs = NewEpgFragment.this.userChannels.getTabs();
                                if (NewEpgFragment.this.epgTabs != null) {
                                    int i = 0;
                                    // Finds the first tab titled "Today", ignoring case, and uses
                                    // its bounds as the window. Without such a tab the previous
                                    // window values stay.
                                    while (i < NewEpgFragment.this.epgTabs.size()) {
                                        if (!NewEpgFragment.this.epgTabs.get(i).getTitle().equalsIgnoreCase("Today")) {
                                            i++;
                                            continue;
                                        }
                                        NewEpgFragment.this.todayStartMillis = NewEpgFragment.this.epgTabs.get(i).getStartTime();
                                        NewEpgFragment.this.todayEndMillis = NewEpgFragment.this.epgTabs.get(i).getEndTime();
                                        NewEpgFragment.this.endTimeText = Long.toString(NewEpgFragment.this.todayEndMillis);
                                        NewEpgFragment.this.startTimeText = Long.toString(NewEpgFragment.this.todayStartMillis);
                                        NewEpgFragment.this.todaySelected = true;
                                        NewEpgFragment.this.epgTabs.get(0).getStartTime().longValue();
                                        NewEpgFragment.this.epgTabs.get(0).getEndTime().longValue();
                                        break;
                                    }
                                    NewEpgFragment.this.programsLoaded = false;
                                    NewEpgFragment.this.isLoadingEpg = false;
                                    // Rows are built first and programs are requested afterward,
                                    // because the program response fills sections by index.
                                    populateChannels(NewEpgFragment.this, NewEpgFragment.this.userChannels.getData());
                                    NewEpgFragment.this.isLoadingEpg = true;
                                    requestEpgPrograms(NewEpgFragment.this, NewEpgFragment.this.userChannels.getData());
                                } else {
                                    NewEpgFragment.this.clearChannelsAndShowEmpty();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * With all three arguments null, it fetches EPGForTV and fills every row from the first page.
     * Otherwise it requests programs for sectionId, or for all channelIds when sectionId is null,
     * over the given times, and ProgramsFetchCallback receives the result.
     */
    public final void loadEpgPage(
            String startTimeParam,
            String endTimeParam,
            String sectionId) {
        if (startTimeParam == null && endTimeParam == null && sectionId == null) {
            setProgressVisible(true);
            this.mediaCatalogManager.getEPGForTV(startTimeParam, endTimeParam, null, 0, 10, 1, sectionId,
                    new MediaCatalogManager.MediaCatalogCallback() {
                        @Override
                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                            NewEpgFragment.this.setProgressVisible(false);
                            NewEpgFragment.this.isFetching = false;
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            EPGForTV epgForTV = (EPGForTV) obj;
                            try {
                                if (epgForTV != null) {
                                    List<EPGForTV.EPGData> epgDataList = epgForTV.getData();
                                    if (epgDataList != null && !epgDataList.equals("[]") && epgDataList.size() > 0) {
                                        // On this path sectionId is always null, so a non-empty
                                        // result always goes through populateTodayPrograms.
                                        if (sectionId != null && !sectionId.equalsIgnoreCase("")) {
                                            updateChannelPrograms(NewEpgFragment.this, epgDataList);
                                        } else {
                                            populateTodayPrograms(NewEpgFragment.this, epgDataList);
                                        }
                                    }
                                }
                                NewEpgFragment.this.setProgressVisible(false);
                                NewEpgFragment.this.isFetching = false;
                                // Grid focus is restored 500 ms later on a Handler, after the grid
                                // has had time to apply the new data.
                                new Handler().postDelayed(() -> restoreGridFocus(), 500L);
                            } catch (Exception e) {
                                NewEpgFragment.this.isFetching = false;
                                NewEpgFragment.this.setProgressVisible(false);
                            }
                        }
                    });
            return;
        }
        setProgressVisible(true);
        // This path needs userChannels to be set, because its data is read directly.
        List<EPGUserChannels.ChannelData> data = this.userChannels.getData();
        if (data != null && data.size() > 0) {
            if (this.ottSdk == null) {
                this.ottSdk = OttSDK.getInstance();
            }
            if (this.mediaCatalogManager == null) {
                this.mediaCatalogManager = this.ottSdk.getMediaManager();
            }
            data.size();
            this.isLoadingEpg = true;
            this.mediaCatalogManager.getEPGPrograms(
                    sectionId == null ? this.channelIds : sectionId,
                    startTimeParam + "",
                    endTimeParam + "",
                    null,
                    new ProgramsFetchCallback(this, sectionId));
        }
    }

    /**
     * Runs its body only the first time it is called. The body builds the genre filter (which may
     * start loadCategoryFilters), reads the saved filters, logs to Crashlytics and gets the media
     * manager; none of these results are kept.
     */
    public final void initGenericEpgApi(
            boolean isTemplateLogged,
            String currentTimeMillisText,
            String screenName) {
        if (!this.apiInitRequested) {
            this.apiInitRequested = false;
        }
        if (!this.genericApiInitialized) {
            this.genericApiInitialized = true;
            buildGenreFilter();
            String filterContent =
                    AppNavigator.getFilterSelectedContentEpg(this.activity);
            if (filterContent == null || filterContent.isEmpty()) {
                PrefsHelper.getInstance(this.activity)
                        .preferences
                        .getString("pref_key_default_selected_networks", "");
            }
            FragmentActivity activity2 = this.activity;
            FirebaseCrashlytics.getInstance().log(new StringBuilder().append("t").append(" getGenericEPGAPI").toString());
            OttApi.getSdk(activity2).getMediaManager();
        }
    }

    /**
     * Shows the grid selection on the column that matches the grid's current time and gives the
     * grid focus. It does nothing without a grid or while the grid's liveLineVisible is set.
     */
    public void restoreGridSelection() {
        EPGGridView view = epgGridView;
        if (view == null) {
            return;
        }
        if (view.liveLineVisible) {
            return;
        }
        view.setShowSelection(true);
        epgGridView.setFocusable(true);
        epgGridView.requestFocus();
        EPGGridView view1 = epgGridView;
        view1.setColumnSelection(view1.findColumnForTime2(view1.currentTimeMillis));
        epgGridView.notifyDataChange();
    }

    /**
     * Same digit test as isNavigationKey. The grid key listener uses it to send 0 to 9 to the
     * remote-key fragment.
     */
    public final boolean isDigitKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reloads the whole guide from the first page, keeping the current genre.
     */
    @Override
    public void refresh() {
        this.pageIndex = 0;
        loadGuideData();
    }

    /**
     * The flag works in reverse: true disables the category list and the grid, and false enables
     * them. Category clicks call it with true during a reload, and load callbacks call it with
     * false.
     */
    public void setListsEnabled(boolean enabled) {
        if (enabled) {
            this.categoriesRecyclerView.setEnabled(false);
            this.epgGridView.setEnabled(false);
            return;
        }
        this.categoriesRecyclerView.setEnabled(true);
        this.epgGridView.setEnabled(true);
    }

    /**
     * Passes visibility to MainActivity's side slider: focusable follows the flag, and the slider
     * state is opened only when true. Other host activities are ignored.
     */
    public final void setMainNavVisible(boolean visible) {
        if (this.activity instanceof MainActivity) {
            ((MainActivity) this.activity).setSliderFocusable(visible);
            if (visible) {
                ((MainActivity) this.activity).setSliderState(true);
            }
        }
    }

    /**
     * Moves focus when the screen becomes active. If an error is shown, focus goes to its retry
     * button. Otherwise, when key navigation is on, the header buttons and main nav lose focus and
     * the grid takes it. If the grid is not visible, focus goes to the categories instead.
     */
    @Override
    public void setupScreen() {
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else if (this.epgGridView != null
                && this.keyNavEnabled) {
            this.settingsButton.setFocusable(false);
            this.categoriesButton.setFocusable(false);
            this.languagesButton.setFocusable(false);
            setMainNavVisible(false);
            this.epgGridView.setFocusable(true);
            this.epgGridView.setShowSelection(true);
            this.epgGridView.requestFocus();
            if (this.epgGridView.getVisibility() == View.VISIBLE) {
                unfocusCategories();
            } else {
                setListsEnabled(true);
                this.categoriesRecyclerView.setFocusable(true);
                this.categoriesRecyclerView.setFocusableInTouchMode(true);
                this.categoriesRecyclerView.requestFocus();
                focusCategories();
            }
        }
    }

    /**
     * Shows the empty-guide message, hides progress and makes the grid non-focusable. Then it asks
     * MainActivity, through the screen listener, to refresh home if visible. If the grid is
     * missing or the listener is not a ScreenListener, it returns after the message.
     */
    public final void clearChannelsAndShowEmpty() {
        this.userChannels = null;
        TextView textView = this.noEpgTextView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        setProgressVisible(false);
        ScreenListener screenListener;
        try {
            this.epgGridView.setFocusable(false);
            screenListener = (ScreenListener) this.listener;
        } catch (Exception ex) {
            return;
        }
        MainActivity mainActivity = (MainActivity) screenListener;
        try {
            mainActivity.refreshHomeIfVisible();
        } catch (Exception ex) {
        }
    }

    /**
     * Collects analytics for a program click: the selected category title ("All" when blank, ""
     * without a valid selection), the channel link and name of the selected row, and the partner
     * name looked up from the program's network id. The last clicked content and partner are sent
     * as profile properties.
     */
    public final void sendProgramAnalytics(ProgramInfo programInfo) {
        String categoryTitle;
        CategoryAdapter categoryAdapter2 = this.categoryAdapter;
        if (categoryAdapter2 == null
                || categoryAdapter2.filterItems == null
                || AppConstants.selectedFilterIndex >= categoryAdapter2.filterItems.size()
                || this.categoryAdapter.filterItems.get(AppConstants.selectedFilterIndex) == null) {
            categoryTitle = "";
        } else {
            categoryTitle = this.categoryAdapter.filterItems.get(AppConstants.selectedFilterIndex).getTitle();
            if (categoryTitle.trim().length() == 0) {
                categoryTitle = "All";
            }
        }
        EPGGridView gridView = this.epgGridView;
        String channelNumber = gridView.getChannel(gridView.getSelectRow()).link;
        if (channelNumber == null) {
            channelNumber = "";
        }
        String contentType = programInfo.getContentType();
        String channelName = "";
        if (this.epgGridView.getSelectChannel() != null) {
            channelName = ((ProgramSection) this.epgGridView.getSelectChannel()).title;
        }
        String operatorName2 = "";
        if (programInfo.getNetwork() != null
                && programInfo.getNetwork().getNetworkId() != null) {
            Networks findNetworkById =
                    AppNavigator.findNetworkById(
                            this.activity, programInfo.getNetwork().getNetworkId());
            if (findNetworkById != null) {
                operatorName2 = findNetworkById.getName();
            }
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        FragmentActivity activity2 = this.activity;
        String language = programInfo.getLanguage();
        String sourceMenu = this.eventName;
        String name = programInfo.getName();
        String programType = programInfo.getProgramType();
        AnalyticsTracker.getInstance().sendProfileProperty(activity2, "Last_Clicked_Content", name);
        AnalyticsTracker.getInstance().sendProfileProperty(activity2, "Last_Clicked_Partner", operatorName2);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Partners", operatorName2);
        properties.put("Language", language);
        properties.put("Source_Menu", tracker.replaceArrows(sourceMenu));
        properties.put("Category_Name", categoryTitle);
        properties.put("Content_Type", contentType);
        properties.put("Channel_Name", channelName);
        properties.put("Program_Name", name);
        // A program type of "p", ignoring case, counts as paid and anything else as free.
        if (programType != null && programType.equalsIgnoreCase("p")) {
            properties.put("Pay_Type", "Paid");
            properties.put("Paid_Content", name);
        } else {
            properties.put("Pay_Type", "Free");
            properties.put("Free_Content", name);
        }
        properties.put("Channel_Number", channelNumber);
        properties.put("Operator_Name", AnalyticsTracker.getOperatorName2(activity2));
        properties.put("Platform", AnalyticsTracker.getPlatformName());
    }

    /**
     * Gives the remote-key fragment a new PlayerFragment host and passes the digit key to it.
     * remoteKeyFragment must already exist, which onCreateView ensures.
     */
    public final void forwardKeyToRemote(KeyEvent keyEvent) {
        PlayerFragment playerFragment2 = new PlayerFragment();
        RemoteKeyFragment remoteKeyFragment2 = this.remoteKeyFragment;
        remoteKeyFragment2.host = playerFragment2;
        keyEvent.getKeyCode();
        remoteKeyFragment2.onDigitKey(keyEvent);
    }

    /**
     * Shows or hides the whole root view. INVISIBLE keeps the layout space, and nothing happens
     * before the view is inflated.
     */
    public void setLoadingVisible(boolean z) {
        if (this.rootView != null) {
            if (z) {
                this.rootView.setVisibility(View.VISIBLE);
            } else {
                this.rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * True when some child of the category list has focus. indexOfChild gives -1 when no child is
     * focused. The log reads the adapter's item count, so an adapter must be set.
     */
    public boolean hasCategoryFocus() {
        ViewGroup categoriesRecycler = this.categoriesRecyclerView;
        int indexOfChild = categoriesRecycler.indexOfChild(categoriesRecycler.getFocusedChild());
        String str = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("focus is at index   ");
        sb.append(indexOfChild);
        sb.append("  ");
        sb.append(this.categoriesRecyclerView.getAdapter().getItemCount());
        Logger2.debug(str, sb.toString());
        return indexOfChild != -1;
    }

    /**
     * After a page load, when the last move was right or left and the grid has a pending event
     * offset, it finds the event at the grid's landing time and selects that column with focus. In
     * every case the pending offset is reset to -1 afterward.
     */
    public void restoreGridFocus() {
        if (this.movingRight) {
            EPGGridView ePGGridView = this.epgGridView;
            if (ePGGridView.pendingEventOffset > -1) {
                ePGGridView.pendingEventOffset =
                        ePGGridView.findEventIndexAt(
                                ePGGridView.landingTimeMillis,
                                90);
                this.epgGridView.setShowSelection(true);
                this.epgGridView.setFocusable(true);
                this.epgGridView.requestFocus();
                this.epgGridView.setColumnSelection(
                        this.epgGridView.pendingEventOffset);
                this.epgGridView.notifyDataChange();
            }
        }
        if (this.movingLeft) {
            EPGGridView ePGGridView2 = this.epgGridView;
            if (ePGGridView2.pendingEventOffset > -1) {
                ePGGridView2.pendingEventOffset =
                        ePGGridView2.findEventIndexAt(
                                ePGGridView2.landingTimeMillis,
                                89);
                this.epgGridView.setShowSelection(true);
                this.epgGridView.setFocusable(true);
                this.epgGridView.requestFocus();
                this.epgGridView.setColumnSelection(
                        this.epgGridView.pendingEventOffset);
                this.epgGridView.notifyDataChange();
            }
        }
        this.epgGridView.pendingEventOffset = -1;
    }

    /**
     * Selects the saved row, or row 0 if that row no longer exists, in the first column. Focus
     * goes to the grid unless a category item already holds it, and both lists are then enabled.
     */
    public void onPageLoaded() {
        EPGGridView epg = this.epgGridView;
        if (epg != null) {
            if (lastSelectedRow < this.programSections.size()) {
                epg.selectCell(lastSelectedRow, 0, false);
            } else {
                epg.selectCell(0, 0, false);
            }
            Logger2.debug("fragmentPageLoaded", "" + this.categoriesRecyclerView.isFocused());
            if (!hasCategoryFocus()) {
                if (!this.epgGridView.isFocused()) {
                    unfocusCategories();
                    this.epgGridView.setShowSelection(true);
                    this.epgGridView.setFocusable(true);
                    this.epgGridView.requestFocus();
                }
            }
            setListsEnabled(false);
            Logger2.debug("fragmentPageLoaded", "inside true NewEpgFragment");
        }
    }

    /**
     * Handles a grid click and always returns null. It records the cell, sends analytics and opens
     * the dialog for the program's state. Placeholders only show a toast. When no template code is
     * known, templates are fetched and an error toast is shown instead of a dialog.
     */
    public Void onProgramClicked(int sectionIndex, int listIndex) {
        this.selectedRowIndex = sectionIndex;
        this.selectedColumnIndex = listIndex;
        ProgramInfo selectedProgramInfo = this.programSections.get(sectionIndex).programs.get(listIndex);
        sendProgramAnalytics(selectedProgramInfo);
        HashMap<String, String> hashMap = new HashMap<>();
        if (selectedProgramInfo.getContentType() != null) {
            hashMap.put("param_content_type", selectedProgramInfo.getContentType());
        }
        hashMap.put("content_name", selectedProgramInfo.getName());
        AnalyticsTracker.getInstance().trackNavEvent(NavScreen.GUIDE, hashMap);

        // startsWith is case-sensitive, so only entries named "Program not Available" stop here.
        // The "Program not available" gap entries from fillEpgRow continue to the template logic.
        if (selectedProgramInfo.getName().startsWith("Program not Available")) {
            Toast.makeText(activity, selectedProgramInfo.getName(), Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            // Without a template, the cached template whose key matches the program's rating (its
            // template), ignoring case, is used and also becomes templateCode.
            if (this.guideTemplate == null) {
                Iterator<Map.Entry<String, BottomTemplateState>> iterator = AppConstants.cachedItems.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, BottomTemplateState> next = iterator.next();
                    String str = next.getKey();
                    if (str.equalsIgnoreCase(selectedProgramInfo.getRating())) {
                        this.templateCode = str;
                        this.guideTemplate = next.getValue();
                        break;
                    }
                }
            }
            if (this.templateCode == null || this.templateCode.equalsIgnoreCase("")) {
                OttApi.getSdk(activity);
                loadTemplateForKey();
                Toast.makeText(this.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                return null;
            }
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("dialog_template_code", this.templateCode);
            hashMap2.put("dialog_key_target_path", selectedProgramInfo.getTitle());
            hashMap2.put("dialog_key_message_title", selectedProgramInfo.getName());
            hashMap2.put("navigation_fragment", this.eventName);
            // Non-live or past-recorded programs branch three ways: upcoming ones load template
            // info with a watch-live callback, past-recorded ones open the rendering dialog, and
            // the rest open the bottom dialog with hashMap2. Live programs that are not
            // past-recorded load template info with BottomTemplateCallback.
            if (selectedProgramInfo.getContentType() == null || !selectedProgramInfo.getContentType().equalsIgnoreCase("live") || this.epgGridView.isPastAndRecorded(selectedProgramInfo)) {
                if (this.epgGridView.isUpcomingProgram(selectedProgramInfo)) {
                    OttApi.getBottomTemplateInfo2(this.activity, this.templateCode, selectedProgramInfo.getTitle(), new BottomTemplateWatchliveCallback(this, selectedProgramInfo));
                } else if (this.epgGridView.isPastAndRecorded(selectedProgramInfo)) {
                    AppNavigator.showBottomRenderingDialog(this.activity, this.templateCode, selectedProgramInfo.getImageUrl(), "", "", NavScreen.SECTION_SCREEN, this.eventName, "", null);
                } else {
                    AppNavigator.showDialogFragment(this.activity, PopupType.DIALOG_BOTTOM_RENDERING, hashMap2, this.guideTemplate, new ProgramActionListener(this, selectedProgramInfo, sectionIndex, listIndex));
                }
            } else {
                OttApi.getBottomTemplateInfo2(this.activity, this.templateCode, selectedProgramInfo.getTitle(), new BottomTemplateCallback(this, selectedProgramInfo));
            }
            return null;
        } catch (Exception e) {
            Logger2.debug("NewEpgFragment", "exception " + e.getMessage());
            return null;
        }
    }

    /**
     * Reloads the categories, which saves the genre and then runs loadGuideData. The genre
     * argument is not read; the genre comes from the saved preference.
     */
    public void onGenreSelected(String genre) {
        this.pageIndex = 0;
        // The channels kept by the main screen were fetched for the previous genre.
        if (this.activity instanceof MainActivity) ((MainActivity) this.activity).userChannels = null;
        loadCategoryFilters();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The grid needs its view (from onCreateView) before these listeners can be set, which
        // this lifecycle order guarantees.
        this.epgGridView.setOnItemClickListener(this::onProgramClicked);
        this.epgGridView.setOnKeyListener(
                (view, keyCode, keyEvent) -> {
                    // While a fetch runs, every key is consumed before any state changes.
                    if (isFetching) {
                        return true;
                    }
                    movingRight = false;
                    movingLeft = false;
                    epgGridView.pendingEventOffset = -1;
                    lastKeyCode = keyEvent.getKeyCode();

                    // The up-key branch runs for both key-down and key-up events. On the top row
                    // it hides the grid selection and moves focus to the categories.
                    if (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        datesRecyclerView.setFocusable(false);
                        categoriesRecyclerView.setFocusable(false);

                        if (selectedRowIndex == 0) {
                            epgGridView.setFocusable(false);
                            epgGridView.setSelected(false);
                            epgGridView.setShowSelection(false);
                            epgGridView.notifyDataChange();
                            focusCategories();
                        }
                        if (categoriesEmpty && epgGridView.getSelectRow() == 1) {
                            epgGridView.setFocusable(false);
                            epgGridView.setSelected(false);
                            epgGridView.setShowSelection(false);
                            epgGridView.notifyDataChange();
                        }
                        if (voiceSearchIcon != null) {
                            voiceSearchIcon.setFocusable(false);
                            voiceSearchIcon.setFocusableInTouchMode(false);
                        }
                    }

                    // Only key-down events forward digits, re-select the grid when there are no
                    // categories, open the main nav on a left press with focusDirection 0, and
                    // turn on load-more for a down press.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        Logger2.debug(TAG, "epg.getSelectRow()  " + epgGridView.getSelectRow());
                        if (isDigitKey(keyEvent.getKeyCode())) {
                            forwardKeyToRemote(keyEvent);
                            return true;
                        }

                        if (categoriesEmpty) {
                            epgGridView.setFocusable(true);
                            epgGridView.setSelected(true);
                            epgGridView.setShowSelection(true);
                            epgGridView.notifyDataChange();
                        }

                        if (lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT
                                && focusDirection == 0) {

                            epgGridView.setFocusable(false);
                            epgGridView.setSelected(false);
                            epgGridView.setShowSelection(false);
                            epgGridView.notifyDataChange();
                            setMainNavVisible(true);
                        }
                        if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                            epgGridView.setLoadMore(loadMoreEnabled);
                        }
                    }
                    // Returns false so the grid still handles the key for its own navigation.
                    return false;
                });

        this.epgGridView.setOnItemSelectedListener(new EpgFragmentListener());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onAttach");
        Bundle arguments = getArguments();
        String argumentKey = AppConstants.itemNameKey;
        // itemName is read from the "item_name" argument and later used in the header.
        if (arguments != null && arguments.containsKey("item_name")) {
            String itemKey = AppConstants.itemNameKey;
            this.itemName = arguments.getString("item_name");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the category and row from the saved bundle. onCreateView resets the category to
        // 0, and onViewStateRestored sets it again from the same bundle.
        if (bundle != null) {
            AppConstants.selectedFilterIndex = bundle.getInt("selectedCatPosition");
            this.lastSelectedRow = bundle.getInt("lastSelectedRowPosition");
        }
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A kept root view is removed from its old parent before a new one is inflated, so no view
        // is left attached twice.
        View view = this.rootView;
        if (view != null) {
            ViewGroup viewGroup2 = (ViewGroup) view.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
        }
        try {
            // An inflate failure is caught and rootView stays null. The findViewById calls below
            // would then fail.
            this.rootView =
                    layoutInflater.inflate(
                            R.layout.fragment_new_epg,
                            viewGroup,
                            false);
        } catch (InflateException e) {
        }
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onCreateView");
        findStateViews(this.rootView);
        bindHeaderViews(this.rootView);
        // The host must be a MainActivity, because it is cast here without a check.
        OttApi.getUserInfo2(this.activity, new LoginCallback(this));
        ((MainActivity) this.activity).livetvDeeplink = false;
        this.epgGridView = (EPGGridView) this.rootView.findViewById(R.id.epg_new);
        this.noEpgTextView = (AppCompatTextView) this.rootView.findViewById(R.id.noEpg_textView);
        this.highlightImage = (ImageView) this.rootView.findViewById(R.id.iVHighlight);
        this.highlightImage.setVisibility(View.GONE);
        this.datesRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.datesRecyclerView);
        this.categoriesRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.categoriesRecyclerView);
        this.categoriesRecyclerView.setFocusable(false);
        this.categoriesRecyclerView.setFocusableInTouchMode(false);
        TextView textView = this.noEpgTextView;
        textView.setTextColor(textView.getTextColors().withAlpha(80));
        // The genre preference starts empty on a fresh screen and is taken from the bundle when
        // the screen is recreated.
        AppConstants.selectedFilterIndex = 0;
        if (bundle != null) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance(this.activity);
            String genres = bundle.getString("selectedCatGenres");
            prefsHelper.preferencesEditor.putString("key_genres", genres).commit();
        } else {
            PrefsHelper.getInstance(this.activity).preferencesEditor.putString("key_genres", "").commit();
        }
        // On the settings button, right and up are consumed, down moves focus into the categories,
        // and digits go to the remote-key fragment. Other keys are not handled here.
        this.settingsButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    NewEpgFragment.focusCategoriesFromKey(NewEpgFragment.this);
                    return true;
                } else if (!isNavigationKey(NewEpgFragment.this, keyEvent.getKeyCode())) {
                    return false;
                } else {
                    NewEpgFragment.forwardKeyEvent(NewEpgFragment.this, keyEvent);
                    return true;
                }
            }
        });
        // The button is hidden, but its click still opens the genre dialog for the first filter,
        // with this fragment set as the dialog's static callback.
        this.categoriesButton.setVisibility(View.GONE);
        this.categoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewEpgFragment.this.contentPage != null) {
                    FragmentManager supportFragmentManager = NewEpgFragment.this.activity.getSupportFragmentManager();
                    String code = contentPage.getFilters().get(0).getCode();
                    Filter filter = contentPage.getFilters().get(0);
                    boolean multiSelectable = contentPage.getFilters().get(0).getMultiSelectable();
                    NewEpgFragment fragment = NewEpgFragment.this;
                    GenreSelectionDialog genreSelectionDialog = new GenreSelectionDialog();
                    Bundle arguments = new Bundle();
                    arguments.putString(AppConstants.filtersTypeKey, code);
                    arguments.putBoolean(AppConstants.filtersSelectionKey, multiSelectable);
                    arguments.putParcelable(AppConstants.filtersListKey, filter);
                    genreSelectionDialog.setArguments(arguments);
                    GenreSelectionDialog.callback = fragment;
                    genreSelectionDialog.show(supportFragmentManager, "fragment_alert");
                }
            }
        });
        // On the categories button, right moves to the languages button, up is consumed, down
        // enters the categories, and digits go to the remote-key fragment.
        this.categoriesButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    NewEpgFragment.this.languagesButton.requestFocus();
                    return true;
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                } else {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        NewEpgFragment.focusCategoriesFromKey(NewEpgFragment.this);
                        return true;
                    } else if (!isNavigationKey(NewEpgFragment.this, keyEvent.getKeyCode())) {
                        return false;
                    } else {
                        NewEpgFragment.forwardKeyEvent(NewEpgFragment.this, keyEvent);
                        return true;
                    }
                }
            }
        });
        // On the languages button, right moves to settings, and left and up are consumed. Down
        // enters the categories when an adapter exists and otherwise runs setupScreen.
        this.languagesButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    NewEpgFragment.this.settingsButton.setFocusable(true);
                    NewEpgFragment.this.settingsButton.requestFocus();
                    return true;
                } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return true;
                } else {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (NewEpgFragment.this.categoryAdapter != null) {
                            NewEpgFragment.this.focusCategories();
                            return true;
                        }
                        NewEpgFragment.this.setupScreen();
                        return true;
                    } else if (!isNavigationKey(NewEpgFragment.this, keyEvent.getKeyCode())) {
                        return false;
                    } else {
                        NewEpgFragment.forwardKeyEvent(NewEpgFragment.this, keyEvent);
                        return true;
                    }
                }
            }
        });
        // The header buttons start non-focusable and the main nav hidden, so the first focus goes
        // to the guide content.
        this.settingsButton.setFocusable(false);
        this.categoriesButton.setFocusable(false);
        this.languagesButton.setFocusable(false);
        setMainNavVisible(false);
        OttSDK sdk = OttApi.getSdk(this.activity);
        if (this.preferenceHelper == null) {
            this.preferenceHelper = PrefsHelper.getInstance(this.activity);
        }
        this.preferenceHelper.preferencesEditor.putBoolean("pref_key_my_record_section", false).commit();
        if (sdk != null) {
            this.guideChannelImagePath =
                    sdk.getApplicationManager().getAppConfigurations().getRokuGuideChannelImagePath();
        }
        loadTemplateForKey();
        loadCategoryFilters();
        this.epgGridView.setShowChannelImage(true);
        this.epgGridView.setHourSystem(true);
        this.epgGridView.setDate12FormatForcefully(true);
        this.epgGridView.setShowDotedLineBar(false);
        String str = this.guideChannelImagePath;
        // Any non-empty guide channel image path from the app configuration turns on the channel
        // image aspect-ratio mode.
        if (!(str == null || str.equalsIgnoreCase(""))) {
            this.epgGridView.setChannelImageAspectRatio(true);
        }
        this.epgGridView.setTypeface(ResourcesCompat.getFont(this.activity, R.font.lato_regular));
        updateHeader("live-tv", this.itemName, this.deeplinkSource, -1);
        // The remote-key child fragment is created once and placed in its container with a
        // separate transaction, committed allowing state loss.
        if (this.remoteKeyFragment == null) {
            FragmentManager supportFragmentManager2 = getChildFragmentManager();
            this.childFragmentTransaction = supportFragmentManager2.beginTransaction();
            this.remoteKeyFragment = new RemoteKeyFragment();
            FragmentTransaction childFragmentTransaction2 = supportFragmentManager2.beginTransaction();
            childFragmentTransaction2.replace(R.id.remote_key_fragment, this.remoteKeyFragment, null);
            childFragmentTransaction2.commitAllowingStateLoss();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.restoredState = false;
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.childFragmentTransaction.remove(this.remoteKeyFragment);
        FirebaseCrashlytics.getInstance().log("SliderFragment > onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onResume");
        // The root view is made visible again each time the screen resumes.
        setLoadingVisible(true);
        try {
            PrefsHelper instance = PrefsHelper.getInstance(this.activity);
            // After returning from playback, the saved timestamp is read and cleared. If 15 or
            // more minutes have passed, the grid moves back to today and the live selection is
            // refreshed. For example, a timestamp of 10:00 at 10:20 gives 20 ≥ 15, so it
            // refreshes.
            if (Boolean.valueOf(instance.preferences.getBoolean("pref_key_tv_guide_last_play_refresh", false)).booleanValue()) {
                instance.preferencesEditor.putBoolean("pref_key_tv_guide_last_play_refresh", false).commit();
                String oldTimeStamp = instance.preferences.getString("pref_key_tv_guide_last_time_stamp", "");
                instance.preferencesEditor.putString("pref_key_tv_guide_last_time_stamp", "").commit();
                if (oldTimeStamp != null && !oldTimeStamp.equalsIgnoreCase("")) {
                    int i = this.pageIndex;
                    try {
                        if ((System.currentTimeMillis() - Long.parseLong(oldTimeStamp)) / 1000L / 60L >= 15L) {
                            this.epgGridView.setTodaySelected(true);
                            this.epgGridView.refreshLiveSelection();
                        }
                    } catch (Exception e) {
                        this.pageIndex = i;
                    }
                }
            } else if (Boolean.valueOf(instance.preferences.getBoolean("pref_key_tv_guide_refresh", false)).booleanValue()) {
                instance.preferencesEditor.putString("pref_key_tv_guide_record", "").commit();
                instance.preferencesEditor.putBoolean("pref_key_tv_guide_refresh", false).commit();
                if (Boolean.valueOf(instance.preferences.getBoolean("pref_key_tv_guide_series", false)).booleanValue()) {
                    instance.preferencesEditor.putBoolean("pref_key_tv_guide_series", false).commit();
                    setProgressVisible(false);
                    loadEpgPage(this.startTimeText, this.endTimeText, this.programSections.get(this.selectedRowIndex).link);
                } else {
                    this.programSections.get(this.selectedRowIndex).programs.get(this.selectedColumnIndex).setRecording(!this.programSections.get(this.selectedRowIndex).programs.get(this.selectedColumnIndex).isLive());
                    this.epgGridView.notifyDataChange();
                }
            }
        } catch (Exception e2) {
        }
        // The reload flag reloads the categories and the guide from page 0. It is not cleared
        // here, so it stays set until other code clears it.
        if (Boolean.valueOf(PrefsHelper.getInstance(this.activity).preferences.getBoolean("pref_key_reload_data", false)).booleanValue()) {
            this.pageIndex = 0;
            loadCategoryFilters();
            this.loadMoreEnabled = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Logger2.debug(TAG, "onSaveInstanceState");
        FirebaseCrashlytics.getInstance().log(TAG + " onSaveInstanceState");
        // The grid row is saved only when one is selected. The category index and the genre code
        // are saved too, and the genre only when it is not empty.
        if (this.epgGridView.getSelectRow() != -1) {
            Logger2.debug(TAG, "epg.getSelectRow()  " + this.epgGridView.getSelectRow());
            bundle.putInt("lastSelectedRowPosition", this.epgGridView.getSelectRow());
        }
        int i = AppConstants.selectedFilterIndex;
        if (i != -1) {
            bundle.putInt("selectedCatPosition", i);
        }
        if (PrefsHelper.getInstance(this.activity)
                .preferences
                .getString("key_genres", "")
                .length() > 0) {
            bundle.putString(
                    "selectedCatGenres",
                    PrefsHelper.getInstance(this.activity)
                            .preferences
                            .getString("key_genres", ""));
        }
        Logger2.debug(TAG, "" + this.epgGridView.getSelectRow());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        FirebaseCrashlytics.getInstance().log("NewEPGFragment > onStop");
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        Logger2.debug(TAG, "onViewStateRestored");
        // The saved category, row and genre are applied again after onCreateView has reset them,
        // and restoredState is set.
        if (bundle != null) {
            this.restoredState = true;
            AppConstants.selectedFilterIndex = bundle.getInt("selectedCatPosition");
            this.lastSelectedRow = bundle.getInt("lastSelectedRowPosition");
            Logger2.debug(TAG, this.lastSelectedRow + " -- lastSelectedRowPosition onViewStateRestored");
            PrefsHelper prefsHelper = PrefsHelper.getInstance(this.activity);
            String genres = bundle.getString("selectedCatGenres");
            prefsHelper.preferencesEditor.putString("key_genres", genres).commit();
        }
    }

    /**
     * Stores the activity and preferences before onCreateView uses them. The event name comes from
     * a non-blank "EVENT_NAME" argument and defaults to "Live_TV".
     */
    @Override
    public void onAttach(Activity activity2) {
        super.onAttach(activity2);
        this.activity = getActivity();
        this.preferenceHelper = PrefsHelper.getInstance(activity2);
        if (getArguments() != null
                && getArguments().getString("EVENT_NAME") != null
                && getArguments().getString("EVENT_NAME").trim().length() > 0) {
            this.eventName = getArguments().getString("EVENT_NAME");
        }
        if (getArguments() != null) {
            this.deeplinkSource = getArguments().getString("deeplink_src");
        }
        if (this.eventName.isEmpty()) {
            this.eventName = "Live_TV";
        }
    }

    public static void focusCategoriesFromKey(NewEpgFragment fragment) {
        fragment.focusCategories();
    }

    /**
     * Same as forwardKeyToRemote, used by the static key listeners.
     */
    public static void forwardKeyEvent(NewEpgFragment fragment, KeyEvent event) {
        PlayerFragment playerFragment = new PlayerFragment();
        RemoteKeyFragment remoteKey = fragment.remoteKeyFragment;
        remoteKey.host = playerFragment;
        event.getKeyCode();
        remoteKey.onDigitKey(event);
    }

    /** The channel loading that starts from the server time; ChannelsCallback continues it. */
    public abstract class ChannelsLoader implements MediaCatalogManager.MediaCatalogCallback {
        public final NewEpgFragment fragment = NewEpgFragment.this;
    }

    /** The grid's selection listener; the grid reads the fragment through it. */
    public class EpgFragmentListener implements EPGGridView.ItemSelectedListener {
        public NewEpgFragment getFragment() {
            return NewEpgFragment.this;
        }
    }

    /**
     * Shows the first filter's items as category buttons. The selection is stored in the shared
     * AppConstants.selectedFilterIndex, not in the adapter.
     */
    public class CategoryAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Filter.FilterItem> filterItems = new ArrayList<>();

        /**
         * Copies the given items, so later changes to the source list do not change the strip.
         */
        public CategoryAdapter(List<Filter.FilterItem> filters) {
            this.filterItems.addAll(filters);
        }

        /**
         * Selects a category: it resets paging, disables the lists during the reload, marks the
         * clicked button, leaves focus mode, saves the item's code as "key_genres" and reloads
         * through onGenreSelected.
         */
        public void onCategoryClicked(
                int index,
                RecyclerView.ViewHolder viewHolder,
                View view) {

            pageIndex = 0;
            AppConstants.selectedFilterIndex = index;
            setListsEnabled(true);

            CategoryViewHolder clickedHolder = (CategoryViewHolder) viewHolder;
            clickedHolder.button.setTextColor(getResources().getColor(R.color.white));
            clickedHolder.button.setBackground(getResources().getDrawable(R.drawable.ic_category_selected));

            if (categoryFocusMode) {
                resetCategoryFocus(NewEpgFragment.this);
            }

            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            String code = filterItems.get(index).getCode();
            prefsHelper.preferencesEditor.putString("key_genres", code).commit();
            onGenreSelected(PrefsHelper
                    .getInstance(activity)
                    .preferences.getString("key_genres", ""));
        }

        @Override
        public int getItemCount() {
            return this.filterItems.size();
        }

        @Override
        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            // Other styling is applied only to CategoryViewHolder items, and the selected position
            // gets the selected style.
            if (viewHolder instanceof CategoryViewHolder) {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                Filter.FilterItem filterItem = this.filterItems.get(position);
                categoryViewHolder.button.setText(filterItem.getTitle());
                categoryViewHolder.button.setFocusable(NewEpgFragment.this.categoryFocusMode);
                Logger2.info(NewEpgFragment.this.TAG, "selectedCatPosition+ " + AppConstants.selectedFilterIndex);
                if (AppConstants.selectedFilterIndex == position) {
                    categoryViewHolder.button.setTextColor(NewEpgFragment.this.getResources().getColor(R.color.white));
                    categoryViewHolder.button.setBackground(NewEpgFragment.this.getResources().getDrawable(R.drawable.ic_category_selected));
                } else {
                    categoryViewHolder.button.setTextColor(NewEpgFragment.this.getResources().getColor(R.color.white_50));
                    categoryViewHolder.button.setBackground(NewEpgFragment.this.getResources().getDrawable(R.drawable.ic_channel_border));
                }
                // The key listener uses the position captured at bind time. Up is consumed, down
                // returns focus to a visible grid, left on the first item opens the main menu, and
                // digits go to the remote-key fragment.
                viewHolder.itemView.setOnKeyListener(
                        (view, keyCode, keyEvent) -> {
                            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                                return false;
                            }
                            if (keyEvent.getKeyCode()
                                    == KeyEvent.KEYCODE_DPAD_UP) {
                                return true;
                            }
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (epgGridView.getVisibility() == View.VISIBLE) {
                                    resetCategoryFocus(NewEpgFragment.this);
                                    setupScreen();
                                }
                                return true;
                            } else if (keyEvent.getKeyCode()
                                    == KeyEvent.KEYCODE_DPAD_LEFT
                                    && position == 0) {
                                setMenuVisible(NewEpgFragment.this, true);
                                return true;
                            } else if (NewEpgFragment.isNavigationKey(NewEpgFragment.this, keyEvent.getKeyCode())) {
                                forwardKeyEvent(NewEpgFragment.this, keyEvent);
                                return true;
                            } else {
                                return false;
                            }
                        });
                viewHolder.itemView.setOnClickListener(
                        view -> onCategoryClicked(position, viewHolder, view));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int
                viewType) {
            return new CategoryViewHolder(
                    LayoutInflater
                            .from(activity).inflate(R.layout.item_epg_category, viewGroup, false));
        }

        /**
         * Styles the button on focus change: focused items get the focus border, the selected item
         * the selected background, and the others the normal dimmed look.
         */
        public class CategoryViewHolder
                extends RecyclerView.ViewHolder {

            public final AppCompatButton button;

            @SuppressLint("UseCompatLoadingForDrawables")
            public CategoryViewHolder(View view) {
                super(view);
                this.button = (AppCompatButton) view;
                this.button.setBackground(
                        getResources()
                                .getDrawable(
                                        R.drawable.categories_button_bg));
                this.button.setOnFocusChangeListener((view1, hasFocus) -> {
                    if (hasFocus) {
                        button.setTextColor(
                                getResources().getColor(R.color.white));
                        button.setBackground(
                                getResources().getDrawable(
                                        R.drawable.ic_channel_border_has_focus));
                    } else if (AppConstants.selectedFilterIndex == getAdapterPosition()) {
                        button.setTextColor(getResources().getColor(R.color.white));
                        button.setBackground(
                                getResources()
                                        .getDrawable(
                                                R.drawable.ic_category_selected));
                    } else {
                        button.setTextColor(
                                getResources()
                                        .getColor(R.color.white_50));
                        button.setBackground(
                                getResources().getDrawable(
                                        R.drawable.ic_category_normal));
                    }
                });
            }
        }
    }
}
