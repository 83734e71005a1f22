/*
 * Robolectric tests of the home screen against the bundled database: first start, search
 * filtering, where each category row leads, and that the activity forwards its lifecycle to the
 * adapter. The static fields HomeListAdapter.Category_Type and AddCheck.adEnabled outlive a single
 * test, so each test sets what it relies on and restores adEnabled.
 */
package com.example.offlinestoriesapp.activity;

import static com.example.offlinestoriesapp.Screens.categories;
import static com.example.offlinestoriesapp.Screens.follow;
import static com.example.offlinestoriesapp.Screens.launch;
import static com.example.offlinestoriesapp.Screens.tapCategory;
import static com.example.offlinestoriesapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.offlinestoriesapp.Mop.AddCheck;
import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.adapters.HomeListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void firstStartCopiesTheDatabaseAndListsEveryCategoryWithItsImage() throws Exception {
        SplashActivity home = launch();

        // launch leaves a copy of the bundled database in the app's databases folder as
        // stories.db.
        assertTrue(home.getDatabasePath("stories.db").exists());
        // The order is the one getCategories returns.
        assertEquals(Arrays.asList("Moral", "Skins", "Mini-Games", "Servers"), categories(home));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.cat_img)).getDrawable());
    }

    @Test
    public void searchFiltersCategoriesByNameIgnoringCaseAndEmptyTextBringsAllBack() throws Exception {
        SplashActivity home = launch();
        EditText search = home.findViewById(R.id.search);

        // Surrounding spaces and upper case still match, so the filter trims the text and ignores
        // case.
        search.setText(" GAM ");
        // The filter publishes its result on the looper, so the test waits instead of checking at
        // once.
        waitFor(() -> categories(home).equals(Arrays.asList("Mini-Games")));
        search.setText("");
        waitFor(() -> categories(home).size() == 4);
    }

    @Test
    public void tappingACategoryOpensItsScreen() throws Exception {
        SplashActivity home = launch();
        // The static may hold a value from an earlier test; "None" shows that tapping Moral leaves
        // it untouched.
        HomeListAdapter.Category_Type = "None";

        tapCategory(home, "Moral");
        assertEquals("Moral", follow(home, StoriesActivity.class).getIntent().getStringExtra("toolbar_title"));
        assertEquals("None", HomeListAdapter.Category_Type);

        tapCategory(home, "Skins");
        assertEquals("Skins", follow(home, StoriesActivity.class).getIntent().getStringExtra("toolbar_title"));
        // Skins, unlike Moral, records its name in Category_Type.
        assertEquals("Skins", HomeListAdapter.Category_Type);

        tapCategory(home, "Servers");
        // Servers opens the web screen instead of the stories list and sets Webcontent first.
        follow(home, WebReaderActivity.class);
        assertEquals("https://minecraftlist.org/", HomeListAdapter.Webcontent);

        ((EditText) home.findViewById(R.id.search)).setText("Moral");
        waitFor(() -> categories(home).equals(Arrays.asList("Moral")));
        // showInterMop, called directly, starts the stories screen for Moral and nothing else, as
        // the next assertions show.
        home.adapter.showInterMop();
        assertEquals("Moral", follow(home, StoriesActivity.class).getIntent().getStringExtra("toolbar_title"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // With ads off a tap goes straight to the stories screen; the finally block restores the
        // static for later tests.
        AddCheck.adEnabled = false;
        try {
            tapCategory(home, "Moral");
            assertEquals("Moral", follow(home, StoriesActivity.class).getIntent().getStringExtra("toolbar_title"));
        } finally {
            AddCheck.adEnabled = true;
        }
    }

    @Test
    public void homeHandsItsLifecycleToTheAdapter() {
        // Built without Screens.launch, and the adapter is swapped after setup, so only the calls
        // that follow are recorded.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        List<String> calls = new ArrayList<>();
        controller.get().adapter = new HomeListAdapter(controller.get(), new ArrayList<>()) {
            @Override
            public void pauseRequested() {
                calls.add("pause");
            }

            @Override
            public void resumeRequested() {
                calls.add("resume");
            }

            @Override
            public void stopRequested() {
                calls.add("stop");
            }

            @Override
            public void destroyRequested() {
                calls.add("destroy");
            }
        };

        // setup left the activity resumed, so pausing first is a legal transition.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("pause", "resume", "pause", "stop", "destroy"), calls);
    }
}
