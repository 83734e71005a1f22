/*
 * Lets the user tune text-to-speech pitch, speech rate and language, try them out and store them
 * through Pref. The two seek bars run 0 to 100 and stand for rates of 0.0 to 1.0; they are filled
 * from Pref on start, read by the test button and written back on save. Choosing a language
 * changes the shared Speaker at once, but the name reaches Pref only when Save is pressed. The
 * Speaker fetched in onCreate is destroyed along with the activity.
 */
package com.example.offlinestoriesapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.offlinestoriesapp.App;
import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.helper.Pref;
import com.example.offlinestoriesapp.helper.Speaker;
import com.example.offlinestoriesapp.helper.Utils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.sb_pitch)
    SeekBar sbPitch;
    @BindView(R.id.sb_speech)
    SeekBar sbSpeech;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarText;
    @BindView(R.id.adView)
    AdView adView;


    private Speaker speaker;
    /**
     * Display name of the chosen language, held until saveOnClick writes it; stays null if Pref
     * has none and nothing is picked.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ImageView imageView = findViewById(R.id.testimageView);
        // Loads a remote image into the test image view with Picasso.
        Picasso.get().load("https://my.mcpedl.com/storage/addons/574/images/squid-boss-addon-18_2.png").into(imageView);

        speaker = Speaker.getInstance(getApplicationContext());

        toolbarText.setText(getResources().getString(R.string.action_settings));
        toolbarText.setPaddingRelative(0, 0, 60, 0);
        toolbarText.setPadding(0, 0, 60, 0);
        
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            toolbar.setNavigationOnClickListener(v -> SettingsActivity.super.onBackPressed());
        }


        sbPitch.setMax(100);
        // Stored rates are scaled to progress, e.g. a pitch of 0.75 becomes 75; values above 1.0
        // are capped at the bar's max of 100.
        sbPitch.setProgress((int) (Pref.getPichRate(this) * 100f));

        sbSpeech.setMax(100);
        sbSpeech.setProgress((int) (Pref.getSpeechRate(this) * 100f));

        init();
        setupAds();
    }

    public void setupAds() {
        // Attaches App.extras as AdMob network extras on the request.
        adView.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, App.extras)
                .build());
        adView.setVisibility(View.VISIBLE);

    }


    void init() {
        language = Pref.getLanguage(this);

        // A null stored language leaves the layout's default text in place.
        if (language != null) {
            tvLanguage.setText(language);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any error while destroying the speaker is only logged.
        try {
            speaker.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chooseLangOnClick(View view) {
        showVoices();
    }

    /**
     * Applies the current slider positions before speaking, e.g. progress 50 gives a rate of 0.5;
     * any failure is reported with a toast.
     */
    public void testVoiceOnClick(View view) {
        try {
            speaker.pause();
            float speechrate = sbSpeech.getProgress() / 100.0f;
            float pitchRate = sbPitch.getProgress() / 100.0f;

            speaker.setPitch(pitchRate);
            speaker.setSpeechRate(speechrate);
            speaker.speak("This is a sample voice demo", true);
        } catch (Exception e) {
            Toast.makeText(this, "unable to play voice download tts", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the TTS engine's voice-data installer; a toast appears if no activity can handle it.
     */
    public void downloadMoreLangOnClick(View view) {
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the raw 0 to 100 progress values, not the divided rates used by testVoiceOnClick,
     * then closes the screen.
     */
    public void saveOnClick(View view) {
        Pref.setPichRate(this, sbPitch.getProgress());
        Pref.setSpeechRate(this, sbSpeech.getProgress());
        Pref.setLanguage(this, language);
        Toast.makeText(this, "Setting Saved", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Lists the Speaker's available locales by display name; a dialog position indexes localeList,
     * which works because both lists are filled in the same order. With a null speaker the list is
     * empty.
     */
    private void showVoices() {
        final List<Locale> localeList = new ArrayList<>();

        if (speaker != null) {
            localeList.addAll(speaker.getAvailableLanguages());
        }

        List<String> localeStringArray = new ArrayList<>();

        for (Locale l : localeList) {
            localeStringArray.add(Utils.getLanguage(l));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Languages");

        builder.setAdapter(new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, localeStringArray), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking an entry sets the speaker's language immediately and updates both the
                // label and the language field.
                Locale locale = localeList.get(which);
                if (speaker != null) {
                    speaker.setLanguage(locale);
                }
                language = Utils.getLanguage(locale);
                tvLanguage.setText(language);
            }
        });

        builder.create().show();
    }
}
