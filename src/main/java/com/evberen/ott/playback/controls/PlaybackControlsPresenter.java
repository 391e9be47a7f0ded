/*
 * Presents the player's controls row. It inflates the row layout into a PlaybackControlsViewHolder
 * and binds a PlaybackControlsRow to it. It also keeps references to the last bound holder's seek
 * bar and buttons so that other code can show or hide them. The listener fields must be set before
 * createRowViewHolder, because the holder's constructor reads them once and attaches them to its
 * views. On bind, the row receives the holder's PlayerControlsHelper as its listener, and later
 * position and status updates reach the views through it.
 */
package com.evberen.ott.playback.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;

import com.tvapp.vesta.R;
import com.evberen.ott.cards.PlayItemAdapter;
import com.evberen.ott.ui.fragment.player.exoplayer.PlaybackControlsRowView;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageInfo;

import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.RowPresenter;

import java.util.Calendar;

@SuppressLint("SetTextI18n")
public class PlaybackControlsPresenter extends RowPresenter {
    /**
     * Also used to build each holder's description view; when it is null, holders get no
     * description holder.
     */
    public PlayItemAdapter descriptionFactory;
    public PlaybackControlsFragment.PlaybackEventListener host;
    public SeekBar seekBar;
    public Button startOverButton, goLiveButton, lastChannelButton, nextEpisodeButton;
    public AppCompatButton videoQualityButton, audioSettingButton, infoButton;
    public LinearLayout audioSettingLayout, videoQualityLayout;
    public ToggleButton ccButton;
    /**
     * Read by setLiveState; while it is false, both start over and go live stay hidden.
     */
    public boolean hasTimeshift=false;
    public CompoundButton.OnCheckedChangeListener ccCheckedListener;
    public View.OnClickListener buttonClickListener;
    public View.OnKeyListener seekKeyListener, buttonKeyListener;

