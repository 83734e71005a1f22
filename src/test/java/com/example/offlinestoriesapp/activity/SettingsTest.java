/*
 * Robolectric tests of SettingsActivity, opened from a reader's menu as a user would. The
 * TtsEngine shadow supplies two voices, so the language dialog has entries. The speech engine is
 * the one Speaker.getInstance returns, shared by reader and settings, so the tests check rate,
 * pitch and language on that engine. Saved values live in Pref and are read back when the settings
 * open again.
 */
package com.example.offlinestoriesapp.activity;

import static com.example.offlinestoriesapp.Screens.click;
import static com.example.offlinestoriesapp.Screens.follow;
import static com.example.offlinestoriesapp.Screens.openStory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.TtsEngine;
import com.example.offlinestoriesapp.helper.Pref;
import com.example.offlinestoriesapp.helper.Speaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class SettingsTest {

    /** Opens the settings from a reader's menu, as a user does. */
    private static SettingsActivity openSettings(ReaderActivity2 reader) {
        reader.toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        return follow(reader, SettingsActivity.class);
    }

    /**
     * The settings screen uses this same engine holder, so its TextToSpeech is the one to inspect.
     */
    private static TextToSpeech engine(Context context) {
        return Speaker.getInstance(context).getTts();
    }

    /** Taps "Choose language" and the given entry of the dialog; returns all entries. */
    private static List<Object> choose(SettingsActivity settings, String language) {
        // The dialog's entries are collected before the click so the caller can check the list and
        // its order.
        click(settings, "Choose language");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            entries.add(dialog.getListView().getItemAtPosition(i));
        }
        // A language not in the list gives index -1 here.
        shadowOf(dialog).clickOnItem(entries.indexOf(language));
        return entries;
    }

    @Test
    public void opensWithTheSavedSettingsAndABanner() throws Exception {
        ReaderActivity2 reader = openStory("Moral", "The Fox and the Grapes");
        // Stored before the settings screen is created, so it starts from these values.
        Pref.setPichRate(reader, 40);
        Pref.setSpeechRate(reader, 70);
        Pref.setLanguage(reader, "French (France)");

        SettingsActivity settings = openSettings(reader);

        assertEquals(40, settings.sbPitch.getProgress());
        assertEquals(70, settings.sbSpeech.getProgress());
        assertEquals("French (France)", settings.tvLanguage.getText().toString());
        // The settings screen carries its own banner, and it is shown.
        assertEquals(View.VISIBLE, settings.adView.getVisibility());
    }

    @Test
    public void chosenLanguageIsAppliedAndShown() throws Exception {
        SettingsActivity settings = openSettings(openStory("Moral", "The Fox and the Grapes"));

        // Entries are locale display names, in the shadow's US-then-France order.
        assertEquals(Arrays.asList("English (United States)", "French (France)"), choose(settings, "French (France)"));
        assertEquals("French (France)", settings.tvLanguage.getText().toString());
        // Choosing sets the language on the shared engine at once, before any save.
        assertEquals(Locale.FRANCE, shadowOf(engine(settings)).getCurrentLanguage());
    }

    @Test
    public void testVoiceSpeaksTheSampleAtTheSeekbarsPitchAndRate() throws Exception {
        SettingsActivity settings = openSettings(openStory("Moral", "The Fox and the Grapes"));
        TextToSpeech tts = engine(settings);
        // The test fires the engine's init callback with SUCCESS before speaking.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        settings.sbPitch.setProgress(80);
        settings.sbSpeech.setProgress(60);

        click(settings, "Test voice");

        assertEquals("This is a sample voice demo", shadowOf(tts).getLastSpokenText());
        // The engine holds the seekbar values as set: progress 80 reads back as 80, and 60 as 60.
        assertEquals(80, TtsEngine.param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(60, TtsEngine.param(tts, TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void saveStoresTheSettingsForTheNextOpen() throws Exception {
        ReaderActivity2 reader = openStory("Moral", "The Fox and the Grapes");
        SettingsActivity settings = openSettings(reader);
        settings.sbPitch.setProgress(30);
        settings.sbSpeech.setProgress(90);
        choose(settings, "French (France)");

        // Save writes the pitch, rate and language, shows a toast and finishes the screen.
        click(settings, "Save");

        assertEquals("Setting Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // A new settings screen opened from the same reader reads the saved values back.
        SettingsActivity again = openSettings(reader);
        assertEquals(30, again.sbPitch.getProgress());
        assertEquals(90, again.sbSpeech.getProgress());
        assertEquals("French (France)", again.tvLanguage.getText().toString());
    }

    @Test
    public void downloadMoreLanguagesOpensTheInstaller() throws Exception {
        SettingsActivity settings = openSettings(openStory("Moral", "The Fox and the Grapes"));

        click(settings, "Download more languages");

        // The button starts the TTS installer activity.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
