package com.evberen.ott.bottomdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.tvapp.vesta.R;

import java.util.HashMap;

/**
 * The details pop-up of a content: a full-screen dialog that loads the content's page (title,
 * poster, description and its rows of details) and offers to play it or open the details screen;
 * or, made by {@link #newErrorInstance}, shows why the content could not be opened.
 */
public class DetailsPageDialogFragment extends DialogFragment {

    public PopupType popupType = PopupType.DIALOG_DETAILS_PAGE_POPUP;
    public String targetPath;
    public String errorMessage;
    /** Error instance: the host activity closes with the dialog. */
    public boolean finishOnDismiss;
    /** Error instance: a retry button loads the page again. */
    public boolean showRetry;
    public boolean fromSignIn;
    public HashMap<String, String> params = new HashMap<>();
    public ContentPage contentPage;

    public ProgressBar progressBar;
    public View errorLayout;
    public ImageView contentNotFoundImage;
    public TextView errorTitle;
    public View contentLayout;
    public TextView titleView;
    public TextView descriptionView;
    public TextView detailsView;
    public ImageView posterView;
    public LinearLayout buttonLayout;

    public static DetailsPageDialogFragment newInstance(String targetPath, ContentPage contentPage, boolean fromSignIn, HashMap<String, String> params) {
        DetailsPageDialogFragment fragment = new DetailsPageDialogFragment();
        fragment.targetPath = targetPath;
        fragment.contentPage = contentPage;
        fragment.fromSignIn = fromSignIn;
        if (params != null) fragment.params.putAll(params);
        return fragment;
    }

    public static DetailsPageDialogFragment newErrorInstance(PopupType popupType, String message, boolean finishOnDismiss, boolean showRetry) {
        DetailsPageDialogFragment fragment = new DetailsPageDialogFragment();
        fragment.popupType = popupType;
        fragment.errorMessage = message;
        fragment.finishOnDismiss = finishOnDismiss;
        fragment.showRetry = showRetry;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DetailsDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_page_dialog, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        errorLayout = view.findViewById(R.id.error_layout);
        contentNotFoundImage = view.findViewById(R.id.content_not_found_image);
        errorTitle = view.findViewById(R.id.error_title);
        contentLayout = view.findViewById(R.id.details_content_layout);
        titleView = view.findViewById(R.id.details_title);
        descriptionView = view.findViewById(R.id.details_description);
        detailsView = view.findViewById(R.id.details_rows);
        posterView = view.findViewById(R.id.details_poster);
        buttonLayout = view.findViewById(R.id.details_buttons);
        AppCompatButton close = view.findViewById(R.id.error_close);
        close.setOnClickListener(v -> dismiss());
        AppCompatButton retry = view.findViewById(R.id.error_retry);
        retry.setOnClickListener(v -> load());
        if (popupType == PopupType.DIALOG_ERROR_DETAILS_PAGE_POPUP || targetPath == null) {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorTitle.setText(errorMessage != null ? errorMessage : getString(R.string.something_went_wrong));
            retry.setVisibility(showRetry && targetPath != null ? View.VISIBLE : View.GONE);
            close.requestFocus();
        } else if (contentPage != null) {
            progressBar.setVisibility(View.GONE);
            renderPage(contentPage);
        } else {
            load();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void load() {
        if (targetPath == null) return;
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        OttApi.getPageContent(getActivity(), targetPath, "", new ContentPageCallback(this));
    }

    /** Shows the loaded page: the content's texts and poster, its detail rows, and its actions. */
    public void renderPage(ContentPage page) {
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        Content content = null;
        if (page.getPageData() != null) {
            for (PageData data : page.getPageData()) {
                if (data != null && data.getContent() != null) {
                    content = data.getContent();
                    break;
                }
            }
        }
        String title = content != null ? content.getTitle() : null;
        titleView.setText(title != null ? title : "");
        descriptionView.setText(content != null && content.getDescription() != null ? content.getDescription() : "");
        StringBuilder rows = new StringBuilder();
        if (content != null && content.getDataRows() != null) {
            for (Content.DataRow row : content.getDataRows()) {
                if (row == null || row.getElements() == null) continue;
                StringBuilder line = new StringBuilder();
                for (Content.Elements element : row.getElements()) {
                    // the title and the description have views of their own, and buttons are the actions below
                    if (element != null && !TextUtils.isEmpty(element.getData()) && !"button".equalsIgnoreCase(element.getElementType())
                            && !"description".equalsIgnoreCase(element.getElementType()) && !"title".equalsIgnoreCase(element.getElementSubtype())) {
                        line.append(line.length() > 0 ? "  |  " : "").append(element.getData());
                    }
                }
                if (line.length() > 0) rows.append(rows.length() > 0 ? "\n" : "").append(line);
            }
        }
        detailsView.setText(rows);
        String image = content == null ? null : (content.getBackgroundImage() != null ? content.getBackgroundImage() : content.getPosterImage());
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(posterView);
        }
        buttonLayout.removeAllViews();
        String path = page.getPageInfo() != null && page.getPageInfo().getPath() != null ? page.getPageInfo().getPath() : targetPath;
        AppCompatButton play = addButton(getString(R.string.action_watch_now));
        play.setOnClickListener(v -> {
            AppNavigator.openPlayerWithMap(getActivity(), params.get("navigation_fragment"), "", path, params);
            dismiss();
        });
        AppCompatButton details = addButton(getString(R.string.details_and_more));
        details.setOnClickListener(v -> {
            AppNavigator.showTargetFragment(getActivity(), "details", path, NavScreen.DETAILS, params.get("navigation_fragment"), "");
            dismiss();
        });
        AppCompatButton close = addButton(getString(R.string.action_close));
        close.setOnClickListener(v -> dismiss());
        play.requestFocus();
    }

    private AppCompatButton addButton(String label) {
        AppCompatButton button = new AppCompatButton(requireContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setBackgroundResource(R.drawable.dialog_button_background);
        button.setTextColor(getResources().getColorStateList(R.color.dialog_button_text));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.margin_default_70));
        lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_default_20), 0);
        buttonLayout.addView(button, lp);
        return button;
    }

    /**
     * BACK on the dialog of a main screen that a link opened with nothing under it (no menu: MainActivity's own BACK
     * can't run there) ends that screen with the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).sliderFragment == null) finishOnDismiss = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (finishOnDismiss && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
