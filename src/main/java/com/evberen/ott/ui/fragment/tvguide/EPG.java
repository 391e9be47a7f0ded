/*
 * Draws a scrollable TV program grid as one custom view: a left column of channel logos, rows of
 * program cells laid out on a horizontal time axis, a time bar with half-hour labels, and a dashed
 * now-line. setEPGData merges channels and programs into the ChannelAdapter held in epgData.
 * goToNow or scrollToStartEvent (the latter also run from onSizeChanged) then fixes the time scale
 * and picks a selected event. Times map to pixels through timeOrigin and millisPerPixel via
 * timeToPosition and positionToTime, and drawing, key handling and taps share those values plus
 * the scratch Rects and Paints. D-pad keys handled in onKeyUp move the selection with findEvent,
 * and selections and clicks are reported to a TvGuideListener. Flings and the scrolls started by
 * goToNow and scrollToEvent run through one Scroller that onDraw steps at the end of each frame,
 * while drags and the UP/DOWN keys scroll directly.
 */
package com.evberen.ott.ui.fragment.tvguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.Target;
import com.tvapp.vesta.R;
import com.evberen.ott.tvguide.EpgImageTarget;
import com.evberen.ott.tvguide.EpgMarkerListener;
import com.evberen.ott.tvguide.TvGuideListener;
import com.evberen.ott.epg.model.Channel;
import com.evberen.ott.epg.model.ChannelSource;
import com.evberen.ott.epg.model.GridSavedState;
import com.evberen.ott.epg.model.Program;
import com.evberen.ott.epg.adapter.ChannelAdapter;
import com.evberen.ott.epg.adapter.ImageLoader;
import com.evberen.ott.util.AppConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;

/**
 * EPG view
 */
public class EPG extends ViewGroup {
    /**
     * Context handed to ImageLoader when channel logos are requested in onDraw; it is set through
     * setActivityContext and is null until then.
     */
    public Context activityContext;
    /**
     * Search modes used when looking for an event
     */
    public static int MODE_PREVIOUS = 0;
    /**
     * Search modes passed to findEvent and collectChannelIds: MODE_NEXT and MODE_PREVIOUS step
     * time by half an hour, while MODE_DOWN and MODE_UP move between channel rows.
     */
    public static int MODE_NEXT = 1;
    public static int MODE_DOWN = 2;
    public static int MODE_UP = 3;
    /**
     * Resource ids, colors and sizes are all read once in the constructor; sizes are pixel values
     * from dimension resources, except the three channel image margins, which are plain integer
     * resources.
     */
    public final int defaultPosterRes;
    public final int pastEventBgColor;
    public final int recTextColor;
    public final int channelImageRightMargin;
    public final int channelImageBgLeftMargin;
    public final int channelImageBgRightMargin;
    public final int timeLineTopMargin;
    public final int channelLayoutMargin;
    /**
     * Height of one channel row; together with channelLayoutMargin it sets the row pitch
     * (channelLayoutHeight + channelLayoutMargin) used by the row-to-pixel conversions.
     */
    public final int channelLayoutHeight;
    /**
     * Width of the logo column; the program area starts to its right, and timeToPosition adds it
     * to every x position.
     */
    public final int channelLayoutWidth;
    public final int timeBarHeadHeight;
    public final int timeBarHeadWidth;
    public final int timeBarHeadTextSize;
    public final int backgroundColor;
    public final int dateColor;
    public final int transparentColor;
    public final int transparentColor2;
    public final int focusedEventBgColor;
    public final int unselectedEventBgColor;
    public final int selectedEventBorderColor;
    public final int focusedEventTextColor;
    public final int timeBarHeight;
    public final int textSize12;
    public final int timeBarLineWidth;
    public final int timeBarStrokePadding;
    public final int timeBarVerticalLineHeight;
    public final int usTimeBarColor;
    public final int goLiveTextColor;
    public final int nowLiveTextSize;
    /**
     * Time at the origin of the horizontal axis, in milliseconds since the epoch (1 jan 1970)
     */
    public long timeOrigin;
    /**
     * How many milliseconds are visible in one pixel
     */
    public long millisPerPixel;
    /**
     * Scratch rectangles reused during drawing to avoid allocating. scratchRect is overwritten
     * many times per frame, and headerRect is also written by computeProgramArea and reused for
     * text bounds, so none of them should be expected to keep a value between calls.
     */
    public final Rect scratchRect;
    public final Rect programRect;
    public final Rect headerRect;
    public Rect cellRect;

    /**
     * Shared fill paint whose color, text size, alignment and typeface change throughout onDraw,
     * so each drawing step sets what it needs; text alignment is put back to left after centered
     * drawing.
     */
    public final Paint fillPaint;
    /**
     * Stroke paint whose width, color and style are changed per cell in onDraw.
     */
    public Paint strokePaint;
    public Paint dashedPaint;
    public final GestureDetector gestureDetector;
    /**
     * Channel logo bitmaps keyed by the channel's name string, which onDraw also uses as the image
     * URL; onDraw draws from here whenever the key is present.
     */
    public final Map<String, Bitmap> bitmapCache;
    /**
     * Pending image load targets, one per key, so a logo that is still loading is not requested
     * again on every frame.
     */
    public final Map<String, Target<Bitmap>> imageCallbacks;
    /**
     * Scroller for flings and programmatic scrolls; onDraw steps it and applies its position with
     * scrollTo.
     */
    public final Scroller scroller;
    /**
     * Key gate flags: Enter and DPAD center are ignored while both are true, and
     * scrollToStartEvent clears both.
     */
    public boolean keyLocked = false;
    public boolean keyPending = false;
    /**
     * Content-space y of the center of each channel's logo cell, keyed by row index and filled as
     * rows are drawn; the UP and DOWN key handlers scroll relative to it.
     */
    public final HashMap<Object, Integer> channelScrollPositions = new HashMap<>();
    /**
     * Last program linked by setEPGData. It survives across calls and channels, so the
     * previous/next chain runs on from the end of one channel's list into the next.
     */
    public Program lastEvent;
    /**
     * Code here casts this to ChannelAdapter wherever it reads channels or programs, so another
     * ChannelSource type would fail those casts.
     */
    public ChannelSource epgData = null;
    /**
     * Current selection. Its recording flag is set while it is selected and cleared when the
     * selection moves, and onDraw draws a border on the event carrying that flag.
     */
    public Program selectedEvent = null;
    public Paint.Style fillStyle;
    public Paint.Align leftAlign;
    public Paint.Align centerAlign;
    /**
     * Paging flags for loading channels below the last row. DOWN on the last channel asks for more
     * only when isPagingNext is true and isPagingLoading is false, and then sets isPagingLoading
     * and isEpgRequested; the host clears them through the setters.
     */
    public boolean isPagingNext = true;
    public boolean isPagingLoading = false;
    /**
     * Set once more program data has been asked for; while it is true, LEFT and RIGHT at the end
     * of the loaded data don't call collectChannelIds again.
     */
    public boolean isEpgRequested = false;
    public TextPaint textPaint;
    public String nowLiveText;
    public Typeface typeface;
    /**
     * Scroll limits in pixels for flings and drags; maxScrollX is set in goToNow and
     * scrollToStartEvent, and maxScrollY in updateVerticalScrollRange.
     */
    public int maxScrollX;
    public int maxScrollY;
    public TvGuideListener clickListener;
    public EpgMarkerListener markerListener;
    /**
     * Time window currently shown, recomputed from the scroll position in onDraw, onKeyUp and
     * scrollToEvent; callers differ in the width they use (full view width or program area width).
     */
    public long visibleStartTime;
    public long visibleEndTime;

    /**
     * Sets up paints, caches, the scroller and resource values; onDraw draws nothing until
     * setEPGData supplies channels.
     */
    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // ViewGroup skips onDraw by default, and the whole grid is painted in onDraw, so drawing
        // must be enabled here.
        setWillNotDraw(false);

        long now = getCurrentTimeInMillis();
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        long gmtOffset = tz.getOffset(now);

