package com.evberen.keyboard;

import com.evberen.ottsdk.model.Country;

import java.util.List;

/**
 * Picks the country whose dialling code the mobile-number field shows.
 */
public class CountryIndex {

    /** The index of the first country whose name or code matches (ignoring case), 0 when none does. */
    public static int find(List<Country> countries, String name, String code) {
        for (int i = 0; i < countries.size(); i++) {
            Country country = countries.get(i);
            if ((name != null && name.equalsIgnoreCase(country.getName()))
                    || (code != null && code.equalsIgnoreCase(country.getCode()))) {
                return i;
            }
        }
        return 0;
    }
}
