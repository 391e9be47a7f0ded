package com.evberen.ott.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom template parsed from its rows: what each row shows (text keys such as name, subtitle,
 * description, and the button keys), in row order. The bottom dialog lays out the template's
 * texts from it.
 */
public class BottomTemplateState {
    public String code;
    public final List<Row> rows = new ArrayList<>();

    public static class Row {
        public int rowNumber;
        public final List<Element> elements = new ArrayList<>();
    }

    public static class Element {
        /** "text", "button" or "image". */
        public String elementType;
        /** The template-info key the element shows (name, subtitle, watchnow, favourite, ...). */
        public String key;
    }
}
