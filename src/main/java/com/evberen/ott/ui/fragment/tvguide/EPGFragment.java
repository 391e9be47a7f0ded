package com.evberen.ott.ui.fragment.tvguide;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.epg.adapter.ChannelAdapter;
import com.evberen.ott.epg.adapter.ImageLoader;
import com.evberen.ott.epg.model.Channel;
import com.evberen.ott.epg.model.ChannelSource;
import com.evberen.ott.epg.model.Program;
import com.evberen.ott.tvguide.EpgDataCallback;
import com.evberen.ott.tvguide.EpgMarkerListener;
import com.evberen.ott.tvguide.EpgReloadCallback;
import com.evberen.ott.tvguide.ProgramActionListener;
import com.evberen.ott.tvguide.TvGuideListener;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.user.EPGForTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The TV guide screen built on the EPG grid view: channels and their programs for one day, a row
 * of day tabs and a row of genres. The callbacks in com.evberen.ott.tvguide fill it.
 */
public class EPGFragment extends BaseScreenFragment<EPGFragment> implements TvGuideListener {

    /** Programs asked for per page of channels. */
    public static final int PAGE_SIZE = 10;
    public static int selectedDayPosition = 0;

    public FragmentActivity activity;
    public View rootView;
    public EPG epgView;
    public RecyclerView daysRecyclerView;
    public RecyclerView categoriesRecyclerView;
    public ProgressBar progressBar6;
    public View noEpgLayout;
    public TextView noEpgText;
    public View bottomLayout;
    public TextView programTitle;
    public TextView programTime;
    public EpgMarkerListener markerListener;
    public PrefsHelper preferences;
    public ContentPage contentPage;
    public DayAdapter dayAdapter;
    public GenreAdapter genreAdapter;
    public final List<EPGForTV.EPGTab> dayTabs = new ArrayList<>();
    public int dayPosition = 0;
    public int currentDayIndex = 0;
    public int genreCursor = 0;
    public int pageIndex = 0;
    public boolean loading = false;
    public boolean genreFocused = false;
    public boolean clickBusy = false;
    public boolean resetFilterIndex = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        preferences = PrefsHelper.getInstance(activity);
        if (activity instanceof EpgMarkerListener) {
            markerListener = (EpgMarkerListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_epg, container, false);
        findStateViews(rootView);
        epgView = rootView.findViewById(R.id.epg_grid);
        daysRecyclerView = rootView.findViewById(R.id.epg_days);
        categoriesRecyclerView = rootView.findViewById(R.id.epg_genres);
        progressBar6 = rootView.findViewById(R.id.epg_progress);
        noEpgLayout = rootView.findViewById(R.id.epg_empty_layout);
        noEpgText = rootView.findViewById(R.id.epg_empty_text);
        bottomLayout = rootView.findViewById(R.id.epg_bottom_layout);
        programTitle = rootView.findViewById(R.id.epg_program_title);
        programTime = rootView.findViewById(R.id.epg_program_time);

        daysRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        dayAdapter = new DayAdapter();
        daysRecyclerView.setAdapter(dayAdapter);
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        epgView.setActivityContext(activity);
        epgView.setEPGClickListener(this);
        epgView.setEPGCallBack(markerListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadGuide();
    }

    @Override
    public void setupScreen() {
        if (epgView != null && epgView.getVisibility() == View.VISIBLE) {
            epgView.requestFocus();
        } else {
            refreshGenreFocus(this);
        }
    }

    /** First load: the day tabs and today's channels, then the genre filters. */
    public void loadGuide() {
        setLoading(this, true);
        dayTabs.clear();
        pageIndex = 0;
        OttApi.getSdk(activity).getMediaManager()
                .getEPGForTV(null, null, genreFilter(), 0, PAGE_SIZE, 0, null, new EpgDataCallback(this));
    }

    /** The programs of the selected day from its first page, replacing what the grid shows. */
    public void loadDay() {
        if (dayTabs.isEmpty()) {
            loadGuide();
            return;
        }
        EPGForTV.EPGTab tab = dayTabs.get(dayPosition);
        pageIndex = 0;
        epgView.clearData();
        epgView.setIsPagingNext(true);
        setLoading(this, true);
        OttApi.getSdk(activity).getMediaManager().getEPGForTV(String.valueOf(tab.getStartTime()),
                String.valueOf(tab.getEndTime()), genreFilter(), 0, PAGE_SIZE, 1, null,
                new EpgReloadCallback(this, tab.getTitle(), null, 0, false));
    }

    /** Reloads the tab of the day starting at startTime, after a program action changed it. */
    public void fetchTabPrograms(int position, String channelKey, long startTime, ChannelSource action) {
        for (int i = 0; i < dayTabs.size(); i++) {
            if (dayTabs.get(i).getStartTime() == startTime) {
                dayPosition = i;
                break;
            }
        }
        loadDay();
    }

    /** The genre filter of the requests, "code:genres;" when genres are chosen, else null. */
    public String genreFilter() {
        String genres = preferences.preferences.getString("key_genres", "");
        if (genres.isEmpty() || contentPage == null || contentPage.getFilters() == null
                || contentPage.getFilters().isEmpty()) {
            return null;
        }
        return contentPage.getFilters().get(0).getCode() + ":" + genres + ";";
    }

    public void setLoadingVisible(boolean visible) {
        if (progressBar6 != null) {
            progressBar6.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setLoading(EPGFragment fragment, boolean isLoading) {
        fragment.loading = isLoading;
        fragment.setLoadingVisible(isLoading);
        if (!isLoading && fragment.epgView != null) {
            fragment.epgView.setIsPagingLoading(false);
        }
    }

    public void scrollToFocusedDay() {
        daysRecyclerView.scrollToPosition(dayPosition);
        RecyclerView.LayoutManager manager = daysRecyclerView.getLayoutManager();
        if (manager != null && manager.findViewByPosition(dayPosition) != null) {
            manager.findViewByPosition(dayPosition).setSelected(true);
        }
    }

    /** Gives focus back to the chosen genre. */
    public static void refreshGenreFocus(EPGFragment fragment) {
        fragment.categoriesRecyclerView.setFocusable(true);
        fragment.categoriesRecyclerView.scrollToPosition(fragment.genreCursor);
        RecyclerView.LayoutManager manager = fragment.categoriesRecyclerView.getLayoutManager();
        if (manager != null && manager.findViewByPosition(fragment.genreCursor) != null) {
            manager.findViewByPosition(fragment.genreCursor).requestFocus();
            fragment.genreFocused = true;
        }
    }

    /**
     * Puts one response into the grid: each item is a channel with its programs (times from the
     * startTime/endTime markers). append adds the channels below those shown; otherwise they
     * replace them. firstLoad also moves the selection to the program on air.
     */
    public static void renderEpg(EPGFragment fragment, String tabTitle, List<EPGForTV.EPGData> data, int count,
                                 long dayStartTime, Channel filter, int page, boolean firstLoad, boolean append) {
        LinkedHashMap<Channel, List<Program>> map = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            EPGForTV.EPGData channelData = data.get(i);
            int number = channelData.getChannelId() != null ? channelData.getChannelId() : i;
            EPGForTV.PosterDisplay display = channelData.getDisplay();
            Channel channel = new Channel(display != null ? display.getImageUrl() : "", String.valueOf(number), i, number,
                    channelData.getTarget() != null ? channelData.getTarget().getPath() : "", channelData.getTarget());
            List<EPGForTV.EPGProgram> programs = channelData.getPrograms();
            if (programs != null) {
                for (EPGForTV.EPGProgram epgProgram : programs) {
                    EPGForTV.PosterDisplay programDisplay = epgProgram.getDisplay();
                    long start = 0, end = 0;
                    if (programDisplay != null && programDisplay.getMarkers() != null) {
                        for (EPGForTV.PosterDisplay.Marker marker : programDisplay.getMarkers()) {
                            try {
                                if ("startTime".equalsIgnoreCase(marker.getMarkerType())) {
                                    start = Long.parseLong(marker.getValue());
                                } else if ("endTime".equalsIgnoreCase(marker.getMarkerType())) {
                                    end = Long.parseLong(marker.getValue());
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    String title = programDisplay != null ? programDisplay.getTitle() : "";
                    Program program = new Program(channel, start, end, title, epgProgram.getTarget(), title,
                            epgProgram.getCardType(), programDisplay != null ? programDisplay.getLanguage() : null);
                    program.lastUpdate = channel.programs.size();
                    channel.programs.add(program);
                }
            }
            map.put(channel, channel.programs);
        }
        if (!append) {
            fragment.epgView.clearData();
        }
        fragment.pageIndex = page;
        fragment.epgView.setEPGData(new ChannelAdapter(map));
        fragment.epgView.setIsPagingNext(count >= PAGE_SIZE);
        fragment.epgView.setIsPagingLoading(false);
        fragment.epgView.setVisibility(View.VISIBLE);
        fragment.noEpgLayout.setVisibility(View.GONE);
        fragment.noEpgText.setVisibility(View.GONE);
        fragment.progressBar6.setVisibility(View.GONE);
        setLoading(fragment, false);
        if (firstLoad || !append) {
            fragment.epgView.goToNow(false);
            fragment.epgView.requestFocus();
            fragment.genreFocused = false;
        }
        fragment.epgView.invalidate();
        fragment.epgView.requestLayout();
    }

    /** Shows the selected program's title and time under the grid. */
    @Override
    public void onEventSelected(long startTime, long lastUpdate) {
        Program program = epgView.getSelectedEvent();
        if (program == null || bottomLayout == null) {
            return;
        }
        programTitle.setText(program.title);
        programTime.setText(ImageLoader.TIME_FORMAT.print(program.startTime) + " - " + ImageLoader.TIME_FORMAT.print(program.endTime));
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /** The grid reached its last row: the next page of channels of the selected day. */
    @Override
    public void onLoadMoreChannels(String tabTitle, long startTime, Channel channel, boolean append) {
        if (loading || dayTabs.isEmpty()) {
            epgView.setIsPagingLoading(false);
            return;
        }
        EPGForTV.EPGTab tab = dayTabs.get(dayPosition);
        setLoading(this, true);
        epgView.setIsPagingLoading(true);
        int nextPage = pageIndex + 1;
        OttApi.getSdk(activity).getMediaManager().getEPGForTV(String.valueOf(tab.getStartTime()),
                String.valueOf(tab.getEndTime()), genreFilter(), nextPage, PAGE_SIZE, 1, null,
                new EpgReloadCallback(this, tabTitle, channel, nextPage, append));
    }

    @Override
    public void onEventClicked(int channelIndex, int eventIndex, String channelKey, Program program, ChannelSource data) {
        if (clickBusy || program == null) {
            return;
        }
        clickBusy = true;
        new ProgramClickHandler(this).show(program, channelIndex, channelKey, data);
    }

    /**
     * Keys from the activity: DOWN from the genre or day row goes into the grid, UP from the grid's
     * top row goes to the genres.
     */
    public void handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (categoriesRecyclerView.hasFocus() || daysRecyclerView.hasFocus())
                && epgView.getVisibility() == View.VISIBLE) {
            showFilters(false);
            epgView.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && epgView.hasFocus() && epgView.getScrollY() == 0
                && categoriesRecyclerView.getVisibility() == View.VISIBLE) {
            showFilters(true);
        }
    }

    /** Moves focus to the genre row (true) or leaves it (false). */
    public void showFilters(boolean visible) {
        genreFocused = visible;
        categoriesRecyclerView.setFocusable(visible);
        if (visible) {
            refreshGenreFocus(this);
        }
    }

    /** Opens the actions of a clicked program; ProgramActionListener carries them out. */
    public static class ProgramClickHandler {
        public final EPGFragment fragment;

        public ProgramClickHandler(EPGFragment fragment) {
            this.fragment = fragment;
        }

        public void show(Program program, int position, String channelKey, ChannelSource data) {
            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_key_target_path", program.target != null ? program.target.getPath() : "");
            params.put("dialog_key_message_title", program.title);
            AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_BOTTOM_RENDERING, params, null,
                    new ProgramActionListener(this, program, position, channelKey, data));
        }
    }

    /** The day tabs; a tab changes the day the grid shows. */
    public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean enabled = true;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_menu, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppCompatTextView title = (AppCompatTextView) holder.itemView;
            title.setText(dayTabs.get(position).getTitle());
            title.setSelected(position == dayPosition);
            title.setFocusable(enabled);
            title.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index < 0 || index == dayPosition) return;
                dayPosition = index;
                currentDayIndex = index;
                selectedDayPosition = index;
                notifyDataSetChanged();
                loadDay();
            });
        }

        @Override
        public int getItemCount() {
            return dayTabs.size();
        }
    }

    /** The genres of the guide; one genre is chosen at a time and filters the grid. */
    public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Filter.FilterItem> items;

        public GenreAdapter(List<Filter.FilterItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_menu, parent, false);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppCompatTextView title = (AppCompatTextView) holder.itemView;
            Filter.FilterItem item = items.get(position);
            title.setText(item.title);
            title.setSelected(position == AppConstants.selectedFilterIndex);
            title.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index < 0) return;
                genreCursor = index;
                AppConstants.selectedFilterIndex = index;
                preferences.preferencesEditor.putString("key_genres", items.get(index).code).commit();
                notifyDataSetChanged();
                loadDay();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
