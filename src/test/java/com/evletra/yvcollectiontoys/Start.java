package com.evletra.yvcollectiontoys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README.md): launches the app as the phone's launcher does, lets the
 * splash time pass and prints what each screen shows. -Doffline=true starts it offline,
 * -Dlaunches=N launches it N times, -Dtaps=0,1,... taps those rows of the video list.
 */
public class Start extends Phone {

    @Test
    public void start() throws Exception {
        // System here is java.lang.System; Device.System is in another package and is not
        // imported.
        System.out.println("vendor service stand-in on " + vendorService.getAddress());
        // Boolean.getBoolean reads the system property "offline"; when it is absent the result is
        // false, so the app runs online.
        setOnline(!Boolean.getBoolean("offline"));
        ActivityController<Activity> screen = null;
        // Default is one launch. Later launches reuse this test's install, so they see what
        // earlier launches stored.
        for (int launch = 1; launch <= Integer.getInteger("launches", 1); launch++) {
            System.out.println("== launch " + launch);
            screen = launch();
            passTime(2500);
            show(screen.get());
            // The loop ends at a screen that starts nothing, such as the list, or WifiActivity
            // while its button is not clicked.
            while (shadowOf(screen.get()).peekNextStartedActivity() != null) {
                Activity previous = screen.get();
                screen = next(screen);
                // isFinishing is true when the screen finished itself before next() stopped it.
                if (previous.isFinishing())
                    System.out.println("   " + previous.getClass().getSimpleName() + " finished");
                passTime(2500);
                show(screen.get());
            }
        }
        // For example "0,3" gives rows 0 and 3. The default "" splits to a single empty string,
        // which is skipped.
        for (String row : System.getProperty("taps", "").split(",")) {
            if (row.isEmpty())
                continue;
            // Taps need the final screen to be the video list; offline the final screen has no
            // such view.
            ListView list = screen.get().findViewById(R.id.mainVideoListView);
            // Passes a null view and id 0, since onItemClick reads only the position.
            list.performItemClick(null, Integer.parseInt(row), 0);
            Intent intent = shadowOf(screen.get()).getNextStartedActivity();
            System.out.println("tap on row " + row + " starts " + intent.getAction() + " " + intent.getData());
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd"))
                System.out.println("  ad: " + item.msg);
            // Clearing the log makes each tap print only its own ad lines.
            ShadowLog.clear();
        }
    }

    private static void show(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName());
        show(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null)
            System.out.println("   starts " + next.getComponent().getShortClassName());
    }

    /**
     * Prints visible views only; the children of a hidden group are skipped with it.
     */
    private static void show(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // ListView is tested before ViewGroup because it is one. Its rows are built through the
        // adapter, so every row prints, not just those laid out.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            System.out.println("   list of " + list.getCount() + " rows:");
            for (int i = 0; i < list.getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                System.out.println("   " + i + ": " + ((TextView) row.findViewById(R.id.videoRowTitleTextView)).getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                show(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView) {
            // Buttons are TextViews, so their labels print here too.
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
    }
}
