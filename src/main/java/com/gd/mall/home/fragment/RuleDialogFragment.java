/*
 * Shows a rule text as HTML inside a dialog whose content panel is two thirds of the screen
 * height, closed with its close button rather than by touching outside. The caller assigns the
 * public ruleContent field before showing, and the field is saved to the instance-state bundle so
 * a re-created fragment can restore it. onCreate restores the text, onCreateView inflates the
 * layout and fills it through initView, and onCreateDialog configures the dialog window.
 */
package com.gd.mall.home.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;

/**
 * Introduction:规则弹窗
 */

public class RuleDialogFragment  extends DialogFragment implements View.OnClickListener {

    public String ruleContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YCCommonDialogStyle);
        // The saved copy is used only when the field is still null, so a value assigned by the
        // caller before re-creation wins over the bundle.
        if (savedInstanceState != null && ruleContent == null) {
            ruleContent = savedInstanceState.getString("ruleContent");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("ruleContent", ruleContent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.popup_rule_fragment, container, false);
        initView(root);
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        // show throws IllegalStateException once the fragment manager has saved its state; the
        // exception is swallowed and the dialog is simply not shown.
        try {
            show(fragmentManager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Html.fromHtml receives ruleContent, so the field must be set or restored before the view is
     * created.
     */
    private void initView(View root) {
        LinearLayout layout_content = (LinearLayout) root.findViewById(R.id.layout_content);
        int screenHeight = com.luck.picture.lib.tools.ScreenUtils.getScreenHeight(getContext());
        // The height is multiplied before dividing so integer math keeps precision, e.g. a 1920 px
        // screen gives 3840 / 3 = 1280 px.
        layout_content.getLayoutParams().height = screenHeight * 2 / 3;
        root.findViewById(R.id.btn_close).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.tv_content)).setText(Html.fromHtml(ruleContent));
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving after the fragment is detached are ignored.
        if(!isAdded()){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_close:
                // dismissAllowingStateLoss does not throw when the click lands after the state was
                // saved.
                dismissAllowingStateLoss();
                break;
        }
    }
}
