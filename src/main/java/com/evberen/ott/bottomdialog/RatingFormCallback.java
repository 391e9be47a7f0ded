/*
 * Turns a form fetched from the media catalog into controls inside the bottom dialog. Each form
 * element is dispatched on its field type. Cancel, button and submit elements become action
 * buttons in the button container, labels and titles fill the text views, and radio-button
 * elements become options in one horizontal RadioGroup whose values are packed into
 * TransactionInfo objects. A one-slot array shared by the radio listeners and the submit listener
 * carries the chosen option between them. If the fragment is still added, the progress bar is
 * hidden once the result is handled, on both the success and failure paths.
 */
package com.evberen.ott.bottomdialog;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.model.TransactionInfo;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.FormData;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.List;

public class RatingFormCallback implements MediaCatalogManager.MediaCatalogCallback {
    public final LinearLayout radioContainer;
    public final LinearLayout.LayoutParams radioParams;
    public final BottomDialogFragment fragment;
    public final int buttonStyle;
    public final ContextThemeWrapper contextWrapper;
    public final LinearLayout buttonContainer;
    public final AppCompatImageView iconView;
    public final Resources resources;
    public final LinearLayout.LayoutParams buttonParams;
    public final AppCompatTextView labelTitleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView titleView;
    /**
     * Form code supplied by the caller; it is copied into every radio option's timestamp field.
     */
    public final String formCode;
    public final int radioStyle;
    public final ProgressBar progressBar;
    public final AppCompatTextView errorView;
    public final MediaCatalogManager catalogManager;

