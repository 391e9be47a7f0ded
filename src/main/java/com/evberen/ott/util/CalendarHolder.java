/*
 * Shared static instance holding one mutable Calendar, null until assigned.
 */
package com.evberen.ott.util;

import java.util.Calendar;

public class CalendarHolder {

    public Calendar calendar;
    public static CalendarHolder instance = new CalendarHolder();
}
