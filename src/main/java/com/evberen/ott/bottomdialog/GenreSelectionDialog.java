/*
 * Shows a full-screen grid of genres, four per row, and lets the user pick a subset that is saved
 * to shared preferences as a comma-joined list. On view creation it loads the saved list into
 * selectedGenres; if nothing usable was saved, every offered genre starts out selected. The
 * adapter binds each row's icon from selectedGenres, and row clicks toggle membership through
 * GenreItemClickListener. The left button clears every choice, while the right button saves the
 * choice, reports it to the static callback and closes the dialog.
 */
package com.evberen.ott.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.callback.ListMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its arguments must hold a Filter under AppConstants.filtersListKey; an optional "screen_type"
 * string selects the signup layout.
 */
public class GenreSelectionDialog extends DialogFragment {

    /**
     * Codes of the genres currently ticked. Row listeners, the adapter and both buttons all read
     * this one list. It is cleared on each view creation and in onDestroy.
     */
    public final ArrayList<String> selectedGenres = new ArrayList<>();
    public RecyclerView recyclerView;
    public Activity activity;
    public GenreAdapter adapter;
    /**
     * True only between loading an empty saved list and filling selectedGenres with every offered
     * code; it is reset to false right after that, and again by the left button.
     */
    public boolean selectAll;
    /**
     * Static, so it is shared by every instance; the save path casts it to NewEpgFragment, so
     * whatever is set here must be one.
     */
    public static ListMarker callback;
    public OttSDK ottSdk;
    public Button leftButton, rightButton;
    /**
     * Stays null unless the arguments carry a "screen_type" value.
     */
    public NavScreen screenType;

