package com.evberen.ott.host;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The program's start (README): the app in its host, Robolectric, against the stand-in backend, opened from the
 * launcher or, given one argument, from that link. Reads commands from standard input, one a line: a key by name
 * (DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, BACK, MENU, 0-9), "text s", "wait seconds",
 * "shot file.png", "view uri"; after each it prints the screen and the toasts shown since, and ends once the app has
 * closed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private int toastsSeen;

    public static void main(String[] args) {
        if (args.length == 1) System.setProperty("start.link", args[0]); // the test runs in Robolectric's own class loader
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (Device device = new Device(System.getProperty("start.link"))) {
            System.out.println(device.screen() + toasts());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; device.activity() != null && (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] cmd = line.split("\\s+", 2);
                switch (cmd[0]) {
                    case "wait": device.await(Double.parseDouble(cmd[1])); break;
                    case "text": device.text(cmd.length > 1 ? cmd[1] : ""); break;
                    case "shot": device.shot(cmd[1]); break;
                    case "view": device.view(cmd[1]); device.await(0.4); break;
                    default:
                        try {
                            device.key(KeyEvent.class.getField("KEYCODE_" + cmd[0]).getInt(null));
                        } catch (NoSuchFieldException e) {
                            System.out.println("unknown command: " + line);
                            continue;
                        }
                }
                System.out.println("> " + line + "\n" + device.screen() + toasts());
            }
            if (device.activity() == null) System.out.println("The app has closed.");
        }
    }

    /** A line for each toast shown since the last call. */
    private String toasts() {
        StringBuilder out = new StringBuilder();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            out.append("\ntoast: ").append((String) ReflectionHelpers.getField(Shadow.extract(shown.get(toastsSeen)), "text"));
        }
        return out.toString();
    }
}
