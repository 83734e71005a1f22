/*
 * Wires ReaderActivity's toolbar, title, image, story and play button fields to views found by id
 * under a root view, checking each one's type, and nulls them all in unbind. The fields are
 * assigned directly, so they must not be private. Passing only the activity roots the lookups at
 * its decor view, which needs the content view already set; a missing view throws with the field
 * named.
 */
package com.example.offlinestoriesapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.offlinestoriesapp.R;

public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  public ReaderActivity_ViewBinding(ReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleIv, "field 'titleImg'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.storyTV = Utils.findRequiredViewAsType(source, R.id.storyTV, "field 'storyTV'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ReaderActivity target = this.target;
    // The target reference doubles as the bound flag; unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.titleImg = null;
    target.titleTV = null;
    target.storyTV = null;
    target.toolbar = null;
    target.playBtn = null;
  }
}
