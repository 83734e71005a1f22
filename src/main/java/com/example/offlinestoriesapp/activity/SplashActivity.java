/*
 * Builds the home screen: it makes sure the bundled stories database exists, loads every category
 * into a HomeListAdapter on a vertical RecyclerView, and sends each edit of the search field to
 * that adapter's filter. The activity's pause, resume, stop and destroy are forwarded to the
 * adapter, which owns the ad work, so the adapter must exist before any of them run, and onCreate
 * sets it before returning.
 */
package com.example.offlinestoriesapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.adapters.HomeListAdapter;
import com.example.offlinestoriesapp.helper.MyDatabase;

import java.io.IOException;

/**
 * The launcher and home screen: every category, filtered by the search field.
 */
public class SplashActivity extends AppCompatActivity {

    public static String Banner_Admob_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String Apnx_Inter = "YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID";
    public static boolean Admob_BannerClicked = false;

    /**
     * Package-visible and non-final so HomeTest can swap in an adapter that records the lifecycle
     * calls it receives.
     */
    HomeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MyDatabase database = new MyDatabase(this);
        // The bundled database must be in place before the first query.
        try {
            database.createDataBase();
        } catch (IOException e) {
            // A failed copy is only printed; the screen still goes on to query the categories.
            e.printStackTrace();
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeListAdapter(this, database.getCategories());
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter results arrive later on the main looper, so the list changes after this
                // returns; HomeTest expects " GAM " to leave only Mini-Games.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.pauseRequested();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.resumeRequested();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopRequested();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.destroyRequested();
    }
}
