/*
 * Dialog that collects a payment password and passes it to an OnConfirmListener. Views are bound
 * in onCreateView and unbound in onDestroyView. OK rejects empty input with a toast; otherwise it
 * reports the text, hides the keyboard and closes the dialog.
 */
package com.gd.mall.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;

public class PwdInputDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.bt_buttonOK)
    Button btButtonOK;

    private OnConfirmListener listener;
    /**
     * Replaces the OK button's label in setupViews, but only when it is non-empty.
     */
    private String buttonText;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public PwdInputDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_pwd, container);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupViews() {
        editPassword.requestFocus();
        // ADJUST_RESIZE lets the dialog window shrink, so the keyboard does not cover the focused
        // password field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (!TextUtils.isEmpty(buttonText)) {
            btButtonOK.setText(buttonText);
        }
    }

    @OnClick({R.id.buttonCancel, R.id.bt_buttonOK})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonCancel:
                this.dismiss();
                break;
            case R.id.bt_buttonOK:
                // Empty input keeps the dialog open and puts the focus back on the field, so the
                // listener never receives an empty string.
                if (TextUtils.isEmpty(editPassword.getText().toString())) {
                    Toast.makeText(getContext(), "请输入支付密码", Toast.LENGTH_SHORT).show();
                    editPassword.requestFocus();
                    return;
                }
                // The listener is optional; without one, OK just closes the dialog.
                if (listener != null) {
                    listener.onConfirm(editPassword.getText().toString());
                }
                // The keyboard is hidden explicitly before the dialog is dismissed.
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(editPassword.getWindowToken(), 0);
                this.dismiss();
                break;

        }
    }

    public interface OnConfirmListener {
        void onConfirm(String pwd);
    }

    /**
     * Receives the entered trade password (see TradePwdDialogFragment.setCallback).
     */
    public interface OnPwdInputListener {
        void onPwdInput(String pwd);
    }
}
