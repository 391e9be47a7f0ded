/*
 * Vertical RecyclerView that lays out an on-screen keyboard as rows of keys for D-pad navigation.
 * setKeyboard takes a mode and an android Keyboard, seeds the shared start/end cursor and the row
 * count for that mode, loads any alternate key sets, and installs a new RowAdapter, which slices
 * the keys into rows as it binds them. toggleCase, toggleSymbols, cyclePage and setShift rewrite
 * the labels of key views already laid out, without rebinding, and reach them through
 * layoutManager.getChildAt. The mode, the cursor and the display flags are shared with RowAdapter,
 * KeyAdapter and KeyFocusListener.
 */
package app.keyboard.grid;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

public class KeyboardView extends RecyclerView {
    /**
     * Layout mode; setKeyboard handles 1 to 9, and any other value skips every per-mode setup.
     */
    public int mode;
    public Resources resources;
    public KeyboardSettings.KeyPressListener listener;
    /**
     * Resource ids, where 0 means unset and the adapters skip the value. Only the two backgrounds
     * get defaults here.
     */
    public int unfocusedColor, focusedColor, keyBackground, pressBackground;
    /**
     * Half-open [start, end) window into a key list. RowAdapter moves it forward as each row
     * binds, and the toggle methods reset it before they walk the rows.
     */
    public int start, end;
    /**
     * Year counter for mode 5, seeded from the current date and advanced by RowAdapter as it fills
     * rowIndexes.
     */
    public int year;
    /**
     * Years shown on the keys of a mode-5 row, read by KeyAdapter by key index; there are three
     * entries, matching the three keys per row in that mode.
     */
    public int[] rowIndexes = new int[3];
    /**
     * uppercase belongs to toggleCase, and symbolsShown and numericShown to the page switches.
     * firstInRow and lastInRow are written by KeyFocusListener in modes 8 and 9.
     */
    public boolean uppercase = false, symbolsShown = false,
            numericShown = false, firstInRow = false, lastInRow = false;
    public Context context;
    /**
     * keys is the active layout. The other lists are alternate sets that setKeyboard loads for
     * some modes and the toggles draw over existing key views.
     */
    public List<Keyboard.Key> keys, characterKeys, specialKeys, numericKeys, searchKeys;
    public RowAdapter rowAdapter;
    public LinearLayoutManager layoutManager;
    public int rowCount;
    /**
     * Outer row list, set by RowAdapter when it inflates a row; KeyAdapter uses it to move focus
     * between rows.
     */
    public RecyclerView rowList;

    public KeyboardView(Context context, KeyboardSettings.KeyPressListener keyPressListener) {
        super(context);
        this.context = context;
        resources = getResources();
        keyBackground = R.drawable.tv_key_board_key_background;
        pressBackground = R.drawable.key_press_gradient;
        // Rows stack vertically; RowAdapter gives each row its own horizontal manager.
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        try {
            this.listener = keyPressListener;
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        setLayoutManager(layoutManager);
    }

    /**
     * The adapter is installed here, so this call must come before the view shows anything.
     * Calling it again replaces the adapter and restarts the slicing. Returns this for chaining.
     */
    public KeyboardView setKeyboard(int mode, Keyboard keyboard) {
        this.mode = mode;
        keys = keyboard.getKeys();

        // Mode 5 starts its year sequence at the current calendar year.
        if (mode == 5) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
        }
        // start and end seed the first row's slice, and rowCount sets how many rows there are. For
        // example, mode 1 gives rows of keys 0-3, 3-6, 6-9, and 9 to the end.
        switch (this.mode) {
            case 1:
                start = 0;
                end = 3;
                rowCount = 4;
                break;
            case 2:
                start = 0;
                end = 10;
                rowCount = 5;

                // Modes 2 and 3 load the symbol and letter sets that toggleSymbols swaps between.
                specialKeys = new Keyboard(context, XmlRes.special_character_keys).getKeys();
                characterKeys = new Keyboard(context, XmlRes.character_keys).getKeys();
                break;
            case 3:
                start = 0;
                end = 10;
                rowCount = 6;
                specialKeys = new Keyboard(context, XmlRes.special_character_keys).getKeys();
                characterKeys = new Keyboard(context, XmlRes.character_keys).getKeys();
                break;
            case 4:
                start = 0;
                end = 3;
                rowCount = 4;
                break;
            case 5:
                start = 0;
                end = 3;
                rowCount = 4;
                break;
            case 6:
                start = 0;
                end = 19;
                rowCount = 3;
                break;
            case 7:
                start = 0;
                end = 26;
                rowCount = 2;
                // Mode 7 loads the three sets that cyclePage rotates through on row 0.
                searchKeys = new Keyboard(context, XmlRes.search_character_keys).getKeys();
                numericKeys = new Keyboard(context, XmlRes.numeric_character_keys).getKeys();
                specialKeys = new Keyboard(context, XmlRes.special_character_singlerow_keys).getKeys();
                break;
            case 8:
                start = 0;
                end = 6;
                rowCount = 7;
                break;
            case 9:
                start = 0;
                end = 6;
                rowCount = 8;
                // Mode 9 loads the sets that setShift and toggleSymbols draw on rows from 1
                // onward.
                searchKeys = new Keyboard(context, XmlRes.search_character_keys_square).getKeys();
                specialKeys = new Keyboard(context, XmlRes.special_character_keys_square_vertical).getKeys();
                break;
            default:
                break;

        }

        // A new adapter makes the RecyclerView bind every row again, and RowAdapter reads start
        // and end as they were set above.
        rowAdapter = new RowAdapter(this, context);
        setAdapter(rowAdapter);
        return this;
    }


