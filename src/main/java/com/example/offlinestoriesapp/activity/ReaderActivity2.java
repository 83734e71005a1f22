/*
 * Shows one Story passed in the launching Intent in a WebView: as a live web page chosen by the
 * story title for the Skins and Mini-Games categories, otherwise as the story's own HTML in a
 * styled page. onCreate loads the Story field first, and fillData, setupAds and the menu code all
 * read it afterwards, so it must be set before them. Alongside the page it fills a header image
 * and HTML text views, asks the system whether text-to-speech data is installed, and places an
 * AdMob banner that falls back to a MoPub view. The options menu toggles a favorite flag in
 * MyDatabase, opens settings, or shares the title and text as plain text.
 */
package com.example.offlinestoriesapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnext.banners.BannerView;
import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.adapters.HomeListAdapter;
import com.example.offlinestoriesapp.helper.MyDatabase;
import com.example.offlinestoriesapp.helper.Speaker;
import com.example.offlinestoriesapp.model.Story;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.RequestParameters;
import com.squareup.picasso.Picasso;

public class ReaderActivity2  extends AppCompatActivity {

    /**
     * Request code that ties the TTS data check started in checkTTS to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CHECK_CODE = 22;
    public static String categorietest;
    MyDatabase database;

    /**
     * Read by onPause to decide whether the speaker needs pausing and the play button resetting;
     * cleared there.
     */
    boolean isPlaying = false;

