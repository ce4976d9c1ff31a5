/*
 * Butter Knife binding for JumpActivity: the constructor finds the title text, back image, WebView
 * and progress bar in the given view and stores them in the activity's fields. It throws, naming
 * the field, if an id is missing or the view has another type. unbind clears all four fields and
 * may run only once.
 */
package com.pelveria.sdosdpsdkkkkk.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.pelveria.sdosdpsdkkkkk.R;

public class JumpActivity_ViewBinding implements Unbinder {
  private JumpActivity target;

  public JumpActivity_ViewBinding(JumpActivity target, View source) {
    this.target = target;

    target.biaotiTv = Utils.findRequiredViewAsType(source, R.id.biaoti_tv, "field 'biaotiTv'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.h5_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    JumpActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind throw at the null check instead of
    // running again.
    this.target = null;

    target.biaotiTv = null;
    target.backImage = null;
    target.webView = null;
    target.progressBar = null;
  }
}
