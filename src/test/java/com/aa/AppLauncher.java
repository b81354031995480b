/*
 * Starts the activity online and waits for the settings. It then sends each non-blank line of the
 * file as a message. After each one it prints the toast, the started screens, the info log lines
 * and where the banner is.
 */
package com.aa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// The start (see README): plays the game's messages in the file -Dmessages, printing what the player sees.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppActivity activity = Host.start(true);
        Host.awaitSettings(activity);
        System.out.println("started");
        show(activity);
        // The messages system property must name the file, or Paths.get fails.
        for (String message : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (!message.isBlank()) {
                System.out.println("> " + message);
                Host.send(message);
                show(activity);
            }
        }
    }

    private static void show(AppActivity activity) {
        // Runs posted callbacks first, such as ad loads and closes, so their effects are printed
        // with this message.
        ShadowLooper.idleMainLooper();
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // This reset and the log clear below make each call print only what is new.
        ShadowToast.reset();
        for (Intent screen; (screen = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Intent shared = screen.getParcelableExtra(Intent.EXTRA_INTENT);
            // A chooser shows its title and the shared text; any other screen shows its data URI,
            // or nothing if it has none.
            String shown = shared != null
                    ? screen.getStringExtra(Intent.EXTRA_TITLE) + ": " + shared.getStringExtra(Intent.EXTRA_TEXT)
                    : Objects.toString(screen.getData(), "");
            System.out.println("  screen: " + screen.getAction() + " " + shown);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.INFO) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        ShadowLog.clear();
        LinearLayout top = activity.findViewById(R.id.top);
        LinearLayout bottom = activity.findViewById(R.id.bottom);
        // When both containers hold a banner, top is printed.
        System.out.println("  banner: " + (top.getChildCount() > 0 ? "top"
                : bottom.getChildCount() > 0 ? "bottom" : "none"));
    }
}
