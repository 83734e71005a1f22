/*
 * Opens one web page: onCreate loads whatever address HomeListAdapter.Webcontent holds at that
 * moment into the layout's WebView, so the adapter must set that static before starting this
 * screen.
 */
package com.example.offlinestoriesapp.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.adapters.HomeListAdapter;

/**
 * Shows the web page that HomeListAdapter.Webcontent names.
 */
public class WebReaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_reader);
        ((WebView) findViewById(R.id.webview)).loadUrl(HomeListAdapter.Webcontent);
    }
}
