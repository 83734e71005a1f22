/*
 * Robolectric tests of ReaderActivity2, reached through the real home and stories screens with
 * Screens.openStory. They cover how a plain story and a game or skins page are shown, the like,
 * share and settings menu items, the speech-data check started on open, the banner fallback chain,
 * and the reset of HomeListAdapter.Category_Type on back.
 */
package com.example.offlinestoriesapp.activity;

import static com.example.offlinestoriesapp.Screens.follow;
import static com.example.offlinestoriesapp.Screens.idle;
import static com.example.offlinestoriesapp.Screens.launch;
import static com.example.offlinestoriesapp.Screens.openStory;
import static com.example.offlinestoriesapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.adapters.HomeListAdapter;
import com.example.offlinestoriesapp.model.Story;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private static final String FOX = "The Fox and the Grapes";

    /**
     * Menu items are read from the reader's toolbar menu.
     */
    private static MenuItem menuItem(ReaderActivity2 reader, int id) {
        return reader.toolbar.getMenu().findItem(id);
    }

    private static int iconRes(MenuItem item) {
        // Icons are compared by the drawable resource id they were loaded from.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    @Test
    public void plainStoryShowsItsTextImageAndFontAndPlaysItsLink() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);

        // The toolbar shows the category, not the story title.
        assertEquals("Moral", reader.toolbarTitle.getText().toString());
        assertEquals(FOX, reader.titleTV.getText().toString());
        assertTrue(reader.storyTV.getText().toString().startsWith("A hungry fox saw grapes"));
        // The HTML given to the WebView links the bundled font asset and keeps the story's markup.
        String html = ((ShadowWebView) shadowOf((WebView) reader.findViewById(R.id.webv2))).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("file:///android_asset/font/story_font.ttf"));
        assertTrue(html.contains("<b>\"They were sour anyway.\"</b>"));
        // The title image arrives after the screen opens, so the test waits for it.
        waitFor(() -> reader.titleImg.getDrawable() != null);

        reader.playBtn.performClick();
        // Play leaves the app with an ACTION_VIEW intent for the story's address.
        Intent play = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.example.com/stories/the-fox-and-the-grapes", play.getDataString());
    }

    @Test
    public void gamesAndSkinsLoadTheirPageWithoutCardPlayButtonOrBanner() throws Exception {
        ReaderActivity2 game = openStory("Mini-Games", "Tow Gun");
        WebView web = game.findViewById(R.id.webv2);

        // Games hide the story card and the play button, load their page with JavaScript on, and
        // hide the first banner in linad.
        assertEquals(View.GONE, game.findViewById(R.id.cview).getVisibility());
        assertEquals(View.GONE, game.playBtn.getVisibility());
        assertEquals("https://www.example.com/games/tow-gun/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, ((LinearLayout) game.findViewById(R.id.linad)).getChildAt(0).getVisibility());
        // A download started from the page is handed on as a started intent carrying the file's
        // address.
        shadowOf(web).getDownloadListener().onDownloadStart("https://www.example.com/tow-gun.apk", "", "", "", 1);
        assertEquals("https://www.example.com/tow-gun.apk", shadowOf(game).getNextStartedActivity().getDataString());

        ReaderActivity2 skins = openStory("Skins", "Fantasy Skins");
        WebView skinsWeb = skins.findViewById(R.id.webv2);
        assertEquals("https://www.minecraftskins.net/category/fantasy/by/popularity", shadowOf(skinsWeb).getLastLoadedUrl());
        // Skins load their page with JavaScript left off.
        assertFalse(skinsWeb.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void likeTogglesTheFavouriteAndItsIcon() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);
        MenuItem like = menuItem(reader, R.id.action_like);
        assertEquals(R.drawable.ic_unlike, iconRes(like));

        // Each tap flips the database favourite for the story's id and swaps the icon to match.
        reader.toolbar.getMenu().performIdentifierAction(R.id.action_like, 0);
        assertTrue(reader.database.isFavorite(reader.story.getId()));
        assertEquals(R.drawable.ic_like, iconRes(like));

        reader.toolbar.getMenu().performIdentifierAction(R.id.action_like, 0);
        assertFalse(reader.database.isFavorite(reader.story.getId()));
        assertEquals(R.drawable.ic_unlike, iconRes(like));
    }

    @Test
    public void likeIsHiddenForAStoryWithoutARow() throws Exception {
        // launch installs the providers and copies the database, which the reader needs even for a
        // story not read from it.
        launch();
        Story story = new Story();
        story.setTitle("Untitled");
        story.setStory("<p>text</p>");
        story.setCategory("Moral");
        Intent intent = new Intent().putExtra("story", story);
        // The intent carries the story alone, as StoriesActivity would, skipping the home and list
        // screens.
        ReaderActivity2 reader = Robolectric.buildActivity(ReaderActivity2.class, intent).setup().get();
        idle();

        assertFalse(menuItem(reader, R.id.action_like).isVisible());
    }

    @Test
    public void shareSendsTitleAndText() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);

        reader.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(reader).getNextStartedActivity();

        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the title, then " \n \n", then the story's plain text.
        assertTrue(text, text.startsWith(FOX + " \n \nA hungry fox"));
    }

    @Test
    public void settingsItemOpensSettings() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);

        reader.toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);

        // follow asserts that the reader started SettingsActivity.
        follow(reader, SettingsActivity.class);
    }

    @Test
    public void speechCheckCreatesTheSpeakerOnPassAndOpensTheInstallerOtherwise() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);
        // Opening the reader asks for the speech-data check and expects a result.
        ShadowActivity.IntentForResult check = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());

        // A FAIL result leaves the speaker unset and starts the installer instead.
        shadowOf(reader).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertNull(reader.speaker);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(reader).getNextStartedActivity().getAction());

        // The same request, answered with PASS, then creates the speaker.
        shadowOf(reader).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        assertNotNull(reader.speaker);
    }

    @Test
    public void bannerListenerSwapsToTheFallbackBanners() throws Exception {
        ReaderActivity2 reader = openStory("Moral", FOX);
        // The AdView banner is the first child of linad.
        AdView banner = (AdView) ((LinearLayout) reader.findViewById(R.id.linad)).getChildAt(0);
        View moPub = reader.findViewById(R.id.mopubView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A failed load reveals mopubView; a later success hides it and bannerappnext.
        banner.getAdListener().onAdFailedToLoad(null);
        assertEquals(View.VISIBLE, moPub.getVisibility());

        banner.getAdListener().onAdLoaded();
        assertEquals(View.GONE, moPub.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.bannerappnext).getVisibility());
    }

    @Test
    public void backClearsTheCategoryType() throws Exception {
        ReaderActivity2 reader = openStory("Skins", "Mobs Skins");
        // Opening a Skins story sets the static type to Skins first.
        assertEquals("Skins", HomeListAdapter.Category_Type);

        reader.onBackPressed();

        assertEquals("", HomeListAdapter.Category_Type);
    }
}
