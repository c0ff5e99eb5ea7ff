package com.gd.mall.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * <p>描述：金额输入框</p>
 * Takes only a money amount: digits with at most two decimals and no leading zeros (e.g. "0.5",
 * "120.05"). Keys that would make anything else are ignored. Every change of the text is reported
 * to the {@link AmountChangeListener}.
 */
public class AmountEditText extends AppCompatEditText {

    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)?(\\.\\d{0,2})?$");

    private AmountChangeListener listener;

    /**
     * 金额变化监听
     */
    public interface AmountChangeListener {
        void onAmountChanged(String amount);
    }

    public AmountEditText(Context context) {
        super(context);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filters from the layout (e.g. maxLength) stay; the amount filter is added to them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                return AMOUNT.matcher(result).matches() ? null : "";
            }
        };
        setFilters(filters);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onAmountChanged(s.toString());
                }
            }
        });
    }

    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }
}
