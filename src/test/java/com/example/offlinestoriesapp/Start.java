/*
 * Runs a single test that launches the app, prints each category row to standard output, then
 * draws the whole window into a bitmap and writes it as a PNG file.
 */
package com.example.offlinestoriesapp;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.offlinestoriesapp.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (`mvn -B test -Dtest=Start`, outside the default test run):
 * prints the categories that the home screen lists and saves a picture of it (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SplashActivity home = Screens.launch();
        for (String name : Screens.categories(home)) {
            System.out.println("category: " + name);
        }

        View root = home.getWindow().getDecorView().getRootView();
        // The window already has its size because launch set the activity up and made it visible.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The shot.file system property overrides the default path.
        File out = new File(System.getProperty("shot.file", "target/start.png"));
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored; a false return from compress
            // fails the test.
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }
}
