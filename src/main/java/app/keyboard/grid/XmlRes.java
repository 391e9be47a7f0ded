/*
 * Declares named int constants for XML resources. The keyboard_ entries are the ones
 * selectKeyboard passes to the Keyboard constructor, which loads a key layout from that resource
 * id.
 */
package app.keyboard.grid;

public abstract class XmlRes {
    public static final int character_keys = 0x7f170001;
    /**
     * keyboard_month serves both the month and the year layouts. Values rise down the list and
     * skip 0x7f170002 and 0x7f17000e.
     */
    public static final int keyboard_email = 0x7f170003;
    public static final int keyboard_month = 0x7f170004;
    public static final int keyboard_numeric = 0x7f170005;
    public static final int keyboard_qwerty = 0x7f170006;
    public static final int keyboard_search = 0x7f170007;
    public static final int keyboard_search_square_vertical = 0x7f170008;
    public static final int keyboard_search_vertical = 0x7f170009;
    public static final int keyboard_search_without_num_keys = 0x7f17000a;
    public static final int numeric_character_keys = 0x7f17000b;
    public static final int search_character_keys = 0x7f17000c;
    public static final int search_character_keys_square = 0x7f17000d;
    public static final int special_character_keys = 0x7f17000f;
    public static final int special_character_keys_square_vertical = 0x7f170010;
    public static final int special_character_singlerow_keys = 0x7f170011;
}
