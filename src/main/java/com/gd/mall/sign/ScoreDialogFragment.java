/*
 * Builds a dialog that shows a sign-in score, with the number drawn large and the rest of the text
 * small. onCreateDialog reads the score from the arguments, fills and sizes the views of the
 * dialog_sign layout, then wraps them in an AppCompatDialog whose width is scaled from a 961-unit
 * design value. All margins and text sizes come from the shared ScreenAdapter, so it must already
 * be initialised with the display metrics when this dialog is created. The sure button dismisses
 * the dialog and then notifies the listener if one is set.
 */
package com.gd.mall.sign;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;
import com.gd.mall.utils.DigitUtils;

/**
 * 签到积分的dialog
 */
public class ScoreDialogFragment extends AppCompatDialogFragment {
    private static final String ARG_SCORE_NUMBER = "ARG_SCORE_NUMBER";
    private ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
    private int score;
    private OnSureClickListener listener;

    public interface OnSureClickListener {

        void onSure();
    }
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_sign, null);
        loadArguments();
        setupViews(view);
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.DialogNoTitle);
        // On a 720 px wide screen, adaptWidth(961) gives 720*961/1080 = 640 px. The height wraps
        // the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(screenAdapter.adaptWidth(961), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside does not close the dialog; only the sure button or the back key does.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            // Without arguments, or without this key, score stays 0.
            score = getArguments().getInt(ARG_SCORE_NUMBER, 0);
        }
    }

    private void setupViews(View view) {
        TextView tvMessage = (TextView) view.findViewById(R.id.dialog_sign_tv_message);
        TextView tvScore = (TextView) view.findViewById(R.id.dialog_sign_tv_score_number);
        AppCompatButton btnSure = (AppCompatButton) view.findViewById(R.id.dialog_sign_btn_sure);
        String scoreStr = String.format(getString(R.string.much_score_int), score);
        int countNumber = DigitUtils.countDigits(score);
        SpannableString spannableString = new SpannableString(scoreStr);
        // The first countNumber characters get the large 120-unit size and the rest gets 39, which
        // relies on the formatted text starting with the digits. For a two-digit score with
        // countNumber 2, characters 0 and 1 are drawn large.
        spannableString.setSpan(new AbsoluteSizeSpan(screenAdapter.adaptHeight(120)), 0, countNumber, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(screenAdapter.adaptHeight(39)), countNumber, scoreStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvScore.setText(spannableString);
        //noinspection deprecation
        btnSure.setSupportBackgroundTintList(getResources().getColorStateList(R.color.color_user_button_submit));
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closing.
                getDialog().dismiss();
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        // Each view gets its own new LayoutParams. Reusing one object would carry later margin
        // changes into views that already hold it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = screenAdapter.adaptHeight(67);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvMessage.setLayoutParams(layoutParams);
        // Text sizes are set in raw pixels so they follow the scaled design values rather than the
        // user's font scale.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(44));
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = screenAdapter.adaptHeight(39);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvScore.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = screenAdapter.adaptHeight(61);
        layoutParams.bottomMargin = screenAdapter.adaptHeight(67);
        layoutParams.leftMargin = layoutParams.rightMargin = screenAdapter.adaptWidth(73);
        btnSure.setLayoutParams(layoutParams);
        btnSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenAdapter.adaptHeight(48));
    }
}
