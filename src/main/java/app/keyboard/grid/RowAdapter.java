/*
 * Builds the keyboard's rows: one item per row, each holding a horizontal RecyclerView whose
 * KeyAdapter receives that row's slice of the key list. Slices come from KeyboardView's start/end
 * cursor, which each bind reads and then advances. Rows must therefore bind once each, in position
 * order, after setKeyboard has seeded the cursor. Row boundaries are fixed per mode; some rows use
 * hard-coded indexes, and the last row takes whatever keys remain.
 */
package app.keyboard.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final KeyboardView keyboard;
    public final Context context;

    public RowAdapter(KeyboardView keyboardView, Context context) {
        keyboard = keyboardView;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // setKeyboard sets the row count for each mode.
        return keyboard.rowCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
        RowViewHolder holder = (RowViewHolder) holder1;

        List<Keyboard.Key> keyList = null;
        // Mode 9's first row and second-to-last row get full width and a fixed height of 80
        // pixels; other rows keep the size from the inflated layout.
        if (keyboard.mode == 9 && (position == 0 || position == keyboard.rowCount - 2)){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(100,100);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 80;
            holder.itemView.setLayoutParams(params);
        }
        RecyclerView rowList = holder.rowList;
        // each row takes the next slice of keys; start and end move on with every bound row
        switch (keyboard.mode) {
            // Mode 1 uses three-key rows, and the last row takes the rest, for example keys 9 to
            // the end in row 3.
            case 1:
                if (position < 3) {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                } else {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.keys.size());
                }
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.end + 3;
                break;
            case 2:
                // Mode 2: rows 0 to 2 take 0-10, 10-20 and 20-30 from the cursor. Rows 3 and 4 use
                // the fixed bounds 30-39 and 39 to the end, so the list needs at least 39 keys.
                if (position < 3) {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                } else if (position == 3) {
                    keyList = keyboard.keys.subList(30, 39);
                } else if (position == 4) {
                    keyList = keyboard.keys.subList(39, keyboard.keys.size());
                }
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.end + 10;
                break;
            case 3:
                // Mode 3 adds a sixth row, with the fixed rows covering 30-39, 39-42, and 42 to
                // the end.
                if (position < 3) {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                } else if (position == 3) {
                    keyList = keyboard.keys.subList(30, 39);
                } else if (position == 4) {
                    keyList = keyboard.keys.subList(39, 42);
                } else if (position == 5) {
                    keyList = keyboard.keys.subList(42, keyboard.keys.size());
                }
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.end + 10;
                break;
            case 4:
                keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.start + 3;
                break;
            case 5:
                // Each bind also writes three consecutive years into rowIndexes and leaves year
                // three higher. For example, starting at year Y, row 0 writes Y, Y+1 and Y+2, and
                // row 1 writes Y+3 to Y+5.
                keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.start + 3;
                for (int i = 0; i < keyboard.rowIndexes.length; i++) {
                    keyboard.rowIndexes[i] = keyboard.year++;
                }
                break;
            case 6:
                // Mode 6 uses 19-key rows, and binding row 1 moves end to the list size. So row 0
                // gets 0-19, row 1 gets 19-38, and row 2 gets 38 to the end.
                keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.start + 19;
                if (position == 1) {
                    keyboard.end = keyboard.keys.size();
                }
                break;
            case 7:
                // Mode 7: row 0 takes keys 0-26 and row 1 takes everything after.
                keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.keys.size();
                break;
            case 8:
                // Mode 8 uses six-key rows, 0-6 through 30-36, with row 6 taking 36 to the end.
                if (position == 6) {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.keys.size());
                } else {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                }
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.end + 6;
                break;
            case 9:
                // Mode 9: row 0 takes the first three keys and resets end to 3. Rows 1 to 6 then
                // run 3-9 through 33-39, and row 7 takes 39 to the end.
                if (position == 0) {
                    keyList = keyboard.keys.subList(keyboard.start, 3);
                    keyboard.end = 3;
                } else if (position == 7) {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.keys.size());
                } else {
                    keyList = keyboard.keys.subList(keyboard.start, keyboard.end);
                }
                keyboard.start = keyboard.end;
                keyboard.end = keyboard.end + 6;
                break;
            default:
                break;
        }

        // Each bind creates a new KeyAdapter and gives it the row index, so key navigation can
        // find the neighbouring rows. An unhandled mode passes null, which gives an empty row.
        rowList.setAdapter(new KeyAdapter(keyboard, keyList, position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("InflateParams") final
        View view = layoutInflater.inflate(R.layout.layout_keyboard_row, parent, false);

        // parent is the outer KeyboardView list; it is stored for KeyAdapter's focus moves between
        // rows.
        keyboard.rowList = (RecyclerView) parent;
        return new RowViewHolder(view);
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView rowList;

        public RowViewHolder(View rootView) {
            super(rootView);
            this.rowList = rootView.findViewById(R.id.keyboardRow);
            // Each row scrolls its keys horizontally with its own layout manager.
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

            this.rowList.setLayoutManager(layoutManager2);

        }

    }

}