    /**
     * Creates the presenter without a row header and without the select effect.
     *
     * @param descriptionFactory presenter for the description dock, may be null
     */
    public PlaybackControlsPresenter(PlayItemAdapter descriptionFactory) {
        super();
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);
        this.descriptionFactory = descriptionFactory;
    }

    /**
     * Writes a time given in seconds into the builder as h:mm:ss, or m:ss below an hour.
     *
     * @param s  time in seconds
     * @param sb builder that receives the text
     */
    public static void formatTime(long s, StringBuilder sb) {
        // Example: 3725 gives hours 1, minutes 2 and seconds 5, written as "1:02:05". 65 gives
        // "1:05", because the minutes are padded only when there is an hour part.
        long seconds = s % 60;
        long minutes = (s / 60) % 60;
        long hours = (s / 3600);

        // The builder is cleared first, so the same builder can be reused on every update.
        sb.setLength(0);
        if (hours > 0) {
            sb.append(hours);
            sb.append(':');
            if (minutes < 10)
                sb.append('0');
        }
        sb.append(minutes);
        sb.append(':');
        // Only seconds from 0 to 9 get a leading zero.
        if (seconds < 10 && seconds > -1)
            sb.append('0');
        sb.append(seconds);
    }

    /**
     * Ignores the key and always returns false.
     */
    public static boolean handleUnhandledKey(PlaybackControlsViewHolder vh, KeyEvent keyEvent) {

        return false;
    }

    /**
     * Uses the buttons copied in onBindRowViewHolder, so it must run after a bind. With timeshift,
     * a live stream offers start over and a non-live one offers go live.
     */
    public void setLiveState(boolean isLive) {
        if(hasTimeshift) {
            if (isLive) {
                startOverButton.setVisibility(View.VISIBLE);
                goLiveButton.setVisibility(View.GONE);
            } else {
                startOverButton.setVisibility(View.GONE);
                goLiveButton.setVisibility(View.VISIBLE);
            }
        } else {
            startOverButton.setVisibility(View.GONE);
            goLiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the controls row and creates its view holder.
     *
     * @return RowPresenter.ViewHolder object
     */
    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.player_playback_controls_row, parent, false);
        PlaybackControlsViewHolder vh = new PlaybackControlsViewHolder(this, v, this.descriptionFactory);
        // Starts at duration 0, so the total time reads "0:00". Because isLiveMode is still false,
        // the seek bar gets the Integer.MAX_VALUE scale.
        vh.updateDuration(0);
        ((PlaybackControlsRowView) vh.view).setOnUnhandledKeyListener(
                new UnhandledKeyHandler(vh));
        return vh;
    }

    /**
     * Binds a controls row to its view holder.
     */
    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {
        super.onBindRowViewHolder(viewHolder, item);
        PlaybackControlsViewHolder vh = (PlaybackControlsViewHolder) viewHolder;
        PlaybackControlsRow row = (PlaybackControlsRow) vh.getRow();
        Object descriptionObject = row.content;

        // With no content, the description dock and spacer are hidden and no recording state is
        // set.
        if (null == descriptionObject) {
            vh.descriptionDock.setVisibility(View.GONE);
            vh.spacer.setVisibility(View.GONE);
        } else {
            vh.descriptionDock.setVisibility(View.VISIBLE);
            // descriptionHolder exists only if a factory was given when the holder was created.
            if (null != vh.descriptionHolder) {
                this.descriptionFactory.onBindViewHolder(vh.descriptionHolder, row.content);
            }
            vh.spacer.setVisibility(View.VISIBLE);

            if (descriptionObject instanceof ContentPage) {
                ContentPage item1=(ContentPage)descriptionObject;
                PageInfo info = item1.getPageInfo();
                if (null != info) {
                    PageInfo.Attributes attributes = info.getAttributes();
                    if (null != attributes) {
                        // isRecorded "true" chooses REC_ALREADY when the end time has passed and
                        // REC_PROGRESS otherwise. A null or empty value gives REC_NOT_SUPPORT, and
                        // any other value leaves the state untouched.
                        if (attributes.getIsRecorded() != null && !attributes.getIsRecorded().equalsIgnoreCase("")) {
                            if (attributes.getIsRecorded().equalsIgnoreCase("true")) {
                                // endTime is compared against System.currentTimeMillis(), so it is
                                // treated as epoch milliseconds. A non-numeric value makes
                                // Long.parseLong throw NumberFormatException.
                                long endTime = Long.parseLong(attributes.getEndTime());
                                Calendar calendar2 = Calendar.getInstance();
                                calendar2.setTimeInMillis(System.currentTimeMillis());
                                boolean isOverOrReplay = endTime < calendar2.getTimeInMillis();
                                if (isOverOrReplay) {
                                    vh.progressListener.updateRecordingState(false, "REC_ALREADY");
                                } else {
                                    vh.progressListener.updateRecordingState(false, "REC_PROGRESS");
                                }
                            }
                        } else {
                            vh.progressListener.updateRecordingState(false, "REC_NOT_SUPPORT");
                        }
                    }
                }
            }
        }

        // These fields point at the views of the most recently bound holder and replace any
        // earlier ones.
        this.seekBar = vh.seekBar;
        this.lastChannelButton = vh.lastChannelButton;
        this.goLiveButton = vh.goLiveButton;
        this.startOverButton = vh.startOverButton;
        this.nextEpisodeButton = vh.nextEpisodeButton;
        this.ccButton = vh.ccButton;
        this.audioSettingButton = vh.audioSettingButton;
        this.videoQualityButton = vh.videoQualityButton;
        this.infoButton = vh.infoButton;
        this.audioSettingLayout = vh.audioSettingLayout;
        this.videoQualityLayout = vh.videoQualityLayout;


        // From here on, the row's setters reach this holder through the helper.
        row.listener = vh.progressListener;
        // This must be set before updateDuration, which uses it to choose the live or the timed
        // layout.
        vh.isLiveMode = row.isLive;
        // The row's positionMs is passed in as the duration. getPositionInt throws
        // ArithmeticException beyond int range, which is about 24.8 days in milliseconds.
        vh.updateDuration(row.getPositionInt());
        Logger2.debug("TAG","alex"+row.isRecording);
        vh.progressListener.updateVisibility(true, row.isLive, row.isRecording, row.recordingStatus);

        // The numerator is 0, so this resets buffered progress to 0. A zero duration gives NaN,
        // which also casts to 0.
        double p = ((double) 0 / (double) vh.durationMs) * Integer.MAX_VALUE;
        vh.seekBar.setSecondaryProgress((int) p);

    }

    @Override
    public void onUnbindRowViewHolder(RowPresenter.ViewHolder viewHolder) {
    }

    @Override
    public void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh1) {
        super.onRowViewAttachedToWindow(vh1);

        if (this.descriptionFactory != null) {
            PlaybackControlsViewHolder vh = (PlaybackControlsViewHolder) vh1;
            // Relies on the holder having a description holder, which createRowViewHolder builds
            // only when the factory is non-null.
            cancelAnimationsRecursive(vh.descriptionHolder.view);
        }
    }

    @Override
    public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder holder) {
        super.onRowViewDetachedFromWindow(holder);
    }

    @Override
    public void onRowViewSelected(RowPresenter.ViewHolder vh1, boolean selected) {
        super.onRowViewSelected(vh1, selected);

        // On selection, the row's item-selected listener is called with the row, but with a null
        // item and a null item view holder.
        if (selected) {
            PlaybackControlsViewHolder vh = (PlaybackControlsViewHolder) vh1;
            if (vh.isSelected()) {
                BaseOnItemViewSelectedListener l = vh.getOnItemViewSelectedListener();
                if (l != null) {
                    l.onItemSelected(null, null, vh, vh.getRow());
                }
            }
        }
    }

    /**
     * A key on the seek bar other than DPAD_UP: DPAD_DOWN moves on to the buttons row, starting at
     * the info button.
     */
    public void requestInitialFocus(int keyCode) {
        // Any other key code does nothing.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            requestInfoFocus();
        }
    }

    public void requestInfoFocus() {
        // Nothing happens until startOverButton has been filled in, which onBindRowViewHolder
        // does.
        if(startOverButton !=null){
            infoButton.requestFocus();
        }
    }

}
