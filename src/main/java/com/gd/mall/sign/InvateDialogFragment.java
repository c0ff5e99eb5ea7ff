/*
 * Dialog shown after a successful sign-in that displays a coupon amount and offers links to the
 * wallet and invite screens. newInstance stores the amount in the arguments bundle. onCreateView
 * inflates the layout, binds the views with ButterKnife and writes the amount into tvMoney, and
 * onDestroyView releases that binding. Clicks on the three bound buttons go through one handler
 * that switches on the view id.
 */
package com.gd.mall.sign;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.account.activity.MyWalletActivity;
import com.gd.mall.share.InvateActivity;

public class InvateDialogFragment extends DialogFragment {
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.btn_invate)
    ImageView btnInvate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_wallet)
    View btnWallet;
    Unbinder unbinder;

    /**
     * Create the dialog through this factory, because showCoupon reads the "coupon" argument that
     * is stored here.
     */
    public static InvateDialogFragment newInstance(int coupon) {
        InvateDialogFragment fragment = new InvateDialogFragment();
        Bundle args = new Bundle();
        args.putInt("coupon", coupon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invate, container);
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        unbinder = ButterKnife.bind(this, view);
        // Must come after bind, because showCoupon writes to the bound tvMoney.
        showCoupon();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showCoupon() {
        int coupont = getArguments().getInt("coupon");
        // Appending an empty string turns the int into text. Passing the int itself would pick the
        // setText overload that expects a string resource id.
        tvMoney.setText(coupont+"");
    }

    @OnClick({2131296371, 2131296423, 2131296392})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wallet:
                Intent walletintent = new Intent(getContext(), MyWalletActivity.class);
                startActivity(walletintent);
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_invate:
                Intent intent = new Intent(getContext(), InvateActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
