package com.evberen.ott.ui.activity;

import f.n.d.h0;

/**
 * Activity with no behaviour of its own beyond h0.
 */
public class LoadScreenActivity extends h0 {
}
