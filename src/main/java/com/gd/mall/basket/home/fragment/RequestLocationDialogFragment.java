/*
 * Shows a dialog with cancel and confirm buttons. Either button first dismisses the dialog and
 * then reports the choice to the Callback set through setListener, if there is one. Views are
 * bound in onCreateView and unbound in onDestroyView.
 */
package com.gd.mall.basket.home.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;

public class RequestLocationDialogFragment extends DialogFragment {

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    Unbinder unbinder;

    /**
     * The callback is not saved with the fragment state, so after recreation it is null until it
     * is set again.
     */
    public Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basket_location_dialog, container);

        // The unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button fields and removes the click listeners bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                // With no listener, a tap only dismisses the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public interface Callback {

        void onCancel();
        void onConfirm();
    }
}
