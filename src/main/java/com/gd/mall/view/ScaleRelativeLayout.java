/*
 * A RelativeLayout whose height is forced from its width and a width:height ratio. The ratio, a
 * column mode and a spacing are read once from styled attributes in every constructor. onMeasure
 * then builds an EXACTLY height spec from them and passes the width spec through unchanged.
 */
package com.gd.mall.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.gd.mall.R;

public class ScaleRelativeLayout extends RelativeLayout {

    private float ratioWidth = 1;
    private float ratioHeight = 1;

    private String ratioText;

    private int mode = 3;
    private int spacing = 1;

    public ScaleRelativeLayout(Context context) {
        super(context);
        readAttributes(context, null, 0, 0);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Attributes are read by their index within the ScaleRelativeLayout styleable, not by
        // name.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleRelativeLayout, defStyle, defStyleRes);

        ratioWidth = a.getFloat(4, 1.0f);
        ratioHeight = a.getFloat(0, 1.0f);

        // "宽:高" 形式的比例文本，优先于单独的宽高比例
        ratioText = a.getString(1);
        // "16:9" sets ratioWidth 16 and ratioHeight 9. The width is parsed into a local first, so
        // a bad second half such as "16:x" leaves both float attributes as read. Any parse failure
        // is ignored.
        if (!TextUtils.isEmpty(ratioText)) {
            String[] ratio = ratioText.split(":");
            if (ratio != null && ratio.length == 2) {
                try {
                    int parsedWidth = Integer.parseInt(ratio[0]);
                    ratioHeight = Integer.parseInt(ratio[1]);
                    ratioWidth = parsedWidth;
                } catch (Exception e) {
                }
            }
        }

        // The default here is 1, and it always replaces the field's initial 3.
        mode = a.getInt(2, 1);
        spacing = a.getDimensionPixelSize(3, 0);

        // Ratios of zero or below fall back to 1, so the division in onMeasure never uses a zero
        // or negative divisor.
        if (ratioWidth <= 0) {
            ratioWidth = 1.0f;
        }
        if (ratioHeight <= 0) {
            ratioHeight = 1.0f;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;
        // Despite its name, this holds the width size from the spec, not a mode.
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == 1) {
            // Worked example: width 1080 at 16:9 gives 0.5 + 1080 * 9 / 16 = 608.0, which
            // truncates to a height of 608.
            int hMeasureSpec = (int) (0.5f + modeWidth * ratioHeight / ratioWidth);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(hMeasureSpec, MeasureSpec.EXACTLY);
        } else {
            // For n columns, the spacing between them comes off the full screen width. With screen
            // 1080, mode 3 and spacing 10, width is 1060. Since 1060 % 3 = 1, the column width
            // becomes 1060 / 3 + 1 = 354 and the height is 354 * ratioHeight / ratioWidth. When
            // the width divides evenly, the measured width is used instead.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            width -= spacing * (mode - 1);
            if (width % mode == 0) {
                int hMeasureSpec = (int) (0.5f + modeWidth * ratioHeight / ratioWidth);
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(hMeasureSpec, MeasureSpec.EXACTLY);
            } else {
                int hMeasureSpec = (int) (0.5f + (width / mode + 1) * ratioHeight / ratioWidth);
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(hMeasureSpec, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