        // This runs before the dimension fields below are read, so channelLayoutWidth and
        // channelLayoutMargin are still 0 and the first scale spreads two hours over the full
        // display width. getWidth() is also 0 at this point. goToNow and scrollToStartEvent
        // recompute the scale later.
        updateTimeRange();

        scratchRect = new Rect();
        programRect = new Rect();
        headerRect = new Rect();
        cellRect = new Rect();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        gestureDetector = new GestureDetector(context, new EpgGestureListener());

        bitmapCache = new HashMap<>();
        imageCallbacks = new HashMap<>();
        fillStyle = Paint.Style.FILL;
        centerAlign = Paint.Align.CENTER;
        leftAlign = Paint.Align.LEFT;

        // A friction of 0.2 is well above ViewConfiguration's default scroll friction, so flings
        // stop quickly.
        scroller = new Scroller(context);
        scroller.setFriction(0.2f);

        Resources res = getResources();
        nowLiveText = res.getString(R.string.now_live);
        defaultPosterRes = R.drawable.default_poster;
        pastEventBgColor = res.getColor(R.color.past_event_recorded_bg_color);
        recTextColor=res.getColor(R.color.rec_text_color);
        channelImageRightMargin = res.getInteger(R.integer.channel_image_right_margin);
        channelImageBgLeftMargin = res.getInteger(R.integer.channel_image_background_left_margin);
        channelImageBgRightMargin = res.getInteger(R.integer.channel_image_background_right_margin);
        timeLineTopMargin = res.getDimensionPixelSize(R.dimen.epg_time_line_top_margin);
        final int timeGoLiveTopMargin = res.getDimensionPixelSize(R.dimen.epg_time_go_live_top_margin);
        final int timeLineTopHeaderMargin = res.getDimensionPixelSize(R.dimen.epg_time_line_top_header_margin);
        final int timeGoLiveBottomMargin = res.getDimensionPixelSize(R.dimen.epg_time_go_live_bottom_margin);
        channelLayoutMargin = res.getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
        channelLayoutHeight = res.getDimensionPixelSize(R.dimen.epg_channel_layout_height);
        channelLayoutWidth = res.getDimensionPixelSize(R.dimen.epg_channel_layout_width);
        timeBarHeadHeight = res.getDimensionPixelSize(R.dimen.epg_time_bar_head_height);
        timeBarHeadWidth = res.getDimensionPixelSize(R.dimen.epg_time_bar_head_width);
        timeBarHeadTextSize = res.getDimensionPixelSize(R.dimen.epg_time_bar_head_text_size);
        backgroundColor = res.getColor(R.color.tvguide_bg_color);
        dateColor = res.getColor(R.color.tvguide_date_color);
        transparentColor = res.getColor(R.color.transparent);
        transparentColor2 = res.getColor(R.color.transparent);
        focusedEventBgColor = res.getColor(R.color.tvguide_focused_event_bg_color);
        unselectedEventBgColor = res.getColor(R.color.tvguide_un_selected_event_bg_color);
        selectedEventBorderColor = res.getColor(R.color.tvguide_event_selected_border_color);
        focusedEventTextColor = res.getColor(R.color.tvguide_focused_event_text_color);
        final int textSize14 = res.getDimensionPixelSize(R.dimen.text_size_14);
        timeBarHeight = res.getDimensionPixelSize(R.dimen.epg_time_bar_height);
        textSize12 = res.getDimensionPixelSize(R.dimen.text_size_12);
        timeBarLineWidth = res.getDimensionPixelSize(R.dimen.epg_time_bar_line_width);
        timeBarStrokePadding = res.getDimensionPixelSize(R.dimen.epg_time_bar_stroke_padding);
        timeBarVerticalLineHeight = res.getDimensionPixelSize(R.dimen.epg_time_bar_vertical_line_height);
        usTimeBarColor = res.getColor(R.color.us_epg_time_bar);
        goLiveTextColor = res.getColor(R.color.tv_guide_tab_go_live_text_color);
        nowLiveTextSize = res.getDimensionPixelSize(R.dimen.tvguide_nowlive_text_size);

