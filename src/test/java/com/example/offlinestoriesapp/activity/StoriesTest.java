/*
 * Robolectric tests that walk the app from its splash screen into one category. A story category
 * opens a list titled after that category, and tapping a row opens the reader with that row's
 * Story. The Servers category opens a web page instead of a list.
 */
package com.example.offlinestoriesapp.activity;

import static com.example.offlinestoriesapp.Screens.follow;
import static com.example.offlinestoriesapp.Screens.launch;
import static com.example.offlinestoriesapp.Screens.tapCategory;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.model.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Test
    public void listsTheCategoryStoriesUnderItsTitleAndOpensTheTappedOne() throws Exception {
        SplashActivity home = launch();
        tapCategory(home, "Mini-Games");
        StoriesActivity stories = follow(home, StoriesActivity.class);
        ListView list = stories.findViewById(R.id.list);

        assertEquals("Mini-Games", ((Toolbar) stories.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(3, list.getCount());
        // Position 1 is the second of the three rows, and it is the same row that is tapped below.
        assertEquals("Mine Rush", list.getItemAtPosition(1));

        // A null view is enough here, because performItemClick hands only the position and id to
        // the list's click listener.
        list.performItemClick(null, 1, 1);
        Story story = (Story) follow(stories, ReaderActivity2.class).getIntent().getSerializableExtra("story");
        assertEquals("Mine Rush", story.getTitle());
        assertEquals("Mini-Games", story.getCategory());
    }

    @Test
    public void serversShowTheWebPage() throws Exception {
        SplashActivity home = launch();
        tapCategory(home, "Servers");

        WebReaderActivity web = follow(home, WebReaderActivity.class);

        // getLastLoadedUrl returns the URL passed to loadUrl, so this checks the page the activity
        // asked for. It does not check a page fetched over the network.
        assertEquals("https://minecraftlist.org/", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
