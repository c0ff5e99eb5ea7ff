/*
 * A quantity picker made of a minus button, an editable amount field and a plus button, inflated
 * from a layout and styled from attributes. The amount field mirrors the text: clicks step it
 * between minBuyNum and goodsStorage, typed text is clamped to goodsStorage, and changes go to
 * OnAmountChangeListener. goodsStorage starts at 0, so until setGoodsStorage runs the plus button
 * does nothing and any typed value becomes 0.
 */
package com.gd.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gd.mall.R;

/**
 * 添加购物车界面选择数量控件
 */
public class SelectCountView extends LinearLayout implements
        TextWatcher, View.OnClickListener {

    private EditText amountEdit;
    private Button decreaseButton;
    private Button increaseButton;

    private int amount = 1;
    private int goodsStorage = 0;
    private int minBuyNum = 0;


    public SelectCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root adds the three children, which the lookups below find by ID.
        inflater.inflate(R.layout.product_select_count_view, this);

        amountEdit = (EditText) this.findViewById(R.id.etAmount);
        decreaseButton = (Button) this.findViewById(R.id.btnDecrease);
        increaseButton = (Button) this.findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);

        // Attributes are read by index: 0 button text size, 1 button width, 2 color, 3 field text
        // size, 4 field width.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectCountView);

        // Without attributes the buttons are 100px wide and the field 80px. A text size of 0 keeps
        // the sizes from the layout.
        int buttonW = typedArray.getDimensionPixelSize(1, 100);
        int textW = typedArray.getDimensionPixelSize(4, 80);
        int textSize = typedArray.getDimensionPixelSize(3, 0);
        int decreaseSize = typedArray.getDimensionPixelSize(0, 0);
        int color = typedArray.getColor(2, Color.BLACK);
        typedArray.recycle();
        amountEdit.setTextColor(color);
        decreaseButton.setTextColor(color);
        increaseButton.setTextColor(color);

        // One LayoutParams instance is shared by both buttons.
        LayoutParams buttonParams = new LayoutParams(buttonW, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(buttonParams);
        increaseButton.setLayoutParams(buttonParams);

        if (decreaseSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, decreaseSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, decreaseSize);
        }

        LayoutParams textParams = new LayoutParams(textW, LayoutParams.MATCH_PARENT);
        amountEdit.setLayoutParams(textParams);
        if (textSize != 0) {
            amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setMinBuyNum(int minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public SelectCountView(Context context) {
        this(context, null);
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    private OnAmountChangeListener amountListener;

    public void setOnAmountChangeListener(OnAmountChangeListener amountListener) {
        this.amountListener = amountListener;
    }

    /**
     * setText fires afterTextChanged, which clamps to goodsStorage and notifies the listener.
     * setAmount(5) before setGoodsStorage(10) therefore shows 0, so set the storage first.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEdit.setText(amount + "");
    }

    /**
     * Only the displayed text is lowered here. The resulting afterTextChanged updates the amount
     * field. Text that fails to parse is only logged.
     */
    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;

        String amountStr = amountEdit.getText().toString();
        try {
            int amount = Integer.parseInt(amountStr);
            if (amount > goodsStorage) {
                amountEdit.setText(goodsStorage + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // When a click changes the count, setText has already notified the listener
                // through afterTextChanged, and the call below notifies it again. A click at
                // either limit still notifies once with the unchanged amount.
                if (amount > minBuyNum) {
                    amount--;
                    amountEdit.setText(amount + "");
                }
                break;
            case R.id.btnIncrease:
                if (amount < goodsStorage) {
                    amount++;
                    amountEdit.setText(amount + "");
                }
                break;
        }
        if (null != amountListener) {
            amountListener.onAmountChanged(this, amount);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field writes "0" back. That setText re-enters this method with "0", which
        // notifies the listener before this outer call notifies it again.
        if (TextUtils.isEmpty(s.toString())) {
            amount = 0;
            String amountStr = amount + "";
            amountEdit.setText(amountStr);
            amountEdit.setSelection(amountStr.toString().length());
            if (null != amountListener) {
                amountListener.onAmountChanged(this, amount);
            }
            return;
        }
        // Keeps the cursor at the end after edits and rewrites.
        amountEdit.setSelection(s.toString().length());
        try {
            String amountStr = s.toString();
            // Leading zeros are stripped, so "05" is rewritten to "5" by a nested call. This call
            // then goes on to parse "05" as 5 as well.
            if (amountStr.startsWith("0") && amountStr.length() > 1) {
                amountEdit.setText((Integer.parseInt(amountStr) + ""));
            }
            amount = Integer.parseInt(amountStr);
            // Values below 1 count as 0.
            if (amount < 1) {
                amount = 0;
            }

            // Worked example: with goodsStorage 10, typing "25" sets amount to 10 and rewrites the
            // field to "10".
            if (amount > goodsStorage) {
                amount = goodsStorage;
                amountEdit.setText(String.valueOf(amount));
            }
            if (null != amountListener) {
                amountListener.onAmountChanged(this, amount);
            }
        } catch (NumberFormatException e1) {
            // Non-numeric or int-overflowing text shows a toast and leaves amount unchanged.
            Toast.makeText(getContext(), "输入的数量不合法",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
