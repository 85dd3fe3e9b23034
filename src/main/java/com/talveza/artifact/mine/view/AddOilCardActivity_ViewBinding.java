/*
 * Binds AddOilCardActivity for ButterKnife. The constructor looks up ten views by ID into the
 * activity's fields and attaches debounced click listeners to the button and the two option rows,
 * all routing to onViewClicked. The three clickable views are kept in fields so unbind can detach
 * their listeners, then clear every field the constructor set.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class AddOilCardActivity_ViewBinding implements Unbinder {
  private AddOilCardActivity target;

  private View buttonView;

  private View llSyView;

  private View llShView;

  @UiThread
  public AddOilCardActivity_ViewBinding(AddOilCardActivity target) {
    // Without an explicit root, the activity's decor view is searched, which covers its whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOilCardActivity_ViewBinding(final AddOilCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the ID is absent or the view has another
    // type. Layout mismatches therefore surface at bind time.
    target.ivSh = Utils.findRequiredViewAsType(source, R.id.ivSh, "field 'ivSh'", ImageView.class);
    target.ivSy = Utils.findRequiredViewAsType(source, R.id.ivSy, "field 'ivSy'", ImageView.class);
    target.syTv = Utils.findRequiredViewAsType(source, R.id.sy_tv, "field 'syTv'", TextView.class);
    target.shTv = Utils.findRequiredViewAsType(source, R.id.sh_tv, "field 'shTv'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
    target.cardNoEdt = Utils.findRequiredViewAsType(source, R.id.card_no_edt, "field 'cardNoEdt'", ClearEditText.class);
    target.sureCardNoEdt = Utils.findRequiredViewAsType(source, R.id.sure_card_no_edt, "field 'sureCardNoEdt'", ClearEditText.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores clicks arriving right after one is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSy, "method 'onViewClicked'");
    llSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSh, "method 'onViewClicked'");
    llShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOilCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSh = null;
    target.ivSy = null;
    target.syTv = null;
    target.shTv = null;
    target.phoneEdt = null;
    target.cardNoEdt = null;
    target.sureCardNoEdt = null;
    target.nameEdt = null;
    target.button = null;
    target.promptTv = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // listener classes.
    buttonView.setOnClickListener(null);
    buttonView = null;
    llSyView.setOnClickListener(null);
    llSyView = null;
    llShView.setOnClickListener(null);
    llShView = null;
  }
}
