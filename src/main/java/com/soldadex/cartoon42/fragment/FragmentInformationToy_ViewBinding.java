/*
 * Binds the info fragment's two text views and its two buttons to the fragment. On unbind it
 * clears those references and detaches the button listeners. The subtitle view is required, while
 * the email view and both buttons are looked up as optional. Each button that is found forwards
 * clicks to the fragment's onClick through a debouncing listener.
 */
package com.soldadex.cartoon42.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldadex.cartoon42.R;

public class FragmentInformationToy_ViewBinding implements Unbinder {
  private FragmentInformationToy target;

  /**
   * Keeps the button instances that received listeners so unbind can remove them. Each stays null
   * when its button is absent.
   */
  private View view7f080060;

  private View view7f080059;

  @UiThread
  public FragmentInformationToy_ViewBinding(final FragmentInformationToy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the view is missing. The
    // optional variant on the next line returns null instead.
    target.mTvSubInfo = Utils.findRequiredViewAsType(source, R.id.tv_sub_info, "field 'mTvSubInfo'", TextView.class);
    target.mTvEmailUs = Utils.findOptionalViewAsType(source, R.id.tv_email_us, "field 'mTvEmailUs'", TextView.class);
    // Uses findViewById so a missing button is skipped rather than treated as an error, which
    // matches the @Optional click binding.
    view = source.findViewById(R.id.btn_rate_me);
    if (view != null) {
      view7f080060 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.btn_contact_us);
    if (view != null) {
      view7f080059 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInformationToy target = this.target;
    // A second unbind call throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubInfo = null;
    target.mTvEmailUs = null;

    // Removing the listeners stops clicks from reaching a fragment that has already been unbound.
    if (view7f080060 != null) {
      view7f080060.setOnClickListener(null);
      view7f080060 = null;
    }
    if (view7f080059 != null) {
      view7f080059.setOnClickListener(null);
      view7f080059 = null;
    }
  }
}
