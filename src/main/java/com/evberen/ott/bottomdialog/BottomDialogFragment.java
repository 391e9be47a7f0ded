package com.evberen.ott.bottomdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.model.PlanOption;
import com.evberen.ott.model.BottomTemplateState;
import com.evberen.ott.model.TransactionInfo;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.FingerPrint;
import com.tvapp.vesta.R;

import java.util.ArrayList;
import java.util.HashMap;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * The app's bottom-sheet dialog. By {@link #popupType} it shows a message with up to three action
 * buttons, a bottom template (title, texts, poster and the template's buttons, loaded from the
 * template info of the content), a form (record options), the user rating, the sign-in/subscribe
 * banner overlay, or the voice-search state. Button presses reach {@link #popupListener}.
 */
public class BottomDialogFragment extends DialogFragment {

    public static final String TAG = "BottomDialogFragment";

    /** Listener of the dialog that is showing; gets the button presses and the dismissal. */
    public static PopupListener popupListener;
    /** The dialog that is showing, or null. */
    public static BottomDialogFragment currentDialog;
    /** Same as currentDialog, read by the fingerprint overlay. */
    public static BottomDialogFragment instance;
    /** Navigation data of the template dialog that is showing (navigation_fragment, target path, ...). */
    public static HashMap<String, Object> navigationData = new HashMap<>();

    public PopupType popupType = PopupType.DIALOG_POPUP_MESSAGE;
    public BottomTemplateState template;
    /** The caller's parameters (dialog_key_* entries); the rating dialog stores its result here. */
    public HashMap<String, Object> dialogData = new HashMap<>();
    public HashMap<String, Object> popupData = dialogData;
    /** One analytics map, read under the names the listeners use. */
    public HashMap<String, String> analyticsProperties = new HashMap<>();
    public HashMap<String, String> analyticsData = analyticsProperties;
    public HashMap<String, String> eventParams = analyticsProperties;
    public HashMap<String, String> trackingParams = analyticsProperties;
    public HashMap<String, String> analyticsSource = analyticsProperties;

    public FragmentActivity activity;
    public Dialog dialog;
    public View dialogView;
    public AppCompatImageView posterView;
    public AppCompatImageView iconView;
    public AppCompatTextView titleView;
    public AppCompatTextView subtitleView;
    public AppCompatTextView descriptionView;
    public AppCompatTextView helperView;
    public AppCompatTextView errorView;
    public AppCompatTextView captionView;
    public AppCompatTextView noteView;
    public AppCompatTextView hintView;
    public ProgressBar progressBar;
    public LinearLayout actionContainer;
    public LinearLayout upgradeContainer;
    public LinearLayout subscribeContainer;
    public LinearLayout buttonContainer;
    public LinearLayout radioContainer;
    public LinearLayout secondaryContainer;
    public LinearLayout footerContainer;
    public LinearLayout extraContainer;
    public LinearLayout bottomContainer;
    public TextView fingerPrintTextView;
    public TextView fingerPrintView;

    public boolean cancelOnClick = true;
    public boolean dismissOnTap = true;
    /** Whether the content is in the user's favourites (watchlist). */
    public boolean isFavourite;
    /** Row of the favourites grid to refresh after a change. */
    public int sectionIndex;
    /** Path of the content the dialog is about, under the names the listeners use. */
    public String contentPath;
    public String targetPath;
    public String watchlistContent;
    public String templateCode;
    public boolean actionInProgress;
    public String selectedContent;

    public static BottomDialogFragment newInstance(PopupType popupType, HashMap params, BottomTemplateState template, PopupListener listener) {
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.popupType = popupType == null ? PopupType.DIALOG_POPUP_MESSAGE : popupType;
        if (params != null) {
            fragment.dialogData.putAll(params);
        }
        fragment.template = template;
        popupListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        currentDialog = this;
        instance = this;
        String path = text("dialog_key_target_path");
        contentPath = targetPath = watchlistContent = path;
        templateCode = text("dialog_template_code");
        navigationData = new HashMap<>(dialogData);
        for (String key : dialogData.keySet()) {
            Object value = dialogData.get(key);
            if (value instanceof String) analyticsProperties.put(key, (String) value);
        }
        setCancelable("true".equalsIgnoreCase(text("dialog_key_set_cancelable")) || isTemplate());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireActivity(), R.style.BottomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.bottom_dialog_fragment, container, false);
        posterView = dialogView.findViewById(R.id.dialog_poster);
        iconView = dialogView.findViewById(R.id.dialog_icon);
        titleView = dialogView.findViewById(R.id.dialog_title);
        subtitleView = dialogView.findViewById(R.id.dialog_subtitle);
        descriptionView = dialogView.findViewById(R.id.dialog_description);
        helperView = dialogView.findViewById(R.id.dialog_helper);
        errorView = dialogView.findViewById(R.id.dialog_error);
        captionView = dialogView.findViewById(R.id.dialog_caption);
        noteView = dialogView.findViewById(R.id.dialog_note);
        hintView = dialogView.findViewById(R.id.dialog_hint);
        progressBar = dialogView.findViewById(R.id.progressBar);
        actionContainer = dialogView.findViewById(R.id.action_container);
        upgradeContainer = dialogView.findViewById(R.id.upgrade_container);
        subscribeContainer = dialogView.findViewById(R.id.subscribe_container);
        buttonContainer = dialogView.findViewById(R.id.button_container);
        radioContainer = dialogView.findViewById(R.id.radio_container);
        secondaryContainer = dialogView.findViewById(R.id.secondary_container);
        footerContainer = dialogView.findViewById(R.id.footer_container);
        extraContainer = dialogView.findViewById(R.id.extra_container);
        bottomContainer = dialogView.findViewById(R.id.bottom_container);
        fingerPrintTextView = fingerPrintView = dialogView.findViewById(R.id.finger_print_text);
        if (AppNavigator.fingerPrint != null) {
            updateFingerPrint(AppNavigator.fingerPrint);
        }
        switch (popupType) {
            case DIALOG_BOTTOM_RENDERING_BANNERS:
                showBanner();
                break;
            case DIALOG_BOTTOM_RENDERING:
            case DIALOG_ALERT_RENDERING:
            case DIALOG_BOTTOM_PLAYER_RENDERING:
            case DIALOG_DETAILS_PAGE_POPUP:
                loadTemplate();
                break;
            case DIALOG_POPUP_START_STOP_RECORDING:
            case DIALOG_NDVR_RECURRING_START_RECORDING_POPUP:
                showForm(text("dialog_form_code"), contentPath);
                break;
            case DIALOG_USER_RATING:
                showRatingForm(text("dialog_form_code"), contentPath);
                break;
            case DIALOG_VOICE_SEARCH_POPUP:
                titleView.setText(R.string.voice_search_listening);
                titleView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                showMessage();
                break;
        }
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (currentDialog == this) {
            currentDialog = null;
            instance = null;
            PopupListener listener = popupListener;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    /** A dialog that goes with its activity (no dismiss call then) is no longer the open one. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentDialog == this) currentDialog = null;
        if (instance == this) instance = null;
    }

    private boolean isTemplate() {
        return popupType == PopupType.DIALOG_BOTTOM_RENDERING || popupType == PopupType.DIALOG_BOTTOM_PLAYER_RENDERING
                || popupType == PopupType.DIALOG_BOTTOM_RENDERING_BANNERS || popupType == PopupType.DIALOG_DETAILS_PAGE_POPUP
                || popupType == PopupType.DIALOG_USER_RATING || popupType == PopupType.DIALOG_VOICE_SEARCH_POPUP;
    }

    private String text(String key) {
        Object value = dialogData.get(key);
        return value == null ? null : value.toString();
    }

    private static boolean isTrue(String flag) {
        return flag != null && flag.equalsIgnoreCase("true");
    }

    private static void show(TextView view, String text) {
        if (view == null) return;
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    // ------------------------------------------------------------------ message popups

    /** Title, message and up to three action buttons, each tagged with its label. */
    private void showMessage() {
        show(titleView, text("dialog_key_message_title"));
        show(subtitleView, text("dialog_key_message_sub_title"));
        String message = text("dialog_key_message");
        String freeTrial = text("dialog_key_message_free_trail");
        show(descriptionView, freeTrial == null ? message : (message == null ? freeTrial : message + "\n" + freeTrial));
        String type = text("dialog_key_type");
        if (isTrue(text("dialog_key_show_s_f_icon")) || type != null) {
            boolean success = "1".equals(text("dialog_key_show_s_f_icon_type")) || "Success".equalsIgnoreCase(type);
            iconView.setImageResource(success ? R.drawable.ic_dialog_success : R.drawable.ic_dialog_failure);
            iconView.setVisibility(View.VISIBLE);
        }
        String imageUrl = text("dialog_key_image_url");
        if (!TextUtils.isEmpty(imageUrl)) {
            posterView.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(posterView);
        }
        Resources resources = getResources();
        LinearLayout.LayoutParams params = buttonParams(resources);
        ContextThemeWrapper theme = new ContextThemeWrapper(activity, R.style.style_action_button);
        String[] keys = {"dialog_key_action_label", "dialog_key_action_label2", "dialog_key_action_label3"};
        String[] startOver = {"dialog_key_resume", "dialog_key_startover"};
        int index = -1;
        boolean logout = popupType == PopupType.DIALOG_LOGOUT_POPUP && (TextUtils.isEmpty(text(keys[0])) || isTrue(text(keys[0])));
        if (logout) {
            // The log-out confirmation (no label, or "true"): a log out button, and close to keep the session.
            Button button = createButton(getString(R.string.logout), "logout", ++index, params, R.style.style_action_button, theme);
            button.setOnClickListener(new ActionButtonClickListener(this, button));
            actionContainer.addView(button, index);
        }
        for (String key : keys) {
            String label = text(key);
            if (TextUtils.isEmpty(label) || label.equalsIgnoreCase("true")) continue;
            Button button = createButton(label, label, ++index, params, R.style.style_action_button, theme);
            if (label.equalsIgnoreCase(getString(R.string.action_cancel))) {
                button.setOnClickListener(new CancelClickListener(this, button));
            } else if (label.equalsIgnoreCase(getString(R.string.action_close))) {
                button.setOnClickListener(new CloseClickListener(this, button));
            } else if (index == 0 && popupType == PopupType.DIALOG_APP_UPDATE_POPUP) {
                button.setOnClickListener(new ExitClickListener(this, button));
            } else if (index == 0) {
                button.setOnClickListener(new ActionButtonClickListener(this, button));
            } else if (index == 1) {
                button.setOnClickListener(new ButtonActionClickListener(this, button));
            } else {
                button.setOnClickListener(new LoggedButtonActionClickListener(this, button));
            }
            actionContainer.addView(button, index);
        }
        // The start-over choice of the player: resume or start over, each reported by its label.
        for (String key : startOver) {
            String label = text(key);
            if (TextUtils.isEmpty(label)) continue;
            Button button = createButton(label, label, ++index, params, R.style.style_action_button, theme);
            button.setOnClickListener(key.equals("dialog_key_resume") ? new SkipClickListener(this, button) : new BackClickListener(this, button));
            actionContainer.addView(button, index);
        }
        if (index < 0 || logout) {
            // Nothing to press: a close button, so the dialog can always be left.
            Button button = createButton(resources.getString(R.string.action_close), "close", ++index, params, R.style.style_action_button, theme);
            button.setOnClickListener(new DismissClickListener(this));
            actionContainer.addView(button, index);
        }
        actionContainer.setVisibility(View.VISIBLE);
        if (actionContainer.getChildCount() > 0) {
            actionContainer.getChildAt(0).requestFocus();
        }
    }

    public LinearLayout.LayoutParams buttonParams(Resources resources) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) resources.getDimension(R.dimen.margin_default_70));
        params.setMargins(0, 0, (int) resources.getDimension(R.dimen.margin_default_20), 0);
        return params;
    }

    /** A focusable action button showing label, tagged with code (the listeners read the tag). */
    public Button createButton(String label, String code, int index, LinearLayout.LayoutParams params, int theme, ContextThemeWrapper themeContext) {
        AppCompatButton button = new AppCompatButton(themeContext == null ? new ContextThemeWrapper(activity, theme) : themeContext);
        button.setText(label);
        button.setTag(code);
        button.setId(View.generateViewId());
        button.setAllCaps(false);
        button.setTextColor(getResources().getColorStateList(R.color.dialog_button_text));
        button.setBackgroundResource(R.drawable.dialog_button_background);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        if (params != null) {
            button.setLayoutParams(new LinearLayout.LayoutParams(params));
        }
        return button;
    }

    public Button createActionButton(String label, String code, int index, LinearLayout.LayoutParams params, int theme, ContextThemeWrapper themeContext) {
        return createButton(label, code, index, params, theme, themeContext);
    }

    /** A radio option of a form; the option rides on the tag. */
    public RadioButton createRadioButton(Object option, LinearLayout.LayoutParams params, int padding, FragmentActivity context, Resources resources) {
        RadioButton button = new RadioButton(new ContextThemeWrapper(context, R.style.style_action_radio_button));
        String label = option instanceof PlanOption ? ((PlanOption) option).formName : ((TransactionInfo) option).status;
        button.setText(label);
        button.setTag(option);
        button.setId(View.generateViewId());
        button.setTextColor(resources.getColorStateList(R.color.dialog_button_text));
        button.setPadding(padding, 0, padding, 0);
        button.setFocusable(true);
        if (params != null) {
            button.setLayoutParams(params);
        }
        return button;
    }

    // ------------------------------------------------------------------ banner overlay

    private void showBanner() {
        progressBar.setVisibility(View.VISIBLE);
        Resources resources = getResources();
        ContextThemeWrapper theme = new ContextThemeWrapper(activity, R.style.style_action_button);
        AppCompatButton primary = (AppCompatButton) createButton("", "primary", 0, buttonParams(resources), R.style.style_action_button, theme);
        AppCompatButton secondary = (AppCompatButton) createButton("", "secondary", 1, buttonParams(resources), R.style.style_action_button, theme);
        secondary.setVisibility(View.GONE);
        actionContainer.addView(primary);
        actionContainer.addView(secondary);
        actionContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        errorView.setText(R.string.error_template);
        OttApi.getBottomTemplateInfo2(activity, templateCode, contentPath,
                new BottomTemplateCallback(this, progressBar, titleView, subtitleView, primary, secondary, errorView));
    }

    /** Opens the plans the user can buy for the given action (subscribe or upgrade). */
    public void navigateToSubscription(String source) {
        OttApi.getMyPaymentGateway(activity, PlanAction.SUBSCRIBE_PLAN, source, new PlanResultCallback(this));
    }

    // ------------------------------------------------------------------ templates

    private void loadTemplate() {
        if (TextUtils.isEmpty(templateCode) || TextUtils.isEmpty(contentPath)) {
            showMessage();
            return;
        }
        show(titleView, text("dialog_key_message_title"));
        progressBar.setVisibility(View.VISIBLE);
        OttApi.getBottomTemplateInfo2(activity, templateCode, contentPath, new TemplateInfoCallback(this));
    }

    /** Fills the dialog from the content's template info: texts, poster and the buttons it allows. */
    static class TemplateInfoCallback implements OttApi.ApiCallback {
        final BottomDialogFragment fragment;

        TemplateInfoCallback(BottomDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object result) {
            if (!fragment.isAdded()) return;
            fragment.progressBar.setVisibility(View.GONE);
            if (!(result instanceof BottomTemplateInfo) || ((BottomTemplateInfo) result).getData() == null) {
                onFailure(null);
                return;
            }
            fragment.renderTemplate((BottomTemplateInfo) result);
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            if (!fragment.isAdded()) return;
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorView.setText(error != null && error.getMessage() != null ? error.getMessage() : fragment.getString(R.string.error_template));
            fragment.errorView.setVisibility(View.VISIBLE);
            Button close = fragment.createButton(fragment.getString(R.string.action_close), "close", 0, fragment.buttonParams(fragment.getResources()), R.style.style_action_button, null);
            close.setOnClickListener(new CancelClickListener3(fragment, close));
            fragment.actionContainer.addView(close);
            fragment.actionContainer.setVisibility(View.VISIBLE);
            close.requestFocus();
        }
    }

    /** The texts of the template rows (name, subtitles, description), in row order. */
    private String templateText(BottomTemplateInfo.TemplateInfo data, String key) {
        switch (key) {
            case "name": return data.getName();
            case "subtitle": return data.getSubtitle();
            case "subtitle1": return data.getSubtitle1();
            case "subtitle2": return data.getSubtitle2();
            case "subtitle3": return data.getSubtitle3();
            case "subtitle4": return data.getSubtitle4();
            case "description": return data.getDescription();
            case "duration": return data.getDuration();
            case "language": return data.getLanguage();
            case "genre": return data.getGenre();
            case "pgrating": return data.getPgrating();
            default: return null;
        }
    }

    void renderTemplate(BottomTemplateInfo info) {
        BottomTemplateInfo.TemplateInfo data = info.getData();
        isFavourite = isTrue(data.getIsFavourite());
        String name = data.getName();
        analyticsProperties.put("content_name", name == null ? "" : name);
        show(titleView, name);
        ArrayList<String> lines = new ArrayList<>();
        if (template != null) {
            for (BottomTemplateState.Row row : template.rows) {
                StringBuilder line = new StringBuilder();
                for (BottomTemplateState.Element element : row.elements) {
                    if (!"text".equalsIgnoreCase(element.elementType) || "name".equals(element.key) || "description".equals(element.key)) continue;
                    String value = templateText(data, element.key);
                    if (!TextUtils.isEmpty(value)) line.append(line.length() > 0 ? "  |  " : "").append(value);
                }
                if (line.length() > 0) lines.add(line.toString());
            }
        } else {
            for (String key : new String[]{"subtitle", "subtitle1", "subtitle2"}) {
                String value = templateText(data, key);
                if (!TextUtils.isEmpty(value)) lines.add(value);
            }
        }
        show(subtitleView, TextUtils.join("\n", lines));
        show(descriptionView, data.getDescription());
        if (!TextUtils.isEmpty(data.getImage()) && !"false".equalsIgnoreCase(data.getShowImage())) {
            posterView.setVisibility(View.VISIBLE);
            ButtonState state = new ButtonState(this, info);
            Glide.with(this).asBitmap().load(data.getImage()).into(new PosterTarget(state));
        }
        renderTemplateButtons(info);
    }

    private void renderTemplateButtons(BottomTemplateInfo info) {
        BottomTemplateInfo.TemplateInfo data = info.getData();
        Resources resources = getResources();
        LinearLayout.LayoutParams params = buttonParams(resources);
        ContextThemeWrapper theme = new ContextThemeWrapper(activity, R.style.style_action_button);
        ButtonState state = new ButtonState(this, info);
        String screen = state.screenName;
        int index = 0;
        ArrayList<Button> buttons = new ArrayList<>();
        // Play: watch now or live, tagged with their targets; the listener plays the tag.
        if (isTrue(data.getShowWatchnow()) && !isTrue(data.getDisable_watchnow())) {
            AppCompatButton button = (AppCompatButton) createButton(getString(R.string.action_watch_now), data.getTargetWatchnow(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FallbackClickListener(this, screen, getString(R.string.action_watch_now), info, analyticsProperties, data.getTargetWatchnow(), null, null, button, null));
            buttons.add(button);
        }
        if (isTrue(data.getShowWatchlive()) && !isTrue(data.getDisable_watchlive())) {
            AppCompatButton button = (AppCompatButton) createButton(getString(R.string.action_watch_live), data.getTargetWatchlive(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FallbackClickListener(this, screen, getString(R.string.action_watch_live), info, analyticsProperties, data.getTargetWatchlive(), null, null, button, null));
            buttons.add(button);
        }
        if (isTrue(data.getShowResume()) && !isTrue(data.getDisable_resume())) {
            AppCompatButton button = (AppCompatButton) createButton(getString(R.string.action_resume), data.getTarget_resume(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new ResumeClickListener(state, getString(R.string.action_resume), info, data.getTarget_resume(), data, null, button));
            buttons.add(button);
        }
        if (isTrue(data.getShowStartover()) && !isTrue(data.getDisable_startover())) {
            String label = getString(R.string.start_over);
            AppCompatButton button = (AppCompatButton) createButton(label, data.getTargetStartover(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FallbackClickListener(this, screen, label, info, analyticsProperties, data.getTargetStartover(), null, label, button, label));
            buttons.add(button);
        }
        if (isTrue(data.getShow_trailer())) {
            String label = getString(R.string.trailer);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FallbackClickListener(this, screen, label, info, analyticsProperties, null, null, label, button, label));
            buttons.add(button);
        }
        if (isTrue(data.getShow_browse_episodes()) && !isTrue(data.getDisable_browse_episodes())) {
            AppCompatButton button = (AppCompatButton) createButton(getString(R.string.action_browse_episodes), data.getTarget_browse_episodes(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new TemplateActionClickListener(state, getString(R.string.action_browse_episodes), info, data.getTarget_browse_episodes(), data, screen, button));
            buttons.add(button);
        }
        // Record: opens the record form of the content in place of the buttons.
        int radioPadding = (int) resources.getDimension(R.dimen.margin_default_20);
        if ((isTrue(data.getShowRecord()) && !isTrue(data.getDisable_record())) || isTrue(data.getShow_start_record())) {
            String label = getString(R.string.action_record);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new PlayClickListener(state, label, info, button, resources, params, theme, params, params, R.style.style_action_button, radioPadding));
            buttons.add(button);
        }
        if (isTrue(data.getShow_stop_record()) && !isTrue(data.getDisable_stop_record())) {
            String label = getString(R.string.action_stop_record);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new ActionClickListener(state, label, info, button, resources, params, theme, params, params, R.style.style_action_button, radioPadding));
            buttons.add(button);
        }
        if (isTrue(data.getShow_available_soon_record())) {
            String label = getString(R.string.action_record);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new ButtonClickListener(state, label, info, button, resources, params, theme, params, params, R.style.style_action_button, radioPadding));
            buttons.add(button);
        }
        if (isTrue(data.getShow_delete_record()) && !isTrue(data.getDisable_delete_record())) {
            String label = getString(R.string.action_delete_record);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new TemplateConfirmListener(state, label, info, button, resources, params, theme, params, params, R.style.style_action_button, (int) resources.getDimension(R.dimen.margin_default_20)));
            buttons.add(button);
        }
        if (isTrue(data.getShow_record_upgrade()) && !isTrue(data.getDisable_record_upgrade())) {
            String label = getString(R.string.action_upgrade);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new TemplateRetryListener(state, label, info, button, resources, params, theme, params, params, R.style.style_action_button, (int) resources.getDimension(R.dimen.margin_default_20)));
            buttons.add(button);
        }
        // Favourites (watchlist): a text button that switches between add and remove.
        if (isTrue(data.getShow_favourite()) || isTrue(data.getShow_addFavourite()) || isTrue(data.getShow_removeFavourite())) {
            String label = getString(isFavourite ? R.string.action_remove_to_favorites : R.string.action_add_to_favorites);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new WatchlistToggleClickListener(state, label, info, button));
            buttons.add(button);
        }
        // Favourites as a plain text button (add or remove), where the template offers them so.
        if (isTrue(data.getShow_add_to_favourites())) {
            String label = getString(R.string.action_add_to_favorites);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FavouriteToggleClickListener(state, label, info, button, resources, params, theme, params, params, params.width, params.height));
            buttons.add(button);
        }
        if (isTrue(data.getShow_remove_from_favourites())) {
            String label = getString(R.string.action_remove_to_favorites);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new FavouriteTemplateClickListener(state, label, info, button, resources, params, theme, params, params, params.width, params.height));
            buttons.add(button);
        }
        // An add-on pack: its page opens.
        if (isTrue(data.getShow_addonsubscribe()) && !TextUtils.isEmpty(data.getTarget_addonsubscribe())) {
            String label = TextUtils.isEmpty(data.getAddonsubscribe()) ? getString(R.string.subscribe_to_watch) : data.getAddonsubscribe();
            AppCompatButton button = (AppCompatButton) createButton(label, data.getTarget_addonsubscribe(), index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new ProceedClickListener(state, label, info));
            buttons.add(button);
        }
        // Not available here: the press only closes the dialog.
        if (isTrue(data.getShow_not_available())) {
            String label = TextUtils.isEmpty(data.getNot_available()) ? getString(R.string.not_available) : data.getNot_available();
            AppCompatButton button = (AppCompatButton) createButton(label, "not_available", index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new BrowseClickListener(state, label, info));
            buttons.add(button);
        }
        if (isTrue(data.getShow_subscribe()) && !isTrue(data.getDisable_subscribe())) {
            String label = getString(R.string.subscribe_to_watch);
            AppCompatButton button = (AppCompatButton) createButton(label, "subscribe", index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new SubscribeClickListener(state, label, info));
            buttons.add(button);
        }
        if (isTrue(data.getShow_upgrade()) && !isTrue(data.getDisable_upgrade())) {
            String label = getString(R.string.action_upgrade);
            AppCompatButton button = (AppCompatButton) createButton(label, "upgrade", index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new SubscribeClickListener3(state, label, info));
            buttons.add(button);
        }
        if (isTrue(data.getShow_signin()) && !isTrue(data.getDisable_signin())) {
            String label = getString(R.string.sign_in);
            AppCompatButton button = (AppCompatButton) createButton(label, "signin", index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new DetailsClickListener(state, label, info));
            buttons.add(button);
        }
        if (isTrue(data.getShow_watchnow_free())) {
            String label = getString(R.string.exisitng_subscribe);
            AppCompatButton button = (AppCompatButton) createButton(label, data.getTarget_watchnow_free(), index++, params, R.style.style_action_button, theme);
            java.util.List<com.evberen.ottsdk.model.NetworkInfo> networkInfo = AppNavigator.parseNetworkInfoList(data.getDeeplink_info());
            com.evberen.ottsdk.model.NetworkInfo first = networkInfo != null && !networkInfo.isEmpty() ? networkInfo.get(0) : null;
            com.evberen.ottsdk.model.Networks networks = first == null ? null : AppNavigator.findNetworkById(activity, first.getNetworkId());
            String code = first != null && first.getDeeplinkInfo() != null ? first.getDeeplinkInfo().getContentCode() : null;
            String type = first != null && first.getDeeplinkInfo() != null ? first.getDeeplinkInfo().getContentType() : null;
            button.setOnClickListener(new NetworkAppClickListener(this, screen, label, info, analyticsProperties, networks, code, type, "", button, data.getTarget_watchnow_free()));
            buttons.add(button);
        }
        if (popupType != PopupType.DIALOG_DETAILS_PAGE_POPUP && !TextUtils.isEmpty(contentPath)) {
            String label = getString(R.string.details_and_more);
            AppCompatButton button = (AppCompatButton) createButton(label, contentPath, index++, params, R.style.style_action_button, theme);
            button.setOnClickListener(new DetailsMoreClickListener(state, info));
            buttons.add(button);
        }
        String close = getString(R.string.action_close);
        AppCompatButton closeButton = (AppCompatButton) createButton(close, "close", index, params, R.style.style_action_button, theme);
        closeButton.setOnClickListener(new TemplateDismissListener(state, close, info));
        buttons.add(closeButton);
        for (Button button : buttons) {
            actionContainer.addView(button);
        }
        actionContainer.setVisibility(View.VISIBLE);
        // The rating row: rate (or edit the rating of) the content, with the given rating beside it.
        if (isTrue(data.getShow_user_rating()) || isTrue(data.getShow_rateThisContent()) || isTrue(data.getShow_editRating())) {
            View ratingLayout = dialogView.findViewById(R.id.user_rating_button_layout);
            AppCompatImageView ratingIcon = ratingLayout.findViewById(R.id.rating_icon);
            AppCompatTextView ratingTitle = ratingLayout.findViewById(R.id.rating_title);
            AppCompatTextView ratedValue = ratingLayout.findViewById(R.id.rated_value);
            boolean rated = !TextUtils.isEmpty(data.getUser_rating()) && !"0".equals(data.getUser_rating());
            ratingTitle.setText(rated ? R.string.edit_rating : ("movie".equalsIgnoreCase(data.getContentType()) ? R.string.rate_movie : R.string.rate_tvshow));
            ratedValue.setText(rated ? data.getUser_rating() + "/5" : "");
            ratedValue.setVisibility(rated ? View.VISIBLE : View.GONE);
            ratingLayout.setOnClickListener(new UserRatingClickListener(state, info, data));
            ratingLayout.setOnFocusChangeListener(new TextFocusListener(state, ratingIcon, ratingTitle, resources, ratedValue));
            ratingLayout.setVisibility(View.VISIBLE);
        }
        // The watchlist icon row, beside the rating.
        if (isTrue(data.getShow_user_favourite())) {
            LinearLayout watchlistLayout = dialogView.findViewById(R.id.watchlist_button_layout);
            AppCompatImageView watchlistIcon = watchlistLayout.findViewById(R.id.watchlist_icon);
            AppCompatTextView watchlistTitle = watchlistLayout.findViewById(R.id.watchlist_title);
            watchlistIcon.setImageResource(isFavourite ? R.drawable.watchlist_selected_icon : R.drawable.ic_watchlist_icon_default);
            if (!isFavourite) watchlistIcon.setColorFilter(resources.getColor(R.color.dark_gray_2));
            watchlistLayout.setOnClickListener(new RatingClickListener(state, watchlistLayout, watchlistIcon, resources, info));
            watchlistLayout.setOnFocusChangeListener(new ButtonFocusListener(state, watchlistIcon, watchlistTitle, resources));
            watchlistLayout.setVisibility(View.VISIBLE);
        }
        if (isTrue(data.getShow_share())) {
            LinearLayout shareLayout = dialogView.findViewById(R.id.share_button_layout);
            AppCompatImageView shareIcon = shareLayout.findViewById(R.id.share_icon);
            AppCompatTextView shareTitle = shareLayout.findViewById(R.id.share_title);
            shareLayout.setOnFocusChangeListener(new FocusColorListener(state, shareTitle, resources, shareIcon));
            shareLayout.setOnClickListener(new HomeClickListener(state, getString(R.string.action_share), info));
            shareLayout.setVisibility(View.VISIBLE);
        }
        if (!buttons.isEmpty()) {
            buttons.get(0).requestFocus();
        }
    }

    // ------------------------------------------------------------------ forms (record options)

    /** Loads the form formCode of content path and builds its buttons and radio options. */
    public void showForm(String formCode, String path) {
        if (TextUtils.isEmpty(formCode)) {
            showMessage();
            return;
        }
        Resources resources = getResources();
        setLoading(this, true, progressBar);
        LinearLayout.LayoutParams params = buttonParams(resources);
        OttApi.getMediaCatalogManager(activity).getFormData(formCode, path, new FormDataCallback(this, titleView, descriptionView, resources, params,
                R.style.style_action_button, new ContextThemeWrapper(activity, R.style.style_action_button), upgradeContainer, subscribeContainer,
                actionContainer, buttonContainer, radioContainer, helperView, iconView, path, params, (int) resources.getDimension(R.dimen.margin_default_20),
                progressBar, OttApi.getMediaCatalogManager(activity), text("navigation_fragment") == null ? "" : text("navigation_fragment"),
                secondaryContainer, footerContainer, captionView, noteView, hintView, extraContainer));
    }

    /** Loads the rating form formCode of content path (its stars are radio options). */
    public void showRatingForm(String formCode, String path) {
        if (TextUtils.isEmpty(formCode)) {
            createRatingDialog(dialogData, null, analyticsData).show();
            return;
        }
        Resources resources = getResources();
        setProgressVisible(this, true, progressBar);
        LinearLayout.LayoutParams params = buttonParams(resources);
        OttApi.getMediaCatalogManager(activity).getFormData(formCode, path, new RatingFormCallback(this, iconView, resources, params, R.style.style_action_button,
                new ContextThemeWrapper(activity, R.style.style_action_button), buttonContainer, titleView, descriptionView, subtitleView, path, params,
                (int) resources.getDimension(R.dimen.margin_default_20), progressBar, OttApi.getMediaCatalogManager(activity), radioContainer, errorView));
    }

    /** Puts the dialog back to its first state after a form was submitted: the template again. */
    public void bindViews(AppCompatTextView titleView, AppCompatTextView descriptionView, AppCompatImageView iconView, LinearLayout upgradeContainer,
                          LinearLayout subscribeContainer, LinearLayout actionContainer, LinearLayout buttonContainer, LinearLayout radioContainer,
                          ProgressBar progressBar, AppCompatTextView helperView, LinearLayout secondaryContainer, LinearLayout footerContainer,
                          AppCompatTextView caption, AppCompatTextView note, AppCompatTextView hint, LinearLayout extraContainer) {
        for (LinearLayout layout : new LinearLayout[]{upgradeContainer, subscribeContainer, actionContainer, buttonContainer, radioContainer, secondaryContainer, footerContainer, extraContainer}) {
            if (layout != null) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }
        }
        for (TextView view : new TextView[]{helperView, caption, note, hint}) {
            if (view != null) view.setVisibility(View.GONE);
        }
        if (iconView != null) iconView.setVisibility(View.GONE);
        if (bottomContainer != null) bottomContainer.setVisibility(View.VISIBLE);
        actionInProgress = false;
        if (isTemplate() && !TextUtils.isEmpty(templateCode)) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            OttApi.getBottomTemplateInfo2(activity, templateCode, contentPath, new TemplateInfoCallback(this));
        } else {
            dismissAllowingStateLoss();
        }
    }

    /** Cancel on a form: the form is cleared and the buttons the dialog showed before come back. */
    public static void bindFormViews(BottomDialogFragment fragment, LinearLayout upgradeContainer, LinearLayout subscribeContainer, LinearLayout actionContainer,
                                     LinearLayout buttonContainer, LinearLayout radioContainer, AppCompatTextView titleView, AppCompatTextView descriptionView,
                                     AppCompatTextView helperView, AppCompatImageView iconView) {
        buttonContainer.removeAllViews();
        buttonContainer.setVisibility(View.GONE);
        radioContainer.removeAllViews();
        radioContainer.setVisibility(View.GONE);
        upgradeContainer.setVisibility(upgradeContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        subscribeContainer.setVisibility(subscribeContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        actionContainer.setVisibility(View.VISIBLE);
        if (fragment.bottomContainer != null) fragment.bottomContainer.setVisibility(View.VISIBLE);
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
        descriptionView.setVisibility(TextUtils.isEmpty(descriptionView.getText()) ? View.GONE : View.VISIBLE);
        helperView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        fragment.actionInProgress = false;
        if (actionContainer.getChildCount() > 0) {
            actionContainer.getChildAt(0).requestFocus();
        }
    }

    public static void setLoading(BottomDialogFragment fragment, boolean loading, ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (!loading) {
            fragment.actionInProgress = false;
        }
    }

    public static void showProgress(BottomDialogFragment fragment, boolean loading, ProgressBar progressBar) {
        setLoading(fragment, loading, progressBar);
    }

    public static void updateProgress(BottomDialogFragment fragment, boolean loading, ProgressBar progressBar) {
        setLoading(fragment, loading, progressBar);
    }

    public static void setProgressVisible(BottomDialogFragment fragment, boolean loading, ProgressBar progressBar) {
        setLoading(fragment, loading, progressBar);
    }

    public void showProgress(boolean loading, ProgressBar progressBar) {
        setLoading(this, loading, progressBar);
    }

    /** Marks that an action on content runs (a form is loading for it). */
    public void updateSelection(boolean inProgress, String content) {
        actionInProgress = inProgress;
        selectedContent = content;
        if (inProgress) {
            analyticsProperties.put("controls", content == null ? "" : content);
        }
    }

    public void setActionInProgress(boolean inProgress, String content) {
        updateSelection(inProgress, content);
    }

    public static void updateSelectionState(BottomDialogFragment fragment, boolean inProgress, String content) {
        fragment.updateSelection(inProgress, content);
    }

    /**
     * The record, stop-record, delete-record and upgrade buttons: the buttons of the template give
     * way to the form formCode of the content (its record options), loaded into the dialog.
     */
    public static void rebuildButtons(BottomDialogFragment fragment, Button button, String pageId, String sectionId, String networkId, String resumeTarget,
                                      String sectionName, String description, String label, HashMap<String, String> extras, String genre,
                                      String contentId, String header, String bannerId, String itemId, Resources resources, String formCode, String type,
                                      LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams radioParams,
                                      LinearLayout.LayoutParams itemParams, int buttonStyle, int radioPadding, String uniqueId, String version,
                                      String jumpPath, String filterKey, String key) {
        String path = TextUtils.isEmpty(itemId) ? fragment.contentPath : itemId;
        if (TextUtils.isEmpty(formCode)) {
            // No form for this content: the press goes to the listener with the button's tag.
            PopupListener listener = popupListener;
            if (listener != null) listener.onButtonClick(button, label);
            fragment.dismiss();
            return;
        }
        fragment.actionContainer.setVisibility(View.GONE);
        fragment.upgradeContainer.setVisibility(View.GONE);
        fragment.buttonContainer.removeAllViews();
        fragment.radioContainer.removeAllViews();
        setLoading(fragment, true, fragment.progressBar);
        MediaCatalogManagerHolder.get(fragment).getFormData(formCode, path, new FormDataCallback(fragment, fragment.titleView, fragment.descriptionView,
                resources, buttonParams, buttonStyle, themeContext, fragment.upgradeContainer, fragment.subscribeContainer, fragment.actionContainer,
                fragment.buttonContainer, fragment.radioContainer, fragment.helperView, fragment.iconView, path, radioParams, radioPadding,
                fragment.progressBar, MediaCatalogManagerHolder.get(fragment), TextUtils.isEmpty(type) ? "" : type, fragment.secondaryContainer,
                fragment.footerContainer, fragment.captionView, fragment.noteView, fragment.hintView, fragment.extraContainer));
    }

    /** Same as {@link #rebuildButtons}, the form of a delete or upgrade button. */
    public static void performButtonAction(BottomDialogFragment fragment, Button button, String pageId, String sectionId, String networkId, String resumeTarget,
                                           String sectionName, String description, String label, HashMap<String, String> extras, String genre,
                                           String contentId, String header, String bannerId, String itemId, Resources resources, String formCode, String type,
                                           LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext, LinearLayout.LayoutParams radioParams,
                                           LinearLayout.LayoutParams itemParams, int buttonStyle, int radioPadding, String uniqueId, String version,
                                           String jumpPath, String filterKey, String key) {
        rebuildButtons(fragment, button, pageId, sectionId, networkId, resumeTarget, sectionName, description, label, extras, genre, contentId, header,
                bannerId, itemId, resources, formCode, type, buttonParams, themeContext, radioParams, itemParams, buttonStyle, radioPadding, uniqueId,
                version, jumpPath, filterKey, key);
    }

    static class MediaCatalogManagerHolder {
        static com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager get(BottomDialogFragment fragment) {
            return OttApi.getMediaCatalogManager(fragment.activity);
        }
    }

    /**
     * The favourite button of a template: adds the content (itemId) to the favourites, or removes
     * it when it is there; the button's text follows (the callbacks set it).
     */
    public static void startTemplateAction(BottomDialogFragment owner, AppCompatButton button, String titleText, String descriptionText, String fallbackText,
                                           String sectionName, String sectionType, String actionLabel, PopupListener listener, Resources resources,
                                           ContextThemeWrapper themeContext, BottomTemplateInfo templateInfo, LinearLayout.LayoutParams titleParams,
                                           String secondaryLabel, ProgressBar progressBar, Resources resources2, String templateId,
                                           HashMap<String, String> extras, LinearLayout.LayoutParams buttonParams, ContextThemeWrapper themeContext2,
                                           LinearLayout.LayoutParams titleParams2, LinearLayout.LayoutParams descriptionParams, int width, int height,
                                           String itemId, String resumeTarget, int width2, LinearLayout.LayoutParams buttonParams2, int height2) {
        String path = TextUtils.isEmpty(itemId) ? owner.contentPath : itemId;
        if (!ValidatorUtils.hasInternet(owner.activity)) {
            setLoading(owner, false, progressBar);
            AppNavigator.showToast(owner.activity, owner.getString(R.string.error_checkinternet), true);
            return;
        }
        if (owner.isFavourite) {
            OttApi.removeFavourite(owner.activity, path, owner.activity, new FavoriteCallback(owner, progressBar, button));
        } else {
            OttApi.addFavourite(owner.activity, path, owner.activity, new RemoveFavouriteCallback(owner, progressBar, button));
        }
    }

    // ------------------------------------------------------------------ navigation from the buttons

    /**
     * The content to open from the dialog itself, or null when the dialog's listener handles the
     * press (it gets the button, whose tag is the target).
     */
    public static String resolveContentPath(BottomDialogFragment fragment, BottomTemplateInfo templateInfo, String target) {
        if (popupListener != null) return null;
        if (!TextUtils.isEmpty(target)) return target;
        return TextUtils.isEmpty(fragment.contentPath) ? null : fragment.contentPath;
    }

    public static String resolveTarget(BottomDialogFragment fragment, BottomTemplateInfo templateInfo, String target) {
        return resolveContentPath(fragment, templateInfo, target);
    }

    /** Plays path; mode is the start-over label when the press asks to start over. */
    public void openContent(String path, String resumeTarget, String mode) {
        String sectionName = text("navigation_fragment");
        if (mode != null) {
            if (mode.equalsIgnoreCase(getString(R.string.start_over_live))) {
                AppConstants.isRefreshing = true;
            } else if (mode.equalsIgnoreCase(getString(R.string.start_over))) {
                AppConstants.isSeekEnabled = true;
            } else if (mode.equalsIgnoreCase(getString(R.string.trailer))) {
                AppConstants.isCastConnected = true;
            }
        }
        AppNavigator.openPlayerWithMap(activity, sectionName, "", path, analyticsProperties);
        dismiss();
    }

    /** Opens the details of target (browse episodes). */
    public void navigateTo(String target, String browseTarget, String source) {
        AppNavigator.showTargetFragment(activity, "details", target, NavScreen.DETAILS, source, "");
    }

    /** Opens the page at path (a menu or section path). */
    public void navigateTo(String path) {
        if (TextUtils.isEmpty(path)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstants.navFromPathKey, text("navigation_fragment") == null ? "" : text("navigation_fragment"));
        AppNavigator.showTargetFragment(activity, "details", path, NavScreen.DETAILS, text("navigation_fragment"), "");
    }

    public void navigateToPath(String path) {
        navigateTo(path);
    }

    /** Opens the plans for action: subscribe or upgrade. */
    public static void openPlanScreen(BottomDialogFragment fragment, PlanAction action) {
        String source = fragment.text("navigation_fragment") == null ? "Bottom_Dialog" : fragment.text("navigation_fragment");
        OttApi.getMyPaymentGateway(fragment.activity, action, source, new PlanResultCallback(fragment));
    }

    /** The plans screen opens from the payment gateway lookup; a failure is shown as a toast. */
    static class PlanResultCallback implements OttApi.ApiCallback {
        final FragmentActivity activity;

        PlanResultCallback(BottomDialogFragment fragment) {
            this.activity = fragment.activity;
        }

        @Override
        public void onSuccess(Object result) {
            if (result instanceof com.evberen.ottsdk.model.Error) {
                onFailure((com.evberen.ottsdk.model.Error) result);
            }
        }

        @Override
        public void onFailure(com.evberen.ottsdk.model.Error error) {
            if (activity != null && !activity.isFinishing() && error != null && error.getMessage() != null) {
                AppNavigator.showToast(activity, error.getMessage(), true);
            }
        }
    }

    public static void handlePlanAction(BottomDialogFragment fragment, PlanAction action) {
        openPlanScreen(fragment, action);
    }

    // ------------------------------------------------------------------ user rating

    /** A small dialog with five stars; submitting sends the rating of the content. */
    public Dialog createRatingDialog(HashMap<String, Object> data, BottomTemplateInfo templateInfo, HashMap<String, String> extras) {
        Dialog ratingDialog = new Dialog(activity, R.style.BottomDialogTheme);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_rating, null);
        ratingDialog.setContentView(view);
        TextView title = view.findViewById(R.id.rating_dialog_title);
        Object name = data.get("dialog_key_message_title");
        title.setText(name == null ? getString(R.string.rate_movie) : name.toString());
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        ProgressBar ratingProgress = view.findViewById(R.id.rating_progress);
        AppCompatButton submit = view.findViewById(R.id.rating_submit);
        RatingState state = new RatingState(this, ratingBar, ratingProgress, templateInfo, extras, submit);
        submit.setOnClickListener(v -> {
            int value = Math.round(ratingBar.getRating());
            if (value <= 0) {
                AppNavigator.showToast(activity, getString(R.string.select_rating), true);
                return;
            }
            ratingProgress.setVisibility(View.VISIBLE);
            Object path = data.get(AppConstants.targetPathKey);
            OttApi.updateContentRating2(activity, path == null ? contentPath : path.toString(), String.valueOf(value), new RatingSubmitCallback(state, value));
            ratingDialog.dismiss();
        });
        return ratingDialog;
    }

    // ------------------------------------------------------------------ voice search

    public void onReadyForSpeech(Bundle params) {
        if (titleView == null) return;
        titleView.setText(R.string.voice_search_listening);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onPartialResults(Bundle results) {
        ArrayList<String> matches = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null && !matches.isEmpty() && descriptionView != null) {
            show(descriptionView, matches.get(0));
        }
    }

    /** The first match is shown and handed to the listener, then the dialog closes. */
    public void onResults(Bundle results) {
        ArrayList<String> matches = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (matches == null || matches.isEmpty()) {
            onError(SpeechRecognizer.ERROR_NO_MATCH);
            return;
        }
        show(descriptionView, matches.get(0));
        PopupListener listener = popupListener;
        if (listener != null) listener.onButtonClick(null, matches.get(0));
        if (dialogView != null) dialogView.postDelayed(new DismissRunnable(this, null), 500L);
    }

    public void onError(int error) {
        if (titleView == null) return;
        progressBar.setVisibility(View.GONE);
        titleView.setText(error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT
                ? R.string.voice_search_no_match : R.string.voice_search_error);
        dialogView.postDelayed(new DismissRunnable(this, null), 1500L);
    }

    // ------------------------------------------------------------------ fingerprint

    /** Shows the fingerprint code inside the dialog while the dialog covers the overlay. */
    public void updateFingerPrint(FingerPrint code) {
        if (fingerPrintTextView == null || code == null) return;
        fingerPrintTextView.setText(code.getCode());
        try {
            fingerPrintTextView.setTextColor(Color.parseColor(code.getData().getTextColor()));
            fingerPrintTextView.setBackgroundColor(Color.parseColor(code.getData().getBgColor()));
        } catch (Exception e) {
            Logger2.debug(TAG, "fingerprint colours: " + e.getMessage());
        }
        fingerPrintTextView.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------------ shared listener state

    /**
     * The state the template's buttons share: the dialog, the template info and the content they
     * act on. The val$ names are the same values under the names the listeners read.
     */
    public static class ButtonState {
        public final BottomDialogFragment fragment;
        public final BottomDialogFragment owner;
        public final BottomDialogFragment dialog;
        public final BottomTemplateInfo templateInfo;
        public final Resources resources;
        public final ContextThemeWrapper themeContext;
        public final ProgressBar progressBar;
        public final PopupListener listener;
        public final HashMap<String, String> extras;
        public final LinearLayout.LayoutParams titleParams;
        public final LinearLayout.LayoutParams buttonParams;
        public final int width;
        public final int height;
        /** Screen the dialog was opened from, for analytics. */
        public final String screenName, eventName, props, val$o, val$j, jumpPath;
        /** The content's path and its names. */
        public final String contentId, itemId, val$i, val$c;
        public final String pageId, sectionId, networkId, resumeTarget, sectionName, description, label, genre, header, bannerId,
                type, uniqueId, version, filterKey, key, sectionType;
        public final String val$p, val$q, val$n, val$r, val$s, val$d, val$l, val$g, val$h, val$b, val$t, val$u, val$v, val$f, val$k;
        public final HashMap<String, String> val$e;
        /** The content's form code (record options), first entry. */
        public final String[] selectionHolder, val$a, templateIds;
        public final String titleText, descriptionText, fallbackText, actionLabel, secondaryLabel;

        public ButtonState(BottomDialogFragment fragment, BottomTemplateInfo info) {
            this.fragment = this.owner = this.dialog = fragment;
            this.templateInfo = info;
            this.resources = fragment.getResources();
            this.themeContext = new ContextThemeWrapper(fragment.activity, R.style.style_action_button);
            this.progressBar = fragment.progressBar;
            this.listener = popupListener;
            this.extras = this.val$e = fragment.analyticsProperties;
            this.buttonParams = this.titleParams = fragment.buttonParams(resources);
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.height = (int) resources.getDimension(R.dimen.margin_default_70);
            String screen = fragment.text("navigation_fragment");
            this.screenName = this.eventName = this.props = this.val$o = screen == null ? "Bottom_Dialog" : screen;
            BottomTemplateInfo.TemplateInfo data = info == null ? null : info.getData();
            String path = fragment.contentPath;
            this.contentId = this.val$c = path;
            this.itemId = this.val$i = path;
            this.jumpPath = this.val$j = data != null && data.getTarget_addonsubscribe() != null ? data.getTarget_addonsubscribe() : path;
            this.pageId = this.val$p = fragment.templateCode;
            this.sectionId = this.val$q = fragment.text("dialog_key_section_code");
            this.networkId = this.val$n = data == null ? null : data.getNetworkId();
            this.resumeTarget = this.val$r = data == null ? null : data.getTarget_resume();
            this.sectionName = this.val$s = screen;
            this.description = this.val$d = data == null ? null : data.getDescription();
            this.label = this.val$l = data == null ? null : data.getName();
            this.genre = this.val$g = data == null ? null : data.getGenre();
            this.header = this.val$h = fragment.text("dialog_key_message_title");
            this.bannerId = this.val$b = fragment.text("dialog_key_banner_id");
            this.type = this.val$t = data == null ? null : data.getContentType();
            this.sectionType = type;
            this.uniqueId = this.val$u = data == null ? null : data.getEpisodeSeqNo();
            this.version = this.val$v = data == null ? null : data.getSeasonSeqNo();
            this.filterKey = this.val$f = data == null ? null : data.getLanguage();
            this.key = this.val$k = info == null ? null : info.getTemplateCode();
            String formCode = fragment.text("dialog_form_code");
            // The player's REC opens its dialog with the content's recording form as the template code.
            if (formCode == null && fragment.popupType == PopupType.DIALOG_BOTTOM_PLAYER_RENDERING) formCode = fragment.templateCode;
            if (formCode == null && data != null) formCode = data.getAvailable_soon_record();
            this.selectionHolder = this.val$a = this.templateIds = new String[]{formCode};
            this.titleText = this.label;
            this.descriptionText = this.description;
            this.fallbackText = fragment.getString(R.string.error_template);
            this.actionLabel = fragment.getString(R.string.action_add_to_favorites);
            this.secondaryLabel = fragment.getString(R.string.action_remove_to_favorites);
        }
    }

    /** What the rating dialog's submit callback needs. */
    public static class RatingState {
        public final BottomDialogFragment dialog;
        public final RatingBar ratingInfo;
        public final ProgressBar progressBar;
        public final BottomTemplateInfo templateInfo;
        public final HashMap<String, String> extras;
        public final Button button;

        public RatingState(BottomDialogFragment dialog, RatingBar ratingInfo, ProgressBar progressBar, BottomTemplateInfo templateInfo,
                           HashMap<String, String> extras, Button button) {
            this.dialog = dialog;
            this.ratingInfo = ratingInfo;
            this.progressBar = progressBar;
            this.templateInfo = templateInfo;
            this.extras = extras;
            this.button = button;
        }
    }
}
