package com.gd.mall.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * <p>描述：分类筛选弹窗</p>
 * A focusable popup that closes on a touch outside it or the back key. Shown under an anchor, a
 * popup as tall as the screen ends at the bottom of the visible window instead of covering the
 * anchor (Android 7.0 and later place such popups over the whole screen).
 */
public class CatListPopup extends PopupWindow {

    public CatListPopup(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = visible.bottom - (location[1] + anchor.getHeight());
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor);
    }
}
