/*
 * Connects AddressAddActivity's fields to views in its layout and later releases them. The
 * constructor looks up the address, name and phone inputs, the checkbox and the delete row,
 * failing at once if a required id is missing or has the wrong type, and wires the delete row to
 * the activity's onViewClicked. unbind reverses this once, nulling each field and removing the
 * click listener.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearAutoEditText;
import com.talveza.artifact.widget.ClearEditText;

/**
 * Binds AddressAddActivity's form fields and its delete row (hand-written like ButterKnife's output).
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private AddressAddActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's own field has been nulled.
   */
  private View deleteLlView;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    target.addressEdt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", ClearAutoEditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
    // Fetched as a plain View so the same reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
    target.deleteLl = Utils.castView(view, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
    deleteLlView = view;
    // The debouncing listener drops taps that follow one another too quickly, so one press gives
    // one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes a later unbind throw.
    this.target = null;

    target.addressEdt = null;
    target.checkBox = null;
    target.nameEdt = null;
    target.phoneEdt = null;
    target.deleteLl = null;

    deleteLlView.setOnClickListener(null);
    deleteLlView = null;
  }
}
