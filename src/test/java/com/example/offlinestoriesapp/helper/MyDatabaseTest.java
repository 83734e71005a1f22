/*
 * Checks MyDatabase against a Robolectric application context. It covers the order of the
 * categories and the stories of one category, with each story's link and asset image. It also
 * covers favourites, which must still be marked after the database is closed and created again.
 * Every database here comes from created(), so createDataBase always runs before the first query.
 */
package com.example.offlinestoriesapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.offlinestoriesapp.model.Category;
import com.example.offlinestoriesapp.model.Story;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    /**
     * Both tests, and the simulated restart in the favourites test, get their database through
     * this helper.
     */
    private static MyDatabase created(Context context) throws Exception {
        MyDatabase database = new MyDatabase(context);
        database.createDataBase();
        return database;
    }

    @Test
    public void readsCategoriesAndTheStoriesOfOneCategory() throws Exception {
        MyDatabase database = created(RuntimeEnvironment.getApplication());

        List<String> names = new ArrayList<>();
        for (Category category : database.getCategories()) {
            names.add(category.getCategory());
        }
        assertEquals(Arrays.asList("Moral", "Skins", "Mini-Games", "Servers"), names);

        List<Story> moral = database.getCategoryStories("Moral");
        assertEquals(2, moral.size());
        assertEquals("The Ant and the Grasshopper", moral.get(1).getTitle());
        assertEquals("https://www.example.com/stories/the-ant-and-the-grasshopper", moral.get(1).getLink1());
        assertEquals("file:///android_asset/story_images/ant.png", moral.get(1).getImage());
        // Category names are matched with case: "moral" finds no stories, while "Moral" finds two.
        assertTrue(database.getCategoryStories("moral").isEmpty());
    }

    @Test
    public void favouritesAreMarkedAndClearedAndSurviveTheNextStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MyDatabase database = created(context);
        // Index 2 is the third Mini-Games story, which the assertions below expect to be titled
        // Tow Gun.
        int id = database.getCategoryStories("Mini-Games").get(2).getId();
        assertFalse(database.isFavorite(id));

        database.markFavorite(id, 1);
        // Closing the database and running createDataBase again in the same context acts as the
        // next app start. The mark must survive it, so createDataBase may not reset stored
        // favourites.
        database.close();
        database = created(context);

        assertTrue(database.isFavorite(id));
        assertEquals("Tow Gun", database.getFavouriteStories().get(0).getTitle());
        assertEquals(1, database.getFavouriteStories().size());

        // A flag of 0 clears the mark, which leaves the favourites list empty again.
        database.markFavorite(id, 0);
        assertFalse(database.isFavorite(id));
        assertTrue(database.getFavouriteStories().isEmpty());
    }
}
