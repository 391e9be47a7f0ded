/*
 * Turns a loaded form into dialog controls. On success it walks the form elements in order: it
 * fills the title and description views, adds buttons to buttonContainer and radio options to a
 * horizontal RadioGroup, then sets which containers are visible. Cancel, button and submit
 * elements share one running index, buttonCount, and radio options use radioCount, so views are
 * inserted in form order. A one-slot selected array, set to the first radio option, is handed to
 * every radio and submit listener. While the fragment is attached, both outcomes end by hiding the
 * progress bar through updateProgress.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.model.PlanOption;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FormData;

import java.util.List;

/**
 * Builds the form's buttons and radio options from the loaded form data
 */
public class FormDataCallback implements MediaCatalogManager.MediaCatalogCallback {

    /**
     * Fragment that owns the dialog. It provides the activity, the button and radio factories, the
     * bottom container and the isAdded check that guards both callbacks.
     */
    public final BottomDialogFragment owner;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public final Resources resources;
    public final LinearLayout.LayoutParams buttonParams;
    /**
     * Style resource passed to createButton for each generated button.
     */
    public final int theme;
    public final ContextThemeWrapper themeContext;
    public final LinearLayout upgradeContainer;
    public final LinearLayout subscribeContainer;
    public final LinearLayout actionContainer;
    public final LinearLayout buttonContainer;
    public final LinearLayout radioContainer;
    public final AppCompatTextView helperView;
    public final AppCompatImageView iconView;
    /**
     * Form code copied into the status field of each PlanOption built below.
     */
    public final String formCode;
    /**
     * radioParams and radioPadding are passed unchanged to createRadioButton.
     */
    public final LinearLayout.LayoutParams radioParams;
    public final int radioPadding;
    public final ProgressBar progressBar;
    public final MediaCatalogManager catalogManager;
    public final String fallbackText;
    public final LinearLayout secondaryContainer;
    public final LinearLayout footerContainer;
    public final AppCompatTextView caption;
    public final AppCompatTextView note;
    public final AppCompatTextView hint;
    public final LinearLayout extraContainer;

    public FormDataCallback(BottomDialogFragment owner, AppCompatTextView titleView, AppCompatTextView descriptionView, Resources resources, LinearLayout.LayoutParams buttonParams, int theme, ContextThemeWrapper themeContext, LinearLayout upgradeContainer, LinearLayout subscribeContainer, LinearLayout actionContainer, LinearLayout buttonContainer, LinearLayout radioContainer, AppCompatTextView helperView, AppCompatImageView iconView, String formCode, LinearLayout.LayoutParams radioParams, int radioPadding, ProgressBar progressBar, MediaCatalogManager catalogManager, String fallbackText, LinearLayout secondaryContainer, LinearLayout footerContainer, AppCompatTextView caption, AppCompatTextView note, AppCompatTextView hint, LinearLayout extraContainer) {
        this.owner = owner;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.theme = theme;
        this.themeContext = themeContext;
        this.upgradeContainer = upgradeContainer;
        this.subscribeContainer = subscribeContainer;
        this.actionContainer = actionContainer;
        this.buttonContainer = buttonContainer;
        this.radioContainer = radioContainer;
        this.helperView = helperView;
        this.iconView = iconView;
        this.formCode = formCode;
        this.radioParams = radioParams;
        this.radioPadding = radioPadding;
        this.progressBar = progressBar;
        this.catalogManager = catalogManager;
        this.fallbackText = fallbackText;
        this.secondaryContainer = secondaryContainer;
        this.footerContainer = footerContainer;
        this.caption = caption;
        this.note = note;
        this.hint = hint;
        this.extraContainer = extraContainer;
    }

