package com.gd.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.mall.R;

/**
 * <p>描述：选择拍摄或相册的底部对话框</p>
 * A sheet at the bottom with "拍摄" (which 0), "从相册选择" (which 1) and "取消". The listener
 * hears the choice and closes the dialog; "取消" just closes it. While nothing has been chosen
 * yet, the first row says that a photo or a video can be taken.
 */
public class ChooseMediaDialog extends BaseDialog {

    private static final int WHICH_CAPTURE = 0;
    private static final int WHICH_ALBUM = 1;

    private final boolean nothingChosen;
    private final ChooseMediaListener listener;

    public interface ChooseMediaListener {
        void onChoose(BaseDialog dialog, int which);
    }

    /**
     * @param nothingChosen no picture or video has been chosen yet
     */
    public ChooseMediaDialog(Context context, boolean nothingChosen, ChooseMediaListener listener) {
        super(context, R.style.DialogStyleBottom);
        this.nothingChosen = nothingChosen;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFF2F2F2);

        TextView capture = textRow(nothingChosen ? "拍摄（照片或视频）" : "拍摄", 0xFF333333, 50);
        capture.setBackgroundColor(0xFFFFFFFF);
        TextView album = textRow("从相册选择", 0xFF333333, 50);
        album.setBackgroundColor(0xFFFFFFFF);
        TextView cancel = textRow("取消", 0xFF666666, 50);
        cancel.setBackgroundColor(0xFFFFFFFF);

        sheet.addView(capture);
        sheet.addView(divider(false));
        sheet.addView(album);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = dp(8);
        sheet.addView(cancel, cancelParams);

        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(WHICH_CAPTURE);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(WHICH_ALBUM);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(sheet);
        showAtBottom();
    }

    private void choose(int which) {
        if (listener != null) {
            listener.onChoose(this, which);
        } else {
            dismiss();
        }
    }
}
