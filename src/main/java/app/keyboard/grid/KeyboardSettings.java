/*
 * Loads one of several key layouts into a single KeyboardView, built in the constructor around a
 * caller's KeyPressListener, and returns that view as a RecyclerView. Each selectKeyboard call
 * parses a new Keyboard from an XML resource and hands it to the same view with a mode number,
 * which isSearchLayout later checks.
 */
package app.keyboard.grid;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import androidx.recyclerview.widget.RecyclerView;

public class KeyboardSettings {

    public KeyboardView keyboardView;
    public Context context;
    public static boolean enabled=false;
    /** The id last passed to selectKeyboard, by any instance. */
    public static int keyboardType;

    public KeyboardSettings(Context context, KeyPressListener listener) {
        this.context=context;
        keyboardView=new KeyboardView(context, listener);
        // setHasFixedSize(true) tells RecyclerView that adapter content changes will not alter its
        // own size, letting it skip a full layout pass on such updates.
        keyboardView.setHasFixedSize(true);

    }
    // Only the vertical search layouts report the view's flag; every other layout gives false.
    public boolean isSearchLayout(){
        if(keyboardView.mode==SEARCH_VERTICAL_SQUARE_KEYBOARD || keyboardView.mode==SEARCH_VERTICAL_KEYBOARD){
            return keyboardView.lastInRow;
        }
        else {
            return false;
        }
    }


    /**
     * These mode ids run from 1 to 9 and are not declared in numeric order; selectKeyboard treats
     * any other id as QWERTY.
     */
    public static final int QWERTY_KEYBOARD =2;
    public static final int NUMERIC_KEYBOARD =1;
    public static final int MONTH_KEYBOARD =4;
    public static final int SEARCH_KEYBOARD =6;
    public static final int SEARCH_VERTICAL_KEYBOARD =8;
    public static final int SEARCH_VERTICAL_SQUARE_KEYBOARD =9;
    public static final int SEARCH_WITHOUT_NUMERIC_KEYBOARD =7;

    public static final int EMAIL_KEYBOARD =3;

    public static final int YEAR_KEYBOARD =5;

    public RecyclerView selectKeyboard(int id){
        // The id is stored before the switch. An unknown id such as 0 therefore leaves
        // keyboardType at 0, even though the view is set to QWERTY mode 2.
        keyboardType = id;
        switch (id) {
            case QWERTY_KEYBOARD:
                keyboardView.setKeyboard(QWERTY_KEYBOARD, new Keyboard(context, XmlRes.keyboard_qwerty));
                return keyboardView;

            case NUMERIC_KEYBOARD:
                keyboardView.setKeyboard(NUMERIC_KEYBOARD, new Keyboard(context, XmlRes.keyboard_numeric));
                return keyboardView;

            case MONTH_KEYBOARD:
                keyboardView.setKeyboard(MONTH_KEYBOARD, new Keyboard(context, XmlRes.keyboard_month));
                return keyboardView;



            case SEARCH_KEYBOARD:
                keyboardView.setKeyboard(SEARCH_KEYBOARD, new Keyboard(context, XmlRes.keyboard_search));
                return keyboardView;


            case SEARCH_VERTICAL_KEYBOARD:
                keyboardView.setKeyboard(SEARCH_VERTICAL_KEYBOARD, new Keyboard(context, XmlRes.keyboard_search_vertical));
                return keyboardView;



            case SEARCH_VERTICAL_SQUARE_KEYBOARD:
                keyboardView.setKeyboard(SEARCH_VERTICAL_SQUARE_KEYBOARD, new Keyboard(context, XmlRes.keyboard_search_square_vertical));
                return keyboardView;


            case SEARCH_WITHOUT_NUMERIC_KEYBOARD:
                keyboardView.setKeyboard(SEARCH_WITHOUT_NUMERIC_KEYBOARD, new Keyboard(context, XmlRes.keyboard_search_without_num_keys));
                return  keyboardView;

            case EMAIL_KEYBOARD:
                keyboardView.setKeyboard(EMAIL_KEYBOARD, new Keyboard(context,  XmlRes.keyboard_email));
                return keyboardView;

            case YEAR_KEYBOARD:
                // The year layout reuses the month XML; only the mode value 5 passed to the view
                // differs.
                keyboardView.setKeyboard(YEAR_KEYBOARD, new Keyboard(context, XmlRes.keyboard_month));
                return keyboardView;

            default:
                keyboardView.setKeyboard(QWERTY_KEYBOARD, new Keyboard(context, XmlRes.keyboard_qwerty));
                return keyboardView;

        }


    }

    /**
     * Implemented by the caller and passed to KeyboardView in the constructor; onKey receives the
     * Keyboard.Key involved.
     */
    public interface KeyPressListener{
          void onKey(Keyboard.Key key);
    }

}
