/*
 * Draws a TV program guide as a custom View: a time ruler along the top, a channel column on the
 * left, and one row of program cells per channel, each cell placed horizontally by its start and
 * end time within the window from timeLowerBoundary to timeUpperBoundary. Rows and programs are
 * read by row and column from the GridDataSource adapter. Key presses go through KeyHandler to
 * selectCell or navigateRow, which clamp the indices, scroll the visible rows, may shift the time
 * window, and then call refreshSelection to repaint and report the selected row and column to the
 * fragment. refreshTimeBoundaries derives the window, landingTime and visibleRowCount from the
 * clock and the measured height, and it runs on setAdapter, on size changes and when the live
 * clock passes the window's right edge. Selection, window, visible rows and timePerPixel are
 * shared fields that onDraw reads on every frame, so any change to them takes effect only after
 * invalidate.
 */
package com.evberen.ott.ui.fragment.tvguide.newepg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.epg.fragment.CellImageTarget;
import com.evberen.ott.epg.fragment.EpgMarker;
import com.evberen.ott.epg.fragment.GridDataSource;
import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.epg.fragment.NewEpgFragment.EpgFragmentListener;
import com.evberen.ott.epg.fragment.ProgramInfo;
import com.evberen.ott.guide.program.model.ProgramSection;
import com.evberen.ott.epg.adapter.ImageLoader;
import com.evberen.ott.util.Logger2;

import app.util.AppUtils;

