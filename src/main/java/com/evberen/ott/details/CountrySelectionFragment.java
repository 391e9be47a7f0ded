/*
 * Lists the countries stored by the SDK's preference manager in a vertical recycler list. When a
 * country is selected, it saves the country's name and dialing code to the app preferences and
 * closes the screen through the activity's back handling. onAttach supplies the activity and prefs
 * helper that onCreateView, the adapter and the selection listener all rely on, so both must be
 * set before the view is built. The shared countries list backs both the adapter and the listener
 * and is emptied in onDestroy.
 */
package com.evberen.ott.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tvapp.vesta.R;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.utils.IRecyclerView;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.Country;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectionFragment extends  BaseScreenFragment {

    public Activity activity ;

    public PrefsHelper prefs;

    public  IRecyclerView countryList;

    /**
     * Backing data for the adapter and the selection listener; a position from either maps
     * directly to an index here.
     */
    public List<Country> countries = new ArrayList<>();

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException when attaching.
        this.activity = (Activity) context;
        this.prefs = PrefsHelper.getInstance(context);
    }

    @Override
    public void setupScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_country_selection, container, false);
        findStateViews(rootView);
        setProgressVisible(true);

        countryList = (IRecyclerView) rootView.findViewById(R.id.countryCodeRecyclerView);
        countryList.setScaleType(0);
        countryList.setScrollStrategy(11);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        countryList.setLayoutManager(linearLayoutManager);
        countryList.setOnItemListener(new IRecyclerView.ItemListener() {
            @Override
            public void onItemSelected(IRecyclerView parent, View view,int position) {
                // The selected entry's name and ISD code are written with separate commits, then
                // onBackPressed returns to the previous screen.
                Country country = countries.get(position);
                prefs.preferencesEditor.putString("pref_key_country_name", country.getName()).commit();
                prefs.preferencesEditor.putString("pref_key_country_code", country.getIsdCode().toString()).commit();
                activity.onBackPressed();
            }

            @Override
            public void onItemClicked(IRecyclerView parent, View view,int position) {
            }

            @Override
            public void onItemScrolled(IRecyclerView parent, View view,int dx, int dy) {
            }
        });

        if(this.countries == null) this.countries = new ArrayList<>();
        // Entries are appended to whatever the list already holds; it is only cleared in
        // onDestroy.
        this.countries.addAll(OttSDK.getInstance().getPreferenceManager().getCountriesList());
        CountryAdapter countryAdapter = new CountryAdapter();
        this.countryList.setAdapter(countryAdapter);
        this.countryList.setVisibility(View.VISIBLE);

        setProgressVisible(false);
        return rootView;
    }


    public class CountryAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null, so binding never indexes into a missing
            // list.
            return countries != null ? countries.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
            Country country = countries.get(position);
            // The flag image is loaded asynchronously by Glide, using the activity captured in
            // onAttach.
            Glide.with(activity).load(country.getIconUrl()).into(countryViewHolder.flagIcon);
            countryViewHolder.nameText.setText(country.getName());
            // The dialing code is prefixed with a plus sign, so a code of 44 shows as "+44".
            countryViewHolder.codeText.setText(new StringBuilder("+").append(country.getIsdCode()).toString());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
            // Rows are made focusable so key navigation can land on each one.
            item.setFocusable(true);
            item.setFocusableInTouchMode(true);
            return new CountryViewHolder(item);
        }

        public final class CountryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public AppCompatImageView flagIcon;
            public TextView codeText;

            public CountryViewHolder( View itemView) {
                super(itemView);
                this.flagIcon = (AppCompatImageView) itemView.findViewById(R.id.countryFlagIcon);
                this.nameText = (TextView) itemView.findViewById(R.id.countryName);
                this.codeText = (TextView) itemView.findViewById(R.id.countryCode);
            }
        }
    }

    @Override public void onDestroy() {
        this.countries.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // countryList is assigned in onCreateView, which runs before onResume, so focus goes to
        // the list each time the screen resumes.
        this.countryList.requestFocus();
    }
}
