/*
 * Looks up MineImgCodeActivity's code image when constructed and nulls it again in unbind; a
 * missing or mistyped view fails at binding time.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

/**
 * Binds and releases the QR image view of MineImgCodeActivity.
 */
public class MineImgCodeActivity_ViewBinding implements Unbinder {
  private MineImgCodeActivity target;

  @UiThread
  public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target) {
    // The decor view is the search root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target, View source) {
    this.target = target;

    target.mineCodeImg = Utils.findRequiredViewAsType(source, R.id.mine_code_img, "field 'mineCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineImgCodeActivity target = this.target;
    // unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCodeImg = null;
  }
}
