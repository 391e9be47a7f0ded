package com.evberen.ott.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evberen.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.ShadowVideoView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of a run: the device that Robolectric stands in for. It starts the stand-in backend on
 * 127.0.0.1, points the app's hosts at it (the ott.host setting), launches the activity that the manifest names
 * as the launcher, starts the activities the app asks for, sends keys and text, lets time pass, takes pictures
 * and tells what is on screen. None of the app's work is done here.
 */
public final class Device implements AutoCloseable {
    /** One backend for the JVM: the app keeps its hosts and session in statics between runs. */
    private static Backend shared;
    public final Backend backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** Intents the app sent to other apps (the store, a partner's app), oldest first; none of them is installed here. */
    public final List<Intent> outside = new ArrayList<>();
    /** Video views playing, with the time each started: the device plays every clip for one second. */
    private final Map<VideoView, Long> playing = new WeakHashMap<>();
    /** When the device started, on its clock and in real time. */
    private final long startedAt = SystemClock.uptimeMillis(), startedNs = System.nanoTime();
    /** Activities started for a result, each with the activity that waits for it. */
    private final Map<Activity, Activity> callers = new WeakHashMap<>();

    public Device() { this(null); }

    /** The app opened from a link (uri not null): the VIEW intent goes where the manifest sends it, not to the launcher. */
    public Device(String uri) {
        synchronized (Device.class) {
            if (shared == null) shared = Backend.start(0);
            backend = shared;
        }
        System.setProperty("ott.host", backend.baseUrl());
        System.setProperty("java.vm.name", "Dalvik"); // the device's VM: libraries answer on the main thread
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a35f6c2e9d1b4a70");
        ResolveInfo speech = new ResolveInfo(); // a TV's speech recognition service
        speech.serviceInfo = new ServiceInfo();
        speech.serviceInfo.packageName = "com.android.speech";
        speech.serviceInfo.name = "com.android.speech.RecognitionService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), speech);
        ShadowChoreographer.setPaused(true);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV has a remote, no touch screen
        if (uri != null) {
            view(uri);
            return;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        launch(main);
    }

    /** A link opened while the app runs (another app or the system sends a VIEW intent), as Android resolves it. */
    public void view(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(view, 0);
        view.setClassName(app, found.activityInfo.name);
        launch(view);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!activities.isEmpty()) activities.peek().pause().stop();
            ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) { // the task's other activities end
                while (!activities.isEmpty()) activities.pop().destroy();
            }
            activities.push(started);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts what the app asked to start and closes what it finished, as the system would; an activity started for a
     * result hands it to the one that started it, as that one comes back to the front.
     */
    private void follow() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Activity caller = activity();
            ShadowActivity.IntentForResult asked = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
            if (next.getComponent() != null) launch(next);
            else outside.add(next);
            if (next.getComponent() != null && asked != null && asked.requestCode >= 0) callers.put(activity(), caller);
        }
        Activity finished = null;
        for (Iterator<ActivityController<? extends Activity>> i = activities.iterator(); i.hasNext(); ) {
            ActivityController<? extends Activity> c = i.next();
            boolean top = c == activities.peek();
            if (!c.get().isFinishing()) continue;
            i.remove(); // finished under the one it started, or on top
            if (top && finished == null) c.pause().stop();
            c.destroy();
            if (top) finished = c.get();
        }
        if (finished != null && !activities.isEmpty()) {
            Activity front = activities.peek().restart().get();
            if (callers.remove(finished) == front) {
                shadowOf(front).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            activities.peek().resume();
        }
    }

    public Activity activity() { return activities.isEmpty() ? null : activities.peek().get(); }

