/*
 * Click handler for one language card. It toggles that card's code in the fragment's shared
 * selection list and swaps the card's icon between the adapter's selected and unselected
 * drawables. It then relabels the select-all button to match: select all when the list is empty,
 * clear all otherwise.
 */
package com.evberen.ott.session.language;

import android.view.View;

import com.tvapp.vesta.R;

public class LanguageCardClickListener implements View.OnClickListener {

    public final LanguageFragment.LanguageAdapter.LanguageViewHolder holder;
    private final LanguageFragment.LanguageAdapter adapter;

    public LanguageCardClickListener(LanguageFragment.LanguageAdapter.LanguageViewHolder holder, LanguageFragment.LanguageAdapter languageAdapter) {
        this.holder = holder;
        this.adapter = languageAdapter;
    }

    @Override
    public void onClick(View view) {
        String lang = (String) holder.titleView.getTag();
        if (adapter.fragment.selectedLanguageCodes.contains(lang)) {
            adapter.fragment.selectedLanguageCodes.remove(lang);
            holder.selectionIcon.setBackgroundResource(adapter.unselectedDrawable);
        } else {
            adapter.fragment.selectedLanguageCodes.add(lang);
            holder.selectionIcon.setBackgroundResource(adapter.selectedDrawable);
        }
        // The fragment's select-all handler decides between selecting and clearing by comparing
        // this label, so the label doubles as state. allSelected is left untouched here.
        if (adapter.fragment.selectedLanguageCodes.size() < 1) {
            adapter.fragment.selectAllButton.setText(adapter.fragment.getResources().getString(R.string.select_all));
        } else {
            adapter.fragment.selectAllButton.setText(adapter.fragment.getResources().getString(R.string.clear_all));
        }
    }
}
