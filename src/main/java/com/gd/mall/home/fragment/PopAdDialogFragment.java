/*
 * Shows a single pop-up ad image as a dialog with a close button. The caller sets adItem before
 * showing it. The image is loaded from the item's atturl; tapping it opens the item's url and
 * closes the dialog, while the close button only closes it. Touches outside the dialog do not
 * close it.
 */
package com.gd.mall.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.bean.PopADListResult;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.utils.ImageLoader2;

public class PopAdDialogFragment extends DialogFragment implements View.OnClickListener {

  /**
   * A public field, not stored in the arguments, so it is null when the system recreates the
   * dialog; initViews checks for that.
   */
  public PopADListResult.PopAdItem adItem;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(DialogFragment.STYLE_NORMAL, R.style.YCCommonDialogStyle);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.popup_ad_fragment, container, false);
    initViews(v);
    return v;
  }

  @NonNull @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * show throws IllegalStateException when it is called after the state has been saved; the
   * exception is swallowed and the ad is not shown.
   */
  public void showSafely(FragmentManager manager, String tag) {
    try {
      show(manager, tag);
    } catch (IllegalStateException e) {
      //ignore
    }
  }

  private void initViews(View rootView) {
    rootView.findViewById(R.id.iv_close).setOnClickListener(this);

    if (adItem == null) {
      // Recreated by the system without its ad item; nothing to show.
      dismissAllowingStateLoss();
      return;
    }

    ImageView iv = (ImageView)rootView.findViewById(R.id.iv_ad);
    // The image loads from atturl, while a tap uses the separate url field.
    ImageLoader2.load(getContext(), adItem.atturl, iv);

    iv.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // Taps are ignored once the dialog is detached, because getActivity would no longer give a
    // host.
    if (!isAdded()) return;

    if (v.getId() == R.id.iv_close) {
      dismissAllowingStateLoss();
    } else if (v.getId() == R.id.iv_ad){
      CommonUtils.openUrl(getActivity(), adItem.url);

      dismissAllowingStateLoss();
    }
  }
}
