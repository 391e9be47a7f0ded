/*
 * Recolors a key's label, support label and visible icon between the keyboard's focused and
 * unfocused colors as the key gains or loses focus, and skips a color id of 0. In modes 8 and 9 it
 * also records on KeyboardView whether the newly focused key is the first or the last in its row.
 */
package app.keyboard.grid;

import android.view.View;

public class KeyFocusListener implements View.OnFocusChangeListener {
    public final KeyAdapter adapter;
    public final KeyAdapter.KeyViewHolder holder;

    public KeyFocusListener(KeyAdapter adapter, KeyAdapter.KeyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            final int color = adapter.keyboard.focusedColor;
            if (color > 0) {
                holder.keyLabel.setTextColor(adapter.keyboard.resources.getColor(color));
                holder.keySupportLabel.setTextColor(adapter.keyboard.resources.getColor(color));
                if (holder.keyIcon.getVisibility() == View.VISIBLE) {
                    holder.keyIcon.setColorFilter(adapter.keyboard.resources.getColor(color));
                }
            }
            // remember whether the focused key is the first or the last one of its row
            if (adapter.keyboard.mode == 8 || adapter.keyboard.mode == 9) {
                // Each newly focused key overwrites this flag, so it describes only the latest
                // focused key.
                adapter.keyboard.firstInRow = holder.getAbsoluteAdapterPosition() == 0;
            }
            if (adapter.keyboard.mode == 9 || adapter.keyboard.mode == 8) {
                // For example, in a six-key row only adapter position 5 sets lastInRow; focus on
                // any other key clears it.
                adapter.keyboard.lastInRow = holder.getAdapterPosition() == adapter.keys.size() - 1;
            }
        } else {
            final int color = adapter.keyboard.unfocusedColor;
            if (color > 0) {
                holder.keyLabel.setTextColor(adapter.keyboard.resources.getColor(color));
                holder.keySupportLabel.setTextColor(adapter.keyboard.resources.getColor(color));
                if (holder.keyIcon.getVisibility() == View.VISIBLE) {
                    holder.keyIcon.setColorFilter(adapter.keyboard.resources.getColor(color));
                }
            }
        }
    }

}
