/*
 * Shows a fingerprint code on top of a screen for a limited time, and asks the SDK for codes while
 * the screen is in front. onResume posts fingerPrintTask on the handler when the subclass has set
 * fingerPrintView, and the task hands a FingerPrintCallback to the SDK user manager. onPause
 * removes any pending task and cancels countDownTimer. showFingerPrint writes the code into the
 * shared AppNavigator.statusTextView at a random spot through placeFingerPrintView, or into the
 * open BottomDialogFragment, and schedules its removal; AppNavigator.fingerPrint holds the code
 * until that removal runs.
 */
package com.evberen.ott.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ott.callbacks.FingerPrintCallback;
import com.evberen.ott.bottomdialog.BottomDialogFragment;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.FingerPrint;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * activity, the main thread, and posted tasks may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Set to the activity itself in onResume before the task is posted, because fingerPrintTask
     * passes this field on to FingerPrintCallback.
     */
    public Context context;
    public Runnable fingerPrintTask;
    public FingerPrint fingerPrint;
    public TextView fingerPrintView;

    /**
     * Set back to 0 each time fingerPrintTask has registered its callback.
     */
    public int retryCount;
    public CountDownTimer countDownTimer;

    public final Long fingerPrintTimeout = Long.valueOf("30000");

    public BaseActivity() {
        Handler handler = new Handler();
        Handler handler2 = new Handler();
        // Built once per activity, so the same Runnable instance is posted in onResume and removed
        // in onPause; removeCallbacks matches the task by that instance.
        fingerPrintTask = new Runnable() {

            /*
             * The run() is used to fetch the finger print information.
             * */
            public void run() {
                BaseActivity baseActivity = BaseActivity.this;
                Context context = baseActivity.context;
                // Each run registers one new callback with the SDK user manager; the task does not
                // post itself again.
                OttApi.getSdk(baseActivity).getUserManager().getFingerPrintListner(new FingerPrintCallback(baseActivity, context));
                BaseActivity.this.retryCount = 0;
            }
        };
    }

    /**
     * The fingerprint poll runs while a screen that draws the code (one that set fingerPrintView)
     * is in front, and stops when it leaves.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Screens that never set fingerPrintView skip the request entirely, and their context
        // field stays null.
        if (fingerPrintView != null) {
            context = this;
            handler.post(fingerPrintTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the task covers a pause that comes before the posted task has run, so no
        // callback is registered for a screen that has already left.
        handler.removeCallbacks(fingerPrintTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The method is used to place the finger print view on specified location on the screen.
     * */
    public void placeFingerPrintView(Context context, FingerPrint code) {
        if (AppNavigator.statusTextView != null) {
            DisplayMetrics displayMetrics = (context.getResources().getDisplayMetrics());
            Rect bounds = new Rect();
            // Measures the code in the label's current paint so the random range below keeps the
            // whole code inside the screen.
            AppNavigator.statusTextView.getPaint().getTextBounds(code.getCode(), 0, code.getCode().length(), bounds);

            AppNavigator.statusTextView.setText(code.getCode());
            // Positions are in pixels: the top-left corner may fall from min up to the screen size
            // minus the text size minus margin_default_20.
            int min = getResources().getDimensionPixelOffset(R.dimen.margin_default_10);
            int maxX = displayMetrics.widthPixels - bounds.width() - getResources().getDimensionPixelOffset(R.dimen.margin_default_20);
            int maxY = (displayMetrics.heightPixels - bounds.height()) - getResources().getDimensionPixelOffset(R.dimen.margin_default_20);

            // Math.random() is in [0, 1), so the product truncates to 0..(maxX - min) and randomX
            // is a whole number from min to maxX inclusive; with min 10 and maxX 1700 it is 10
            // plus a value from 0 to 1690.
            int randomX = min + (int) (Math.random() * ((maxX - min) + 1));
            int randomY = min + (int) (Math.random() * ((maxY - min) + 1));

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // Only left and top margins are set, so the label's place comes from these offsets
            // inside its FrameLayout parent.
            lp.setMargins(randomX, randomY, 0, 0);

            AppNavigator.statusTextView.setLayoutParams(lp);
        }
    }

    /**
     * The method is used to set the finger print code to {@link AppNavigator#statusTextView} and set this view to visible.
     * The finger print view is set to gone from visible after some time(tmeout).
     * */
    public void showFingerPrint(FingerPrint code, long duration, boolean showFinger) {
        Logger2.b("FingerPrintTest", "came to set text");
        // All three must hold to show a code; a null code or showFinger false takes the else
        // branch, which hides codes already shown.
        if (AppNavigator.statusTextView != null && code != null && showFinger) {
            AppNavigator.fingerPrint = code;
            placeFingerPrintView(getApplicationContext(), code);
            AppNavigator.statusTextView.setText(code.getCode());
            // Color.parseColor throws IllegalArgumentException when a colour string from the
            // code's data is not in a form it accepts, such as #RRGGBB.
            AppNavigator.statusTextView.setTextColor(Color.parseColor(code.getData().getTextColor()));
            AppNavigator.statusTextView.setBackgroundColor(Color.parseColor(code.getData().getBgColor()));
            AppNavigator.statusTextView.setVisibility(View.VISIBLE);
            Logger2.b("FingerPrintTest", "set visibility true");
            // Each call schedules its own hide after duration milliseconds on the label's queue;
            // hides scheduled by earlier calls are not cancelled.
            AppNavigator.statusTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.b("FingerPrintTest", "set visibility gone");
                    AppNavigator.statusTextView.setVisibility(View.GONE);
                    AppNavigator.fingerPrint = null;
                    if (BottomDialogFragment.instance != null) {
                        TextView textView = BottomDialogFragment.instance.fingerPrintTextView;
                        if (textView != null) {
                            // INVISIBLE keeps the dialog's layout space, unlike the GONE used on
                            // the shared label.
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }, duration);
            // With the bottom dialog open the shared label is hidden at once and the dialog shows
            // the code instead; the scheduled hide still runs for both.
            if (BottomDialogFragment.instance != null) {
                AppNavigator.statusTextView.setVisibility(View.GONE);
                BottomDialogFragment.instance.updateFingerPrint(code);
            }
        } else {
            // fingerPrintView is hidden only when this screen has set it.
            if (fingerPrintView != null) {
                fingerPrintView.setVisibility(View.GONE);
            }
            AppNavigator.fingerPrint = null;
            // Without an open dialog the shared label is left as it is here, and only a hide
            // already scheduled will clear it.
            if (BottomDialogFragment.instance != null && AppNavigator.statusTextView != null) {
                AppNavigator.statusTextView.setVisibility(View.GONE);
            }
        }
    }

    /*
     * Checks for the number key
     * */
    public boolean isNumberKey(int keyCode) {
        // Accepts the top-row digit keys only: KEYCODE_0 is 7 and the literals 8 and 9 are
        // KEYCODE_1 and KEYCODE_2, so key codes 7 to 16 return true and numeric keypad keys return
        // false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            case KeyEvent.KEYCODE_3:
                return true;
            case KeyEvent.KEYCODE_4:
                return true;
            case KeyEvent.KEYCODE_5:
                return true;
            case KeyEvent.KEYCODE_6:
                return true;
            case KeyEvent.KEYCODE_7:
                return true;
            case KeyEvent.KEYCODE_8:
                return true;
            case KeyEvent.KEYCODE_9:
                return true;
        }
        return false;
    }
}
