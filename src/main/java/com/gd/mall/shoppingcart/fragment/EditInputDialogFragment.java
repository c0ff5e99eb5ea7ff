/*
 * Edits a cart good's quantity in a dialog. It reads the good from the "bean" argument, shows its
 * current number, and lets the user step it down, step it up or type a value. The minus and plus
 * buttons send each new count to the server at once through ApiClient. OK only checks the typed
 * count against the minimum and the stock, hands it to the CountConfirmListener and closes. Cancel
 * closes without calling the listener.
 */
package com.gd.mall.shoppingcart.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.utils.ApiClient;

public class EditInputDialogFragment extends DialogFragment {
    private CountConfirmListener countListener;
    private ShoppingCartGoods goods;

    public void setCountConfirmListener(CountConfirmListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_product_count, container);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // The arguments must carry a serializable ShoppingCartGoods under "bean", because every
        // later step reads goods.
        goods = (ShoppingCartGoods)args.getSerializable("bean");
        initInputView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(R.id.buttonCancel)
    Button buttonCancel;
    @BindView(R.id.bt_buttonOK)
    Button btButtonOK;
    @BindView(R.id.edit_product_count)
    EditText editProductCount;
    @BindView(R.id.image_btn_dec)
    ImageButton imageBtnDec;
    @BindView(R.id.image_btn_plus)
    ImageButton imageBtnPlus;

    private void initInputView() {
        editProductCount.setText(String.valueOf(goods.getNum()));
        // Puts the cursor after the last digit.
        editProductCount.setSelection(String.valueOf(goods.getNum()).length());

        editProductCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                if (!TextUtils.isEmpty(number)) {
                    // Only warns and leaves the typed text as it is; OK repeats the stock check.
                    if (Integer.parseInt(number) > goods.getStore()) {
                        Toast.makeText(getContext(), R.string.buy_num_over, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    Unbinder unbinder;

    @OnClick({R.id.image_btn_dec, R.id.image_btn_plus, R.id.buttonCancel, R.id.bt_buttonOK})
    public void onClick(View view) {
        int count = getInputCount();
        switch (view.getId()) {
            case R.id.image_btn_dec:
                int minBuyNum = 1;
                // Only goods with source flag 3 use their own minimum, and a minimum of 0 is
                // treated as 1. For example, with count 2 and minBuyNum 3 the decrement gives 1,
                // which is raised to 3 before the request is sent.
                if (goods.getSourceFlag() == 3) {
                    minBuyNum = goods.minBuyNum;
                }
                if (minBuyNum == 0) minBuyNum = 1;
                if (--count < minBuyNum) {
                    count = minBuyNum;
                }
                // 减少商品数量
                ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), count);
                editProductCount.setText(String.valueOf(count));
                break;
            case R.id.image_btn_plus:
                // Going past stock warns and returns before any request, so the field keeps its
                // old value. For example, at 5 with store 5 the value 6 is rejected.
                if (++count > goods.getStore()) {
                    Toast.makeText(getContext(), R.string.buy_num_over, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 增加商品数量
                    ApiClient.getInstance().updateCartGoodsNum(goods.getGoods_id(), count);
                    editProductCount.setText(String.valueOf(count));
                }
                break;

            case R.id.buttonCancel:
                dismiss();
                break;
            case R.id.bt_buttonOK:
                int minBuyNum2 = 1;
                if (goods.getSourceFlag() == 3) {
                    minBuyNum2 = goods.minBuyNum;
                }
                if (minBuyNum2 == 0) minBuyNum2 = 1;
                // Uses the same minimum rule as the minus button.
                if (getInputCount() < minBuyNum2) {
                    Toast.makeText(getContext(), "请至少购买" + minBuyNum2 + "件", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getInputCount() > goods.getStore()) {
                    Toast.makeText(getContext(), R.string.buy_num_over, Toast.LENGTH_SHORT).show();
                    return;
                }

                // 修改商品数量为填入的数量
                if (countListener != null) {
                    countListener.onConfirm(getInputCount());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Empty text counts as 0 and a negative number is made positive, so "-3" gives 3.
     */
    public int getInputCount() {
        int num = 0;
        String numString = editProductCount.getText().toString();
        if (!TextUtils.isEmpty(numString)) {
            num = Integer.parseInt(numString);
        }
        if (num < 0) {
            num = Math.abs(num);
        }
        return num;
    }

    public interface CountConfirmListener {
        void onConfirm(int count);
    }

}