    public RatingFormCallback(BottomDialogFragment bottomDialogFragment, AppCompatImageView iconView, Resources resources, LinearLayout.LayoutParams buttonParams, int buttonStyle, ContextThemeWrapper contextWrapper, LinearLayout buttonContainer, AppCompatTextView labelTitleView, AppCompatTextView descriptionView, AppCompatTextView titleView, String formCode, LinearLayout.LayoutParams radioParams, int radioStyle, ProgressBar progressBar, MediaCatalogManager catalogManager, LinearLayout radioContainer, AppCompatTextView errorView) {
        this.fragment = bottomDialogFragment;
        this.iconView = iconView;
        this.resources = resources;
        this.buttonParams = buttonParams;
        this.buttonStyle = buttonStyle;
        this.contextWrapper = contextWrapper;
        this.buttonContainer = buttonContainer;
        this.labelTitleView = labelTitleView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.formCode = formCode;
        this.radioParams = radioParams;
        this.radioStyle = radioStyle;
        this.progressBar = progressBar;
        this.catalogManager = catalogManager;
        this.radioContainer = radioContainer;
        this.errorView = errorView;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (this.fragment.isAdded()) {
            // The progress bar is hidden before the message is shown. The error label is optional
            // and is skipped when null.
            BottomDialogFragment.setProgressVisible(this.fragment, false, this.progressBar);
            AppCompatTextView appCompatTextView = this.errorView;
            if (appCompatTextView != null) {
                appCompatTextView.setText((CharSequence)error.getMessage());
                this.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The cast runs before the isAdded check, so a result of another type throws even when the
        // fragment is detached.
        FormData formData = (FormData)object;
        if (!this.fragment.isAdded()) return;
        List<FormData.FormElement> list = formData.getElements();
        int size;
        // A null or empty element list takes the else branch, which only reveals the error label
        // without setting its text.
        if (list != null && (size = list.size()) > 0) {
            this.iconView.setVisibility(View.VISIBLE);
            // A one-element array shared by reference with every PlanTagListener and with the
            // FormSubmitListener, so they all see the same slot. Slot 0 starts as the first radio
            // option and stays null when the form has no radio elements.
            final TransactionInfo[] transactionInfoArray = new TransactionInfo[1];
            RadioGroup radioGroup = new RadioGroup(this.fragment.activity);
            // Orientation 0 is LinearLayout.HORIZONTAL, so the options line up in a row.
            radioGroup.setOrientation(0);
            // The two counters give each kind of child its position. buttonIndex counts cancel,
            // button and submit elements together, while radioIndex counts radio options. Both
            // start at -1, so the first element of each kind gets 0, and a value still at -1 after
            // the loop means none of that kind was seen. Example: cancel, radio, radio, submit
            // yields buttons at 0 and 1 and radios at 0 and 1.
            int buttonIndex = -1;
            int radioIndex = -1;
            for (int index = 0; index < size; ++index) {
                FormData.FormElement formElement = list.get(index);
                String fieldType = formElement.getFieldType();
                // The cancel button ignores the element's data and code, and always uses the
                // localized cancel string with an empty code.
                if (fieldType.equalsIgnoreCase("cancel")) {
                    buttonIndex++;
                    Button button = this.fragment.createActionButton(this.resources.getString(R.string.action_cancel), "", buttonIndex, this.buttonParams, this.buttonStyle, this.contextWrapper);
                    button.setOnClickListener(new DialogDismissListener(this));
                    this.buttonContainer.addView(button, buttonIndex);
                    continue;
                }
                if (fieldType.equalsIgnoreCase("label")) {
                    // Labels are further matched by element code. Only title and
                    // description_upgrade are shown; any other label is skipped.
                    if (formElement.getElementCode().equalsIgnoreCase("title")) {
                        this.labelTitleView.setText(formElement.getData());
                        this.labelTitleView.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if (!formElement.getElementCode().equalsIgnoreCase("description_upgrade")) continue;
                    this.descriptionView.setText(formElement.getData());
                    this.descriptionView.setVisibility(View.VISIBLE);
                    continue;
                }
                if (fieldType.equalsIgnoreCase("title")) {
                    this.titleView.setText(formElement.getData());
                    this.titleView.setVisibility(View.VISIBLE);
                    continue;
                }
                if (fieldType.equalsIgnoreCase("button")) {
                    buttonIndex++;
                    Button button = this.fragment.createActionButton(formElement.getData(), formElement.getElementCode(), buttonIndex, this.buttonParams, this.buttonStyle, this.contextWrapper);
                    button.setOnClickListener(new PlanClickListener(this));
                    this.buttonContainer.addView(button, buttonIndex);
                    continue;
                }
                if (fieldType.equalsIgnoreCase("radio-button")) {
                    radioIndex++;
                    // Each option is stored in TransactionInfo fields: status holds the display
                    // data, transactionId the element code, orderId the value, and message the
                    // element's form code. timestamp holds this callback's formCode, and
                    // statusCode holds the option's position in the group.
                    TransactionInfo transactionInfo = new TransactionInfo();
                    transactionInfo.status = formElement.getData();
                    transactionInfo.transactionId = formElement.getElementCode();
                    transactionInfo.orderId = formElement.getValue();
                    transactionInfo.message = formElement.getFormCode();
                    transactionInfo.timestamp = this.formCode;
                    transactionInfo.statusCode = radioIndex;
                    new ContextThemeWrapper(this.fragment.activity, R.style.style_action_radio_button);
                    RadioButton radioButton = this.fragment.createRadioButton(transactionInfo, this.radioParams, this.radioStyle, this.fragment.activity, this.resources);
                    // -2 is WRAP_CONTENT for the width. The height and the right margin come from
                    // dimension resources, in pixels.
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-2, (int)this.resources.getDimension(R.dimen.margin_default_70));
                    layoutParams.setMargins(0, 0, (int)this.resources.getDimension(R.dimen.margin_default_20), 0);
                    radioButton.setLayoutParams(layoutParams);
                    // the first option is the initial selection
                    if (radioIndex == 0) {
                        transactionInfoArray[0] = transactionInfo;
                    }
                    // Adding at radioIndex keeps the options in form order, since radioIndex
                    // always equals the group's current child count.
                    radioGroup.addView(radioButton, radioIndex);
                    radioButton.setOnClickListener(new PlanTagListener(this, transactionInfoArray));
                    continue;
                }
                // Any field type not matched above is ignored.
                if (!fieldType.equalsIgnoreCase("submit")) continue;
                buttonIndex++;
                Button button = this.fragment.createActionButton(formElement.getData(), formElement.getElementCode(), buttonIndex, this.buttonParams, this.buttonStyle, this.contextWrapper);
                button.setOnClickListener(new FormSubmitListener(this, transactionInfoArray));
                this.buttonContainer.addView(button, buttonIndex);
            }
            // Either kind of control reveals both containers.
            if (buttonIndex >= 0) {
                this.buttonContainer.setVisibility(View.VISIBLE);
                this.radioContainer.setVisibility(View.VISIBLE);
            }
            // The radio group is added to its container only after the loop, at position 0. Child
            // 0 is checked so the visible selection matches slot 0 of the shared array.
            if (radioIndex >= 0) {
                this.radioContainer.setVisibility(View.VISIBLE);
                this.buttonContainer.setVisibility(View.VISIBLE);
                ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
                this.radioContainer.addView(radioGroup, 0);
            }
        } else {
            AppCompatTextView appCompatTextView = this.errorView;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(View.VISIBLE);
            }
        }
        // This runs on both the filled-form and empty-form paths, but not for a detached fragment,
        // which returns early above.
        BottomDialogFragment.setProgressVisible(this.fragment, false, this.progressBar);
    }
}