    @Override
    public void onFailure(Error error) {
        // A failed load only stops the spinner, and only while the fragment is still attached; no
        // views are built.
        if (!owner.isAdded()) {
            return;
        }
        BottomDialogFragment.updateProgress(owner, false, progressBar);
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a FormData. The cast runs before the attachment check.
        FormData data = (FormData) response;
        if (owner.isAdded()) {
            List<FormData.FormElement> list = data.getElements();
            // A null or empty element list skips all view building, but the progress bar is still
            // hidden at the end.
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    RadioGroup group = new RadioGroup(owner.activity);
                    group.setOrientation(RadioGroup.HORIZONTAL);
                    // Both counters start at -1 so the first pre-increment gives index 0. A
                    // counter still at -1 after the loop means no element of that kind was seen,
                    // so its visibility block is skipped.
                    int buttonCount = -1;
                    int radioCount = -1;
                    // One-slot array so the listeners created below all share one mutable
                    // selection. It is set to the first radio option.
                    PlanOption selected[] = new PlanOption[1];
                    boolean showTitle = false;
                    boolean showDescription = false;
                    boolean showUpgrade = false;
                    // description will hold the title view's text and welcome the description
                    // view's text. Both stay empty unless the form code is listed in the upgrade
                    // control setting.
                    String description = "";
                    String welcome = "";

                    // Upgrade forms hand the current title and description texts to the cancel button
                    try {
                        // Any exception in this config lookup is swallowed, leaving showUpgrade
                        // false and both texts empty.
                        String code = data.getCode();
                        if(code != null && !code.equalsIgnoreCase("")) {
                            String formUpgradeControl = OttApi.getSdk(owner.activity).getApplicationManager().getAppConfigurations().getRecordFormUpgradeControl();
                            if (formUpgradeControl != null) {
                                // The setting is split on commas with no trimming, and entries are
                                // compared to the code case-insensitively. For example, "A,B"
                                // matches code "b", but "A, B" does not, because the second entry
                                // is " B".
                                String[] formUpgradeControlList = formUpgradeControl.split("\\,");
                                if (formUpgradeControlList != null) {
                                    // Only whether the count is above zero matters; duplicate
                                    // entries in the list change nothing.
                                    int matchingCode = 0;
                                    for (int i = 0; i < formUpgradeControlList.length; i++) {
                                        if (code.equalsIgnoreCase(formUpgradeControlList[i])) {
                                            matchingCode++;
                                        }
                                    }

                                    if (matchingCode > 0) {
                                        showUpgrade = true;
                                        try {
                                            // The texts are read before the loop below overwrites
                                            // the views with the form's own title and description.
                                            description = titleView.getText().toString();
                                            welcome = descriptionView.getText().toString();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Elements are handled in list order, and fieldType is compared
                    // case-insensitively. Types other than cancel, title, label, button,
                    // radio-button and submit are skipped.
                    for (int i = 0; i < size; i++) {
                        FormData.FormElement formElement = list.get(i);
                        String fieldType = formElement.getFieldType();
                        if (fieldType.equalsIgnoreCase("cancel")) {
                            buttonCount++;
                            // Cancel uses the localized action_cancel text and an empty element
                            // code, not the element's own data.
                            Button button = owner.createButton(resources.getString(R.string.action_cancel), "", buttonCount, buttonParams, this.theme, themeContext);
                            // The cancel listener gets the upgrade flag and the two saved texts.
                            button.setOnClickListener(new ToggleTextClickListener(this, showUpgrade, description, welcome));
                            buttonContainer.addView(button, buttonCount);
                        } else if (fieldType.equalsIgnoreCase("title")) {
                            // Both a title field and a label whose element code is title set the
                            // title view, so if several appear the last one wins.
                            titleView.setText(formElement.getData());
                            titleView.setVisibility(View.VISIBLE);
                            showTitle = true;
                        } else if (fieldType.equalsIgnoreCase("label")) {
                            if (formElement.getElementCode().equalsIgnoreCase("title")) {
                                titleView.setText(formElement.getData());
                                titleView.setVisibility(View.VISIBLE);
                                showTitle = true;
                            } else if (formElement.getElementCode().equalsIgnoreCase("description_upgrade") || formElement.getElementCode().equalsIgnoreCase("description_subscribe")) {
                                descriptionView.setText(formElement.getData());
                                descriptionView.setVisibility(View.VISIBLE);
                                showDescription = true;
                            }
                        } else if (fieldType.equalsIgnoreCase("button")) {
                            buttonCount++;
                            Button button = owner.createButton(formElement.getData(), formElement.getElementCode(), buttonCount, buttonParams, this.theme, themeContext);
                            // Plain buttons get a PlanClickListener2 bound to this callback.
                            // Unlike submit, they are not given the selection array.
                            button.setOnClickListener(new PlanClickListener2(this));

                            buttonContainer.addView(button, buttonCount);

                        } else if (fieldType.equalsIgnoreCase("radio-button")) {
                            radioCount++;

                            // Each radio option becomes a PlanOption. formName holds the label
                            // text, psId the element code, orderId the value, message the
                            // element's own form code, status this callback's formCode, and
                            // statusCode the option's zero-based position among radio options.
                            PlanOption item = new PlanOption();
                            item.formName = formElement.getData();
                            item.psId = formElement.getElementCode();
                            item.orderId = formElement.getValue();
                            item.message = formElement.getFormCode();
                            item.status = formCode;
                            item.statusCode = radioCount;

                            new ContextThemeWrapper(owner.activity, R.style.style_action_radio_button);
                            RadioButton button = owner.createRadioButton(item, radioParams, radioPadding, owner.activity, resources);
                            // Each radio button gets wrap-content width, margin_default_70 height
                            // and a margin_default_20 right margin. These override the layout
                            // params on the button returned by createRadioButton.
                            RadioGroup.LayoutParams tmpRadioParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, (int) resources.getDimension(R.dimen.margin_default_70));
                            tmpRadioParams.setMargins(0, 0, (int) resources.getDimension(R.dimen.margin_default_20), 0);
                            button.setLayoutParams(tmpRadioParams);
                            // Together with checking child 0 after the loop, this preselects the
                            // first option, so selected[0] is non-null whenever any radio option
                            // exists.
                            if (radioCount == 0) {
                                selected[0] = item;
                            }
                            // Indices run 0, 1, 2 in order, so each option is appended to the
                            // group.
                            group.addView(button, radioCount);
                            button.setOnClickListener(new PlanSelectListener(this, selected));

                        } else if (fieldType.equalsIgnoreCase("submit")) {
                            buttonCount++;
                            Button button = owner.createButton(formElement.getData(), formElement.getElementCode(), buttonCount, buttonParams, this.theme, themeContext);
                            // Submit listeners get the same selected array as the radio listeners,
                            // so they see whichever option it holds when clicked.
                            button.setOnClickListener(new SubmitClickListener(this, selected));
                            buttonContainer.addView(button, buttonCount);
                        }
                    }

                    // Any cancel, button or submit element switches the dialog to button layout.
                    // The action, upgrade and bottom containers and the icon are hidden, and the
                    // title shows only if the form supplied one.
                    if (buttonCount >= 0) {
                        buttonContainer.setVisibility(View.VISIBLE);
                        actionContainer.setVisibility(View.GONE);
                        upgradeContainer.setVisibility(View.GONE);
                        if (owner.bottomContainer != null) owner.bottomContainer.setVisibility(View.GONE);
                        if (showDescription) {
                            descriptionView.setVisibility(View.VISIBLE);
                            // The helper view is made INVISIBLE rather than GONE, so it keeps its
                            // space while a description is shown.
                            helperView.setVisibility(View.INVISIBLE);
                        } else {
                            descriptionView.setVisibility(View.GONE);
                            helperView.setVisibility(View.GONE);
                        }
                        if (showTitle) {
                            titleView.setVisibility(View.VISIBLE);
                        } else {
                            titleView.setVisibility(View.GONE);
                        }
                        iconView.setVisibility(View.GONE);
                    }
                    // The radio block runs after the button block. When a form has both, the
                    // title, helper and icon end up visible, and the icon hidden above is shown
                    // again.
                    if (radioCount >= 0) {
                        radioContainer.setVisibility(View.VISIBLE);
                        actionContainer.setVisibility(View.GONE);
                        upgradeContainer.setVisibility(View.GONE);

                        if (showDescription) {
                            descriptionView.setVisibility(View.VISIBLE);
                        } else {
                            descriptionView.setVisibility(View.GONE);
                        }
                        titleView.setVisibility(View.VISIBLE);
                        helperView.setVisibility(View.VISIBLE);
                        iconView.setVisibility(View.VISIBLE);
                        ((RadioButton) group.getChildAt(0)).setChecked(true);
                        // The group goes in at index 0 of radioContainer, ahead of any existing
                        // children, after all options are added and the first is checked.
                        radioContainer.addView(group, 0);
                    }

                }
            }
            // Runs whether or not any elements were present, so the spinner stops after each
            // successful load while attached.
            BottomDialogFragment.updateProgress(owner, false, progressBar);
        }
    }
}
