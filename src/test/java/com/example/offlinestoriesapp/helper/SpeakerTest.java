/*
 * Tests Speaker against Robolectric's TextToSpeech shadow, with TtsEngine added as an extra shadow
 * so that the rate and pitch given to the engine can be read back. The speech rate, pitch and
 * language saved through Pref are expected to reach the engine. speak must queue text only after
 * the init listener has reported success.
 */
package com.example.offlinestoriesapp.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.example.offlinestoriesapp.TtsEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class SpeakerTest {

    /**
     * The spoken list may already hold earlier text, so only its last count entries are compared.
     */
    private static List<String> lastSpoken(TextToSpeech tts, int count) {
        List<String> spoken = shadowOf(tts).getSpokenTextList();
        return spoken.subList(spoken.size() - count, spoken.size());
    }

    @Test
    public void speakAppliesTheSavedVoiceAndQueuesEachSentence() {
        Context context = RuntimeEnvironment.getApplication();
        Pref.setSpeechRate(context, 50);
        Pref.setPichRate(context, 150);
        Pref.setLanguage(context, Utils.getLanguage(Locale.FRANCE));
        Speaker speaker = Speaker.getInstance(context);
        TextToSpeech tts = speaker.getTts();
        // Calling the stored init listener with SUCCESS is what makes the engine ready to speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        speaker.speak("Once upon a time. The end.");

        // The text is split at each full stop and the stops are dropped. So " The end" keeps its
        // leading space, and no empty entry follows it after the last stop.
        assertEquals(Arrays.asList("Once upon a time", " The end"), lastSpoken(tts, 2));
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());
        assertEquals(Locale.FRANCE, shadowOf(tts).getCurrentLanguage());
        // The saved values 50 and 150 are expected to reach the engine unchanged, as rate and
        // pitch read through TtsEngine.param.
        assertEquals(50, TtsEngine.param(tts, TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(150, TtsEngine.param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
    }

    @Test
    public void speaksNothingUntilTheEngineIsReady() {
        Speaker speaker = Speaker.getInstance(RuntimeEnvironment.getApplication());
        TextToSpeech tts = speaker.getTts();
        // ERROR leaves the engine not ready, so the count taken next must be the same after speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        int before = shadowOf(tts).getSpokenTextList().size();

        speaker.speak("Not yet.");

        assertEquals(before, shadowOf(tts).getSpokenTextList().size());
    }
}
