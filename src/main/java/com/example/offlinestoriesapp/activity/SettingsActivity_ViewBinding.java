/*
 * Connects SettingsActivity's two seek bars, language label, toolbar, toolbar title and ad view to
 * views found by id under a root view, each checked against the field's type, and clears them in
 * unbind. The fields are set directly, so they must be package-accessible. A lookup that finds no
 * view, or one of another type, throws with the field named.
 */
package com.example.offlinestoriesapp.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.offlinestoriesapp.R;
import com.google.android.gms.ads.AdView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Roots the lookups at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.sbPitch = Utils.findRequiredViewAsType(source, R.id.sb_pitch, "field 'sbPitch'", SeekBar.class);
    target.sbSpeech = Utils.findRequiredViewAsType(source, R.id.sb_speech, "field 'sbSpeech'", SeekBar.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarText'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbPitch = null;
    target.sbSpeech = null;
    target.tvLanguage = null;
    target.toolbar = null;
    target.toolbarText = null;
    target.adView = null;
  }
}