import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.request.target.CustomTarget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EPGGridView extends View {

    /**
     * ************* START of GLOBAL VARIABLE/CONSTANT PART
     * *******************************************
     */

    public final HashMap<String, String> mapEpgConstants = new HashMap<>();


    //const
    public final SimpleDateFormat nowtimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    /**
     * Day, month and year plus a 24-hour clock. It is the starting value of currentTimeFormat, and
     * onDraw picks it for the ruler when the device uses the 24-hour format.
     */
    public final SimpleDateFormat nowtimeGMTFormat = new SimpleDateFormat("dd/MMM/yy HH:mm", Locale.getDefault());
    /**
     * Used only inside log messages, to print event and window times in readable form.
     */
    public final SimpleDateFormat nowDateFormat = new SimpleDateFormat("EE, MMM dd, hh:mm a", Locale.getDefault());

    //constant settings
    public long timePerPixel;                // unit millisecond / px
    /**
     * Gates the selected-row fill and the selection border in drawEvents. requestFocus switches it
     * back on.
     */
    public boolean showSelection = true;
    /**
     * textSize comes from the styled attributes with a default of 27 px. The two paddings are
     * fixed in the constructor and inset icons and text inside channel and event cells.
     */
    public int textSize, textPadding, eventTextPadding;
    /**
     * When true, onDraw chooses the ruler format again on every frame. When false,
     * currentTimeFormat keeps whatever was last assigned, which at first is nowtimeGMTFormat.
     */
    public boolean hourSystem = true;
    /**
     * Keeps the 12-hour ruler format even when the device is set to a 24-hour clock.
     */
    public boolean date12FormatForced = false;

    /**
     * Chooses a dashed paint instead of the solid mainPaint for the live-time line.
     */
    public boolean showDottedLineBar = false;
    /**
     * The format the ruler labels are drawn with. onDraw reassigns it only while hourSystem is
     * true.
     */
    public SimpleDateFormat currentTimeFormat = nowtimeGMTFormat;
    /**
     * When true, channel logos are letterboxed inside their cell to keep the bitmap's proportions
     * instead of being stretched to fill the cell.
     */
    public boolean channelImageAspectRatio = false;

    //colors
    public int itemTextColor;
    public int itemTextSelectedColor;
    public int channelTextSelectedColor; // channel text when selected
    public int itemLayoutColor;
    public int itemLayoutSelectedColor;
    public int eventTextSelectedColor;
    /**
     * Colour of the row separators, the channel/event divider and the left edge line of each cell.
     */
    public int eventLineColor;
    /**
     * Colour of the live-time line and of the rounded LIVE label box behind it.
     */
    public int timeBarLineColor;

    public int timeBarTextColor;
    public int timeBarBackground;
    /**
     * Height of the top band that holds the ruler. getRowTop starts the first row directly below
     * it.
     */
    public int timeBarHeight;
    /**
     * Each row takes itemLayoutHeight + 1 pixels vertically, the extra pixel being the separator.
     * The same stride appears in getRowTop, scrollToRow and refreshTimeBoundaries.
     */
    public int itemLayoutHeight;
    /**
     * Width of the channel column. The event area starts at x = channelItemWidth + channelMargin +
     * 1, as timeToX shows.
     */
    public int channelItemWidth;
    /**
     * Width in pixels of the live-time line rectangle.
     */
    public int liveIconInset;

    //Async Image Loading
    public final Map<String, Bitmap> channelImageCache;
    /**
     * Pending logo loads keyed by channel title, so each title is requested only once.
     * drawChannels checks channelImageCache, keyed by the same title, before it consults this map.
     */
    public final Map<String, CustomTarget<Bitmap>> channelImageRequests;

    //icons
    public Bitmap playbackSelectedIcon;
    public Bitmap playbackIcon;
    public Bitmap recordIcon;
    public Bitmap scheduleIcon;
    public Bitmap liveIcon;

    //gap between the channel column and the event area
    public int channelMargin = getResources().getDimensionPixelOffset(R.dimen.margin_default_0);

    //actual selection (click or navigation)
    public ProgramInfo selectedEvent = null;
    /**
     * Absolute adapter row index, not an index within the visible rows. Drawing compares it with
     * firstVisibleRow + i.
     */
    public int selectedRow = 0;
    public long landingTimeMillis = 0;    //time used to pick the column when changing rows

    //for scroll up/down event
    public int firstVisibleRow = 0;
    /**
     * Pixel shift added to every row's top in getRowTop. scrollToRow sets it to zero or to a
     * negative value that pulls a partly hidden bottom row into view.
     */
    public int rowScrollOffset = 0;
    /**
     * Written by onDraw and read by refreshRunnable and selectCell to know whether the live line
     * belongs to the current window.
     */
    public boolean liveLineVisible = false;
    // The upper boundary of the window in which the live line was last drawn.
    private long liveWindowUpper = -1;

    //for scroll right/left event
    public long timeLowerBoundary;
    /**
     * Right edge of the visible time window. Most code paths set it to timeLowerBoundary +
     * visibleDurationMillis.
     */
    public long timeUpperBoundary;
    /**
     * Step of the ruler labels and unit that window edges are floored to. The modulo arithmetic
     * works on epoch milliseconds, so boundaries fall on UTC half hours.
     */
    public long timeSlotMillis = DateUtils.MINUTE_IN_MILLIS * 30;        //header time slot
    /**
     * With the 30-minute slot this gives 90 / 30 = 3 ruler labels per frame.
     */
    public long visibleDurationMillis = DateUtils.MINUTE_IN_MILLIS * 90;    //visible time window
    /**
     * The live clock. refreshRunnable moves it forward in fixed 30-second steps, and the end of
     * drawEvents resets it to the system time after each frame.
     */
    public long currentTimeMillis = System.currentTimeMillis();
    /**
     * Set to timeLowerBoundary by refreshTimeBoundaries. selectCell refuses any program that ends
     * at or before it, and drawEvents draws the first program of each row starting no earlier than
     * it.
     */
    public long landingTime = System.currentTimeMillis();
    /**
     * Base date for the window when todaySelected is false. refreshTimeBoundaries keeps its date
     * but replaces its time of day with the current wall-clock hour and minute.
     */
    public long startTimeMillis;

    /**
     * Together with maxEndTimeMillis, this is the span of program times seen while drawing. It
     * stands in for missing (zero or negative) start times and limits how far selectCell can move
     * the window.
     */
    public long minStartTimeMillis = currentTimeMillis;
    /**
     * Starts one visible window after minStartTimeMillis. updateTimeRange widens or resets it
     * during drawEvents.
     */
    public long maxEndTimeMillis = minStartTimeMillis + visibleDurationMillis;

    //data
    public int visibleRowCount;
    public GridDataSource adapter = null;

    //listener
    public ItemSelectedListener itemSelectedListener = null;
    public ItemClickListener itemClickListener = null;
    public ItemVisibleListener itemVisibleListener = null;

    /**
     * Switches drawChannels between logo cells and text cells with icons.
     */
    public boolean showChannelImage = false;

    /**
     * When above -1, a rightward move onto a short, not-currently-airing program puts the window's
     * left edge exactly at the program start instead of moving one slot.
     */
    public int pendingEventOffset = -1;


    // refreshes the live time every 30 seconds
    public Runnable refreshRunnable;
    /**
     * Chooses between the live clock and startTimeMillis as the basis of the window in
     * refreshTimeBoundaries.
     */
    public boolean todaySelected = false;

    // Drawing resources
    public final Rect clipRect;
    /**
     * Besides clipping the ruler in onDraw, this rect is reused in drawEvents as the clip band of
     * each row.
     */
    public final Rect headerRect;
    /**
     * Channel column bounds at the start of drawChannels. It is also reused as the output of
     * getTextBounds for channel and event titles, so its contents change during drawing.
     */
    public final Rect channelRect;
    /**
     * Shared by every drawing step. Colour, text size, alignment and xfermode carry over between
     * steps, so each step sets the ones it needs before drawing.
     */
    public final Paint mainPaint;
    /**
     * Stroke paint for the selection border. Its width and colour are set again before each border
     * is drawn.
     */
    public final Paint borderPaint;

    //keyHandler
    public KeyHandler keyHandler;
    /**
     * Changes which row counts as the last one for DOWN navigation before the fragment is asked to
     * load more rows.
     */
    public boolean loadMore;

    /**
     * *************** END of GLOBAL VARIABLE/CONSTANT PART
     * ****************************************
     */

    /**
     * ########################################START of GETTER SURE PART####################
     */

    private int getFirstVisibleChannelPosition() {
        return firstVisibleRow;
    }

    private int getLastVisibleChannelPosition() {
        return firstVisibleRow + visibleRowCount;
    }

    private int getXPositionStart() {
        return timeToX(currentTimeMillis - visibleDurationMillis / 2);
    }

    /**
     * Throws a NullPointerException naming the position when the adapter returns null. Inside
     * onDraw such an exception is caught by the surrounding try, which ends the grid, channel and
     * event passes for that frame.
     */
    public ProgramSection getChannel(int position) {
        ProgramSection channel = adapter.getRow(position);
        if (channel == null) {
            throw new NullPointerException(String.format("channel in position %d is null", position));
        }
        return channel;
    }

    /**
     * Same contract as getChannel for a single program at row and column.
     */
    public final ProgramInfo getEvent(int rowIndex, int colIndex) {
        ProgramInfo event = adapter.getProgram(rowIndex, colIndex);
        if (event == null) {
            throw new NullPointerException(String.format("epg in position [%d, %d] is null", rowIndex, colIndex));
        }
        return event;
    }

    public GridDataSource getAdapter() {
        return adapter;
    }


    public long getMaxEndTimeMillis() {
        return maxEndTimeMillis;
    }

    public long getMinStartTimeMillis() {
        return minStartTimeMillis;
    }

    /**
     * Returns null when no adapter is set. Otherwise it returns whatever the adapter holds at
     * selectedRow.
     */
    public EpgMarker getSelectChannel() {
        return adapter == null ? null : adapter.getRow(selectedRow);

    }

    /**
     * Scans the selected row and compares by reference (==), so a program that is equal but is a
     * different instance, for example after the data has been reloaded, yields -1. KeyHandler
     * treats -1 as column 0.
     */
    public int getSelectColumn() {
        if (adapter != null) {
            int count = adapter.getProgramCount(getSelectRow());
            for (int i = 0; i < count; i++) {
                if (selectedEvent == adapter.getProgram(getSelectRow(), i)) {
                    return i;
                }
            }

        }
        return -1;
    }

    public ProgramInfo getSelectEvent() {
        // The stored selection is hidden while no adapter is set.
        return adapter == null ? null : selectedEvent;
    }

    public int getSelectRow() {
        return adapter == null ? -1 : selectedRow;
    }

    public long getTimeLowerBoundary() {
        return timeLowerBoundary;
    }

    public long getTimeUpperBoundary() {
        return timeUpperBoundary;
    }

    /**
     * Returns landingTime, the window start recorded by refreshTimeBoundaries.
     */
    public long getmLandingTimeMillis() {
        return landingTime;
    }

    /**
     * Returns the first program on the selected row whose half-open interval [start, end) contains
     * the time. If none matches, it falls back to the last index for fast-forward and to 0 for any
     * other key; for example, with 5 programs and no match, fast-forward gives 4. An empty row
     * gives -1 for fast-forward.
     */
    public int findEventIndexAt(long timeMillis, int keyCode) {
        int count = adapter.getProgramCount(getSelectRow());
        for (int i = 0; i < count; i++) {
            ProgramInfo event = adapter.getProgram(getSelectRow(), i);
            if (event.getStartTime() <= timeMillis && event.getEndTime() > timeMillis) {
                return i;
            }
        }
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ? count - 1 : 0;
    }

    /**
     * Picks the first program on a row that fits the time t against the window end U. A match is
     * one of four cases: the program contains t and ends by U; it started before t and runs past
     * U; it lies wholly inside [t, U]; or it starts in [t, U) and runs past U. A row index out of
     * range, or no match, gives 0.
     */
    public final int findEventIndex(int position, long currentTimeMillis) {
        if (position < adapter.getRowCount()) {
            int size = adapter.getProgramCount(position);
            for (int i = 0; i < size; i++) {
                boolean match;
                ProgramInfo event = getEvent(position, i);
                long startTimeMs = event.getStartTime();
                long endTimeMs = event.getEndTime();

                // replace negative value by the range value
                if (startTimeMs <= 0) {
                    startTimeMs = minStartTimeMillis;
                }

                if (endTimeMs <= 0) {
                    endTimeMs = maxEndTimeMillis;
                }

                // whether the event satisfy current landing time or not.
                match = startTimeMs <= currentTimeMillis && endTimeMs > currentTimeMillis && endTimeMs <= timeUpperBoundary;
                // Example with t 10:00 and U 11:30. The program 9:30–10:30 matches the first test,
                // and 9:00–12:00 matches this one. The program 9:00–9:45 matches none of the four
                // tests.
                match |= startTimeMs < currentTimeMillis && endTimeMs > timeUpperBoundary;
                match |= startTimeMs >= currentTimeMillis && endTimeMs <= timeUpperBoundary;
                match |= startTimeMs >= currentTimeMillis && startTimeMs < timeUpperBoundary && endTimeMs > timeUpperBoundary;

                if (match) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * ########################################END of GETTER SURE PART####################
     */

    /**
     * ########################################START of CONSTRUCTOR/INITIAL SURE PART####################
     */

    public EPGGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // constructed but never kept
        new SimpleDateFormat("dd/MMM/yy hh:mm a", Locale.getDefault());

        // advances the live time and moves the time window once the live time passes its upper boundary
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves the clock by a fixed 30 s instead of reading the system clock. drawEvents
                // resynchronises it on the next frame.
                currentTimeMillis += 30000L;
                // Runs only when the live line was on screen and the clock has reached the
                // window's right edge. For example, with window 10:00–11:30, todaySelected set and
                // a clock of 11:30, the window becomes 11:30–13:00, past programs are dropped and
                // the program covering now is selected.
                if (liveLineVisible && currentTimeMillis >= timeUpperBoundary) {
                    refreshTimeBoundaries();
                    adapter.removePastPrograms();
                    // findColumnForTime2 returns 0 when no program on the selected row covers the
                    // clock, so the selection then lands on the first column.
                    setColumnSelection(findColumnForTime2(currentTimeMillis));
                    // Reposts itself so the 30-second cycle continues. onDetachedFromWindow
                    // removes it.
                    postDelayed(refreshRunnable, 30000L);
                    return;
                }
                invalidate();
                requestLayout();
                postDelayed(refreshRunnable, 30000L);
            }
        };

        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);
        // pixel rate for the current size
        timePerPixel = visibleDurationMillis / (getWidth() - channelItemWidth - 1 - channelMargin);

        // init listener
        keyHandler = new KeyHandler();
        // keyHandler has to exist before this call, because the overridden setOnKeyListener below
        // reads it. Passing the handler itself leaves its delegate empty and just registers it.
        setOnKeyListener(keyHandler);

        // reset the data to be rendered
        resetState();

        clipRect = new Rect();
        headerRect = new Rect();
        channelRect = new Rect();
        // Antialiased paint with the Lato font as its first typeface. setTypeface later in the
        // constructor may replace that font.
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(2f);
        mainPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_regular));
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f);

        // Get the EPGGridView styles for our own use
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EPGGridView);
        int drawableResId, srcDrawableResId, recDrawableResId, schDrawableResId, liveDrawableResId;

        // Drawable and colour attributes are read by their positional index in the EPGGridView
        // styleable. Each call falls back to the given default when the attribute is absent.
        srcDrawableResId = a.getResourceId(15, R.drawable.lb_ic_actions_right_arrow);
        drawableResId = a.getResourceId(14, R.drawable.lb_ic_actions_right_arrow);
        recDrawableResId = a.getResourceId(16, R.drawable.ic_rec_recoreded_btn_bg);
        schDrawableResId = a.getResourceId(17, R.drawable.ic_rec_scheduled_btn_bg);
        liveDrawableResId = a.getResourceId(13, R.drawable.lb_ic_actions_right_arrow);

        textSize = a.getDimensionPixelSize(18, 27);
        eventLineColor = a.getColor(4, getResources().getColor(R.color.epg_line_color));
        itemTextColor = a.getColor(11, 0xFF676767);
        // The inner assignment runs first. itemTextSelectedColor, defaulting to opaque white,
        // becomes the default for channelTextSelectedColor here and for eventTextSelectedColor on
        // the next line, so these reads must stay in this order.
        channelTextSelectedColor = a.getColor(1, itemTextSelectedColor = a.getColor(12, 0xFFFFFFFF));
        eventTextSelectedColor = a.getColor(6, itemTextSelectedColor);
        itemLayoutColor = a.getColor(8, getResources().getColor(R.color.white50));
        itemLayoutSelectedColor = a.getColor(10, getResources().getColor(R.color.epg_selector_color));
        // read but not used
        int eventSelectedBackgroundColor = a.getColor(5, 0xFF0085C3);
        timeBarLineColor = a.getColor(21, 0xFFF93822);
        timeBarTextColor = a.getColor(22, 0xFFD6D6D6);
        timeBarBackground = a.getColor(19, 0);
        // read but not used
        int nowLiveTextColor = getResources().getColor(R.color.epg_channel_num_color);
        int epgHourBackgroundColor = a.getColor(24, 0x1701C0FE);
        int epgHourTextColor = a.getColor(23, 0x3000C0FF);


        // Sizes of the ruler band, rows, channel column and LIVE box come from dimension resources
        // rather than from the styled attributes.
        timeBarHeight = (int) getResources().getDimensionPixelSize(R.dimen.epg_time_bar_height);
        itemLayoutHeight = (int) getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_height);
        channelItemWidth = getResources().getDimensionPixelOffset(R.dimen.epg_channel_layout_width);
        goLiveTopMargin = getResources().getDimensionPixelSize(R.dimen.epg_time_go_live_top_margin);
        timeLineTopHeaderMargin = getResources().getDimensionPixelSize(R.dimen.epg_time_line_top_header_margin);
        goLiveBottomMargin = getResources().getDimensionPixelSize(R.dimen.epg_time_go_live_bottom_margin);
        timeBarHeadHeight = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_head_height);
        timeBarHeadWidth = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_head_width);
        timeBarHeadTextSize = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_head_text_size);
        goLiveTextColor = getResources().getColor(R.color.tv_guide_tab_go_live_text_color);
        nowLiveTextSize = getResources().getDimensionPixelSize(R.dimen.tvguide_nowlive_text_size);

        channelImageCache = new HashMap<>();
        channelImageRequests = new HashMap<>();

        // update with correct value
        setDateFormat(a.getString(2));
        // The attribute overrides the field's initial true only when it is present.
        hourSystem = a.getBoolean(7, hourSystem);

        // Values 1, 2 and 3 select sans-serif, serif and monospace. Any other value, including the
        // -1 default, leaves font null, and setTypeface then replaces the Lato font set above with
        // null.
        int fontFamily = a.getInt(25, -1);
        Typeface font = null;
        switch (fontFamily) {
            case 1:
                font = Typeface.SANS_SERIF;
                break;
            case 2:
                font = Typeface.SERIF;
                break;
            case 3:
                font = Typeface.MONOSPACE;
                break;
        }

        setTypeface(font);

        // The TypedArray is recycled after its last read. The icon setters below only need the
        // resource IDs already pulled out of it.
        a.recycle();

        setPlaybackSelectedIcon(srcDrawableResId);
        setPlaybackIcon(drawableResId);
        setRecordIcon(recDrawableResId);
        setScheduleIcon(schDrawableResId);
        setLiveIcon(liveDrawableResId);

        // Fixed pixel values for the live line width and the text insets, not taken from
        // resources.
        this.liveIconInset = 2;
        this.eventTextPadding = 10;
        this.textPadding = 15;

        // The view renders through a software layer. Drawing, including the PorterDuff SRC
        // xfermode used for the header, goes into an offscreen bitmap.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    // trigger when first set to visible (load + show)
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing any queued copy first keeps a reattach from running two refresh cycles at once.
        if (refreshRunnable != null) {
            removeCallbacks(refreshRunnable);
            // The delay is 60 s minus the millisecond part of the clock, then halved. For a clock
            // ending in 250 ms that is (60000 − 250) / 2 = 29875 ms, so the first tick comes about
            // 30 s after attach.
            long delay = 60 * 1000 - (currentTimeMillis - (currentTimeMillis / 1000) * 1000);
            delay = delay / 2;
            postDelayed(refreshRunnable, delay);
        }
    }

    // trigger when view state change (invisible (without re-load) + visible (re-show)
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    // remove the callback
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the clock refresh while the view is off screen. onAttachedToWindow queues it
        // again.
        if (refreshRunnable != null) {
            removeCallbacks(refreshRunnable);
        }

    }

    /**
     * ########################################END of CONSTRUCTOR/INITIAL SURE PART####################
     */

    /**
     * ########################################START of DRAWING PART####################
     */

    private static final int selectedEventMargin = 3;

    /**
     * Paints in layers: row lines, channel column and event cells first, then the ruler and the
     * top-left corner over them, and last the live line and LIVE label. Later layers cover earlier
     * ones where they overlap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The first clip rect covers the whole visible area in scrolled coordinates. The three
        // data passes read and then change it.
        clipRect.left = getScrollX();
        clipRect.top = getScrollY() ;
        clipRect.right = clipRect.left + getWidth();
        clipRect.bottom = clipRect.top + getHeight();

        if (adapter != null && adapter.getRowCount() > 0) {
            // Any exception from the three data passes, such as a null row or program, is
            // swallowed. The ruler and live line below still draw.
            try {
                //1. draw grid line view
                drawGridLines(canvas, clipRect);
                //2. draw channel view
                drawChannels(canvas, clipRect);
                //3. draw transparent event area
                drawEvents(canvas, clipRect);
            } catch (Exception ignored) {
            }
        }

        //4. draw header view and time bar based on transparency
        mainPaint.setXfermode(srcXfermode);    // SRC out when draw again

        //re-adjust time header ruler visible area and draw above for transparent epg event
        clipRect.left = getScrollX() + channelItemWidth + 1 + channelMargin;
        // The ruler band begins right of the channel column and is timeBarHeight tall.
        clipRect.top = getScrollY() ;
        clipRect.right = clipRect.left + getWidth();
        clipRect.bottom = clipRect.top + timeBarHeight;

        //re-adjust header is a clone of time bar clip size
        headerRect.left = getScrollX() + channelItemWidth + 1 + channelMargin;
        headerRect.top = getScrollY() ;
        headerRect.right = getScrollX() + getWidth();
        headerRect.bottom = headerRect.top + timeBarHeight;


        //start drawing timer header and line
        canvas.save();
        // Clipping to headerRect keeps ruler labels and lines from painting over the channel
        // column corner. The restore after the loop removes the clip.
        canvas.clipRect(headerRect);
        mainPaint.setColor(timeBarBackground);

        canvas.drawRect(clipRect, mainPaint);
        AppUtils.setPaintColorFromResource(this, R.color.white_50, mainPaint);
        mainPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_16));
        // The 12-hour format is used unless the device is set to 24 hours and the 12-hour format
        // is not forced. For example, a 24-hour device with date12FormatForced false gets
        // nowtimeGMTFormat.
        if (hourSystem) {
            currentTimeFormat = nowtimeFormat;
            if (!date12FormatForced && DateFormat.is24HourFormat(getContext())) {
                currentTimeFormat = nowtimeGMTFormat;
            }
        }


        // A new paint is built on every frame for the horizontal ruler lines.
        Paint lastRulerLinePaint = new Paint();
        AppUtils.setPaintColorFromResource(this, R.color.line_color, lastRulerLinePaint);


        //header time ruler draw 1st, 2nd, eTc
        for (int i = 0; i < visibleDurationMillis / timeSlotMillis; i++) {

            // Slot i sits at lower + i × 30 min. With lower 10:00 the labels are 10:00, 10:30 and
            // 11:00, each drawn at its timeToX position.
            Long timeSec = timeLowerBoundary + (timeSlotMillis * i);
            //draw time and minutes
            String currentTimeEpg = currentTimeFormat.format(timeSec);
            // The baseline is the band's vertical middle plus half the text size, which roughly
            // centres the label.
            canvas.drawText(currentTimeEpg, timeToX(timeSec), clipRect.top + (clipRect.bottom - clipRect.top) / 2 + textSize / 2, mainPaint);
            // Draws an apostrophe as a small tick under each label, offset down by a dimension
            // resource.
            canvas.drawText("'", timeToX(timeSec), clipRect.top + (clipRect.bottom - clipRect.top) / 2 + textSize / 2 + getResources().getDimensionPixelOffset(R.dimen.margin_default_17), mainPaint);
            //draw time line
            canvas.drawLine(timeToX(timeSec), clipRect.top + (clipRect.bottom - clipRect.top) / 2 + textSize / 2 + getResources().getDimensionPixelOffset(R.dimen.margin_default_12),
                getResources().getDisplayMetrics().widthPixels, clipRect.top + (clipRect.bottom - clipRect.top) / 2 + textSize / 2 + getResources().getDimensionPixelOffset(R.dimen.margin_default_12), lastRulerLinePaint);

        }
        canvas.restore();

        // Draw time bar. Parent view scroll width and height.
        clipRect.left = getScrollX();
        clipRect.top = getScrollY();
        clipRect.right = clipRect.left + channelItemWidth + 1 + channelMargin;
        clipRect.bottom = clipRect.top + timeBarHeight;
        // Fills the corner above the channel column, which the ruler clip left out, with the
        // time-bar background.
        mainPaint.setColor(timeBarBackground);

        //draw time bar background
        canvas.drawRect(clipRect, mainPaint);

        //set timesticker text size and color
        mainPaint.setColor(timeBarTextColor);
        mainPaint.setTextSize(textSize);
        mainPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(" ", clipRect.left + (clipRect.right - clipRect.left) / 2, clipRect.top + (clipRect.bottom - clipRect.top) / 2 + textSize / 2, mainPaint);
        mainPaint.setTextAlign(Paint.Align.LEFT);


        // Draw current live indicator
        mainPaint.setXfermode(null);    // SRC out

        long now = currentTimeMillis;
        // The window is half-open: a clock exactly at timeUpperBoundary does not show the live
        // line.
        boolean displayNow = now >= timeLowerBoundary && now < timeUpperBoundary;

        if (displayNow) {
            liveLineVisible = true;
            // Records which window the line was drawn in. The else branch below uses it to tell
            // whether that window is still current.
            liveWindowUpper = timeUpperBoundary;
            clipRect.left = timeToX(now);
            // clipRect.bottom still holds the corner's bottom, getScrollY() + timeBarHeight, set
            // above. The line therefore starts half the head text size above the ruler's lower
            // edge and extends a full view height down.
            clipRect.top = clipRect.bottom - ( timeBarHeadTextSize / 2 );
            clipRect.right = clipRect.left + liveIconInset;
            clipRect.bottom = clipRect.top + getHeight();

            mainPaint.setColor(timeBarLineColor);

            if (showDottedLineBar) {
                //Using PathEffect for draw dashed lines
                Paint paint = new Paint();
                paint.setStrokeWidth(1.1f);
                paint.setColor(timeBarLineColor);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Dashes of 5 px drawn and 5 px skipped, with a −4.5 phase, applied to the thin
                // line rectangle.
                paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, -4.5f));
                canvas.drawRect(clipRect, paint);
            } else {
                canvas.drawRect(clipRect, mainPaint);
            }

            //Draw LIVE label box
            clipRect.left = timeToX(currentTimeMillis) - (timeBarHeadWidth / 2) + goLiveTopMargin;
            clipRect.left = clipRect.left + getResources().getDimensionPixelOffset(R.dimen.live_left);

            // The box's bottom is measured from the ruler's bottom edge, and its top from that
            // bottom, so it stays inside the header band.
            clipRect.bottom = getScrollY()  + timeBarHeight - goLiveBottomMargin;
            clipRect.bottom = clipRect.bottom + getResources().getDimensionPixelOffset(R.dimen.live_bottom);

            clipRect.top = clipRect.bottom - timeBarHeadHeight - ( timeBarHeadTextSize / 2 ) - timeLineTopHeaderMargin;
            clipRect.top = clipRect.top + getResources().getDimensionPixelOffset(R.dimen.live_top);

            clipRect.right = clipRect.left + getResources().getDimensionPixelOffset(R.dimen.live_right);

            // Rounded with a 3 px radius and still painted in timeBarLineColor, which mainPaint
            // carries over from the line.
            canvas.drawRoundRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, 3, 3, mainPaint);

            //Show LIVE text
            mainPaint.setColor(goLiveTextColor);
            mainPaint.setTextSize(nowLiveTextSize);
            mainPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("LIVE", clipRect.left + (clipRect.right - clipRect.left) / 2, clipRect.top + (clipRect.bottom - clipRect.top) / 2 + timeBarHeadTextSize / 2, mainPaint);
            mainPaint.setTextAlign(Paint.Align.LEFT);

        } else {
            // Once the live line has been shown, the flag stays set after now passes the right
            // edge of that same window, so refreshRunnable can still move it.
            liveLineVisible = liveLineVisible && now >= timeUpperBoundary && timeUpperBoundary == liveWindowUpper;
        }
    }


    /**
     * Sizes and colour of the LIVE label, read from resources in the constructor.
     */
    public int timeBarHeadTextSize, timeBarHeadWidth, timeBarHeadHeight, goLiveTextColor, goLiveTopMargin, goLiveBottomMargin, nowLiveTextSize, timeLineTopHeaderMargin;

    /**
     * SRC replaces destination pixels instead of blending with them. onDraw sets it before the
     * header background and clears it before the live indicator.
     */
    public final Xfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);

    /**
     * Uses the clipRect.left supplied by onDraw, the scroll x, as the start of each separator.
     * Each separator runs one view width along the top edge of a visible row.
     */
    public final void drawGridLines(Canvas canvas, Rect clipRect) {
        //draw horizontal row separators
        mainPaint.setColor(eventLineColor);
        for (int i = 0; i < visibleRowCount; i++) {
            clipRect.top = getRowTop(i);
            clipRect.right = clipRect.left + getWidth();
            canvas.drawLine(clipRect.left, clipRect.top, clipRect.right, clipRect.top, mainPaint);
        }

        // draw a vertical line to separate the channel area and the event area.
        canvas.drawLine(getScrollX() + channelItemWidth + channelMargin, getScrollY() + timeBarHeight, getScrollX() + channelItemWidth + channelMargin, getScrollY() + timeBarHeight + getHeight(), mainPaint);
    }

    //draw channel
    public final void drawChannels(Canvas canvas, Rect clipRect) {

        // In the text branch, getTextBounds overwrites this rect, so these bounds do not survive
        // the row loop.
        channelRect.left = getScrollX();
        channelRect.top = getScrollY();
        channelRect.right = clipRect.left + channelItemWidth;
        channelRect.bottom = channelRect.top + getHeight();

        // Logo mode draws cached bitmaps or requests them. Text mode draws the title with the live
        // and playback icons.
        if (showChannelImage) {
            for (int i = 0; i < visibleRowCount; i++) {
                clipRect.left = getScrollX();
                clipRect.top = getRowTop(i);
                clipRect.right = clipRect.left + channelItemWidth ;
                clipRect.bottom = clipRect.top + itemLayoutHeight;

                //draw channel background store on vertical dataset
                mainPaint.setColor(eventLineColor);
                canvas.drawLine(clipRect.left, clipRect.top, clipRect.left, clipRect.bottom, mainPaint);
                // The default row background, replaced by the highlight colour when the absolute
                // row equals the selected row.
                AppUtils.setPaintColorFromResource(this, R.color.tvguide_bg_color, mainPaint);

                if (i + firstVisibleRow == getSelectRow()) {
                    AppUtils.setPaintColorFromResource(this, R.color.tvguide_selected_row_color, mainPaint);
                }

                canvas.drawRect(clipRect, mainPaint);

                // draw channel image
                ProgramSection channel = getChannel(firstVisibleRow + i);
                // The logo URL is taken from the section's description field. The cache and
                // request maps are keyed by title, so two channels with the same title share one
                // image and one request.
                String channelImageUrl = channel.description;
                //load image channel
                if (channelImageCache.containsKey(channel.title)) {
                    Bitmap channelImage = channelImageCache.get(channel.title);

                    if (channelImageAspectRatio) {
                        //*********AspectRatio start*********
                        int channelImageWidth = channelImage.getWidth();
                        int channelImageHeight = channelImage.getHeight();
                        int imgWidth = clipRect.right - clipRect.left;
                        int imgHeight = clipRect.bottom - clipRect.top;
                        // Example with a 120 × 60 cell. A 200 × 100 logo (ratio 0.5) is wider, so
                        // gap = (60 − 120 × 0.5) / 2 = 0 and the rect is unchanged. A 100 × 100
                        // logo (ratio 1) gives gap = (120 − 60) / 2 = 30, so it is drawn 60 × 60
                        // in the centre.
                        float ratio = channelImageHeight / (float) channelImageWidth;

                        if (channelImageWidth > channelImageHeight) {
                            int gap = (int) ((imgHeight - (imgWidth * ratio)) / 2);
                            clipRect.top += gap;
                            clipRect.bottom -= gap;
                        } else if (channelImageWidth <= channelImageHeight) {
                            int gap = (int) ((imgWidth - (imgHeight / ratio)) / 2);
                            clipRect.left += gap;
                            clipRect.right -= gap;
                        }
                        //*********AspectRatio end*********
                    }
                    // A null source rect means the whole bitmap is scaled into clipRect.
                    canvas.drawBitmap(channelImage, null, clipRect, null);
                } else {
                    // The logo is requested as a square sized to the smaller cell side. Until it
                    // lands in channelImageCache, the row shows only its background.
                    int size = Math.min(channelItemWidth, itemLayoutHeight);
                    if (!channelImageRequests.containsKey(channel.title)) {
                        // The target receives this view and the channel. The loader is given a
                        // placeholder drawable for the empty state.
                        channelImageRequests.put(channel.title, new CellImageTarget(EPGGridView.this, channel));
                        ImageLoader.loadImageTarget(getContext(), channelImageUrl, size, size, channelImageRequests.get(channel.title), R.drawable.ic_empty_channel_icon);
                    }
                }
            }
        } else {
            for (int i = 0; i < visibleRowCount; i++) {
                clipRect.left = getScrollX();
                clipRect.top = getRowTop(i);
                clipRect.right = clipRect.left + channelItemWidth - 1;
                clipRect.bottom = clipRect.top + itemLayoutHeight;

                //draw channel background
                boolean isSelected = false;

                //set channel background color
                int position = firstVisibleRow + i;
                // Unselected rows use itemLayoutColor. The selected row uses
                // itemLayoutSelectedColor, and its title colour switches below as well.
                mainPaint.setColor(itemLayoutColor);
                if (position == selectedRow) {
                    isSelected = true;
                    mainPaint.setColor(itemLayoutSelectedColor);
                }

                canvas.drawRect(clipRect, mainPaint);

                // Draw live/playback indicator
                ProgramSection program = getChannel(position);
                // The section's free flag selects the playback icon and its live flag the live
                // icon.
                boolean isPlayable = program.free;
                boolean isRecordable = program.live;

                if (isRecordable) {
                    // Example with right edge 300, icon width 20 and padding 15. The live icon
                    // sits at x 265, or 265 − 15 − 20 = 230 when a playback icon also takes 265.
                    float x = clipRect.right - liveIcon.getWidth() - textPadding;
                    if (isPlayable) x = x - textPadding - liveIcon.getWidth();
                    float y = clipRect.top + (itemLayoutHeight / 2f) - (liveIcon.getHeight() / 2f);
                    canvas.drawBitmap(liveIcon, x, y, mainPaint);
                }
                if (isPlayable) {
                    float x = clipRect.right - playbackIcon.getWidth() - textPadding;
                    float y = clipRect.top + (itemLayoutHeight / 2f) - (playbackIcon.getHeight() / 2f);
                    if (isSelected) {
                        canvas.drawBitmap(playbackSelectedIcon, x, y, mainPaint);
                    } else {
                        canvas.drawBitmap(playbackIcon, x, y, mainPaint);
                    }
                }

                // Draw item text
                String title = program.title != null ? program.title : "";

                if (isSelected) {
                    mainPaint.setColor(channelTextSelectedColor);
                } else {
                    mainPaint.setColor(itemTextColor);
                }

                mainPaint.setTextSize(textSize);
                // Fills channelRect with the title's bounds at textSize. Only its height is used,
                // to centre the baseline.
                mainPaint.getTextBounds(title, 0, title.length(), channelRect);

                // Baseline = row top + half the row + half the text height. For a row at 100, 60
                // tall, with 20 px text, that is 100 + 30 + 10 = 140.
                clipRect.top += ((clipRect.bottom - clipRect.top) / 2) + (channelRect.height() / 2);
                // Reserves padding on both sides plus room for each icon shown. With padding 15
                // and both icons 20 px wide, offset = 30 + 35 + 35 = 100, leaving 199 px of a 299
                // px cell for text.
                int offset = textPadding * 2;
                if (isRecordable) {
                    offset += liveIcon.getWidth() + textPadding;
                }
                if (isPlayable) {
                    offset += playbackSelectedIcon.getWidth() + textPadding;
                }
                // breakText counts how many leading characters fit in the remaining width. The
                // title is cut there without any ellipsis.
                int truncateCount = mainPaint.breakText(title, true, clipRect.right - clipRect.left - offset, null);
                title = title.substring(0, truncateCount);


                canvas.drawText(title,clipRect.left + textPadding, clipRect.top, mainPaint);
            }
        }

    }

    //draw event based on date and time
    public final void drawEvents(Canvas canvas, Rect clipRect) {

        //foreach visible channels
        for (int row = 0; row < visibleRowCount; row++) {
            // Each visible row is clipped to its own band right of the channel column, so cells
            // that run past the window or the view edge are cut off. The programs of each row are
            // walked in column order.
            int position = (firstVisibleRow + row);

            // This clip band has no scroll-x offset, unlike the rects built in onDraw.
            headerRect.left = channelItemWidth + channelMargin;                // Channel margin gap
            headerRect.top = getRowTop(row);
            headerRect.right = getWidth();
            headerRect.bottom = headerRect.top + itemLayoutHeight;

            canvas.save();
            canvas.clipRect(headerRect);

            // The program count is read again on every pass. Each program updates the known time
            // range before its own range test.
            for (int col = 0; col < adapter.getProgramCount(position); col++) {

                //foreach item programs
                ProgramInfo event = getEvent(position, col);

                // The range is rebuilt while drawing. When a row's first program starts before
                // landingTime, the range resets to [landingTime, that program's end]; otherwise it
                // only widens. For example, with landing 10:00, a row starting with 9:00–10:30
                // resets it to [10:00, 10:30] and drops any maximum found in earlier rows.
                if (col == 0) {

                    if (adapter.getProgram(position, 0).getStartTime() < landingTime) {
                        // first event started before the landing time: restart the range from the landing time
                        updateTimeRange(landingTime, event.getEndTime(), true);
                    } else {
                        //set the current range from the current position
                        updateTimeRange(event.getStartTime(), event.getEndTime(), false);

                    }

                } else {
                    //update minimum range
                    updateTimeRange(event.getStartTime(), event.getEndTime(), false);

                }

                //get time rules (start and end time)
                long timeStart = event.getStartTime();
                // A program is drawn when it starts inside the window, ends inside it, spans it,
                // or has both times missing. With window 10:00–11:30, the program 9:00–10:00 fails
                // every test because its end is not after 10:00.
                long timeEnd = event.getEndTime();
                //inside the visible time window
                boolean isInTimeRange = (timeStart >= timeLowerBoundary && timeStart <= timeUpperBoundary) || (timeEnd > timeLowerBoundary && timeEnd <= timeUpperBoundary) ||
                    ((timeStart <= timeLowerBoundary && timeEnd >= timeUpperBoundary)) ||
                    (timeStart <= 0 && timeEnd <= 0);


                if (isInTimeRange) {

                    // True for every program of the selected row, not only the selected one. The
                    // whole row gets the highlight fill.
                    boolean isEventSelected = (row + firstVisibleRow) == getSelectRow();

                    //draw item background
                    Long start = event.getStartTime();
                    Long end = event.getEndTime();
                    // replace missing times by the known range
                    if (start <= 0) {
                        // A missing start or end is replaced by the known range, so such a program
                        // stretches over the data seen so far.
                        start = minStartTimeMillis;
                    }
                    if (end <= 0) {
                        end = maxEndTimeMillis;
                    }

                    // the first event starts no earlier than the landing time
                    if (landingTime > start && col == 0) {
                        start = landingTime;
                    }

                    // Subtracting one pixel from the right leaves a gap before the next cell,
                    // whose left edge line is drawn next.
                    clipRect.left = timeToX(start);
                    clipRect.right = timeToX(end) - 1;
                    clipRect.top = getRowTop(row);
                    clipRect.bottom = clipRect.top + itemLayoutHeight;

                    //draw event border item or line color
                    mainPaint.setColor(eventLineColor);
                    canvas.drawLine(clipRect.left, clipRect.top, clipRect.left, clipRect.bottom, mainPaint);
                    // Set background color
                    if (isEventSelected  && showSelection) {
                        AppUtils.setPaintColorFromResource(this, R.color.tvguide_selected_row_color, mainPaint);
                    } else {
                        AppUtils.setPaintColorFromResource(this, R.color.tvguide_bg_color, mainPaint);
                    }

                    // The fill covers the program's full time extent. The row clip removes
                    // whatever lies outside the view.
                    canvas.drawRect(clipRect, mainPaint);

                    // Adjust event bounds to current landing time range
                    if (start < timeLowerBoundary) {
                        // The text area is trimmed to the window edges. A 9:30–10:30 program in a
                        // 10:00 window starts its text at the x of 10:00, not off screen.
                        clipRect.left = timeToX(timeLowerBoundary);
                    }
                    if (start > 0 && end > 0 && end > timeUpperBoundary) {
                        clipRect.right = timeToX(timeUpperBoundary);
                        if (event.getStartTime() == minStartTimeMillis) {
                            event.getEndTime();
                        }
                    }

                    // Draw event selected text padding
                    clipRect.right -= eventTextPadding;
                    // This is the first of two equal insets. With padding 10, a 200 px cell leaves
                    // 160 px for text after both.
                    clipRect.left += eventTextPadding;

                    // draw record/schedule indicator
                    if (event.isLive()) {
                        // An icon is drawn only when the text area is wider than the record icon.
                        // A program that ended before the live clock gets the record icon, any
                        // other the schedule icon, and the text starts after the icon.
                        if ((clipRect.right - clipRect.left) > recordIcon.getWidth()) {
                            boolean isEventInPast = end < currentTimeMillis;

                            if (isEventInPast) {
                                canvas.drawBitmap(recordIcon, clipRect.left,
                                    clipRect.top + (itemLayoutHeight / 2) - (recordIcon.getHeight() / 2), mainPaint);
                                clipRect.left += recordIcon.getWidth() + eventTextPadding;
                            } else {
                                canvas.drawBitmap(scheduleIcon, clipRect.left,
                                    clipRect.top + (itemLayoutHeight / 2) - (scheduleIcon.getHeight() / 2), mainPaint);

                                clipRect.left += scheduleIcon.getWidth() + eventTextPadding;
                            }
                        }
                    }

                    // Draw event text
                    if (event == selectedEvent) {
                        mainPaint.setColor(eventTextSelectedColor);
                    } else if (isEventSelected) {
                        mainPaint.setColor(itemTextSelectedColor);
                    } else {
                        mainPaint.setColor(itemTextColor);
                    }

                    // Draw item text
                    mainPaint.setTextSize(textSize);
                    mainPaint.getTextBounds(event.getName(), 0, event.getName().length(), channelRect);
                    clipRect.top += ((clipRect.bottom - clipRect.top) / 2) + (channelRect.height() / 2);

                    boolean isToClip = true;
                    String epgEventName = event.getName();
                    // The width checks and the drawn text use the text_size_18 dimension. The
                    // baseline above was placed from bounds measured at textSize.
                    mainPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_18));
                    float textCharWidth = mainPaint.measureText(epgEventName);
                    String defaultText = "...";
                    float defaultTextWidth = mainPaint.measureText(defaultText);

                    clipRect.right -= eventTextPadding;
                    clipRect.left += eventTextPadding;

                    float drawableWidth = clipRect.right - clipRect.left;
                    // Ellipsis example: 160 px available, title 250 px, "..." 15 px. breakText
                    // fits the title into 145 px and "..." is appended. When the ellipsis alone
                    // leaves no positive room, only "..." is drawn.
                    if (textCharWidth > drawableWidth) {
                        drawableWidth -= defaultTextWidth;
                        if (drawableWidth > 0) {

                            int truncateCount = mainPaint.breakText(epgEventName, true, drawableWidth, null);
                            epgEventName = epgEventName.substring(0, truncateCount) + defaultText;
                            isToClip = true;
                        } else {
                            epgEventName = defaultText;
                        }
                    }

                    if (isToClip) {
						// The final text colour depends on state: white for a non-recordable
						// program in a selected, highlighted row; the epg_background colour for a
						// recordable program; white_50 otherwise.
						if (isEventSelected  && showSelection && !event.isRecordable()) {
							AppUtils.setPaintColorFromResource(this, R.color.white, mainPaint);
						} else if (event.isRecordable()) {
							AppUtils.setPaintColorFromResource(this, R.color.epg_background, mainPaint);
						} else {
							AppUtils.setPaintColorFromResource(this, R.color.white_50, mainPaint);
						}
                        canvas.drawText(epgEventName, clipRect.left, clipRect.top, mainPaint);
                    }

                    // The border spans the program's full time extent, recomputed from start and
                    // end, not the trimmed text area.
                    if (event == selectedEvent && showSelection ) {
                        Logger2.debug("TAG", "#drawEventWithBorder#" + "epgEvent StartTime= " + nowDateFormat.format(selectedEvent.getStartTime()) + " EndTime= " + nowDateFormat.format(selectedEvent.getEndTime()));

                        borderPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.margin_default_3));
                        AppUtils.setPaintColorFromResource(this, R.color.epg_selector_color, borderPaint);
                        borderPaint.setStyle(Paint.Style.STROKE);
                        clipRect.right = timeToX(end);
                        clipRect.left = timeToX(start);
                        clipRect.top = getRowTop(row);
                        clipRect.bottom = clipRect.top + itemLayoutHeight;

                        // The border is inset by selectedEventMargin on the top, right and bottom,
                        // plus half a pixel at the top, so the stroke stays inside the row.
                        canvas.drawRect(clipRect.left, (float) (clipRect.top + selectedEventMargin + 0.5), clipRect.right - selectedEventMargin - 1, clipRect.bottom - selectedEventMargin - 1, borderPaint);
                    }
                }
            }
            // Drops this row's clip before the next row sets its own.
            canvas.restore();
        }

        // Resynchronises the live clock with the system time after each frame, which replaces the
        // steps refreshRunnable added.
        currentTimeMillis = System.currentTimeMillis();

    }

    //column of the selected row that covers the given time
    public final int findColumnForTime2(long currentTimeMs) {
        // Unlike findEventIndexAt, the end is inclusive here, so at a boundary the earlier program
        // wins. With programs 10:00–10:30 and 10:30–11:00, the time 10:30 gives index 0. Without
        // an adapter, or with no covering program, the result is 0.
        if (adapter == null) {
            return 0;
        }

        ProgramInfo event;
        for (int x = 0, y = adapter.getProgramCount(getSelectRow()); x < y; x++) {
            event = adapter.getProgram(getSelectRow(), x);
            if (event.getStartTime() <= currentTimeMs && event.getEndTime() >= currentTimeMs) {
                return x;
            }
        }

        return 0;
    }

    /**
     * ########################################END OF DRAWING FUNCTION PART####################
     */

    /**
     * ########################################START OF GETTER/SETTER PART####################
     */

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // update the part of view's visibility when size is modified
        refreshTimeBoundaries();
    }

    /**
     * A resId of 0 keeps the current bitmap. The other icon setters below follow the same rule.
     */
    public void setPlaybackSelectedIcon(int resId) {
        if (resId != 0) {
            playbackSelectedIcon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    public void setPlaybackIcon(int resId) {
        if (resId != 0) {
            playbackIcon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    public void setRecordIcon(int resId) {
        if (resId != 0) {
            recordIcon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    public void setScheduleIcon(int resId) {
        if (resId != 0) {
            scheduleIcon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }

    public void setLiveIcon(int resId) {
        if (resId != 0) {
            liveIcon = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), resId));
        }
    }


    public void setEventSelectedBackground(int resId) {
    }

    public void setChannelImageAspectRatio(boolean b) {
        this.channelImageAspectRatio = b;
    }

    public void setAdapter(GridDataSource adapter) {
        this.adapter = adapter;

        // Setting an adapter immediately recomputes the window, visible rows and selection.
        // onSizeChanged repeats this once the view has its real size.
        refreshTimeBoundaries();
    }

    public void setChannelItemWidth(int width) {
        this.channelItemWidth = width;
    }

    public void setChannelTextSelectedColor(int color) {
        channelTextSelectedColor = color;
    }

    public void setColumnSelection(int colIndex) {

        if (adapter != null && adapter.getRowCount() > 0) {
            // Passes needUpdateRange as true, so moving to another column may shift the time
            // window.
            selectCell(getSelectRow(), colIndex, true);
        }
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        // Sets both the day base and the live clock to the same instant.
        this.startTimeMillis = currentTimeMillis;
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setDate12FormatForcefully(boolean b) {
        this.date12FormatForced = b;
    }

    public void setDateFormat(String dateFormatStr) {

        SimpleDateFormat dateFormat;
        try {
            if (TextUtils.isEmpty(dateFormatStr)) {
                dateFormatStr = "EE, MMM dd";
            }
            dateFormat = new SimpleDateFormat(dateFormatStr, Locale.getDefault());

        } catch (Exception ex) {
            dateFormat = new SimpleDateFormat("EE, MMM dd", Locale.getDefault());

        }

    }

    public void setEventLineColor(int color) {
        eventLineColor = color;
    }

    public void setEventTextSelectedColor(int color) {
        eventTextSelectedColor = color;
    }

    public void setHourSystem(boolean b) {
        this.hourSystem = b;
    }

    public void setItemLayoutColor(int color) {
        itemLayoutColor = color;
    }

    public void setItemLayoutHeight(int height) {
        itemLayoutHeight = height;
    }

    public void setItemLayoutSelectedColor(int color) {
        itemLayoutSelectedColor = color;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setItemTextSelectedColor(int color) {
        itemTextSelectedColor = color;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnItemVisibleChangeListener(ItemVisibleListener listener) {
        this.itemVisibleListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        // all the key event has handle inside KeyHandler
        if (keyHandler != listener) {
            // Any listener other than keyHandler becomes its delegate, and keyHandler stays the
            // registered listener. The delegate sees each key-down first.
            keyHandler.delegate = listener;
        }

        super.setOnKeyListener(keyHandler);
    }

    public void setRowSelection(int rowIndex) {
        if (adapter != null && adapter.getRowCount() > 0) {

            // Selects the program matching landingTimeMillis on the new row without moving the
            // time window.
            selectCell(rowIndex, findEventIndex(rowIndex, landingTimeMillis), false);
        }
    }

    public void setShowChannelImage(boolean b) {
        this.showChannelImage = b;
    }

    public void setShowDotedLineBar(boolean b) {
        this.showDottedLineBar = b;
    }

    public void setShowSelection(boolean b) {
        this.showSelection = b;
    }

    public void setStartTime(long timeInMillis) {
        // Only the day base changes. The window follows on the next refreshTimeBoundaries.
        this.startTimeMillis = timeInMillis;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTimeBarBackground(int color) {
        timeBarBackground = color;
    }

    public void setTimeBarHeight(int height) {
        this.timeBarHeight = height;
    }

    public void setTimeBarLineColor(int color) {
        timeBarLineColor = color;
    }

    public void setTimeBarTextColor(int color) {
        timeBarTextColor = color;
    }

    public void setTodaySelected(boolean b) {
        this.todaySelected = b;
    }

    public void setTypeface(Typeface face) {
        // Passing null resets the paint to the default typeface when one was set.
        if (mainPaint.getTypeface() != face) {
            mainPaint.setTypeface(face);
        }
    }

    /**
     * ########################################START OF DATA/EVENT ACTION PART####################
     */

    public final void selectEvent(ProgramInfo event) {
        Logger2.debug("TAG", "#selectEvent#" + "epgEvent StartTime= " + nowDateFormat.format(event.getStartTime()) + " EndTime= " + nowDateFormat.format(event.getEndTime()));
        // The event is stored before the fragment is told, so getSelectColumn below can find it by
        // reference.
        this.selectedEvent = event;

        // deliver the current select status to the outside.

        if (itemSelectedListener != null) {
            int rowIndex = getSelectRow();
            // Can be -1 when the event is not the same instance as one in the selected row.
            int colIndex = getSelectColumn();
            // itemSelectedListener must also implement EpgFragmentListener, otherwise this cast
            // throws ClassCastException.
            NewEpgFragment epgFragment = ((EpgFragmentListener) itemSelectedListener).getFragment();
            epgFragment.selectedRowIndex = rowIndex;
            epgFragment.selectedColumnIndex = colIndex;
        }

        invalidate();
        requestLayout();
    }

    /**
     * Implementers return a boxed Void, so the only value they can return is null.
     */
    public interface ItemClickListener {

        Void onItemClick(int position, int event);
    }

    /**
     * Has no methods. The view only casts it to EpgFragmentListener to reach the fragment.
     */
    public interface ItemSelectedListener {
    }

    public interface ItemVisibleListener {

        Void onRowHidden(int position);

        Void onRowVisible(int position);
    }

    public void navigateRow(int rowIndex, int keyCode) {

        if (adapter != null && adapter.getRowCount() > 0) {

            // selectedEvent must be non-null, since both lines dereference it. Programs lasting an
            // hour or more count as replay mode.
            boolean isReplayMode = (selectedEvent.getEndTime() - selectedEvent.getStartTime() >= DateUtils.HOUR_IN_MILLIS);

            // if onAir event is visible and UP/DOWN being pressed, select that
            boolean selectOnAirEvent = currentTimeMillis > selectedEvent.getStartTime() && currentTimeMillis < selectedEvent.getEndTime()
                    && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP);

            // For UP or DOWN while the selected program is airing, the target row is matched at
            // the live clock instead of at landingTimeMillis. The window is allowed to move only
            // if that airing program also lasts an hour or more.
            int eventIndex = findEventIndex(rowIndex, selectOnAirEvent ? currentTimeMillis : landingTimeMillis);
            selectCell(rowIndex, eventIndex, selectOnAirEvent && isReplayMode);
        }
    }

    public final void updateLandingTime() {
        if (selectedEvent != null) {
            // A missing (zero or negative) start keeps the previous landing time.
            landingTimeMillis = selectedEvent.getStartTime() > 0 ? selectedEvent.getStartTime() : landingTimeMillis;
        }
    }

    /**
     * Reset replaces the range outright; otherwise it only widens. For example, [10:00, 11:00]
     * widened with 9:30–10:15 becomes [9:30, 11:00].
     */
    public final void updateTimeRange(long start, long end, boolean reset) {
        if (reset) {
            minStartTimeMillis = start;
            maxEndTimeMillis = end;
        } else {
            if (start < minStartTimeMillis) {
                minStartTimeMillis = start;
            }
            if (maxEndTimeMillis < end) {
                maxEndTimeMillis = end;
            }
        }
    }

    /**
     * Clamps the indices, ignores programs that end at or before landingTime, scrolls the visible
     * rows, may move the time window in the direction of the move, then repaints and reports which
     * rows entered or left the view.
     */
    public void selectCell(int rowIndex, int colIndex, boolean needUpdateRange) {
        if (adapter == null || adapter.getRowCount() <= 0) {
            return;
        }

        // Out-of-range rows are clamped, not rejected. With 40 rows, −3 becomes 0 and 50 becomes
        // 39.
        if (rowIndex < 0) {
            rowIndex = 0;
        } else if (rowIndex > adapter.getRowCount() - 1) {
            rowIndex = adapter.getRowCount() - 1;
        }

        if (colIndex < 0) {
            colIndex = 0;
        } else if (colIndex > adapter.getProgramCount(rowIndex) - 1) {
            colIndex = adapter.getProgramCount(rowIndex) - 1;
        }

        ProgramInfo event = adapter.getProgram(rowIndex, colIndex);

        // Example with landing at 10:00: a program 9:00–10:00 is not selected, nothing changes,
        // and only the log lines below run.
        if (event != null && event.getEndTime() > landingTime) {
            // Before any rows are counted, selection sets both the first visible row and the
            // selected row, then refreshTimeBoundaries measures the rows. No visibility callbacks
            // are sent on this path.
            if (visibleRowCount == 0) {
                firstVisibleRow = selectedRow = rowIndex;
                selectedEvent = event;
                refreshTimeBoundaries();
                return;
            }
            // update rowIndex for the visible window
            int lastFirstRow = firstVisibleRow;
            // Example with first row 0 and 5 visible rows: selecting row 7 makes the first row 2.
            // The clamp below keeps it within 0 to rowCount − visibleRowCount, so with 10 rows the
            // first row is at most 5.
            if (rowIndex < firstVisibleRow) {
                firstVisibleRow = rowIndex;
            } else if (rowIndex > firstVisibleRow + visibleRowCount) {
                firstVisibleRow = rowIndex - visibleRowCount;
            }

            if (firstVisibleRow > adapter.getRowCount() - visibleRowCount) {
                firstVisibleRow = adapter.getRowCount() - visibleRowCount;
            } else if (firstVisibleRow < 0) {
                firstVisibleRow = 0;
            }

            // select from left:21, right:22, new:-1
            int direction = -1;
            boolean updateRange = false;

            // With landing at 10:00, the program 9:00–9:45 counts as a LEFT move and 10:30–11:00
            // as a RIGHT move. A program spanning 10:00, such as 9:30–10:30, keeps direction −1,
            // so the window stays put.
            if (needUpdateRange) {
                if (event.getEndTime() <= landingTimeMillis) {
                    direction = KeyEvent.KEYCODE_DPAD_LEFT;
                    updateRange = true;
                } else if (event.getStartTime() >= landingTimeMillis) {
                    direction = KeyEvent.KEYCODE_DPAD_RIGHT;
                    updateRange = true;
                }
            }

            selectedEvent = event;
            selectedRow = rowIndex;
            if (updateRange) {
                updateLandingTime();
            }
            // Adjusts rowScrollOffset and possibly firstVisibleRow for the new row before the
            // window logic runs.
            scrollToRow(rowIndex);

            if (direction == KeyEvent.KEYCODE_DPAD_LEFT || direction == KeyEvent.KEYCODE_DPAD_RIGHT) {
                Long rangeStart = event.getStartTime();
                Long rangeEnd = event.getEndTime();
                // Skipped when both times are missing.
                if (rangeStart > 0 || rangeEnd > 0) {
                    updateLandingTime();
                    // move the time window only when the event is not already fully inside it
                    if (rangeStart <= timeLowerBoundary || rangeEnd >= timeUpperBoundary) {

                        // The start is floored to a slot: 10:47 gives 10:30.
                        Long lastTimeSlot = rangeStart - rangeStart % timeSlotMillis;

                        // start time close to the earliest data: pin the window to the minimum start
                        if (rangeStart - visibleDurationMillis < minStartTimeMillis) {
                            timeLowerBoundary = minStartTimeMillis;
                            timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                        } else if (maxEndTimeMillis - lastTimeSlot <= visibleDurationMillis) {
                            timeLowerBoundary = maxEndTimeMillis - visibleDurationMillis;
                            timeUpperBoundary = maxEndTimeMillis;
                        } else {

                            if (rangeEnd > landingTime) {
                                if (direction == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    // Moving left places the window at the program's slot.
                                    timeLowerBoundary = rangeStart - rangeStart % timeSlotMillis;
                                    timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                } else {
                                    if (rangeStart <= currentTimeMillis && rangeEnd >= currentTimeMillis) {
                                        lastTimeSlot =
                                            (rangeStart - rangeStart % timeSlotMillis);
                                        // A program airing now that fits between its slot and 90
                                        // minutes later brings the window to its slot, unless the
                                        // live line is showing. Longer programs are handled in the
                                        // branches below.
                                        if (rangeEnd < (lastTimeSlot + visibleDurationMillis)
                                            && ! liveLineVisible ) {
                                            timeLowerBoundary = (rangeStart - rangeStart % timeSlotMillis);
                                            timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                        } else if ((rangeEnd - rangeStart) > timeSlotMillis) {
                                            if ((rangeEnd - rangeStart) <= visibleDurationMillis) {
                                                // A program of 30 to 90 minutes is right-aligned:
                                                // 10:10–11:20 gives the window 9:50–11:20. Programs
                                                // over 90 minutes are left-aligned to their slot
                                                // instead.
                                                timeUpperBoundary = rangeEnd;
                                                timeLowerBoundary = timeUpperBoundary - visibleDurationMillis;
                                            } else {
                                                timeLowerBoundary = rangeStart - rangeStart % timeSlotMillis;
                                                timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                            }
                                        } else {
                                            // A short airing program moves the window right by
                                            // exactly one slot.
                                            timeLowerBoundary += timeSlotMillis;
                                            timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                        }
                                    } else if ((rangeEnd - rangeStart) > timeSlotMillis) {
                                        if ((rangeEnd - rangeStart) <= visibleDurationMillis) {
                                            timeUpperBoundary = rangeEnd;
                                            timeLowerBoundary = timeUpperBoundary - visibleDurationMillis;
                                            if (rangeStart >= timeLowerBoundary + visibleDurationMillis) {
                                                timeLowerBoundary = rangeStart - timeSlotMillis;
                                            }
                                        } else {
                                            timeLowerBoundary = rangeStart - rangeStart % timeSlotMillis;
                                            if (rangeStart >= timeLowerBoundary + visibleDurationMillis) {
                                                timeLowerBoundary = rangeStart - timeSlotMillis;
                                            }
                                            timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                        }
                                    } else {
                                        // Short future program. With pendingEventOffset set, the
                                        // window starts at the program start. Otherwise it moves
                                        // one slot right, and if the program is still beyond the
                                        // window it starts one slot before the program: lower
                                        // 10:00 with a 12:00 program gives 10:30, then 11:30, and
                                        // the window becomes 11:30–13:00.
                                        if (pendingEventOffset > -1){
                                            timeLowerBoundary = rangeStart;
                                        }else {
                                            timeLowerBoundary += timeSlotMillis;
                                            if (rangeStart >= timeLowerBoundary + visibleDurationMillis) {
                                                timeLowerBoundary = rangeStart - timeSlotMillis;
                                            }
                                        }
                                        timeUpperBoundary = timeLowerBoundary + visibleDurationMillis;
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Recomputes the pixel scale, tells the fragment the new row and column, and repaints.
            refreshSelection(event);

            // Example with 5 visible rows and the first row moving from 0 to 2: rows 5 and 6 are
            // reported visible and rows 0 and 1 hidden.
            if (lastFirstRow != firstVisibleRow && itemVisibleListener != null) {
                int lastLastRow = lastFirstRow + visibleRowCount - 1;
                int lastRow = firstVisibleRow + visibleRowCount - 1;

                List<Integer> beforeRows = new ArrayList<>();
                for (int k = lastFirstRow; k <= lastLastRow; k++) {
                    beforeRows.add(k);
                }
                List<Integer> currentRows = new ArrayList<>();
                for (int k = firstVisibleRow; k <= lastRow; k++) {
                    currentRows.add(k);
                }

                for (int currentRow : currentRows) {
                    if (! beforeRows.contains(currentRow)) {
                        itemVisibleListener.onRowVisible(currentRow);
                    }
                }

                for (int beforeRow : beforeRows) {
                    if (! currentRows.contains(beforeRow)) {
                        itemVisibleListener.onRowHidden(beforeRow);
                    }
                }
            }
        }

        if (event == null) {
            Logger2.log("EPGGridView", "event we got is null");
        } else {
            Logger2.log("EPGGridView", "event end time" + event.getEndTime());
            Logger2.log("EPGGridView", "landingTime" + landingTime);
        }
    }

    /**
     * ########################################END OF DATA/EVENT ACTION PART####################
     */

    /**
     * ########################################START OF UTILS/CONVERTER/PIXEL MEASUREMENT PART####################
     */

    public boolean isPastAndRecorded(ProgramInfo event) {
        // True only when getChannelId() equals the text true, ignoring case, and the program both
        // started and ended before the live clock.
        if (event.getChannelId() != null && event.getChannelId().equalsIgnoreCase("true")) {
            return event.getStartTime() < currentTimeMillis && event.getEndTime() < currentTimeMillis;
        } else {
            return false;
        }

    }

    /** Whether the event starts after the current time. */
    public boolean isUpcomingProgram(ProgramInfo event) {
        return event.getStartTime() > currentTimeMillis;
    }

    /**
     * Inclusive at both ends, so a program ending exactly at the live clock still counts as
     * airing.
     */
    public boolean isAiring(ProgramInfo event) {
        // whether current time is airing now
        return event.getStartTime() <= currentTimeMillis && event.getEndTime() >= currentTimeMillis;
    }

    public final int getRowTop(int row) {

        // Example with a ruler of 80, rows of 60 and no offset: row 2 starts at 80 + 2 × 61 = 202.
        // The result is relative to the view's top, not to the scroll position.
        return timeBarHeight + (row * (itemLayoutHeight + 1))+ rowScrollOffset;
    }

    public final int timeToX(long time) {
        // Example with lower 10:00, 6000 ms per pixel, a 300 px channel column and no margin:
        // 10:30 maps to 1800000 / 6000 + 301 = 601. Integer division truncates toward zero.
        return (int) ((time - timeLowerBoundary) / timePerPixel) + channelItemWidth + channelMargin + 1;
    }

    public final void updatePixelScale() {
        // Precondition: the view must be wider than channelItemWidth + 1 + channelMargin. For a
        // width of 1201 with a 300 px column, 5400000 / 900 = 6000 ms per pixel.
        timePerPixel = visibleDurationMillis / (getWidth() - channelItemWidth - 1 - channelMargin);    // pixel rate.
    }

    // keeps the given row inside the visible rows by moving the row offset and the first visible row
    public final void scrollToRow(int row) {
        // Example with a ruler of 80, rows of 60, a 500 px view and no scroll. A row 7 places
        // below the first has rowTop 488 and rowBottom 548, so the offset becomes 500 − 548 = −48.
        // The first row changes only when the row overshoots the bottom by more than a whole row.
        int visibleTop = getScrollY() + timeBarHeight;
        int visibleBottom = getHeight() - timeBarHeight + visibleTop;
        int rowTop = (itemLayoutHeight + 1) * (row - firstVisibleRow + 1);
        int rowBottom = itemLayoutHeight + rowTop;
        int offset = rowScrollOffset;
        if (rowTop + offset <= visibleTop) {
            rowScrollOffset = 0;
        } else if (offset + rowBottom > visibleBottom) {
            rowScrollOffset = visibleBottom - rowBottom;
        }
        if (rowBottom - visibleBottom > itemLayoutHeight) {
            rowScrollOffset += itemLayoutHeight;
            firstVisibleRow++;
        } else if (rowTop < visibleTop) {
            firstVisibleRow--;
        }
    }


    /**
     * ########################################END OF UTILS/CONVERTER/PIXEL MEASUREMENT PART####################
     */

    /**
     * ########################################START OF MAIN/OVERRIDE LISTENER PART####################
     */

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus turns the selection highlight back on before the framework handles the request.
        setShowSelection(true);

        // delegate.
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void notifyDataChange(){
        if (adapter == null) {
            Log.i("TAG", "notifyDataChange: please set adapter first");
            return;
        }

        int rowIndex = getSelectRow();
        // just update the data. (no update the range and position);
        ProgramInfo event = getEvent(rowIndex, findEventIndex(rowIndex,landingTimeMillis));
        selectEvent(event);

        // for data refresh situation. (smooth update the data)
        invalidate();
        requestLayout();
    }

    public final void refreshSelection(ProgramInfo event) {
        updatePixelScale();
        if (adapter != null && adapter.getRowCount() > 0) {
            // With no event, the program at the live clock on the selected row is chosen and the
            // landing time follows its start.
            if (event != null) {
                selectEvent(event);
            } else {
                int colIndex = findEventIndex(selectedRow, currentTimeMillis);
                selectEvent(getEvent(selectedRow, colIndex));
                updateLandingTime();
            }
        }
        invalidate();
        requestLayout();
    }

    public void refreshLiveSelection() {
        refreshTimeBoundaries();
        // selectedEvent must be non-null. This branch is taken when the selected program ended at
        // or before landingTime.
        if (selectedEvent.getStartTime() <= landingTime && selectedEvent.getEndTime() <= landingTime) {
            // the selected event is over: move the selection to the event airing now
            ProgramInfo liveEvent = adapter.getProgram(getSelectRow(), findColumnForTime2(currentTimeMillis));
            try {
                adapter.removePastPrograms();
            } catch (Exception e) {
                Logger2.log("EpgSelection", "exception" + e.getMessage());
            }
            updatePixelScale();
            if (adapter != null && adapter.getRowCount() > 0 && liveEvent != null) {
                selectedEvent = liveEvent;
                if (itemSelectedListener != null) {
                    int rowIndex = getSelectRow();
                    int colIndex = findColumnForTime2(currentTimeMillis);
                    NewEpgFragment epgFragment = ((EpgFragmentListener) itemSelectedListener).getFragment();
                    epgFragment.selectedRowIndex = rowIndex;
                    epgFragment.selectedColumnIndex = colIndex;
                }
                invalidate();
                requestLayout();
            }
            invalidate();
            requestLayout();
            invalidate();
            requestLayout();
        } else {
            adapter.removePastPrograms();
            invalidate();
            requestLayout();
        }
    }

    /**
     * Example with todaySelected and a clock of 10:47: the window is 10:30–12:00. Otherwise
     * startTimeMillis keeps its date but takes the current hour and minute, so a date of tomorrow
     * at a current 10:47 also gives tomorrow 10:30–12:00.
     */
    public final void refreshTimeBoundaries() {
        if(todaySelected) {
            startTimeMillis =  currentTimeMillis;
            Long TimeLowerBoundary = (currentTimeMillis - (currentTimeMillis % timeSlotMillis) - 0);
            timeLowerBoundary = TimeLowerBoundary;
            Logger2.log("NearestHalfHour", TimeLowerBoundary + "");

        } else {
            int hours = new Date(System.currentTimeMillis()).getHours();
            int minutes = new Date(System.currentTimeMillis()).getMinutes();
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(startTimeMillis));
            c.set(Calendar.HOUR_OF_DAY, hours);
            c.set(Calendar.MINUTE, minutes);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            startTimeMillis = c.getTimeInMillis();
            Long TimeLowerBoundary = (startTimeMillis - (startTimeMillis % timeSlotMillis) - 0);
            timeLowerBoundary = TimeLowerBoundary;

        }

        timeUpperBoundary = (timeLowerBoundary + visibleDurationMillis);
        landingTime = timeLowerBoundary;
        Logger2.log("TAG", timeLowerBoundary + " lower boundary Time :" + nowDateFormat.format(timeLowerBoundary));
        Logger2.log("TAG",  timeUpperBoundary + " upper boundary Time :" + nowDateFormat.format(timeUpperBoundary) + " "+landingTime);


        if (adapter != null) {
            // Rows needed to fill the height below the ruler, rounded up: (500 − 80) / 61 = 6.9,
            // so 7. It is capped at the row count.
            visibleRowCount = (int) Math.ceil((getMeasuredHeight() - timeBarHeight) / (float) (itemLayoutHeight + 1));

            //Limit visible row count base on boundary row
            if (adapter.getRowCount() < visibleRowCount) {
                visibleRowCount = adapter.getRowCount();
            }

            if (firstVisibleRow > adapter.getRowCount() - visibleRowCount) {
                firstVisibleRow = adapter.getRowCount() - visibleRowCount;
                scrollToRow(getSelectRow());
            }

            // use for update the information outside
            if (itemVisibleListener != null) {
                // Every visible row is reported on each call, including rows that were already
                // visible.
                for (int k = firstVisibleRow; k < firstVisibleRow + visibleRowCount; k++) {
                    itemVisibleListener.onRowVisible(k);
                }
            }
        }

        // reset selection again
        refreshSelection(selectedEvent);
    }


    public final void resetState() {
        // reset selection and visible range
        this.selectedEvent = null;
        this.firstVisibleRow = 0;
        this.selectedRow = 0;
        this.rowScrollOffset = 0;
        this.landingTimeMillis = currentTimeMillis;
        this.minStartTimeMillis = currentTimeMillis;
        this.maxEndTimeMillis = minStartTimeMillis + visibleDurationMillis;
    }

    // row/column navigation by keys; an outer listener gets each key first
    public class KeyHandler implements OnKeyListener {

        public OnKeyListener delegate = null;

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down is handled. Once the delegate consumes a key the grid ignores it, and
            // any other key-down returns false even after navigation.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (delegate != null && delegate.onKey(v, keyCode, event)) {
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN && adapter != null && adapter.getRowCount() > 0) {

                    int rowIndex = selectedRow;
                    // A selection not found by reference in its row is treated as column 0.
                    int colIndex = getSelectColumn();

                    if (colIndex < 0) {
                        colIndex = 0;
                    }
                    if (rowIndex < 0) {
                        rowIndex = 0;
                    }

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // At the first or last column nothing happens. Otherwise selectCell
                            // runs with window movement allowed.
                            if (colIndex > 0) {
                                setColumnSelection(colIndex - 1);
                            }
                            break;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (colIndex < adapter.getProgramCount(rowIndex) - 1) {
                                setColumnSelection(colIndex + 1);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (rowIndex>0) {
                                navigateRow(rowIndex - 1,keyCode);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            int lastRow;
                            // With loadMore set, the threshold drops to rowCount − 6. With 50
                            // rows, DOWN moves normally up to row 43; from row 44 it still moves
                            // one row while one remains and then asks the fragment to load more.
                            if (!loadMore) {
                                lastRow = adapter.getRowCount() - 1;
                                Logger2.log("rowCount", adapter.getRowCount() - 1+"  "+lastRow + "  "+rowIndex + "  else");
                            } else {
                                lastRow = adapter.getRowCount() - 6;
                                Logger2.log("rowCount", adapter.getRowCount() - 1+"  "+lastRow + "  "+rowIndex + "  first elase");
                            }
                            if (rowIndex < lastRow) {
                                Logger2.log("rowCount", rowIndex+" if");
                                navigateRow(rowIndex + 1, keyCode);
                            } else {
                                Logger2.log("rowCount", rowIndex+" else");
                                if (loadMore && rowIndex < adapter.getRowCount() - 1) {
                                    navigateRow(rowIndex + 1, keyCode);
                                }
                                // itemSelectedListener must implement EpgFragmentListener here.
                                // The fragment's apiInitRequested flag is cleared before a load is
                                // started, and loading runs only when loadMoreEnabled is set.
                                NewEpgFragment epgFragment = ((EpgFragmentListener) itemSelectedListener).getFragment();
                                epgFragment.apiInitRequested = false;
                                if (epgFragment.loadMoreEnabled) {
                                    epgFragment.initGenericEpgApi(false, null, null);
                                }
                            }
                            break;
                        case 92: {
                            // Jumps up by visibleRowCount rows, floored at row 0: row 7 with 5
                            // visible goes to 2, row 3 goes to 0. At row 0 nothing happens.
                            if (rowIndex != 0) {
                                rowIndex = rowIndex - visibleRowCount;
                                if (rowIndex <= 0) {
                                    rowIndex = 0;
                                }
                                navigateRow(rowIndex, keyCode);
                            }
                            break;
                        }

                        case 93: {
                            if (rowIndex != adapter.getRowCount() - 1) {
                                // Jumps down by visibleRowCount rows, capped at the last row: with
                                // 20 rows, row 16 plus 5 visible gives 19.
                                rowIndex = (visibleRowCount + rowIndex) < adapter.getRowCount() - 1 ? (rowIndex + visibleRowCount) : adapter.getRowCount() - 1;
                                navigateRow(rowIndex, keyCode);
                            }
                            break;
                        }

                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            if (itemClickListener != null) {
                                // Reports the selected row and column, with the column clamped to
                                // 0 when the selection was not found.
                                itemClickListener.onItemClick(rowIndex, colIndex);
                            }
                            break;
                    }
                }
            }
            return false;
        }
    }

    public void setLoadMore(boolean loadMore){
        // Read only by the DOWN handling in KeyHandler.
        this.loadMore = loadMore;
        Logger2.log("rowCount", this.loadMore+" setLoadMore");
    }
}