        // Typeface shared by cell titles, the now label and the rec badges.
        typeface = ResourcesCompat.getFont(getContext(), R.font.lato_regular);
        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize14);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setLinearText(true);
        textPaint.setTypeface(typeface);

        dashedPaint = new Paint();
        dashedPaint.setStrokeWidth(1.0f);
        dashedPaint.setColor(usTimeBarColor);
        dashedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        // Dash pattern of 10 px drawn and 10 px gap, used for the vertical now-line.
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {10, 10}, -1.5f));

    }

    /**
     * Computes a rectangle that covers the program area of the EPG grid.
     *
     * @return the program area.
     */
    public static Rect computeProgramArea(EPG grid) {
        // Fills grid.headerRect with the program area in view coordinates and returns that same
        // Rect, so the next onDraw or call overwrites the result. The top is the time bar height,
        // the left is the logo column width, and the bottom is the channel count times the row
        // pitch, capped at the view height. For example, 5 channels with 100 px rows and 10 px
        // margins give a bottom of 550 unless the view is shorter.
        grid.headerRect.top = grid.timeBarHeight;
        int programcount = ((ChannelAdapter) grid.epgData).getChannelCount();
        int value = ((programcount * (grid.channelLayoutHeight + grid.channelLayoutMargin)));
        grid.headerRect.bottom = (value >= grid.getHeight()) ? grid.getHeight() : value;
        grid.headerRect.left = grid.channelLayoutWidth;
        grid.headerRect.right = grid.getWidth();
        return grid.headerRect;
    }


    /**
     * Returns the width of the channel area in pixels.
     *
     * @return the width.
     */
    private int getChannelAreaWidth() {
        return channelLayoutWidth;
    }

    /**
     * Returns the current time.
     *
     * @return the current time in milliseconds.
     */
    private long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returning false without calling super skips View's default dispatch, which is what routes
     * keys to onKeyDown and onKeyUp, and reports the event as unhandled; onKeyUp below therefore
     * has to be called directly.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Generic motion events such as mouse wheel or joystick input are likewise reported unhandled,
     * without default dispatch.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return false;
    }

    /**
     * There is nothing to lay out, because all content is drawn in onDraw.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Returns the first channel that is visible.
     *
     * @return the first channel.
     */
    private int getFirstVisibleChannelPosition() {
        // Divides the scrolled distance below the time bar by the row pitch. For example, with
        // scrollY 400, timeBarHeight 50, margin 10 and 100 px rows, (400 - 10 - 50) / 110 = 3.
        // Negative results near the top are clamped to 0.
        int firstVisibleChannelGroupPosition =
                (getScrollY() - channelLayoutMargin - timeBarHeight) /
                        ((channelLayoutHeight + channelLayoutMargin));

        return (firstVisibleChannelGroupPosition < 0)
                ? 0 : firstVisibleChannelGroupPosition;
    }

    /**
     * Estimates the last row that reaches the screen, capped at the last channel index. With
     * scrollY 0, a 600 px view, timeBarHeight 50, margin 10 and 100 px rows, (0 + 600 + 50 - 10) /
     * 110 = 5; since 600 > 100 * 5 and more channels exist, it adds one and returns 6. With no
     * channels the cap gives -1, so the row loops in onDraw run zero times.
     */
    private int getLastVisibleChannelPosition() {
        int offset = getScrollY();
        int channelCount = ((ChannelAdapter) epgData).getChannelCount();
        int last = (offset + getHeight()+timeBarHeight - channelLayoutMargin) /
                ((channelLayoutHeight + channelLayoutMargin));
        int maxLast = channelCount-1;
        if (last > maxLast) {
            last = maxLast;
        }
        if ((offset + getHeight()) > (channelLayoutHeight * last) &&
                last < maxLast) {
            last++;
        }
        return last;
    }


    /**
     * Returns the width of the program area in pixels.
     *
     * @return the width.
     */
    private int getProgramAreaWidth() {
        // Width to the right of the logo column; margins are not subtracted.
        return getWidth() - getChannelAreaWidth();
    }

    /**
     * Computes the x position corresponding to one hour before the current time.
     *
     * @return the x position.
     */
    private int getXPositionStart() {
        // Content x of the time one hour before now. Adding a third of the view width gives the
        // go-live position that goToNow, scrollToStartEvent and findEvent use to pick the
        // current-time event.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getCurrentTimeInMillis());
        final long now = cal.getTimeInMillis();
        return timeToPosition(now - 3600000L);
    }

    /**
     * Clears all internal state and cached images to get ready for loading new
     * program guide data.
     */
    public void clearData() {
        // Drops cached logos and pending load targets so logos are requested again for new data;
        // the data and the selection are reset too, while lastEvent is kept.
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        if (imageCallbacks != null) {
            imageCallbacks.clear();
        }
        channelScrollPositions.clear();
        epgData = null;
        selectedEvent = null;
    }

    /**
     * Turns r into the now label box. r.left arrives as the now-line x, and the box is centered on
     * it, timeBarHeadWidth wide, with its bottom on the time bar's lower edge in content space.
     * The box uses fillPaint's current color, which the caller sets. Alignment is reset to left
     * afterwards because onDraw draws other text with the same paint.
     */
    public final void drawNowLiveLabel(Canvas canvas, Rect r) {
        r.left -= timeBarHeadWidth / 2;
        r.bottom = getScrollY() + timeBarHeight;
        r.top = r.bottom - timeBarHeadHeight - timeBarHeadTextSize / 2;
        r.right = r.left + timeBarHeadWidth;
        canvas.drawRoundRect(r.left, r.top, r.right, r.bottom, 3.0f, 3.0f,
                fillPaint);
        fillPaint.setColor(goLiveTextColor);
        fillPaint.setTextSize(nowLiveTextSize);
        fillPaint.setTextAlign(centerAlign);
        fillPaint.setTypeface(typeface);
        canvas.drawText(nowLiveText,
                (r.right - r.left) / 2 + r.left,
                timeBarHeadTextSize / 2 + (r.bottom - r.top) / 2 + r.top, fillPaint);
        fillPaint.setTextAlign(leftAlign);
    }

    /**
     * Finds the event running at the given hour of the day of the given time,
     * in the channel of the selected event, or in the first channel if no event
     * is selected.
     *
     * @param timeMillis the day to search in.
     * @param hourOfDay  the hour of that day.
     * @return the found event, null if nothing found.
     */
    public Program getEventAt(long timeMillis, int hourOfDay) {
        // Moves the given time to the start of hourOfDay on the same calendar day in the default
        // time zone. It then searches the selected event's channel with findEvent and no retries,
        // or looks up channel 0 by containing time when nothing is selected.
        Calendar cal = Calendar.getInstance();
        Date now = new Date(timeMillis);
        cal.setTime(now);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long millis = cal.getTimeInMillis();
        // if selectedEvent is null, we search in the first channel
        return (selectedEvent != null) ? findEvent(
                selectedEvent.channel.index, millis,
                0, MODE_PREVIOUS) : ((ChannelAdapter) epgData).getProgram(0, findEventIndex(0, millis));
    }

    /**
     * Finds the event by stepping time by half hour paging or by moving between channels.
     *
     * @param channelIndex the channelIndex to step.
     * @param time   the time to step from.
     * @param step   number of steps.
     * @param mode   search mode, one of the {@code MODE_*} values.
     * @return event found after specified number of steps, null if not found.
     */
    public final Program findEvent(int channelIndex, long time,
                              int step, int mode) {
        // Returns the first program in list order whose end is at or after time; the two-part test
        // reduces to endTime >= time, so both a running event and a later one match. For example,
        // with events 10:00–11:00 and 11:00–12:00 and time 11:00:00.001, the second is returned.
        // selectedEvent must be non-null, because its on-air state is read once a match is found.
        List<Program> events = ((ChannelAdapter) epgData).getPrograms(channelIndex);
        if (events != null) {
            for (int i = 0, n = events.size(); i < n; i++) {
                Program event = events.get(i);
                // the first one that ends after time
                if (((event.startTime <= time) && (event.endTime >= time)) || ((event.startTime > time) && (event.endTime >= time))) {
                    // When the current selection is on air and the move is vertical, the match is
                    // replaced by this channel's event at the go-live position, a third of the
                    // view width past the one-hour-before-now x.
                    if (selectedEvent.isOnAir() && (mode == MODE_DOWN || mode == MODE_UP)) {
                        int startX = getXPositionStart();
                        int goLiveindex = findEventIndex(channelIndex, positionToTime(startX + getWidth() / 3));
                        return ((ChannelAdapter) epgData).getProgram(channelIndex, goLiveindex);
                    } else {
                        return event;
                    }

                }
            }
            // Nothing ended at or after time, so one step is spent and the search retried. NEXT
            // and PREVIOUS shift time by 30 minutes (1,800,000 ms), and DOWN retries channelIndex
            // + 1. UP with a live selection retries channelIndex + 1 at the current time, and any
            // other case retries channelIndex - 1. With no steps left the result is null.
            if (step > 0) {
                step--;
                if (mode == MODE_NEXT) {
                    long next = time + 1800000L;
                    return findEvent(channelIndex, next, step, mode);
                } else if (mode == MODE_PREVIOUS) {
                    long prev = time - 1800000L;
                    return findEvent(channelIndex, prev, step, mode);

                } else if (mode == MODE_DOWN) {
                    // From a live selection, the next channel's go-live event is returned
                    // directly, without searching by time.
                    if (selectedEvent.isOnAir()) {
                        int nextChannelIndex = channelIndex + 1;
                        int startX = getXPositionStart();
                        int goLiveindex = findEventIndex(nextChannelIndex, positionToTime(startX + getWidth() / 3));
                        return ((ChannelAdapter) epgData).getProgram(nextChannelIndex, goLiveindex);
                    }
                    return findEvent(channelIndex + 1, time, step, mode);
                } else if (mode == MODE_UP && selectedEvent.isOnAir()) {
                    long goLiveTime = getCurrentTimeInMillis();
                    return findEvent(channelIndex + 1, goLiveTime, step, mode);
                } else {
                    channelIndex--;
                    return findEvent(channelIndex, time, step, mode);

                }
            }
        }
        // Reached when the channel has no program list or the steps ran out without a match.
        return null;
    }

    public ChannelSource getEpgData() {return epgData;}

    public Program getSelectedEvent() {
        return selectedEvent;
    }

    /**
     * Index of the first program whose start and end enclose time, with both ends inclusive. If
     * none does, it falls back to the last index, so a time past the loaded data maps to the last
     * program; an empty list gives -1 and a missing list gives 0. For example, events 10:00–11:00
     * and 11:00–12:00 with time 11:00 return 0, because the first already contains its end
     * instant.
     */
    public final int findEventIndex(int channelIndex, long time) {
        List<Program>
                events = ((ChannelAdapter) epgData).getPrograms(channelIndex);
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                Program event = events.get(i);
                if ((event.startTime <= time) && (event.endTime >= time))
                    return i;
            }
        }
        if (((ChannelAdapter) epgData).getPrograms(channelIndex) != null)
            return (((ChannelAdapter) epgData).getPrograms(channelIndex).size() - 1);
        else
            return 0;
    }

    /**
     * Treats x as a plain pixel offset from timeOrigin, with no logo-column offset involved. With
     * millisPerPixel 4500, x = 400 maps to timeOrigin plus 1,800,000 ms, which is half an hour.
     */
    public final long positionToTime(int x) {
        return timeOrigin + ((long) x) * millisPerPixel;
    }

    /**
     * Top edge of a channel row in content space: below the time bar, then one margin, then one
     * pitch per row. With timeBarHeight 50, margin 10 and 100 px rows, row 3 starts at 50 + 10 + 3
     * * 110 = 390.
     */
    public final int channelTop(int channelPos) {
        return timeBarHeight + channelLayoutMargin
                + (channelPos * (channelLayoutHeight + channelLayoutMargin));
    }

    /**
     * Transforms a UTC time (milliseconds since the epoch) to a horizontal
     * position in the content coordinate system.
     *
     * @param time the time.
     * @return the x position.
     */
    public final int timeToPosition(long time) {
        // Integer division truncates toward zero, then the logo column width and two margins are
        // added. With millisPerPixel 4500, width 300 and margin 20, a time 9,000,000 ms after
        // timeOrigin lands at 2000 + 340 = 2340.
        return (int) ((time - timeOrigin) / millisPerPixel) + channelLayoutMargin + channelLayoutWidth + channelLayoutMargin;
    }

    /**
     * Re-derives the time scale and scroll limits, then selects the program at the go-live
     * position. It uses the selected channel, or channel 0 and then channel 1 when nothing is
     * selected. Finally it scrolls horizontally to one hour before now. Does nothing until data
     * with channels is set.
     */
    public void goToNow(boolean animate) {
        if (epgData != null && ((ChannelAdapter) epgData).hasChannels()) {
            updateTimeRange();
            updateVerticalScrollRange();

            // The horizontal limit covers 511,200,000 ms (142 hours) of time at the current scale,
            // measured from timeOrigin, which sits 72 hours before now.
            maxScrollX = (int) (511200000L / millisPerPixel);

            if (selectedEvent != null) {
                int epgChannelIndex = selectedEvent.channel.index;
                int epgIndex = findEventIndex(epgChannelIndex, positionToTime(getXPositionStart() + getWidth() / 3));
                Program program = ((ChannelAdapter) epgData).getProgram(epgChannelIndex, epgIndex);

                if (program != null) {
                    selectEvent(program, animate);
                }
            } else {
                int epgIndex = findEventIndex(0, positionToTime(getXPositionStart() + getWidth() / 3));
                Program program = ((ChannelAdapter) epgData).getProgram(0, epgIndex);

                if (program != null) {
                    selectEvent(program, animate);
                } else {
                    // Channel 0 gave no program, so channel 1 is tried; nothing further is
                    // attempted after that.
                    int epgIndexOrg = findEventIndex(1, positionToTime(getXPositionStart() + getWidth() / 3));
                    program = ((ChannelAdapter) epgData).getProgram(1, epgIndexOrg);
                    if (program != null) {
                        selectEvent(program, animate);
                    }
                }
            }

            // Replaces the scroll started inside selectEvent. Only x moves, to one hour before
            // now, over 600 ms when animated or at once otherwise. The scroll takes effect as
            // onDraw steps the scroller.
            scroller.startScroll(getScrollX(), getScrollY(),
                    getXPositionStart() - getScrollX(), 0, animate ? 600 : 0);
        }
    }

    /**
     * Index of the selected event within its own channel, found by its start time; 0 when nothing
     * is selected or the selection has no channel.
     */
    public int getSelectedEventIndex() {
        int progIndex = 0;
        if (selectedEvent != null && selectedEvent.channel != null) {
            progIndex = findEventIndex(selectedEvent.channel.index, selectedEvent.startTime);
        }
        return progIndex;
    }

    /**
     * Computes an offset that brings program into view and starts it on the scroller with duration
     * 0, so it is applied on the next onDraw.
     */
    public void scrollToEvent(Program program, boolean animate) {
        // Scroll vertically to make event visible if needed
        int dy = 0;
        final int top = getScrollY();
        final int bottom = top + getHeight();
        final int eventTop = timeBarHeight + program.channel.index
                * (channelLayoutHeight + channelLayoutMargin);
        final int eventBottom = eventTop + channelLayoutHeight;
        // An event above the viewport scrolls up by its distance plus the time bar height, leaving
        // it clear of the bar; an event below scrolls down just enough to show its bottom edge.
        if (eventTop < top) {
            dy = eventTop - top - timeBarHeight;
        } else if (eventBottom > bottom) {
            dy = eventBottom - bottom;
        }

        // Fix horizontal position
        int dx = 0;
        // For the right-edge check, the window ends at the program area width, which is narrower
        // than the view.
        visibleStartTime = positionToTime(getScrollX());
        visibleEndTime = positionToTime(getScrollX() + getProgramAreaWidth());
        // Scrolls right so the program ends 200,000 ms (200 s) inside the edge. For example, with
        // millisPerPixel 4000 and a program ending 600,000 ms past the edge, dx = 800,000 / 4000 =
        // 200. Programs longer than 3.3, 2 or 1.8 hours then pull dx back by 1000, 700 or 500 px,
        // which keeps the scroll that much further left.
        if (program.endTime > visibleEndTime) {
            dx = Math
                    .round(((visibleEndTime - 200000 - program.endTime) * -1)
                            / millisPerPixel);

            if (program.endTime - program.startTime > 11880000) {
                dx = dx - 1000;
            } else if (program.endTime - program.startTime > 7200000) {
                dx = dx - 700;
            } else if (program.endTime - program.startTime > 6480000) {
                dx = dx - 500;
            }
        }
        // The left check uses the full view width. When the program starts before the window, it
        // replaces any dx from above so the new window starts 200 s before selectedEvent's start.
        visibleStartTime = positionToTime(getScrollX());
        visibleEndTime = positionToTime(getScrollX() + getWidth());
        if (program.startTime < visibleStartTime) {
            dx = Math.round((selectedEvent.startTime - visibleStartTime - 200000)
                    / millisPerPixel);
        }

        // Note: don't call smoothScroll if dx=dy=0, this will cancel any ongoing fling
        if (dx != 0 || dy != 0) {
            scroller.startScroll(getScrollX(), getScrollY(), dx, dy, 0);
        }
    }

    /**
     * Works like goToNow without the final horizontal scroll. It clears the key gate flags and
     * re-derives the scale and limits. It then selects program when one is given, and otherwise
     * the go-live event of channel 0, falling back to channel 1.
     */
    public void scrollToStartEvent(Program program, boolean animate) {
        if (epgData != null && ((ChannelAdapter) epgData).hasChannels()) {
            // Clearing both gate flags re-enables Enter and DPAD center after new data or a
            // resize.
            keyPending = false;
            keyLocked = false;
            updateTimeRange();
            updateVerticalScrollRange();

            maxScrollX = (int) (511200000L / millisPerPixel);
            if (program != null) {
                selectEvent(program, animate);
            } else {

                int epgIndexOrg = findEventIndex(0, positionToTime(getXPositionStart() + getWidth() / 3));
                program = ((ChannelAdapter) epgData).getProgram(0, epgIndexOrg);
                if (program != null) {
                    selectEvent(program, animate);
                } else {
                    epgIndexOrg = findEventIndex(1, positionToTime(getXPositionStart() + getWidth() / 3));
                    program = ((ChannelAdapter) epgData).getProgram(1, epgIndexOrg);
                    if (program != null) {
                        selectEvent(program, animate);
                    }
                }
            }
        }

    }

    /**
     * maxScrollY is the bottom of the last row minus the view height. For example, 20 channels
     * with timeBarHeight 50, margin 10 and 100 px rows give 50 + 10 + 19 * 110 + 100 = 2250, so a
     * 600 px view can scroll 1650 px.
     */
    public final void updateVerticalScrollRange() {
        int channelCount = ((ChannelAdapter) epgData).getChannelCount();

        int maxScrollY = channelTop(channelCount - 1)
                + channelLayoutHeight;
        // With fewer channels than fit onscreen there is nothing to scroll
        this.maxScrollY = (maxScrollY < this.getHeight()) ? 0 : maxScrollY
                - this.getHeight();
    }

    /**
     * Sets the scale so two hours (7,200,000 ms) fill the display width minus the logo column and
     * one margin. For a 1920 px display with a 300 px column and a 20 px margin, that is 7,200,000
     * / 1600 = 4500 ms per pixel, truncated by integer division. The display width is used, not
     * the view width.
     */
    public final void updateTimeRange() {
        millisPerPixel = 7200000 /
                (getResources().getDisplayMetrics().widthPixels - channelLayoutWidth - channelLayoutMargin);
        // The origin is 72 hours (259,200,000 ms) before now in the default time zone, so
        // positionToTime(0) is three days back.
        timeOrigin = LocalDateTime.now().toDateTime().minusMillis(259200000).getMillis();
        visibleStartTime = positionToTime(0);
        visibleEndTime = positionToTime(getWidth());
    }

    /**
     * Draws in layers, all in content coordinates offset by the scroll position. The order is the
     * logo column, then program rows clipped to the area right of the logos, then the time bar
     * with half-hour labels over them, then the now-line and its label. Finally it steps the
     * scroller; scrollTo redraws when the position changes, which runs onDraw again until the
     * scroll ends.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (epgData != null && ((ChannelAdapter) epgData).hasChannels()) {
            visibleStartTime = positionToTime(getScrollX());
            visibleEndTime = positionToTime(getScrollX() + getWidth());

            scratchRect.left = getScrollX();
            scratchRect.top = getScrollY();
            scratchRect.right = scratchRect.left + getWidth();
            scratchRect.bottom = scratchRect.top + getHeight();

            // Background strip behind the logo column, which follows the scroll so it stays on
            // screen; it is painted with the transparent color resource.
            headerRect.left = getScrollX() + channelImageBgLeftMargin;
            headerRect.top = getScrollY() + timeBarHeight;
            headerRect.right = scratchRect.left + channelLayoutWidth + channelImageBgRightMargin;
            headerRect.bottom = headerRect.top + getHeight();

            fillPaint.setColor(transparentColor);
            canvas.drawRect(headerRect, fillPaint);

            final int firstChannelPosition = getFirstVisibleChannelPosition();
            final int lastChannelPosition = getLastVisibleChannelPosition();

            // First pass over visible rows: each logo cell is pinned to the left edge (its left
            // follows getScrollX) at the row's content y.
            for (int i = firstChannelPosition; i <= lastChannelPosition; i++) {
                scratchRect.left = getScrollX();
                scratchRect.top = channelTop(i);
                scratchRect.right = scratchRect.left + channelLayoutWidth;
                scratchRect.bottom = scratchRect.top + channelLayoutHeight;

                // Records the row's logo center for vertical scrolling from the key handlers; rows
                // that have never been drawn have no entry.
                channelScrollPositions.put(i, scratchRect.centerY());
                strokePaint.setStrokeWidth(0.5f);

                strokePaint.setColor(usTimeBarColor);
                // The channel's name string serves as both the image URL and the cache key.
                String channelImgUrl = ((ChannelAdapter) epgData).channels.get(i).name;

                String url = channelImgUrl;
                if (bitmapCache.containsKey(url)) {
                    canvas.drawBitmap(bitmapCache.get(url), null, scratchRect, null);
                } else {
                    // The first time a key is seen, a load target is created and a request sized
                    // to the cell is started. Until a bitmap appears in bitmapCache under this
                    // key, only the outline is drawn.
                    if (!imageCallbacks.containsKey(url)) {
                        imageCallbacks.put(url, new EpgImageTarget(this, url));
                        ImageLoader.loadImage(activityContext, url, scratchRect.width(), scratchRect.height(),
                                imageCallbacks.get(url), defaultPosterRes);
                    }
                }

                canvas.drawRect(scratchRect, strokePaint);

            }

            // Second pass over visible rows draws their programs, clipped between the logo column
            // and the right edge so cells scrolled under the logos are hidden.
            for (int i = firstChannelPosition; i <= lastChannelPosition; i++) {
                // Set clip rect to children width
                programRect.left = getScrollX() + channelLayoutWidth + channelLayoutMargin
                        + channelImageRightMargin;
                programRect.right = getScrollX() + getWidth();
                programRect.top = timeBarHeight + i * (channelLayoutHeight + channelLayoutMargin);
                programRect.bottom = programRect.top + channelLayoutHeight + channelLayoutMargin + channelLayoutMargin;
                canvas.save();
                canvas.clipRect(programRect);
                List<Program> events = ((ChannelAdapter) epgData).getPrograms(i);
                // Becomes true at the first visible program, after which the next invisible one
                // ends the scan; this relies on the list being in time order.
                boolean evenNotFound = false;

                for (int j = 0, n = events.size(); j < n; j++) {
                    Program event = events.get(j);
                    // An event is visible when it starts or ends inside the window, or spans all
                    // of it.
                    boolean eventVisible =
                            (event.startTime >= visibleStartTime && event.startTime <= visibleEndTime) ||
                                    (event.endTime >= visibleStartTime && event.endTime <= visibleEndTime) ||
                                    (event.startTime <= visibleStartTime && event.endTime >= visibleEndTime);
                    if (eventVisible) {
                        evenNotFound = true;

                        final long eventStartTime = event.startTime;
                        final long eventEndTime = event.endTime;

                        // The cell spans the program's start to end on the time axis, one margin
                        // short on the right to leave a gap before the next cell.
                        scratchRect.left = timeToPosition(eventStartTime);
                        scratchRect.top = channelTop(i);
                        scratchRect.right = timeToPosition(eventEndTime) - channelLayoutMargin;
                        scratchRect.bottom = scratchRect.top + channelLayoutHeight;


                        int bgColor;
                        // Every cell in the selected event's row gets the focused colors, not just
                        // the selected cell.
                        boolean isSelectedEvent = ((selectedEvent != null && selectedEvent.channel != null && i == selectedEvent.channel.index));
                        if (isSelectedEvent) {
                            bgColor = focusedEventBgColor;
                            textPaint.setColor(focusedEventTextColor);
                        } else {
                            bgColor = unselectedEventBgColor;
                            textPaint.setColor(dateColor);
                        }

                        // Highlighted event gets a border and an inset fill
                        if (event.recording) {
                            // The recording flag marks the current selection, set in selectEvent
                            // and the key handlers; the fill is inset by about 3 to 4 px so the 5
                            // px border stays visible.
                            fillPaint.setColor(bgColor);
                            strokePaint.setStrokeWidth(5.0f);
                            strokePaint.setColor(selectedEventBorderColor);
                            strokePaint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(scratchRect, strokePaint);
                            fillPaint.setStyle(fillStyle);
                            canvas.drawRect((float) (scratchRect.left + 4.2), scratchRect.top + 3,
                                    (float) (scratchRect.right - 3.5), scratchRect.bottom - 3.0f, fillPaint);
                        } else {
                            // Other cells get a 1 px outline in the second transparent color and a
                            // full fill.
                            fillPaint.setColor(bgColor);
                            strokePaint.setColor(transparentColor2);
                            strokePaint.setStrokeWidth(1.0f);
                            strokePaint.setStyle(Paint.Style.STROKE);
                            canvas.drawRect(scratchRect, strokePaint);
                            fillPaint.setStyle(fillStyle);
                            canvas.drawRect(scratchRect, fillPaint);
                        }
                        // Keeps the cell bounds, because scratchRect.top is moved to the text
                        // baseline next while the badge below is placed from the cell.
                        cellRect.top = scratchRect.top;
                        cellRect.bottom = scratchRect.bottom;
                        cellRect.left = scratchRect.left;
                        cellRect.right = scratchRect.right;

                        String title = event.title;

                        // headerRect is reused to receive the title's text bounds and is rewritten
                        // the next time it serves as the logo background or program area.
                        textPaint.getTextBounds(title, 0, title.length(), headerRect);
                        // The baseline lands half the text height below the cell's middle, which
                        // centers the title vertically. For a 100 px cell at top 390 with 16 px
                        // text, the baseline is 390 + 50 + 8 = 448.
                        scratchRect.top = scratchRect.top + (scratchRect.bottom - scratchRect.top) / 2 + headerRect.height() / 2;

                        // The title is cut with an ellipsis to the cell width less 20 px and drawn
                        // 16 px in from the left edge.
                        int ellipsisWidth = scratchRect.right - scratchRect.left - 20;
                        CharSequence truncated = TextUtils.ellipsize(
                                title, textPaint, ellipsisWidth, TextUtils.TruncateAt.END);
                        canvas.drawText(truncated.toString(), scratchRect.left + 16, scratchRect.top, textPaint);
                        String recType = event.contentType;
                        // Any non-empty contentType gets a badge 60 px wide and timeBarHeadHeight
                        // tall, placed 16 px in and 10 px down from the cell's corner and labeled
                        // with AppConstants.recIndicatorText.
                        if (recType != null && !recType.equalsIgnoreCase("")) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(System.currentTimeMillis());
                            long now = cal.getTimeInMillis();
                            // Programs that have not ended get a filled badge; ended ones get only
                            // an outline in pastEventBgColor.
                            boolean pastEvent = (event.endTime < now);
                            if (!pastEvent) {
                                cellRect.left = cellRect.left + 16;
                                cellRect.top = cellRect.top + 10;
                                cellRect.bottom = cellRect.top + timeBarHeadHeight;
                                cellRect.right = cellRect.left + 60;
                                fillPaint.setColor(usTimeBarColor);
                                canvas.drawRoundRect(cellRect.left, cellRect.top, cellRect.right, cellRect.bottom, 3.0f, 3.0f,
                                        fillPaint);
                                fillPaint.setColor(recTextColor);
                                fillPaint.setTextSize(nowLiveTextSize);
                                fillPaint.setTextAlign(centerAlign);
                                fillPaint.setTypeface(typeface);
                                int xPos = cellRect.left + (cellRect.width() / 2);
                                // Centers the label vertically: subtracting half of (descent +
                                // ascent) moves the baseline so the glyphs sit around the badge's
                                // middle.
                                int yPos = (int) ((cellRect.top + (cellRect.height() / 2)) -
                                        ((fillPaint.descent() + fillPaint.ascent()) / 2)) ;
                                canvas.drawText(AppConstants.recIndicatorText, xPos, yPos, fillPaint);
                                fillPaint.setTextAlign(leftAlign);
                            } else {
                                cellRect.left = cellRect.left + 16;
                                cellRect.top = cellRect.top + 10;
                                cellRect.bottom = cellRect.top + timeBarHeadHeight;
                                cellRect.right = cellRect.left + 60;
                                strokePaint.setStrokeWidth(2.0f);
                                strokePaint.setColor(pastEventBgColor);
                                canvas.drawRoundRect(cellRect.left, cellRect.top, cellRect.right, cellRect.bottom, 3, 3,
                                        strokePaint);
                                fillPaint.setColor(recTextColor);
                                fillPaint.setTextSize(nowLiveTextSize);
                                fillPaint.setTextAlign(centerAlign);
                                fillPaint.setTypeface(typeface);
                                int xPos = cellRect.left+(cellRect.width() / 2);
                                int yPos = (int) ((cellRect.top + (cellRect.height() / 2)) -
                                        ((fillPaint.descent() + fillPaint.ascent()) / 2)) ;
                                canvas.drawText(AppConstants.recIndicatorText, xPos, yPos, fillPaint);
                            }
                        }

                    } else if (evenNotFound) {
                        // This row's visible run is over, and later programs are off screen.
                        break;
                    }
                }
                canvas.restore();
            }

            // Time bar: a background strip across the top of the viewport, clipped so its labels
            // and ticks stay inside the bar.
            scratchRect.left = getScrollX();
            scratchRect.top = getScrollY();
            scratchRect.right = scratchRect.left + getWidth();
            scratchRect.bottom = scratchRect.top + timeBarHeight;

            programRect.left = getScrollX();
            programRect.top = getScrollY();
            programRect.right = programRect.left + getWidth();
            programRect.bottom = programRect.top + timeBarHeight;

            canvas.save();
            canvas.clipRect(programRect);

            fillPaint.setColor(backgroundColor);
            canvas.drawRect(scratchRect, fillPaint);
            fillPaint.setColor(dateColor);
            fillPaint.setTextSize(textSize12);
            for (int i = 0; i < 4; i++) {
                // Places four labels at half-hour marks: each adds 15 minutes to a half-hour step
                // from the window start, then floors to a multiple of 1,800,000 ms since the
                // epoch. With the window starting at 10:07 this gives 10:00, 10:30, 11:00 and
                // 11:30, and the first can sit left of the window. The floor is in epoch time, so
                // marks fall on local half hours only where the zone offset is a whole number of
                // half hours.
                long timePosition = visibleStartTime + 1800000 * i + 900000L;
                long halfHours = timePosition / 1800000L * 1800000L;

                // The label starts at the mark's x, and its baseline sits at the vertical middle
                // of the bar.
                String text = ImageLoader.TIME_FORMAT.print(halfHours);
                float textX = timeToPosition(halfHours);
                canvas.drawText(text,textX,
                        ((scratchRect.bottom - scratchRect.top) / 2 +
                                textSize12/2) + (scratchRect.top - textSize12/2),  fillPaint);

                // Tick mark for each label: two line widths wide and timeBarVerticalLineHeight
                // tall, starting timeBarHeadHeight plus timeLineTopMargin above the bar's bottom.
                Rect lineRect = new Rect(scratchRect);

                lineRect.left = timeToPosition(halfHours);
                lineRect.top = lineRect.bottom - timeBarHeadHeight - timeLineTopMargin;
                lineRect.right = lineRect.left + (timeBarLineWidth + timeBarLineWidth);
                lineRect.bottom = lineRect.top + timeBarVerticalLineHeight;
                fillPaint.setColor(dateColor);
                canvas.drawRect(lineRect, fillPaint);

            }
            canvas.restore();
            // Divider strip under the time bar, channelLayoutMargin tall, starting
            // timeBarStrokePadding above the bar's bottom; it is drawn after the clip is restored.
            scratchRect.left = getScrollX();
            scratchRect.top = getScrollY() + timeBarHeight - timeBarStrokePadding;
            scratchRect.right = scratchRect.left + getWidth();
            scratchRect.bottom = scratchRect.top + channelLayoutMargin;
            fillPaint.setColor(focusedEventBgColor);
            canvas.drawRect(scratchRect, fillPaint);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            long now = cal.getTimeInMillis();
            boolean onAir;
            // The now-line is drawn only while the current time falls inside the full-width
            // window.
            onAir = now >= visibleStartTime && now < visibleEndTime;
            if (onAir) {
                scratchRect.left = timeToPosition(now);
                // The line starts half the head text size above the divider's bottom, reusing
                // scratchRect.bottom from the divider, and runs down one view height.
                scratchRect.top = scratchRect.bottom - timeBarHeadTextSize / 2;
                scratchRect.right = scratchRect.left + timeBarLineWidth;
                scratchRect.bottom = scratchRect.top + getHeight();
                fillPaint.setColor(usTimeBarColor);
                canvas.drawRect(scratchRect, dashedPaint);
                // The label is centered on the line's right edge, and drawNowLiveLabel reshapes
                // scratchRect from this left value.
                scratchRect.left = timeToPosition(now) + timeBarLineWidth;
                scratchRect.top = getScrollY() + timeBarHeight;
                scratchRect.right = scratchRect.left;
                scratchRect.bottom = scratchRect.top + getHeight();
                fillPaint.setColor(usTimeBarColor);
                drawNowLiveLabel(canvas, scratchRect);

            } else {
                // When now is outside the window, neither the dashed line nor the now label is
                // drawn.
                scratchRect.left = getScrollX();
                scratchRect.top = getScrollY();
                scratchRect.right = scratchRect.left + channelLayoutWidth;
                scratchRect.bottom = scratchRect.top + timeBarHeight;
                scratchRect.left = getScrollX() + channelLayoutWidth;
                scratchRect.top = getScrollY() + timeBarHeight;
                scratchRect.right = scratchRect.left;
                scratchRect.bottom = scratchRect.top + getHeight();
                fillPaint.setColor(usTimeBarColor);
                canvas.drawRect(scratchRect, fillPaint);

            }
            // Advances any running fling or scroll; this is the only place in this class where the
            // scroller's position is read and applied.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            }
        }
    }

    /**
     * Handles D-pad moves and Enter on key release, using the full-width visible window for
     * vertical moves; with no selection the event only goes to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        visibleStartTime = positionToTime(getScrollX());
        visibleEndTime = positionToTime(getScrollX() + getWidth());
        int key = event.getKeyCode();
        if (selectedEvent != null) {
            if (key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Searches from just after the selected end, allowing up to two half-hour retries.
                // For a selection of 10:00–11:00, the first program ending at or after
                // 11:00:00.001 is the next one.
                long initialTime = selectedEvent.endTime;
                Program next = findEvent(selectedEvent.channel.index, initialTime + 1, 2, MODE_NEXT);
                // Past the loaded data, so more is asked for once, until the host resets
                // isEpgRequested with setEPGRequested(false).
                if (next == null) {
                    if (!isEpgRequested) {
                        collectChannelIds(selectedEvent, MODE_NEXT);
                    }
                    return true;
                } else {
                    // Links the old selection to the new one, moves the recording flag and scrolls
                    // before telling the listener; exceptions from the listener are swallowed, so
                    // the redraw below still happens.
                    selectedEvent.next = next;
                    selectedEvent.recording = false;
                    selectedEvent = next;
                    selectedEvent.recording = true;
                    int epgChannelIndex = selectedEvent.channel.index;
                    scrollToEvent(next, true);

                    try {
                        if (clickListener != null) {
                            clickListener.onEventSelected(selectedEvent.startTime, selectedEvent.lastUpdate);
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Searches from just before the selected start. When the selection is the first
                // program of its list, findEvent returns the selection itself because it ends
                // after that time, so the start difference is 0 and more data is requested instead
                // of moving.
                long initialTime = selectedEvent.startTime;
                Program prev = findEvent(selectedEvent.channel.index, initialTime - 1, 2, MODE_PREVIOUS);
                if (prev == null) {
                    if (!isEpgRequested) {
                        collectChannelIds(selectedEvent, MODE_PREVIOUS);
                    }
                    return true;
                } else {
                    selectedEvent.previous = prev;
                    if (((selectedEvent.startTime - prev.startTime) <= 0)
                            && !isEpgRequested) {
                        collectChannelIds(selectedEvent, MODE_PREVIOUS);
                    } else {
                        selectedEvent.recording = false;
                        selectedEvent = selectedEvent.previous;
                        selectedEvent.recording = true;
                        int epgChannelIndex = selectedEvent.channel.index;
                        scrollToEvent(selectedEvent, true);
                        if (clickListener != null) {
                            clickListener.onEventSelected(selectedEvent.startTime, selectedEvent.lastUpdate);
                        }

                    }
                }

            } else if (key == KeyEvent.KEYCODE_DPAD_UP) {
                // Uses the midpoint of the part of the selection inside the window: with a window
                // of 10:00–12:00 and a selection of 9:00–10:30 that is (10:00 + 10:30) / 2 =
                // 10:15, searched in the previous channel with up to three retries.
                Channel channel = selectedEvent.channel;
                if (channel.previous != null) {
                    long visibleEventTime = Math.max(visibleStartTime, selectedEvent.startTime);
                    long nextEventStart = Math.min(visibleEndTime, selectedEvent.endTime);
                    long nextDuration = (visibleEventTime + nextEventStart) / 2;
                    Program program = findEvent(channel.previous.index, nextDuration, 3, MODE_UP);
                    if (program != null) {
                        selectedEvent.recording = false;
                        selectedEvent = program;
                        selectedEvent.recording = true;
                    }
                    // Scroll position is based on the channel the selection came from
                    int epgChannelIndex = channel.index;
                    // The vertical scroll moves to 270 px above the logo center recorded for the
                    // row being left, only for rows from index 2 up to four before the last;
                    // elsewhere the y position is kept.
                    if (channelScrollPositions.get(epgChannelIndex) != null && epgChannelIndex >= 2 && epgChannelIndex < ((ChannelAdapter) epgData).getChannelCount() - 4) {
                        scrollTo(getScrollX(), channelScrollPositions.get(epgChannelIndex) - 270);
                    }
                    // Programs of 1.8 hours (6,480,000 ms) or more, and live ones, are also
                    // brought into view with scrollToEvent, which can move both axes.
                    if ((selectedEvent.endTime - selectedEvent.startTime) >= 6480000) {
                        scrollToEvent(selectedEvent, false);
                    }
                    if (selectedEvent.isOnAir()) {
                        scrollToEvent(selectedEvent, false);
                    }

                } else {
                    // At the top row, the selection highlight is dropped and the marker listener
                    // is notified through onMoveUpFromTop.
                    selectedEvent.recording = false;
                    invalidate();
                    requestLayout();
                    if (markerListener != null) {
                        markerListener.onMoveUpFromTop();
                    }
                }
            } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                Channel channel = selectedEvent.channel;
                if (channel.next != null) {
                    long visibleEventTime = Math.max(visibleStartTime, selectedEvent.startTime);
                    long nextEventStart = Math.min(visibleEndTime, selectedEvent.endTime);
                    long nextDuration = (visibleEventTime + nextEventStart) / 2;
                    // Uses the same midpoint search as UP, this time in the next channel with up
                    // to three retries.
                    Program program = findEvent(channel.next.index, nextDuration, 3, MODE_DOWN);
                    if (program != null) {
                        selectedEvent.recording = false;
                        selectedEvent = program;
                        selectedEvent.recording = true;
                        // Scroll position is based on the channel the selection came from
                        int epgChannelIndex = channel.index;
                        // After a successful move, scrolls to 350 px above the left row's logo
                        // center when that center is past 280 px and the row is not the last.
                        if (channelScrollPositions.get(epgChannelIndex) != null && channelScrollPositions.get(epgChannelIndex) > 280 && epgChannelIndex < ((ChannelAdapter) epgData).getChannelCount() - 1) {
                            scrollTo(getScrollX(), channelScrollPositions.get(epgChannelIndex) - 350);
                        }
                    }
                    if ((selectedEvent.endTime - selectedEvent.startTime) >= 6480000) {
                        int epgChannelIndex = selectedEvent.channel.index;
                        scrollToEvent(selectedEvent, false);
                    }
                    if (selectedEvent.isOnAir()) {
                        int epgChannelIndex = selectedEvent.channel.index;
                        scrollToEvent(selectedEvent, false);
                    }

                } else {
                    // At the last loaded channel, the listener is asked for more channels once;
                    // isPagingLoading blocks repeats until setIsPagingLoading(false), and
                    // isEpgRequested is set as well.
                    if (!isPagingLoading && isPagingNext) {
                        isPagingLoading = true;
                        isEpgRequested = true;
                        try {
                            if (clickListener != null) {
                                clickListener.onLoadMoreChannels("", selectedEvent.startTime, channel, true);

                            }
                        } catch (Exception ignored) {
                        }
                    }

                }
            } else if (key == KeyEvent.KEYCODE_DPAD_CENTER ||
                    key == KeyEvent.KEYCODE_ENTER) {
                // Enter is dropped while both key gate flags are set.
                if (keyLocked && keyPending) {
                    return true;
                }
                // Fires only when the selection carries the recording flag; the selection's
                // lastUpdate, cast to int, fills the second argument.
                if (selectedEvent.recording) {
                    try {
                        if (clickListener != null) {
                            clickListener.onEventClicked(selectedEvent.channel.index,
                                    (int) selectedEvent.lastUpdate, selectedEvent.channel.logo, selectedEvent,epgData);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // Redraws after every key handled with a selection, so highlight and scroll changes
            // show.
            invalidate();
            requestLayout();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a string of channel numbers, each followed by a comma, and sets isEpgRequested so
     * LEFT and RIGHT stop asking. For PREVIOUS and NEXT it covers the visible rows. For DOWN it
     * covers rows from the event's channel to the last visible one, and only when the next channel
     * has no program at the selection's midpoint.
     */
    public final void collectChannelIds(Program event, int mode){
        String channelIds = "";
        if (mode == MODE_DOWN){
            if(selectedEvent.channel.next!=null) {
                long visibleEventTime = Math.max(visibleStartTime, selectedEvent.startTime);
                long nextEventStart = Math.min(visibleEndTime, selectedEvent.endTime);
                long nextDuration = (visibleEventTime + nextEventStart) / 2;
                Program program = findEvent(selectedEvent.channel.next.index, nextDuration, 2, mode);
                if (program == null) {
                    for (int i = event.channel.index; i <= getLastVisibleChannelPosition(); i++) {
                        if (((ChannelAdapter) epgData).getChannel(i) != null) {
                            channelIds += ((ChannelAdapter) epgData).getChannel(i).number + ",";
                        }
                    }
                    isEpgRequested = true;
                }
            }

        }else if (mode == MODE_PREVIOUS){
            for(int i = getFirstVisibleChannelPosition();i<=getLastVisibleChannelPosition();i++){
                if (((ChannelAdapter) epgData).getChannel(i) != null) {
                    channelIds += ((ChannelAdapter) epgData).getChannel(i).number + ",";
                }
            }
            isEpgRequested = true;
        }
        else if (mode == MODE_NEXT){
            for(int i = getFirstVisibleChannelPosition();i<=getLastVisibleChannelPosition();i++){
                if (((ChannelAdapter) epgData).getChannel(i) != null) {
                    channelIds += ((ChannelAdapter) epgData).getChannel(i).number + ",";
                }
            }
            isEpgRequested = true;
        }

    }

    /**
     * Restores the selected program from a GridSavedState; other states go to super unchanged, and
     * any exception is swallowed, leaving the selection as it was.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            if (!(state instanceof GridSavedState)) {
                super.onRestoreInstanceState(state);
                return;
            }
            GridSavedState ss = (GridSavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            selectedEvent = ss.program;
        } catch (Exception ignored) {

        }

    }

    /**
     * Saves the selection alongside the superclass state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        GridSavedState ss = new GridSavedState(superState);
        ss.program = selectedEvent;
        return ss;
    }

    /**
     * A new size changes the visible window, so scroll limits and the selection are re-derived for
     * the current selection without animation.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollToStartEvent(selectedEvent, false);


    }

    /**
     * Touch handling is left entirely to the gesture listener below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Moves the recording flag, which marks the selection, from the old selection to event, then
     * scrolls it into view and redraws. event must be non-null and have a channel, because its
     * channel index is read right after it is stored.
     */
    public void selectEvent(Program event, boolean smoothScroll) {
        if (selectedEvent != null) {
            selectedEvent.recording = false;
        }
        if (event != null) {
            event.recording = true;
        }
        selectedEvent = event;
        int epgChildlIndex = selectedEvent.channel.index;
        scrollToEvent(selectedEvent, smoothScroll);
        invalidate();
        requestLayout();
    }

    /**
     * onDraw hands this context to ImageLoader when logos load.
     */
    public void setActivityContext(Context context){
        this.activityContext = context;
    }


    public void setEPGCallBack(EpgMarkerListener luancher){
        markerListener = luancher;
    }

    public void setEPGClickListener(TvGuideListener callBack) {
        clickListener = callBack;
    }

    /**
     * Merges the adapter's channels and programs into the existing data instead of replacing it,
     * creating an empty ChannelAdapter the first time. Each incoming channel's programs are
     * appended to the matching merged channel. The merged list is then sorted by Program's natural
     * order and re-added while being chained through previous and next.
     */
    public void setEPGData(ChannelSource adapter) {
        if (epgData == null) {
            LinkedHashMap<Channel, List<Program>> map = new LinkedHashMap<>();
            epgData = new ChannelAdapter(map);

        }
        // loadedEpgData is the same object as epgData, so the merge edits the current data in
        // place.
        ChannelSource loadedEpgData = epgData;
        if (adapter != null) {
            ChannelAdapter newData = (ChannelAdapter) adapter;
            try {
                int loadedChannelCount = newData.getChannelCount();
                for (int i = 0; i < loadedChannelCount; i++) {
                    Channel lChannel = newData.getChannel(i);
                    // addChannel returns the merged channel that receives this channel's programs.
                    Channel channel = ((ChannelAdapter) loadedEpgData).addChannel(lChannel);
                    List<Program> newEvents = lChannel.programs;
                    channel.programs.addAll(newEvents);
                    ArrayList<Program> sortedList = new ArrayList<>();
                    sortedList.addAll(channel.programs);
                    // Sorting after appending keeps each channel's list ordered even when a later
                    // load carries earlier programs.
                    Collections.sort(sortedList);
                    // The list is cleared and refilled from the sorted copy so the links below
                    // follow the sorted order.
                    channel.programs.clear();
                    int size = sortedList.size();
                    for (int j = 0; j < size; j++) {
                        Program item = sortedList.get(j);
                        // Link each program with the one loaded before it
                        if (lastEvent != null) {
                            // lastEvent carries over from the previous channel and from earlier
                            // calls, so a channel's first program is linked to the last program
                            // processed before it, and reloaded programs get relinked.
                            item.previous = lastEvent;
                            lastEvent.next = item;
                        }
                        lastEvent = item;

                        // Every item is kept, including the first one ever processed, which has no
                        // predecessor.
                        channel.programs.add(item);

                    }
                }
            } catch (Exception e) {
                // On any failure the same adapter is kept, including whatever was merged before
                // the exception.
                loadedEpgData = epgData;
            }
        }
        epgData = loadedEpgData;
    }
    
    public void setEPGRequested(boolean isRequested) {
        isEpgRequested = isRequested;
    }

    public void setIsPagingLoading(boolean isLoading) {
        isPagingLoading = isLoading;
    }

    public void setIsPagingNext(boolean isNext) {
        isPagingNext = isNext;
    }

    /**
     * The gesture listener for EPG.
     */
    public class EpgGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Touching the screen stops a running fling; returning true lets the detector go on to
         * report scrolls, flings and taps.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocities are negated because scroll offsets grow opposite to finger motion; the
            // fling is bounded by maxScrollX and maxScrollY and advances as onDraw steps the
            // scroller.
            scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY,
                    0, maxScrollX, 0, maxScrollY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int dx = (int) distanceX;
            int dy = (int) distanceY;
            int currentX = getScrollX();
            int currentY = getScrollY();
            // Drag distance is clamped so the scroll stays within 0..maxScrollX and 0..maxScrollY.
            // For example, at scrollX 10 a drag of -30 becomes -10.
            if (currentX + dx < 0) {
                dx = 0 - currentX;
            }
            if (currentY + dy < 0) {
                dy = 0 - currentY;
            }
            if (currentX + dx > maxScrollX) {
                dx = maxScrollX - currentX;
            }
            if (currentY + dy > maxScrollY) {
                dy = maxScrollY - currentY;
            }
            scrollBy(dx, dy);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps before data is set are consumed and ignored.
            if (epgData == null) {
                return true;
            }
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Maps the tap to a row by taking the distance below the time bar in content space,
            // adding one margin and dividing by the row pitch. With scrollY 0, y 300,
            // timeBarHeight 50, margin 10 and 100 px rows, (250 + 10) / 110 = 2.
            int deltaY = getScrollY() + y - (timeBarHeight);
            int channelIndex = (deltaY + channelLayoutMargin) / (channelLayoutHeight + channelLayoutMargin);
            // With no channels the row is marked -1 so nothing is reported.
            if (((ChannelAdapter) epgData).getChannelCount() == 0) {
                channelIndex = -1;
            }
            if (channelIndex != -1 && clickListener != null &&
                    computeProgramArea(EPG.this).contains(x, y)) {
                // computeProgramArea works in view coordinates, so the tap has to land inside the
                // on-screen program area; x then becomes the content offset from that area's left
                // edge.
                x = x + getScrollX() - computeProgramArea(EPG.this).left;
                // Same mapping as positionToTime after removing the program area's left edge;
                // the selected event's channel logo is passed on, or null when nothing is selected.
                long time = x * millisPerPixel + timeOrigin;
                // Program index for that row and time; it is -1 only for an empty list, and that
                // case is skipped.
                int eventIndex = findEventIndex(channelIndex, time);

                if (eventIndex != -1) {
                    clickListener.onEventClicked(channelIndex, eventIndex,
                            selectedEvent != null && selectedEvent.channel != null ? selectedEvent.channel.logo : null,
                            ((ChannelAdapter) epgData).getProgram(channelIndex, eventIndex), epgData);
                }
            }
            return true;
        }
    }

}