    /**
     * Flips the case of the labels already shown on rows 1 to 3, leaving the other rows unchanged;
     * uppercase records the state so the next call reverses it. A null view throws
     * NullPointerException; other exceptions are printed and swallowed.
     */
    public static void toggleCase(final KeyboardView keyboardView) {
        if (keyboardView == null) throw null;
        try {
            if (keyboardView.rowAdapter != null) {
                // Children are counted among attached views, so indexes 1 to 3 are the second to
                // fourth rows only while the top row is attached.
                for (int i = 1; i < 4; i++) {
                    RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(i));
                    LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());

                    for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                        View keyView = manager1.getChildAt(k1);
                        TextView label = keyView.findViewById(R.id.keyLabel);
                        // The text currently shown is transformed, not the source key, so digits
                        // and symbols pass through unchanged.
                        if (!keyboardView.uppercase) {
                            label.setText(label.getText().toString().toUpperCase());
                        } else {
                            label.setText(label.getText().toString().toLowerCase());
                        }
                    }
                }

                keyboardView.uppercase = !keyboardView.uppercase;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates row 0 of a mode-7 keyboard through three key sets, driven by symbolsShown and
     * numericShown. With both flags false it shows numericKeys and sets clickText to "!#$". The
     * next call shows specialKeys with "abc", the one after shows searchKeys with "123", and then
     * the cycle returns to numericKeys.
     */
    public static void cyclePage(final KeyboardView keyboardView, TextView clickText) {
        if (keyboardView == null) throw null;
        try {
            if (keyboardView.rowAdapter != null && keyboardView.numericKeys != null && keyboardView.mode == 7) {
                // Row 0 is rewritten with keys 0 to 26 of the chosen set, one key per attached key
                // view by index.
                keyboardView.start = 0;
                keyboardView.end = 26;
                if (keyboardView.symbolsShown) {
                    clickText.setText("abc");
                    RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(0));
                    LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                    final List<Keyboard.Key> keyList = keyboardView.specialKeys.subList(keyboardView.start, keyboardView.end);

                    for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                        View keyView = manager1.getChildAt(k1);

                        TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                        clickText2.setText(keyList.get(k1).label);
                        // Visibility and focus are restored because the numeric page may have
                        // hidden placeholder keys in these same views.
                        keyView.setFocusable(true);
                        keyView.setFocusableInTouchMode(true);
                        keyView.setVisibility(View.VISIBLE);
                    }
                    keyboardView.symbolsShown = false;
                    keyboardView.numericShown = true;
                } else if (keyboardView.numericShown) {
                    clickText.setText("123");
                    RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(0));
                    LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                    final List<Keyboard.Key> keyList = keyboardView.searchKeys.subList(keyboardView.start, keyboardView.end);

                    for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                        View keyView = manager1.getChildAt(k1);

                        TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                        clickText2.setText(keyList.get(k1).label);
                        keyView.setFocusable(true);
                        keyView.setFocusableInTouchMode(true);
                        keyView.setVisibility(View.VISIBLE);
                    }
                    keyboardView.numericShown = false;
                } else {
                    clickText.setText("!#$");
                    RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(0));
                    LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                    final List<Keyboard.Key> keyList = keyboardView.numericKeys.subList(keyboardView.start, keyboardView.end);

                    for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                        View keyView = manager1.getChildAt(k1);

                        TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                        clickText2.setText(keyList.get(k1).label);
                        // placeholder keys are hidden
                        if (keyList.get(k1).codes[0] == 540) {
                            keyView.setFocusable(false);
                            keyView.setFocusableInTouchMode(false);
                            keyView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Only symbolsShown is set, so the next call takes the special-key branch and
                    // sets numericShown.
                    keyboardView.symbolsShown = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws rows in place with the character or symbol set, without rebinding. In modes 2 and 3
     * it rewrites rows 0 to 3 with 10-key windows (0-10, 10-20, 20-30), and row 3 takes the
     * remainder, ending at specialKeys.size(). Mode 9 redraws only when symbolsShown is already
     * true.
     */
    public static void toggleSymbols(final KeyboardView keyboardView, TextView clickText) {
        if (keyboardView == null) throw null;
        try {
            // Without specialKeys, which only some modes load, nothing is redrawn.
            if (keyboardView.rowAdapter != null && keyboardView.specialKeys != null) {
                if (keyboardView.mode == 3 || keyboardView.mode == 2) {
                    keyboardView.start = 0;
                    keyboardView.end = 10;
                    // symbolsShown true means symbols are on screen, so letters are redrawn from
                    // characterKeys and clickText reads "!#$". Otherwise specialKeys are drawn and
                    // clickText reads "abc".
                    if (keyboardView.symbolsShown) {
                        clickText.setText("!#$");
                        for (int k = 0; k < 4; k++) {
                            RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(k));
                            LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                            final List<Keyboard.Key> keyList = keyboardView.characterKeys.subList(keyboardView.start, keyboardView.end);

                            for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                                View keyView = manager1.getChildAt(k1);

                                TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                                clickText2.setText(keyList.get(k1).label);

                            }
                            keyboardView.start = keyboardView.end;
                            if (k == 2) {
                                keyboardView.end = keyboardView.specialKeys.size();
                            } else {
                                keyboardView.end = keyboardView.end + 10;
                            }

                        }
                        keyboardView.symbolsShown = false;
                    } else if (!keyboardView.symbolsShown)
                    {
                        clickText.setText("abc");
                        for (int k = 0; k < 4; k++) {
                            RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(k));
                            LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                            final List<Keyboard.Key> keyList = keyboardView.specialKeys.subList(keyboardView.start, keyboardView.end);

                            for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                                View keyView = manager1.getChildAt(k1);

                                TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                                if (!keyboardView.symbolsShown) {
                                    clickText2.setText(keyList.get(k1).label);
                                } else {
                                    clickText2.setText(clickText2.getText().toString().toLowerCase());
                                }

                            }
                            keyboardView.start = keyboardView.end;
                            if (k == 2) {
                                keyboardView.end = keyboardView.specialKeys.size();
                            } else {
                                keyboardView.end = keyboardView.end + 10;
                            }
                        }
                        keyboardView.symbolsShown = true;
                    }

                } else if (keyboardView.mode == 9) {
                    // Mode 9 writes rows 1 to 6 with six-key windows of specialKeys, 0-6 through
                    // 30-36. Rows 0 and 7 keep their labels, and symbolsShown stays as the caller
                    // set it.
                    keyboardView.start = 0;
                    keyboardView.end = 6;
                    if (keyboardView.symbolsShown) {
                        clickText.setText("!#$");
                        for (int k = 1; k < 7; k++) {

                            RecyclerView innerItem = ((RecyclerView) keyboardView.layoutManager.getChildAt(k));
                            LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                            final List<Keyboard.Key> keyList = keyboardView.specialKeys.subList(keyboardView.start, keyboardView.end);

                            for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                                View keyView = manager1.getChildAt(k1);

                                TextView clickText2 = keyView.findViewById(R.id.keyLabel);
                                clickText2.setText(keyList.get(k1).label);

                            }
                            keyboardView.start = keyboardView.end;
                            keyboardView.end = keyboardView.end + 6;

                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shift for mode 9: redraws rows 1 to 7 from searchKeys in six-key windows, 0-6 up to 36-42.
     * Letters take the requested case and other labels are written as they are. symbolsShown is
     * cleared because the letter set replaces any symbols.
     */
    public void setShift(boolean uppercase) {
        try {
            if (rowAdapter != null) {
                symbolsShown = false;
                start = 0;
                end = 6;
                for (int k = 1; k < 8; k++) {
                    RecyclerView innerItem = ((RecyclerView) layoutManager.getChildAt(k));
                    LinearLayoutManager manager1 = ((LinearLayoutManager) innerItem.getLayoutManager());
                    final List<Keyboard.Key> keyList1 = searchKeys.subList(start, end);

                    for (int k1 = 0; k1 < manager1.getItemCount(); k1++) {
                        View keyView = manager1.getChildAt(k1);
                        TextView label = keyView.findViewById(R.id.keyLabel);

                        CharSequence text = keyList1.get(k1).label;
                        // Case depends on the label's first character. For example, "a" becomes
                        // "A" when uppercase is requested, while "1" or "@" is written back
                        // unchanged.
                        if (Character.isLetter(text.charAt(0))) {
                            if (uppercase) {
                                label.setText(text.toString().toUpperCase());
                            } else {
                                label.setText(text.toString().toLowerCase());
                            }
                        } else {
                            label.setText(text.toString());
                        }

                    }
                    start = end;
                    end = end + 6;

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
