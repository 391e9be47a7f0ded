package com.evberen.ott.ui.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity with no behaviour of its own beyond FragmentActivity.
 */
public class LoadScreenActivity extends FragmentActivity {
}