    /**
     * Runs the main looper and lets background work go on for this long. The device's clock keeps up with the real time
     * passed since it started, no faster: frames come as it passes (Robolectric would otherwise move its clock a frame
     * ahead at each frame asked for, so an animation on screen ran the app's timers ahead of the real time).
     */
    public void await(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            long behind = startedAt + (System.nanoTime() - startedNs) / 1_000_000 - SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Math.max(0, behind), TimeUnit.MILLISECONDS);
            follow();
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) play(root);
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets time pass until the screen shows the text, for at most this long; true if it does. */
    public boolean until(String text, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!texts().contains(text)) {
            if (System.currentTimeMillis() > end) return false;
            await(0.2);
        }
        return true;
    }

    private void play(View v) {
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            long now = SystemClock.uptimeMillis();
            if (video.getCurrentVideoState() != ShadowVideoView.START) {
                playing.remove(v);
            } else if (!playing.containsKey(v)) {
                playing.put((VideoView) v, now);
            } else if (now - playing.get(v) >= 1000 && video.getOnCompletionListener() != null) {
                playing.remove(v);
                video.getOnCompletionListener().onCompletion(null);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) play(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * The windows from the bottom up, as the window manager stacks them: an activity's own window lies under the
     * windows that carry its token (its dialogs), whichever of them was added first.
     */
    public static List<View> windows() {
        List<View> views = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        for (int i = 0; i < views.size(); i++) {
            if (!(views.get(i).getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            WindowManager.LayoutParams own = (WindowManager.LayoutParams) views.get(i).getLayoutParams();
            for (int j = 0; j < i && own.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && own.token != null; j++) {
                if (views.get(j).getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) views.get(j).getLayoutParams()).token == own.token) {
                    views.add(j, views.remove(i));
                    break;
                }
            }
        }
        return views;
    }

    private View top() {
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) if (views.get(i).isShown()) return views.get(i);
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /**
     * A key from the remote, to the topmost window that takes keys; a direction key that no view handles moves the
     * focus, as the window's input stage does on a device. A person presses the next key some 400 ms later at the
     * soonest (the app drops keys repeated within 250 ms).
     */
    public void key(int keyCode) {
        View window = null; // the topmost window that takes keys, as the system picks it
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && window == null; i--) {
            View root = roots.get(i);
            if (root.isShown() && (root.getLayoutParams() instanceof WindowManager.LayoutParams)
                    && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = root;
            }
        }
        if (window == null) window = top();
        if (!window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) moveFocus(window, keyCode);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        await(0.4);
    }

    /** What the window's input stage does with a direction key that no view handled: the focus moves that way. */
    private static void moveFocus(View window, int keyCode) {
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (direction == 0) return;
        View focused = window.findFocus();
        if (focused == null) {
            window.restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            Rect rect = new Rect();
            focused.getFocusedRect(rect);
            if (window instanceof ViewGroup) {
                ((ViewGroup) window).offsetDescendantRectToMyCoords(focused, rect);
                ((ViewGroup) window).offsetRectIntoDescendantCoords(next, rect);
            }
            if (next.requestFocus(direction, rect)) return;
        }
        window.dispatchUnhandledMove(focused, direction);
    }

    /** Types into the focused field, or sends the characters as keys where no text field has the focus. */
    public void text(String s) {
        View focused = top().findFocus();
        if (focused instanceof EditText) {
            ((EditText) focused).append(s);
        } else {
            for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(s.toCharArray())) {
                ShadowUiAutomation.injectInputEvent(e);
            }
        }
        await(0.2);
    }

    /** A picture of the current window and the dialogs above it. */
    public void shot(String file) throws IOException {
        View base = activity().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            if (!root.isShown()) continue;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The current activity, the top fragment or dialog, and the texts visible on screen. */
    public String screen() {
        Activity a = activity();
        StringBuilder out = new StringBuilder("activity: ").append(a == null ? "none" : a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) {
            String top = null;
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() || (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null)) {
                    top = f.getClass().getSimpleName();
                }
            }
            out.append("\ntop: ").append(top == null ? "none" : top);
        }
        View focused = top() == null ? null : top().findFocus();
        out.append("\nfocus: ").append(focused == null ? "none" : focused.getClass().getSimpleName()
                + (focused.getId() > 0 ? " " + idName(focused) : ""));
        return out.append("\ntexts: ").append(texts()).toString();
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) { // an id the code set, not a resource
            return "#" + v.getId();
        }
    }

    public String texts() {
        Set<String> texts = new LinkedHashSet<>();
        for (View root : windows()) {
            if (root.isShown()) collect(root, texts);
        }
        return String.join(" | ", texts);
    }

    private static void collect(View v, Set<String> into) {
        if (!v.isShown() || !v.isLaidOut()) return; // not drawn yet
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) into.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    @Override
    public void close() {
        while (!activities.isEmpty()) activities.pop().pause().stop().destroy();
    }
}