    public GenreSelectionDialog() {
        selectAll = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is taken here because onCreateDialog and onCreateView use it to build the
        // dialog, the grid and the SDK handle.
        activity = getActivity();
        ottSdk = OttApi.getSdk(activity);
        // Any exception while reading arguments, including a null argument bundle, is swallowed
        // and leaves screenType null, so the dialog uses its plain layout.
        try {
            if (getArguments().containsKey("screen_type")) {
                screenType = NavScreen.fromValue(getArguments().getString("screen_type"));
            }
        }catch(Exception e){

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment puts the view from onCreateView into this dialog, so this layout mainly
        // sets the window's size and background.
        RelativeLayout layout =new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.YELLOW));
        // Matching the parent in both directions makes the dialog cover the screen instead of
        // wrapping its content.
        dialog.getWindow().setLayout(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        TextView headingText = rootView.findViewById(R.id.fragment_heading);

        recyclerView = rootView.findViewById(R.id.languageRecyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns: for example, ten genres lay out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        recyclerView.setLayoutManager(layoutManager);
        leftButton = rootView.findViewById(R.id.action_left);
        rightButton = rootView.findViewById(R.id.action_right);
        ImageView logo = rootView.findViewById(R.id.yupp_logo);

        // Signup flow only: shows the left button and logo and applies the page-heading text
        // style; other screens keep the layout's defaults.
        if(screenType != null && screenType.equals(NavScreen.SIGNUP)){
            leftButton.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
            headingText.setTextAppearance(activity, R.style.style_page_heading);
        }

        // Retries the SDK lookup if onAttach left it null.
        if(ottSdk == null) ottSdk = OttApi.getSdk(activity);


        // Clearing first means a recreated view reloads from preferences instead of keeping
        // toggles from an earlier view.
        selectedGenres.clear();

        // The saved value is comma-joined codes. For example, "12,all,,7" splits into "12", "all",
        // "" and "7", and loads as [12, 7], because empty pieces and "all" in any case are
        // skipped.
        if (PrefsHelper.getInstance(activity).preferences.getString("key_genres", "") != null) {
            String genres = PrefsHelper.getInstance(activity).preferences.getString("key_genres", "");

            if (genres != null && !genres.isEmpty()) {
                for (String genre : genres.split(",")) {
                    if (!genre.isEmpty() && !genre.equalsIgnoreCase("all")) {
                        selectedGenres.add(genre);
                    }
                }
            }
        }
        // With nothing saved, every item's code is added to selectedGenres when the adapter is
        // made.
        selectAll = selectedGenres.size() == 0;

        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        List<String> genresList = new ArrayList<>();
        genresList.clear();

        // The Filter under filtersListKey supplies every row of the grid.
        final Filter genreFilter = getArguments().getParcelable(AppConstants.filtersListKey);
        List<Filter.FilterItem> genresListItems = genreFilter.getFilterItems();

        // A null item list shows a toast and leaves the grid empty. An empty list sets no adapter
        // and posts no focus task.
        if(genresListItems == null){
            Toast.makeText(activity,"Something went wrong!",Toast.LENGTH_SHORT).show();
        }else {

            if (genresListItems.size() > 0) {
                adapter = new GenreAdapter(genresListItems);
                // Example: with nothing saved and items coded A, B and C, selectedGenres becomes
                // [A, B, C], so every row binds as selected.
                if (selectAll) {
                    for (Filter.FilterItem item : genresListItems) {
                        if (!selectedGenres.contains(item.getCode())) selectedGenres.add(item.getCode());
                    }
                    // Every code is now in the list, so a rebind no longer adds back a genre
                    // that was taken off.
                    selectAll = false;
                }
                recyclerView.setAdapter(adapter);
                // The Handler runs FocusRunnable on this thread 300 ms after the adapter is set.
                final Handler handler = new Handler();
                handler.postDelayed(new FocusRunnable(this), 300);
            }
        }
        return rootView;
    }


    /**
     * Both bottom buttons share this listener and branch on the view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(final View v) {

            switch (v.getId()) {

                case R.id.action_left:
                    // This clears all selections, so rebinding shows every item as unselected.
                    selectedGenres.clear();
                    selectAll = false;
                    Logger2.d("selectedCategories", "++++++" + selectedGenres.size());
                    // Rebinds every row so the icons show the now-empty list.
                    adapter.notifyDataSetChanged();
                    break;

                // Saving needs at least one genre; with none, a failure popup appears and the
                // dialog stays open.
                case R.id.action_right:
                    Logger2.d("save ", "#onClickListener - " + selectedGenres.toString());
                    if (selectedGenres.size() > 0) {
                        String genresString= "";
                        for(String code: selectedGenres){
                            genresString =  genresString + code +  ",";
                        }
                        // Cuts the trailing comma added by the loop; for example, [A, B] builds
                        // "A,B," and then becomes "A,B".
                        genresString = genresString.substring(0,genresString.length()-1);
                        // commit stores the value at once; the callback then receives the string
                        // read back from preferences, which equals genresString.
                        PrefsHelper.getInstance(activity).preferencesEditor.putString("key_genres", genresString).commit();
                        ((NewEpgFragment)callback).onGenreSelected(PrefsHelper.getInstance(activity).preferences.getString("key_genres", ""));
                        dismiss();
                    } else {
                        // The popup's message text is passed in a map under "dialog_key_message".
                        HashMap messageMap = new HashMap<>();
                        messageMap.put("dialog_key_message", activity.getString(R.string.error_please_select_any_category));
                        AppNavigator.showDialogFragment((FragmentActivity)activity, PopupType.DIALOG_FAILURE_POPUP, messageMap, null, null);
                    }
                    break;
            }
        }
    };





    @Override
    public void onDestroy() {
        // Empties the shared list when the fragment is destroyed; the next view creation reloads
        // it from preferences anyway.
        selectedGenres.clear();
        super.onDestroy();
    }

    /**
     * Binds FilterItems to card rows. It reads selection state from the enclosing dialog's
     * selectedGenres and keeps none of its own.
     */
    public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Filter.FilterItem> items;
        /**
         * Drawable resource ids for the row icon in its unselected and selected states;
         * GenreItemClickListener uses them too.
         */
        public final int normalBackground;
        public final int selectedBackground;

        public GenreAdapter(List<Filter.FilterItem> items) {
            this.items = items;
            normalBackground = R.drawable.ic_item_selected_normal;
            selectedBackground = R.drawable.ic_item_selected_active;
        }

        /**
         * Gives row listeners in other classes access to the enclosing dialog and its
         * selectedGenres.
         */
        GenreSelectionDialog getDialog() {
            return GenreSelectionDialog.this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_language, parent, false);

            // Each row can hold focus, also in touch mode.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            return new GenreViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GenreViewHolder gHolder = (GenreViewHolder) holder;

            Filter.FilterItem filterItem = items.get(position);
            gHolder.titleView.setText(filterItem.getTitle());
            // The code stored as the title's tag is the value GenreItemClickListener toggles on
            // click.
            gHolder.titleView.setTag(filterItem.getCode());
            Logger2.d("onBindViewHolder "+selectAll,"onBindViewHolder :" + selectedGenres.size());
            // The icon is set in both branches on every bind, because a recycled holder keeps the
            // previous row's background.
            if(selectedGenres.contains(filterItem.getCode()))
                gHolder.selectionIcon.setBackgroundResource(selectedBackground);
            else
                gHolder.selectionIcon.setBackgroundResource(normalBackground);
        }

        public class GenreViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public AppCompatImageView selectionIcon;

            public GenreViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.language_title);
                selectionIcon = itemView.findViewById(R.id.icon_selection);
                // There is one listener per holder. It reads the tag at click time, so it follows
                // whichever item the holder is currently bound to.
                itemView.setOnClickListener(new GenreItemClickListener(this, GenreAdapter.this));
            }

            GenreAdapter getAdapter() {
                return GenreAdapter.this;
            }
        }
    }
}
