/*
 * Shows a title-less dialog with a phone number drawn as an underlined link. Tapping the number
 * opens the dialer with that number filled in, and tapping the close icon dismisses the dialog.
 * View references are bound in onCreateView and released in onDestroyView.
 */
package com.gd.mall.account.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;

public class ContactDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public ContactDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container);
        unbinder = ButterKnife.bind(this, view);
        // DialogFragment sets the dialog's content after onCreateView returns, so the title bar
        // can still be removed at this point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        stylePhoneLink();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so tvPhone and ivClose stop pointing at the destroyed
        // view.
        unbinder.unbind();
    }

    private void stylePhoneLink() {
        // setFlags replaces every paint flag with the underline alone, which also clears
        // anti-aliasing; the next line turns anti-aliasing back on.
        tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPhone.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.iv_close, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only fills the number into the dialer, and the user still places the
                // call. The number is whatever text tvPhone shows at the moment of the tap.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            default:
                break;
        }
    }
}
