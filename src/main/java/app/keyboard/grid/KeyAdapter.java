/*
 * Binds one keyboard row's keys into focusable key views and turns remote-control key events on
 * them into key presses, modifier actions and moves between rows. RowAdapter creates one adapter
 * per row and passes it that row's slice of keys and the row index kept in position. Binding reads
 * the parent KeyboardView's mode, colors and backgrounds. The key listener in KeyViewHolder calls
 * KeyboardView's static toggles or its press listener, and KeyFocusListener recolors a key as
 * focus moves. Moves between rows go through keyboard.rowList, which RowAdapter sets when it
 * inflates row views.
 */
package app.keyboard.grid;

import android.annotation.SuppressLint;
import android.inputmethodservice.Keyboard;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import java.util.List;

public class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared parent view, which supplies the mode, resources, colors, the press listener and the
     * outer row list.
     */
    public final KeyboardView keyboard;
    /**
     * Keys of this row, as sliced by RowAdapter; a null list gives an empty row.
     */
    public List<Keyboard.Key> keys;
    /**
     * Index of this row in the outer list, which the key listener uses to find neighbouring rows;
     * the onBindViewHolder parameter of the same name is the key index instead.
     */
    public int position;

    /**
     * keyList arrives as a raw List and is stored unchecked as a list of Keyboard.Key.
     */
    public KeyAdapter(KeyboardView keyboardView, List keyList, int pos) {
        keyboard = keyboardView;
        position = pos;
        keys = keyList;
    }

    @Override
    public int getItemCount() {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder view, final int position) {
        KeyViewHolder holder = (KeyViewHolder) view;

        // Focus and visibility are reset first because a recycled holder may still carry the
        // hidden, unfocusable state given to a code-540 key below.
        holder.itemView.setFocusable(true);
        holder.itemView.setFocusableInTouchMode(true);
        holder.itemView.setVisibility(View.VISIBLE);
        final Keyboard.Key key = keys.get(position);
        if (key.icon != null) {
            // With an icon and a non-empty label, the label is used as the name of a drawable
            // resource in this app's package, and that image is shown. Otherwise the key's own
            // icon becomes the background.
            if (key.label != null && key.label.length() > 0) {
                holder.keyIcon.setImageResource(keyboard.getResources().
                        getIdentifier(key.label.toString(), "drawable",
                                keyboard.getContext().getPackageName()));

            } else {
                holder.keyIcon.setBackgroundDrawable(key.icon);
            }
            holder.keyIcon.setVisibility(View.VISIBLE);
        } else {
            // In mode 5 the text is the year stored in rowIndexes at this key's index; for
            // example, key index 1 shows the second value RowAdapter wrote for the row.
            if (keyboard.mode == 5) {
                holder.keyLabel.setText(new StringBuilder("")
                        .append(keyboard.rowIndexes[position])
                        .toString());
            } else {
                holder.keyLabel.setText(key.label);
            }
            // Text keys hide the icon view so that a recycled holder which showed an icon does not
            // keep it.
            holder.keyIcon.setVisibility(View.GONE);
        }

        if (keyboard.mode == 3) {
            final int keyCode = key.codes[0];
            // Only these three key codes take their text size from the key_label_size dimension,
            // applied as raw pixels.
            if (keyCode == 54320 || keyCode == 54319 || keyCode == 54321) {
                holder.keyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyboard.resources.getDimension(R.dimen.key_label_size));
            }
        } else if (keyboard.mode == 4) {
            // Mode 4 puts the key's text field into the support label and makes it visible.
            holder.keySupportLabel.setText(key.text);
            holder.keySupportLabel.setVisibility(View.VISIBLE);
        } else if ((keyboard.mode == 6 || keyboard.mode == 7) && key.codes[0] == 540) {
            holder.itemView.setFocusable(false);
            holder.itemView.setFocusableInTouchMode(false);
            holder.itemView.setVisibility(View.INVISIBLE);
        }
        // Each key is sized from the Keyboard.Key width and height, and its gap is applied as the
        // margin on all four sides. For example, width 80, height 60 and gap 4 give an 88 by 68
        // footprint.
        RelativeLayout.LayoutParams keyLayoutParam = new RelativeLayout.LayoutParams(key.width, key.height);
        keyLayoutParam.setMargins(key.gap, key.gap, key.gap, key.gap);
        holder.keyLayout.setLayoutParams(keyLayoutParam);

        // A resource id of 0 counts as unset, so these > 0 checks leave the layout's own
        // background and colors in place.
        if (keyboard.keyBackground > 0) {
            holder.keyLayout.setBackground(keyboard.resources.getDrawable(keyboard.keyBackground));
        }

        if (keyboard.unfocusedColor > 0) {
            holder.keyLabel.setTextColor(keyboard.resources.getColor(keyboard.unfocusedColor));
            holder.keySupportLabel.setTextColor(keyboard.resources.getColor(keyboard.unfocusedColor));
            // Only a visible icon is tinted; the hidden icon of a text key is left alone.
            if (holder.keyIcon.getVisibility() == View.VISIBLE) {
                holder.keyIcon.setColorFilter(keyboard.resources.getColor(keyboard.unfocusedColor));
            }
        }
        // KeyFocusListener switches between focusedColor and unfocusedColor as this key gains and
        // loses focus.
        holder.itemView.setOnFocusChangeListener(new KeyFocusListener(this, holder));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("InflateParams") final
        View view = layoutInflater.inflate(R.layout.layout_key, parent, false);
        return new KeyViewHolder(view);
    }

    /**
     * Inner class, so its listeners can read the adapter's keys, its keyboard and the row index.
     */
    public class KeyViewHolder extends RecyclerView.ViewHolder {
        public TextView keyLabel;
        public RelativeLayout keyLayout;
        public TextView keySupportLabel;
        public AppCompatImageView keyIcon;
        /**
         * Set between DPAD center or enter going down and coming up; while set, other keys are
         * swallowed, so focus cannot leave a key that is being pressed.
         */
        public boolean pressed = false;

        public KeyViewHolder(View rootView) {
            super(rootView);
            this.keyLayout = rootView.findViewById(R.id.key_layout);
            this.keyIcon = rootView.findViewById(R.id.keyIcon);
            this.keyLabel = rootView.findViewById(R.id.keyLabel);
            this.keySupportLabel = rootView.findViewById(R.id.keySupportLabel);


            rootView.setOnKeyListener((v, keyCode, event) -> {
                // dpad center or enter presses the key
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The key is looked up by adapter position at event time, so it follows
                    // whatever the holder is bound to now.
                    final Keyboard.Key key = keys.get(getAdapterPosition());
                    // On key down the press background is shown and the key acts. Any other
                    // action, normally ACTION_UP, clears pressed and restores the normal
                    // background.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        pressed = true;
                        rootView.setBackground(keyboard.getResources().getDrawable(keyboard.pressBackground));
                        // For keys without an icon, the key's label is overwritten with whatever
                        // the view shows now, so a case or symbol change made in place is what the
                        // listener receives.
                        if (key.icon == null) {
                            key.label = keyLabel.getText();
                        }
                        // SPECIAL KEYS
                        if (key.modifier) {
                            // Mode 9 uses explicit shift on (-1) and shift off (-2) rather than a
                            // toggle. It sets symbolsShown before calling toggleSymbols, so that
                            // call draws the symbol set.
                            if (keyboard.mode == 9) {
                                if (key.codes[0] == -1) {
                                    keyboard.setShift(true);
                                } else if (key.codes[0] == -2) {
                                    keyboard.setShift(false);
                                } else if (key.codes[0] == 123123) {
                                    keyboard.symbolsShown = true;
                                    KeyboardView.toggleSymbols(keyboard, keyLabel);
                                }
                            } else {
                                // In other modes, -1 flips case, 123123 switches between letters
                                // and symbols, and 123125 cycles pages. toggleSymbols and
                                // cyclePage each act only in the modes they check.
                                if (key.codes[0] == -1) {
                                    KeyboardView.toggleCase(keyboard);
                                } else if (key.codes[0] == 123123) {
                                    KeyboardView.toggleSymbols(keyboard, keyLabel);
                                } else if (key.codes[0] == 123125) {
                                    KeyboardView.cyclePage(keyboard, keyLabel);
                                }
                            }
                        } else {
                            // Ordinary keys go to the listener given to KeyboardView, with
                            // key.label already updated above.
                            if (keyboard.listener != null) {
                                keyboard.listener.onKey(key);
                            }
                        }

                    } else {
                        pressed = false;
                        rootView.setBackground(keyboard.keyBackground > 0
                                ? keyboard.resources.getDrawable(keyboard.keyBackground) : null);
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (pressed) {
                        return true;
                    }

                    // Row wrapping applies only when KeyboardSettings.enabled is set and the mode
                    // is not 8 or 9. Returning false lets RecyclerView's default focus search move
                    // focus.
                    if (KeyboardSettings.enabled && keyboard.mode != 8 && keyboard.mode != 9) {
                        // last key in the row
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            // Right on the last key jumps to the next row, for example from the
                            // end of row 1 to row 2. getChildAt counts attached rows, so it
                            // matches row positions only while every row is laid out.
                            if (getAbsoluteAdapterPosition() == keys.size() - 1 && position + 1 < keyboard.rowList.getAdapter().getItemCount()) {
                                keyboard.rowList.getChildAt(position + 1).requestFocus();
                                return true;
                            }

                        }

                        // first key in the row
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (getAbsoluteAdapterPosition() == 0 && position != 0) {

                                // Left on the first key of any row except the first focuses the
                                // last attached key of the previous row. The cast requires each
                                // row item's root view to be a RecyclerView.
                                RecyclerView view1 = (RecyclerView) keyboard.rowList.getChildAt(position - 1);
                                if (view1.getChildCount() != 0) {
                                    view1.getChildAt(view1.getChildCount() - 1).requestFocus();
                                    return true;
                                }

                            }
                        }
                        // In these modes, any other arrow press inside a row is left to default
                        // handling.
                        return false;
                    }

                    // In mode 9 without the setting, right on the last key is consumed, so focus
                    // stops at the end of the row.
                    if (keyboard.mode == 9 && !KeyboardSettings.enabled) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (getAdapterPosition() + 1 == keys.size()) {
                                return true;
                            }
                        }
                    }
                }
                // Returning false lets center and enter events, and unhandled arrows, continue
                // through normal dispatch.
                return false;
            });
            // In mode 7 only, the focused key is raised and scaled to 110% over 250 ms. It returns
            // to normal size and elevation when focus leaves.
            rootView.setOnFocusChangeListener((v, hasFocus) -> {
                // scale up the focused key
                if (keyboard.mode == 7) {
                    if (hasFocus) {
                        ViewCompat.setElevation(rootView, 1.0f);
                        v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(250).start();
                    } else {
                        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250).start();
                        ViewCompat.setElevation(rootView, 0.0f);
                    }
                }
            });

        }


    }

}
