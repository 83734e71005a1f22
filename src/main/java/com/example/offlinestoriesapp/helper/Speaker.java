/*
 * Wraps one shared Android TextToSpeech engine for the app. getInstance creates the object once
 * and hands it the latest context on every call, while the engine itself is created only on the
 * first call. onInit marks the engine ready and sets US English once it starts. speak then applies
 * the saved rate, pitch and language from Pref and queues the text one sentence at a time; calls
 * made before the engine reports ready do nothing.
 */
package com.example.offlinestoriesapp.helper;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class Speaker implements TextToSpeech.OnInitListener {

    private static Speaker speaker;
    private TextToSpeech tts;
    private boolean ready = false;

    private Context context;


    /**
     * Not synchronized. The context used for prefs, toasts and the install screen is the one from
     * the most recent call.
     */
    public static Speaker getInstance(Context context) {
        if (speaker == null) {
            speaker = new Speaker();
        }
        speaker.init(context);
        return speaker;
    }

    private void init(Context context) {
        try {
            if (tts == null) {
                // The engine starts asynchronously and reports back through onInit on this object.
                tts = new TextToSpeech(context, this);

            }
            this.context = context;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.US);
            ready = true;
        }else{
            ready = false;
        }
    }

    public void speak(String text){
        speak(text, false);
    }
    /**
     * With lastLang true, the saved settings are skipped and the engine keeps its current rate,
     * pitch and language. Errors while applying settings are swallowed, so only failures in
     * splitting or queuing reach the install prompt below.
     */
    public void speak(String text, boolean lastLang){
        try {

            if(ready){
                if(!lastLang){
                    try {
                        speaker.setSpeechRate(Pref.getSpeechRate(context));
                        speaker.setPitch(Pref.getPichRate(context));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            // use the first available locale matching the saved language
                            String lang = Pref.getLanguage(context);
                            // Cleared on the first match, so only the first matching locale
                            // applies.
                            boolean searching = true;
                            Set<Locale> set = tts.getAvailableLanguages();
                            for (Locale loc : set) {
                                // Utils.getLanguage must give the same code that Pref stored; if
                                // no locale matches, the language set earlier stays.
                                if (searching && Utils.getLanguage(loc).equals(lang)) {
                                    searching = false;
                                    tts.setLanguage(loc);
                                }
                            }
                        }
                    }catch (Exception e){

                    }
                }


                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");
                hashMap.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));




                // Each sentence is queued in turn with QUEUE_ADD, after whatever is already
                // queued. Example: "Hi. Bye." queues "Hi" and " Bye", because split drops trailing
                // empty pieces.
                String[] sentences = text.split("\\.");

                for (String sentence : sentences) {

                    tts.speak(sentence, TextToSpeech.QUEUE_ADD, hashMap);

                }

            }
        }
        catch (Exception e){
            // Reached on any exception above, including a null text, and opens the system screen
            // for installing speech data.
            Intent installTTSIntent = new Intent();
            installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            context.startActivity(installTTSIntent);

            Toast.makeText(context, "TTS Engine not found please download first from playstore", Toast.LENGTH_SHORT).show();
        }
    }

    public TextToSpeech getTts() {
        return tts;
    }

    public void setSpeechRate(float rate) {
        try {
            tts.setSpeechRate(rate);
        }catch (Exception e){
        }

    }

    public void setPitch(float rate) {
        try {
            tts.setPitch(rate);
        }catch (Exception e){
        }

    }

    public void pause() {
        try {
            tts.stop();
        }catch (Exception e){
        }

    }

    /**
     * Stops speech like pause does; the engine is kept and reused by later calls.
     */
    public void destroy() {
        try {
            tts.stop();
        }catch (Exception e){
        }

    }

    public void setLanguage(Locale locale) {
        try {
            tts.setLanguage(locale);
        }catch (Exception e){
        }

    }

    /**
     * Returns null below Lollipop, where getAvailableLanguages is not available.
     */
    public Set<Locale> getAvailableLanguages(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return tts.getAvailableLanguages();
        }else{
            return null;
        }
    }
}
