package com.gd.mall.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.utils.ApiClient;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>描述：商务中心编号输入</p>
 * A field for the business centre's code with the centre's name under it. Half a second after the
 * code stops changing, the name is looked up (ApiClient.checkBusinessCenter); the page hands the
 * answer back with {@link #setCenterName} when its id equals {@link #getRequestId()}, so only the
 * newest lookup counts. An empty code clears the name.
 */
public class BusinessCenterView extends LinearLayout {

    private static final long LOOKUP_DELAY = 500;
    /**
     * Shared by all instances, so two pages never wait for the same id.
     */
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    private EditText codeEdit;
    private TextView nameView;
    private int requestId = -1;
    private boolean released;

    private final Runnable lookup = new Runnable() {
        @Override
        public void run() {
            String code = getCenterCode();
            if (released || TextUtils.isEmpty(code)) {
                return;
            }
            requestId = REQUEST_IDS.incrementAndGet();
            nameView.setText("正在查询商务中心...");
            ApiClient.getInstance().checkBusinessCenter(code, requestId);
        }
    };

    public BusinessCenterView(Context context) {
        super(context);
        init(context);
    }

    public BusinessCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = dp(12);
        setPadding(padding, dp(8), padding, dp(8));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("商务中心");
        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        codeEdit = new EditText(context);
        codeEdit.setHint("请输入商务中心编号（选填）");
        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        codeEdit.setTextColor(0xFF333333);
        codeEdit.setHintTextColor(0xFFBBBBBB);
        codeEdit.setSingleLine(true);
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        codeEdit.setBackgroundDrawable(null);
        LayoutParams editParams = new LayoutParams(0, dp(40), 1);
        editParams.leftMargin = padding;
        row.addView(codeEdit, editParams);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        nameView = new TextView(context);
        nameView.setTextColor(0xFF999999);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                removeCallbacks(lookup);
                // A lookup still under way no longer matches.
                requestId = -1;
                if (TextUtils.isEmpty(s.toString().trim())) {
                    nameView.setText("");
                } else if (!released) {
                    postDelayed(lookup, LOOKUP_DELAY);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Fills in a code (e.g. the one in the user's profile); its name is then looked up.
     */
    public void setCenterCode(String code) {
        codeEdit.setText(code == null ? "" : code);
        codeEdit.setSelection(codeEdit.getText().length());
    }

    /**
     * The code as typed, without surrounding blanks; "" when none.
     */
    public String getCenterCode() {
        return codeEdit.getText().toString().trim();
    }

    public void setCenterName(String name) {
        nameView.setText(name);
    }

    /**
     * The id of the newest lookup; -1 before any, and again from a change of the code until the
     * next lookup starts.
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * Stops looking up names, for when the page closes.
     */
    public void release() {
        released = true;
        removeCallbacks(lookup);
        requestId = -1;
    }
}
