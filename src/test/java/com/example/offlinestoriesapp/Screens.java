/*
 * Test navigation helpers shared by every screen test. launch installs the manifest providers and
 * starts the launcher; each later step reads the intent the previous activity queued, checks its
 * target class and builds that activity, so calls must follow the app's real order. After every
 * start or click the main looper is drained, and waitFor keeps draining while other threads finish
 * posted work.
 */
package com.example.offlinestoriesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.offlinestoriesapp.activity.ReaderActivity2;
import com.example.offlinestoriesapp.activity.SplashActivity;
import com.example.offlinestoriesapp.activity.StoriesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Walks the app as a user does: the launcher first, then each screen that the last one started.
 */
public final class Screens {

    private Screens() {
    }

    /** Creates the manifest's providers and starts the launcher with the launcher's intent. */
    public static SplashActivity launch() throws Exception {
        ManifestProviders.installAll();
        // The same action and category that tapping the app's home-screen icon sends.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.example.offlinestoriesapp", SplashActivity.class.getName());
        // setup runs create, start, post-create and resume, then makes the window visible, so the
        // rows are laid out.
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /** Starts the screen that the activity started last, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The started intent is taken off the queue, so each intent is followed once and a later
        // call sees the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the null intent fails here with a NullPointerException.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return started;
    }

    /** The names that the home screen's rows show, top to bottom. */
    public static List<String> categories(SplashActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, not adapter items scrolled
        // out of view.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return names;
    }

    /** Taps the home screen's row of a category. */
    public static void tapCategory(SplashActivity home, String name) {
        int row = categories(home).indexOf(name);
        assertTrue("no row " + name, row >= 0);
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
    }

    /** From the launcher, opens a category and then one of its stories in the reader. */
    public static ReaderActivity2 openStory(String category, String title) throws Exception {
        SplashActivity home = launch();
        tapCategory(home, category);
        StoriesActivity stories = follow(home, StoriesActivity.class);
        ListView list = stories.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(title)) {
                // The list holds titles as strings; the click reaches the screen's item listener
                // with position i.
                list.performItemClick(null, i, i);
                return follow(stories, ReaderActivity2.class);
            }
        }
        throw new AssertionError("no story " + title);
    }

    /** Clicks the view that shows the given text, as a tap would. */
    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one matching view is required, so an ambiguous label fails the test.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void idle() {
        // Runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
