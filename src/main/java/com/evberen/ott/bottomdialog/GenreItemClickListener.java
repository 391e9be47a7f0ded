/*
 * Toggles one genre in the owning dialog's shared selectedGenres list when its row is clicked. The
 * genre code is read from the title view's tag, which onBindViewHolder sets. The row icon is
 * switched between the adapter's normal and selected drawables, so the view matches the list
 * without a rebind.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;

import java.util.ArrayList;

/**
 * Click listener for individual genre rows. Toggles selection state for the
 * clicked genre code and updates the visual indicator.
 */
public class GenreItemClickListener implements View.OnClickListener {

    public final GenreSelectionDialog.GenreAdapter.GenreViewHolder holder;

    public GenreItemClickListener(GenreSelectionDialog.GenreAdapter.GenreViewHolder holder,
                           GenreSelectionDialog.GenreAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String code = (String) holder.titleView.getTag();
        ArrayList<String> selectedGenres = holder.getAdapter().getDialog().selectedGenres;
        if (selectedGenres.contains(code)) {
            selectedGenres.remove(code);
            holder.selectionIcon.setBackgroundResource(holder.getAdapter().normalBackground);
        } else {
            selectedGenres.add(code);
            holder.selectionIcon.setBackgroundResource(holder.getAdapter().selectedBackground);
        }
    }
}
