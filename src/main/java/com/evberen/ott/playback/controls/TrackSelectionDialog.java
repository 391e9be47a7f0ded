/*
 * Builds a dialog listing the tracks of one renderer index of an ExoPlayer DefaultTrackSelector as
 * checkable rows; the titles map 0 to video, 1 to audio and 2 to captions. show() reads the
 * current mapped track info and selector parameters, sizes the window from a count of labelled
 * tracks and inflates one row per track. For audio and captions it may preselect an override that
 * matches a preferred language, sometimes writing it into parametersBuilder. updateCheckedStates
 * then marks Off, Auto or the overridden track as checked and focused. Row clicks only move the
 * check mark, while the apply and cancel buttons are handed to separate listener classes that hold
 * this dialog. Static helpers turn a Format into a row label using the static contentLanguages
 * list.
 */
package com.evberen.ott.playback.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.model.user.ContentLanguage;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog for selecting tracks.
 */
public final class TrackSelectionDialog implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * The row most recently marked checked, either by updateCheckedStates or by a row click.
     */
    public View focusedView;
    public Button applyButton, cancelButton;
    /**
     * Horizontal padding in pixels, read from the screen_content_margin dimension, applied to
     * every row.
     */
    public int contentMargin;
    /**
     * Static, so one list is shared by all instances. It is replaced each time an audio dialog is
     * shown, and getLanguageLabel uses it to turn language codes into display names.
     */
    public static List<ContentLanguage> contentLanguages = new ArrayList<>();
    /**
     * Only checked for null when computing trackEnabled; a null provider makes every group count
     * as non-adaptive.
     */
    public final TrackNameProvider trackNameProvider;
    /**
     * Track groups of the current trackType taken from the mapped track info in show().
     */
    public TrackGroupArray trackGroups;
    /**
     * One flag per group, true when the renderer reports nonzero adaptive support and the group
     * holds more than one track. The flags feed haveAdaptiveTracks.
     */
    public boolean[] trackEnabled;
    /**
     * Becomes true once any row passes the support check in show().
     */
    public boolean hasSelectableTracks = false;
    /**
     * Set by the first DPAD_DOWN on the last track; the next one moves focus to the buttons.
     */
    public boolean autoSelectPending = false;

    /**
     * Captures the selector's parameters and a builder seeded from them; show() reads both again
     * from the selector it is given.
     */
    public TrackSelectionDialog(Activity context, DefaultTrackSelector trackSelector, TrackNameProvider trackNameProvider) {
        this.context = context;
        this.trackSelector = trackSelector;
        selectorParameters = trackSelector.getParameters();
        parametersBuilder = trackSelector.getParameters().buildUpon();
        this.trackNameProvider = trackNameProvider;
    }

    /**
     * Renderer index passed to getTrackGroups and the parameter calls; the titles and branches
     * treat 0 as video, 1 as audio and 2 as captions.
     */
    public int trackType;

    public String preferredLanguage;
    public boolean cc_indicator_enabled;
    /**
     * Empty by default; setPreferredLanguage only ever replaces it with a non-empty value. When it
     * is empty, show() preselects the first supported caption track instead of a language match.
     */
    public String preferredCaptionLanguage = "";

    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters selectorParameters;
    /**
     * Holds the selector's MappedTrackInfo, which is null until the selector has mapped tracks.
     */
    public MappingTrackSelector.MappedTrackInfo trackGroupArray;

    public Dialog dialog;
    /**
     * Rows indexed by group, then track. Rows labelled unknown are stored too but are not added to
     * the layout, so the indices stay aligned with the track groups.
     */
    public CheckedTextView[][] trackOptions;

    /**
     * show() sets both to the same Activity.
     */
    public Activity context, activity;



    /**
     * True when the renderer for trackType is disabled in the parameters; updateCheckedStates then
     * checks the Off row.
     */
    public boolean useDefault;
    public DefaultTrackSelector.Parameters.Builder parametersBuilder;
    public CheckedTextView autoOption, offOption, randomAdaptationOption;
    /**
     * The selection shown as checked. Null means no override, which checks Auto unless the
     * renderer is disabled.
     */
    public DefaultTrackSelector.SelectionOverride override;

    public PlayerFragment host;

    /**
     * Used only to pick the dialog and list heights in show().
     */
    public int trackCount = 0;
    /**
     * Once true, later tracks in show() are no longer compared against the preferred audio
     * language. The same holds for captionMatched with captions. show() does not reset either
     * flag.
     */
    public boolean languageMatched = false;
    public boolean captionMatched = false;

    /**
     * Builds the dialog and shows it only when whenReady is true. The selector must already have
     * mapped tracks, or getTrackGroups below throws NullPointerException on the null mapped info.
     */
    public void show(Activity context,
                     PlayerFragment host,
                     DefaultTrackSelector trackSelector, int trackType, boolean whenReady, String preferredLanguage) {
        this.trackSelector = trackSelector;
        this.selectorParameters = this.trackSelector.getParameters();
        this.parametersBuilder = this.trackSelector.getParameters().buildUpon();
        trackGroupArray = this.trackSelector.getCurrentMappedTrackInfo();
        this.trackType = trackType;
        this.context = context;
        this.activity = context;
        this.preferredLanguage = preferredLanguage;
        this.host = host;
        trackGroups = trackGroupArray.getTrackGroups(trackType);
        trackEnabled = new boolean[trackGroups.length];
        // A group counts as adaptive only when a name provider exists, adaptive support is not
        // zero and the group holds more than one track. A single-rendition group is never
        // adaptive.
        for (int i = 0; i < trackEnabled.length; i++) {
            trackEnabled[i] = trackNameProvider != null && trackGroupArray.getAdaptiveSupport(trackType, i, false) != 0
                    && trackGroups.get(i).length > 1;
        }
        // The builder was just seeded from the selector, so the built parameters equal the
        // selector's current ones. Reading the disabled flag and the override from them gives the
        // state the dialog opens with.
        selectorParameters = parametersBuilder.build();
        useDefault = selectorParameters.getRendererDisabled(trackType);
        override = selectorParameters.getSelectionOverride(trackType, trackGroups);
        if (override != null)
            Logger2.log("OverRide", "dialog : grp index : " + override.groupIndex + " trackIndex : " + override.tracks.length);

        // Width is fixed at 40% of the screen width. The list height defaults to 80% and the
        // window height to 99% of the screen height, unless trackCount picks smaller values below.
        dialog = new Dialog(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog);

        int width = (int) ((context.getResources().getDisplayMetrics().widthPixels * 0.4));
        int height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.8));
        int dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.99));

        trackCount = 0;
        // For video this counts the tracks of the first group plus one for the Auto row. For
        // example, 4 renditions give 5.
        if (trackType == 0) {
            trackCount = trackGroups.get(trackType).length + 1;
        } else {
            // Other types count only audio formats whose label is not unknown. Caption formats are
            // not audio, so a captions dialog keeps trackCount 0 and the default sizes.
            for (int i = 0; i < trackGroups.length; i++) {
                for (int j = 0; j < trackGroups.get(i).length; j++) {
                    if (MimeTypes.isAudio(trackGroups.get(i).getFormat(j).sampleMimeType)) {
                        if (!getTrackLabel(trackGroups.get(i).getFormat(j)).equalsIgnoreCase("unknown")) {
                            trackCount += 1;
                        }
                    }
                }
            }
        }

        // Example on a 1080-pixel-high screen with 3 tracks: the list gets 432 pixels and the
        // window 648. A count of 0 or above 7 keeps the 80% and 99% defaults.
        switch (trackCount) {
            case 1:
            case 2:
                height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.30));
                dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.50));
                break;
            case 3:
                height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.40));
                dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.60));
                break;
            case 4:
                height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.50));
                dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.70));
                break;
            case 5:
                height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.60));
                dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.80));
                break;
            case 6:
            case 7:
                height = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.70));
                dialogHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels * 0.90));
                break;
            default:
                break;
        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back cancels the dialog but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater dialogInflater = LayoutInflater.from(dialog.getContext());
        View dialogView = dialogInflater.inflate(com.tvapp.vesta.R.layout.track_selection, null);
        ViewGroup root = dialogView.findViewById(com.tvapp.vesta.R.id.root);
        TextView titleView = dialogView.findViewById(com.tvapp.vesta.R.id.dialog_title);
        ScrollView scrollLayout = dialogView.findViewById(com.tvapp.vesta.R.id.scroll_view);
        ViewGroup.LayoutParams scrollLayoutParams = scrollLayout.getLayoutParams();
        // Only the scroll area's height is set here; the window height is applied separately after
        // the content view is set.
        scrollLayoutParams.height = height;

        switch (trackType) {
            case 0:
                titleView.setText("Video Quality");
                break;

            case 1:
                titleView.setText("Audio");
                // Loaded before any row is labelled, so audio labels can map language codes to
                // names from the SDK's content languages.
                contentLanguages = OttApi.getSdk(context).getApplicationManager().getContentLanguages();
                break;

            case 2:
                titleView.setText("Captions");
                break;
        }
        contentMargin = (int) context.getResources().getDimension(com.tvapp.vesta.R.dimen.screen_content_margin);

        // The Auto row is built for every type but added to the layout only for video.
        // updateCheckedStates still sets its state for the other types.
        autoOption = (CheckedTextView) dialogInflater
                .inflate(android.R.layout.simple_list_item_single_choice, root, false);
        autoOption.setText("Auto");
        autoOption.setPadding(contentMargin, 0, contentMargin, 0);
        autoOption.setTextColor(activity.getResources().getColor(com.tvapp.vesta.R.color.white));
        autoOption.setFocusable(true);
        autoOption.setOnClickListener(this);
        if (trackType == 0)
            root.addView(autoOption);

        // Per-track views.
        boolean haveSupportedTracks = false;
        // Set when any group is adaptive; together with haveSupportedTracks it decides whether the
        // random-adaptation row is created.
        boolean haveAdaptiveTracks = false;
        trackOptions = new CheckedTextView[trackGroups.length][];
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup trackGroup = trackGroups.get(groupIndex);

            boolean trackGroupEnabled = trackEnabled[groupIndex];
            haveAdaptiveTracks |= trackGroupEnabled;
            trackOptions[groupIndex] = new CheckedTextView[trackGroup.length];
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {

                CheckedTextView trackView = (CheckedTextView) dialogInflater
                        .inflate(android.R.layout.simple_list_item_single_choice, root, false);
                trackView.setPadding(contentMargin, 0, contentMargin, 0);
                trackView.setText(getTrackLabel(trackGroup.getFormat(trackIndex)));
                trackView.setTextColor(activity.getResources().getColor(com.tvapp.vesta.R.color.manatee));
                // selectable only when the low three support bits equal 4
                if ((trackGroupArray.getTrackSupport(trackType, groupIndex, trackIndex) & 7) == 4) {
                    // In ExoPlayer's format-support bits, 4 is FORMAT_HANDLED, so only tracks the
                    // device can play become focusable and clickable.
                    trackView.setFocusable(true);
                    // The (group, track) pair lets click handling recover which track a row stands
                    // for.
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(this);

                    hasSelectableTracks = true;
                    // For audio with a preferred language, the first supported track whose
                    // language equals it, ignoring case, becomes the override. It is written into
                    // parametersBuilder but not yet applied to the selector.
                    if (!languageMatched && trackType == 1 && preferredLanguage != null && (preferredLanguage != null && (preferredLanguage != null && preferredLanguage.length() > 0))) {
                        Format format = trackGroup.getFormat(trackIndex);
                        Logger2.log("jsmith", format.language + "selection flag" + format.selectionFlags);
                        if (format.language != null && format.language.equalsIgnoreCase(preferredLanguage)) {
                            override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0);
                            parametersBuilder.setRendererDisabled(trackType, useDefault);
                            if (override != null)
                                parametersBuilder.setSelectionOverride(trackType, trackGroups, override);
                            else
                                parametersBuilder.clearSelectionOverrides(trackType);
                            languageMatched = true;
                        }
                    } else if (!languageMatched && trackType == 1 && (preferredLanguage == null || preferredLanguage.length() <= 0)) {
                        // With no preferred language, the first supported audio track becomes the
                        // override. Unlike the matching branch, nothing is written into
                        // parametersBuilder.
                        override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0);
                        languageMatched = true;

                    }

                    // Caption preselection runs only when the closed-caption preference is on and
                    // no caption track has matched yet.
                    if (Boolean.valueOf(PrefsHelper.getInstance(context).preferences.getBoolean("pref_key_closed_caption", false)) &&
                            !captionMatched && trackType == 2) {
                        Logger2.log("MultiCCList", "track selection choice of cc is  : " + Boolean.valueOf(PrefsHelper.getInstance(context).preferences.getBoolean("pref_key_closed_caption", false)) + " for language " + preferredCaptionLanguage);
                        // With a caption language set, only a track in that language, ignoring
                        // case, is chosen and written into the builder. Without one, the first
                        // supported caption track becomes the override and the builder is not
                        // touched.
                        if (preferredCaptionLanguage != null && preferredCaptionLanguage.length() > 0) {
                            if (trackGroup.getFormat(trackIndex) != null && trackGroup.getFormat(trackIndex).language != null && trackGroup.getFormat(trackIndex).language.equalsIgnoreCase(preferredCaptionLanguage)) {
                                override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0);
                                parametersBuilder.setRendererDisabled(trackType, useDefault);
                                if (override != null)
                                    parametersBuilder.setSelectionOverride(trackType, trackGroups, override);
                                else
                                    parametersBuilder.clearSelectionOverrides(trackType);
                                captionMatched = true;
                            }
                        } else {

                            override = new DefaultTrackSelector.SelectionOverride(groupIndex, new int[]{trackIndex}, 0);
                            captionMatched = true;
                        }
                    }

                    haveSupportedTracks = true;
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                GridKeyListener keyListener;
                // Every row, selectable or not, gets its own key listener built with this dialog,
                // the track type and the row's group.
                keyListener = new GridKeyListener(this, trackType, trackGroup);
                trackView.setOnKeyListener(keyListener);
                trackOptions[groupIndex][trackIndex] = trackView;

                // Rows whose label came out as unknown are kept in trackOptions but never shown.
                if (!trackView.getText().toString().equalsIgnoreCase("unknown")) {
                    root.addView(trackView);
                }
            }
        }

        offOption = (CheckedTextView) dialogInflater
                .inflate(android.R.layout.simple_list_item_single_choice, root, false);
        offOption.setPadding(contentMargin, 0, contentMargin, 0);
        offOption.setText(com.tvapp.vesta.R.string.selection_off);
        offOption.setFocusable(true);
        offOption.setOnClickListener(this);

        // The Off row appears only in the captions dialog, though updateCheckedStates sets its
        // state for every type.
        if (trackType == 2) {
            root.addView(offOption);
        }


        // With no playable track the Auto row says so; only the video dialog shows the Auto row,
        // so only it displays this text.
        if (!haveSupportedTracks) {
            // Indicate renderer contains tracks of a type that's not supported by the device.
            autoOption.setText(com.tvapp.vesta.R.string.selection_default_none);
        } else if (haveAdaptiveTracks) {
            // Created only when some track is playable and some group is adaptive; the row gets a
            // multiple-choice layout and is not added to root here.
            randomAdaptationOption = (CheckedTextView) dialogInflater
                    .inflate(android.R.layout.simple_list_item_multiple_choice, root, false);
            randomAdaptationOption.setText(com.tvapp.vesta.R.string.enable_random_adaptation);
            randomAdaptationOption.setOnClickListener(this);
        }

        applyButton = dialogView.findViewById(com.tvapp.vesta.R.id.apply_action);
        applyButton.setFocusable(true);
        applyButton.setFocusableInTouchMode(true);
        applyButton.setOnClickListener(this);
        // A view keeps one click listener, so this replaces the listener set just above, and apply
        // clicks go only to TrackSelectionClickListener.
        applyButton.setOnClickListener(new TrackSelectionClickListener(this));

        cancelButton = dialogView.findViewById(com.tvapp.vesta.R.id.cancel_action);
        cancelButton.setFocusable(true);
        cancelButton.setFocusableInTouchMode(true);
        cancelButton.setOnClickListener(this);
        // Likewise, this replaces the cancel button's earlier listener with
        // TrackCancelClickListener.
        cancelButton.setOnClickListener(new TrackCancelClickListener(this, trackType));

        // This must run after every row exists, because it touches the Off, Auto and track rows
        // and may request focus on one of them.
        updateCheckedStates();
        dialog.setContentView(dialogView);
        // The window's current attributes are copied so that only the pixel width and height
        // computed above change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = dialogHeight;
        layoutParams.width = width;
        dialog.getWindow().setAttributes(layoutParams);
        if (whenReady) {
            dialog.show();
        }
    }

    /**
     * A bitrate of -1 (ExoPlayer's NO_VALUE) yields an empty string, which getTrackLabel turns
     * into unknown. Otherwise bits per second are divided by 1,000,000 and multiplied by 1024. For
     * example, 2,000,000 becomes 2.0 and then 2048 Kbps.
     */
    public static String formatBitrate(Format format) {
        if (format.bitrate != -1) {
            float mbps = format.bitrate / 1000000f;
            return "" + Math.round(mbps * 1024) + " Kbps";
        } else {
            return "";
        }
    }

    /**
     * Turns captions off at once: renderer index 2 is disabled, its overrides are cleared and
     * undetermined-language text is no longer selected. The result of build() is discarded because
     * setParameters receives the builder itself. It needs a prior show() or construction to have
     * set parametersBuilder and trackSelector.
     */
    public void disableCaptions() {
        Logger2.log("MultiCCList", "track selectio disableCC called ");
        if (parametersBuilder != null) {
            parametersBuilder.setRendererDisabled(2, true);
            parametersBuilder.clearSelectionOverrides(2);
            parametersBuilder.setSelectUndeterminedTextLanguage(false);
            parametersBuilder.build();
            trackSelector.setParameters(parametersBuilder);
        } else {
            Logger2.log("MultiCCList", "selector while diable cc is null");
        }
    }

    /**
     * Despite its name, this sets only the caption language. Null or empty input leaves the
     * earlier value in place. It affects preselection only if called before show().
     */
    public void setPreferredLanguage(String preferredLanguage) {
        if (preferredLanguage != null && (preferredLanguage != null && preferredLanguage.length() > 0)) {
            this.preferredCaptionLanguage = preferredLanguage;
        }
    }

    /**
     * Replaces the override with the given group and tracks, with selection reason 0. It neither
     * updates parametersBuilder nor refreshes the checked rows.
     */
    public final void setOverride(int groupIndex, int[] trackIndices) {
        override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndices, 0);
        Log.e("OverRide", "Setoverrid : grp index : " + groupIndex + " override length" + override.length);
    }

    /**
     * Video rows show the bitrate, audio rows show the language name, and other formats join
     * language and bitrate. For example, an English text track with no bitrate gives the language
     * label alone. An empty result becomes unknown, which show() hides and skips in the audio
     * count.
     */
    public static String getTrackLabel(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = formatBitrate(format);
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = getLanguageLabel(format);
        } else {
            String languageName = getLanguageLabel(format);
            trackName = joinNonEmpty(languageName, formatBitrate(format));
            trackName = joinNonEmpty(trackName, "");
        }
        if (trackName.length() == 0) {
            trackName = "unknown";
        }
        return trackName;
    }

    /**
     * Examples: ("en", "2048 Kbps") gives "en, 2048 Kbps"; ("", "2048 Kbps") gives "2048 Kbps";
     * ("en", "") gives "en".
     */
    public static String joinNonEmpty(String firstString, String secondString) {
        if (firstString.length() == 0) {
            firstString = secondString;
        } else if (secondString.length() != 0) {
            firstString = firstString + ", " + secondString;
        }
        return firstString;
    }

    /**
     * An empty or "und" language becomes an empty label. Otherwise the first content language
     * whose code matches, ignoring case, supplies its name, and an unlisted code is returned
     * as-is. Before an audio dialog loads the list, it is empty and codes pass through unchanged.
     */
    public static String getLanguageLabel(Format format) {
        String languageLabel = (TextUtils.isEmpty(format.language) || "und".equals(format.language)) ? "" : format.language;
        for (final ContentLanguage c : contentLanguages) {
            if (c.getCode().equalsIgnoreCase(languageLabel)) {
                languageLabel = c.getName();
                break;
            }
        }
        return languageLabel;
    }

    /**
     * Update the dialog view's checked states to reflect the current selector parameters.
     */
    public final void updateCheckedStates() {
        // Update default option.
        if (useDefault) {
            // Off, then Auto, then each overridden track may be checked and asked for focus in
            // that order. The last one checked ends up as focusedView and holds the focus.
            offOption.setChecked(useDefault);
            focusedView = offOption;
            offOption.setBackground(activity.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
            offOption.setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
            offOption.setTextColor(Color.parseColor("#ffffff"));
            offOption.requestFocus();
        } else {
            offOption.setBackground(context.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
            offOption.setChecked(this.useDefault);
            offOption.setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
            offOption.setTextColor(Color.parseColor("#ffffff"));
        }

        // Update option auto
        if (!useDefault && override == null) {
            // Auto is checked only when the renderer is enabled and there is no override.
            autoOption.setChecked(true);
            focusedView = autoOption;
            autoOption.requestFocus();
            autoOption.setBackground(context.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
            autoOption.setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
            autoOption.setTextColor(Color.parseColor("#ffffff"));
        } else {
            autoOption.setBackground(context.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
            autoOption.setChecked(false);
            autoOption.setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
            autoOption.setTextColor(Color.parseColor("#ffffff"));
        }

        // Update per-track options.
        for (int groupIndex = 0; groupIndex < trackOptions.length; groupIndex++) {
            // A row is checked when its group is the override's group and its index appears in the
            // override's track list. For example, override (1, [0, 2]) checks rows [1][0] and
            // [1][2].
            for (int trackIndex = 0; trackIndex < trackOptions[groupIndex].length; trackIndex++) {
                boolean isTrackSelected = false;
                if (override != null && override.groupIndex == groupIndex) {
                    int[] indexs = override.tracks;
                    for (int i = 0; i < indexs.length; i++) {
                        if (indexs[i] == trackIndex) {
                            isTrackSelected = true;
                            break;
                        }
                    }
                }
                if (isTrackSelected) {
                    trackOptions[groupIndex][trackIndex].setChecked(true);
                    focusedView = trackOptions[groupIndex][trackIndex];
                    focusedView = trackOptions[groupIndex][trackIndex];
                    trackOptions[groupIndex][trackIndex].requestFocus();
                    trackOptions[groupIndex][trackIndex].setBackground(context.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
                    trackOptions[groupIndex][trackIndex].setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
                    trackOptions[groupIndex][trackIndex].setTextColor(Color.parseColor("#ffffff"));
                } else {
                    trackOptions[groupIndex][trackIndex].setBackground(context.getResources().getDrawable(com.tvapp.vesta.R.drawable.bg_track_selector));
                    trackOptions[groupIndex][trackIndex].setChecked(false);
                    trackOptions[groupIndex][trackIndex].setCheckMarkDrawable(com.tvapp.vesta.R.drawable.bitrate_checkbox_selector);
                    trackOptions[groupIndex][trackIndex].setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }

        // Random adaptation is enabled only for an enabled renderer whose override spans more than
        // one track.
        if (randomAdaptationOption != null) {
            boolean enableRandomAdaptation = !useDefault && override != null && override.length > 1;
            randomAdaptationOption.setEnabled(enableRandomAdaptation);
            randomAdaptationOption.setFocusable(enableRandomAdaptation);
        }
    }

    /**
     * Writes the disabled flag and the override, or clears overrides when there is none, into
     * parametersBuilder. It does not push them to the selector.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parametersBuilder.setRendererDisabled(trackType, useDefault);
        if (override != null)
            parametersBuilder.setSelectionOverride(trackType, trackGroups, override);
        else
            parametersBuilder.clearSelectionOverrides(trackType);
    }


    /**
     * Moves the single check mark to the clicked row without changing override or useDefault. The
     * cast needs a CheckedTextView, which holds because the apply and cancel buttons had this
     * listener replaced.
     */
    @Override
    public void onClick(View view) {
        autoOption.setChecked(false);
        offOption.setChecked(false);
        for (int i = 0; i < trackGroups.length; i++)
            for (CheckedTextView s : trackOptions[i])
                s.setChecked(false);

        ((CheckedTextView) view).setChecked(true);
        focusedView = view;
    }


}
