package com.evberen.ott.host;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The program's start (README): the app in its host, Robolectric, against the stand-in backend. Reads commands
 * from standard input, one a line: a key by name (DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, DPAD_CENTER, BACK,
 * MENU, 0-9), "text s", "wait seconds", "shot file.png"; after each it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (Device device = new Device()) {
            System.out.println(device.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] cmd = line.split("\\s+", 2);
                switch (cmd[0]) {
                    case "wait": device.await(Double.parseDouble(cmd[1])); break;
                    case "text": device.text(cmd.length > 1 ? cmd[1] : ""); break;
                    case "shot": device.shot(cmd[1]); break;
                    default:
                        try {
                            device.key(KeyEvent.class.getField("KEYCODE_" + cmd[0]).getInt(null));
                        } catch (NoSuchFieldException e) {
                            System.out.println("unknown command: " + line);
                            continue;
                        }
                }
                System.out.println("> " + line + "\n" + device.screen());
            }
        }
    }
}