    private MoPubView moPubView;
    private MoPubNative mMoPubNative;
    private RequestParameters mRequestParameters;
    private LinearLayout mAdContainer;
    /**
     * Target URL for the play button, taken from the story's first link in onCreate.
     */
    String playLink;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.titleIv)
    ImageView titleImg;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.storyTV)
    TextView storyTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.playBtn)
    Button playBtn;

    /**
     * When non-null, the settings menu item shows this ad instead of opening SettingsActivity.
     */
    InterstitialAd interstitialAd;
    /**
     * Set in onActivityResult once the TTS data check passes; null until then.
     */
    Speaker speaker;
    Story story;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader2);

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
        MoPub.initializeSdk(this, sdkConfiguration, null);
        WebView wv = findViewById(R.id.webv2);
        wv.requestFocus();
        // Fills the @BindView fields; must run before the toolbar, text views and play button are
        // used below.
        ButterKnife.bind(this);
 database=new MyDatabase(this);


        setSupportActionBar(toolbar);
        // The launching Intent must carry a Serializable Story under the "story" key; later steps
        // dereference it, so a missing extra fails with a NullPointerException.
        story = (Story) getIntent().getSerializableExtra("story");


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle("");
            toolbarTitle.setText(story.getCategory());
            // Calls the base class's onBackPressed directly, so the toolbar arrow skips this
            // class's override and leaves HomeListAdapter.Category_Type unchanged, unlike the
            // system back button.
            toolbar.setNavigationOnClickListener(v -> ReaderActivity2.super.onBackPressed());
        }
        playLink=story.getLink1();
        fillData();
        checkTTS();
        playBtn.setVisibility(View.VISIBLE);

        setupAds();

        // Exact, case-sensitive category match; these categories show a live web page instead of
        // local text and hide the card view and play button.
        if (story.getCategory().equals("Skins") || story.getCategory().equals("Mini-Games")) {
            findViewById(R.id.cview).setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);
            wv.setWebViewClient(new WebViewClient() {
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }

                public void onPageFinished(WebView view, String url) {
                    view.scrollTo(0, 0);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        wv.requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }
            });

            //make webview to scroll to correct position
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.scrollTo(0, 0);
                }
            });

            // Downloads started inside the page are handed to any app that can view the URL rather
            // than being saved by the WebView.
            wv.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });


            // Each title is compared independently; a title that matches none of these leaves the
            // WebView with no page loaded.
            if (story.getTitle().equals("Fantasy Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/fantasy/by/popularity");
            }
            if (story.getTitle().equals("Mobs Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/mobs/by/popularity");
            }
            if (story.getTitle().equals("People Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/people/by/popularity");
            }
            if (story.getTitle().equals("Games Characters Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/games/by/popularity");
            }
            if (story.getTitle().equals("Anim Characters Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/tv/by/popularity");
            }
            if (story.getTitle().equals("Movies Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/movies/by/popularity");
            }
            if (story.getTitle().equals("Other Skins")) {
                wv.loadUrl("https://www.minecraftskins.net/category/other/by/popularity");
            }
            if (story.getTitle().equals("MrBean Skins")) {
                wv.loadUrl("https://www.minecraftskins.com/search/skin/mrbean/1/");
            }
            // JavaScript is turned on only for the three game titles; the skin pages load with it
            // left at the WebView default of off.
            if (story.getTitle().equals("Tiny Race")) {
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl("https://preview.codecanyon.net/item/tiny-race-toy-car-racing/full_screen_preview/24409493?_ga=2.30649151.1269428473.1623007781-1307388676.1605852552");
            }
            if (story.getTitle().equals("Mine Rush")) {
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl("https://preview.codecanyon.net/item/mine-rusher-html5-game/full_screen_preview/19860646?_ga=2.160314367.317220244.1623006743-1307388676.1605852552");

            }
            // For this title the story text itself holds the URL to load.
            if (story.getTitle().equals("Tow Gun")) {
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl(story.getStory());

            }

            wv.requestFocus();

        } else {
            // Other categories render the story HTML locally in the WebView.
            findViewById(R.id.cview).setVisibility(View.GONE);
            // Wraps the story body in a page whose CSS loads a font from the app's assets and
            // justifies the text; e.g. a story "<p>Hi</p>" becomes head + "<p>Hi</p>" +
            // "</body></html>".
            String head = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/story_font.ttf\")}" + "body {font-family: MyFont;font-size: medium;text-align: justify;}" + "</style></head><body>";
            String pad = "</body></html>";
            String web = story.getStory();
            String html = head + web + pad;
            // Empty base and history URLs; the content is declared as UTF-8 HTML.
            wv.loadDataWithBaseURL("", html, "text/html;charset=UTF-8", "UTF-8", "");
        }

    }

    /**
     * Builds an AdMob large banner in code and adds it to the linad container, with the MoPub view
     * and an Appnext banner from the layout as alternates switched by the listener below.
     */
    public void setupAds() {

        LinearLayout linearLayout = findViewById(R.id.linad);
        moPubView = findViewById(R.id.mopubView);

        AdView mAdView = new AdView(this);

        mAdView.setAdSize(AdSize.LARGE_BANNER);

        // The ad unit id comes from a static field on SplashActivity.
        mAdView.setAdUnitId(SplashActivity.Banner_Admob_ID);

        mAdView.loadAd(new AdRequest.Builder().build());


        linearLayout.addView(mAdView,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mAdView.setVisibility(View.VISIBLE);
        // The three game titles keep the banner hidden, though it is still requested and added to
        // the container.
        if (story.getTitle().equals("Tiny Race") || story.getTitle().equals("Tow Gun") || story.getTitle().equals("Mine Rush")) {
            mAdView.setVisibility(View.GONE);
        }

        mAdView.setAdListener(new AdListener() {
            // On load failure the MoPub view is shown in the banner's place.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {


                moPubView.setVisibility(View.VISIBLE);


            }

            // A loaded AdMob banner hides both alternates, the Appnext banner and the MoPub view.
            @Override
            public void onAdLoaded() {


                BannerView bannerView = findViewById(R.id.bannerappnext);

                bannerView.setVisibility(View.GONE);

                moPubView.setVisibility(View.GONE);

            }

            // Opening the banner records the click in the static
            // SplashActivity.Admob_BannerClicked flag and swaps the banner for the MoPub view.
            @Override
            public void onAdOpened() {


                SplashActivity.Admob_BannerClicked = true;

                mAdView.setVisibility(View.GONE);

                moPubView.setVisibility(View.VISIBLE);



            }

            // Same handling as onAdOpened, so a click alone also sets the flag and triggers the
            // swap.
            @Override
            public void onAdClicked() {


                SplashActivity.Admob_BannerClicked = true;

                mAdView.setVisibility(View.GONE);

                moPubView.setVisibility(View.VISIBLE);



            }




        });


    }

    /**
     * Fills the header image and the title and story text views from the current story.
     */
    public void fillData() {
        // Stories with id 0 load their image with the header drawable as placeholder; others load
        // the trimmed image string with no placeholder.
        if (story.getId() == 0){
            Picasso.get().load(story.getImage()).placeholder(R.drawable.header)
                    .into(titleImg);
        }else {

            getAssets();

            Picasso.get().load(story.getImage().trim())
                    .into(titleImg);
        }



        // From API 24 the AndroidX HtmlCompat parser is used, compact mode for the story and
        // legacy mode for the title; older versions use Html.fromHtml. Either way
        // LinkMovementMethod makes links in the story text tappable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.storyTV.setText(HtmlCompat.fromHtml(story.getStory(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            this.titleTV.setText(HtmlCompat.fromHtml(story.getTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            this.storyTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            this.storyTV.setText(Html.fromHtml(story.getStory()));
            this.titleTV.setText(Html.fromHtml(story.getTitle()));
            this.storyTV.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Logs the full story text at error level every time the screen opens.
        Log.e("Story" , story.getStory());
    }

    void focusOnView(){
    }

    /**
     * Stories with id 0 get no like item; otherwise its icon shows the current favorite state read
     * from MyDatabase.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reader, menu);
        MenuItem item = menu.findItem(R.id.action_like);

        if(story.getId()==0){

        item.setVisible(false);
        }else {
            if (checkFav()) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_like));
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unlike));
            }
        }



        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Only the settings item reports the event as handled; like and share act and then fall
     * through to return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {

            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                startActivity(new Intent(this, SettingsActivity.class));
            }
            return true;
        } else if (item.getItemId() == R.id.action_like) {

            // Toggles the favorite flag, 1 to mark and 0 to clear, and flips the icon to match
            // without re-reading the database.
            if (checkFav()) {
                database.markFavorite(story.getId(), 0);
                item.setIcon(R.drawable.ic_unlike);
            } else {
                database.markFavorite(story.getId(), 1);
                item.setIcon(R.drawable.ic_like);
            }


        } else if (item.getItemId() == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The text views hold rendered text, so the shared message carries the title and story
            // without HTML tags, separated by a blank line.
            sendIntent.putExtra(Intent.EXTRA_TEXT, titleTV.getText() + " \n \n"  + storyTV.getText());
            startActivity(sendIntent);

        }
        return false;
    }

    /**
     * Asks the TTS engine to report whether its voice data is present; the answer arrives in
     * onActivityResult under REQUEST_CHECK_CODE. If no activity handles the check, the exception
     * is caught and a toast shown.
     */
    private void checkTTS() {

        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, REQUEST_CHECK_CODE);
        } catch (Exception ex) {
            Toast.makeText(this, "google tts ain't available in your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the favorite flag for the current story id.
     */
    private boolean checkFav() {
        return database.isFavorite(story.getId());
    }

    /**
     * A passing voice-data check fetches the shared Speaker instance; any other result sends the
     * user to install TTS data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_CODE) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                speaker = Speaker.getInstance(getApplicationContext());
            } else {
                redirectToPlaystore();
            }
        }
    }

    /**
     * Starts the engine's install-voice-data screen, showing a toast if no activity can handle it.
     */
    private void redirectToPlaystore() {
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception ex) {
            Toast.makeText(this, "google tts doesn't available in your device", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens playLink with any app that handles ACTION_VIEW.
     */
    public void playButtonPressed(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playLink)));

    }

    /**
     * Stops speech when the activity leaves the foreground and resets the play button to its play
     * look; any exception here, such as a null speaker, leads to the TTS install screen instead.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isPlaying) {
            try {
                speaker.pause();
                playBtn.setBackground(getResources().getDrawable(R.drawable.play_background));
                playBtn.setText(getResources().getString(R.string.play));

                isPlaying = false;
            } catch (Exception e) {
                redirectToPlaystore();
            }
        }
    }

    /**
     * Clears the static category value in HomeListAdapter before the normal back handling runs.
     */
    @Override
    public void onBackPressed() {

        HomeListAdapter.Category_Type="";

        super.onBackPressed();
    }
}
