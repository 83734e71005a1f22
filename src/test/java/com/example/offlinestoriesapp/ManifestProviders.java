/*
 * Test helper called by Screens.launch before any activity starts: it asks the package manager for
 * the app's own provider entries, then builds and creates each one through Robolectric.
 */
package com.example.offlinestoriesapp;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part at start: Robolectric parses the manifest's providers but does not create them,
 * so Picasso.get() would find no context. This creates each one, as Android does.
 */
final class ManifestProviders {

    private ManifestProviders() {
    }

    @SuppressWarnings("unchecked")
    static void installAll() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : info.providers) {
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(p.name);
            // Passing the ProviderInfo gives the provider its manifest authority before its
            // onCreate runs.
            Robolectric.buildContentProvider(cls).create(p);
        }
    }
}
