/*
 * Builds a tile from two ImageViews in a FrameLayout. The picture sits 8dp below and left of the
 * frame's top right corner, and the 20dp delete mark is pinned to that corner, so it lies over the
 * picture's corner. Both images start with a SignDrawable drawn in code, so no image resource is
 * needed. The tile adds itself to, and removes itself from, the parent given to its constructor.
 * setMedia loads a picture with Glide and reveals the delete mark.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * <p>描述：图片选择中的一格</p>
 * A square tile for a row of chosen pictures. Without a picture it is the "add" tile (a plus on
 * grey); {@link #setMedia} shows the chosen picture and a delete mark in its top right corner.
 * {@link #ivPic} and {@link #ivDelete} are there for the click handlers.
 */
public class PicItemView extends FrameLayout {

    public final ImageView ivPic;
    public final ImageView ivDelete;
    /**
     * The group that addToParent and removeFromParent work on; the constructor does not put the
     * tile into it.
     */
    private final ViewGroup parent;

    public PicItemView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        // At density 2, size is 160px and margin 16px, so the wrapping frame comes to 176px
        // square.
        int size = dp(80);
        int margin = dp(8);

        ivPic = new ImageView(context);
        ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivPic.setBackgroundColor(0xFFF2F2F2);
        // Starts as the add tile, grey with a plus, until setMedia replaces the drawable.
        ivPic.setImageDrawable(new SignDrawable(false));
        LayoutParams picParams = new LayoutParams(size, size);
        picParams.topMargin = margin;
        picParams.rightMargin = margin;
        addView(ivPic, picParams);

        ivDelete = new ImageView(context);
        ivDelete.setImageDrawable(new SignDrawable(true));
        // Hidden on the add tile; setMedia shows it.
        ivDelete.setVisibility(View.GONE);
        LayoutParams deleteParams = new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT);
        addView(ivDelete, deleteParams);

        // Wrap-content in both directions, set here so that parent.addView(this) in addToParent
        // uses them.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addToParent() {
        // Guards against adding the tile twice: ViewGroup.addView throws IllegalStateException for
        // a child that already has a parent.
        if (getParent() == null) {
            parent.addView(this);
        }
    }

    public void removeFromParent() {
        parent.removeView(this);
    }

    /**
     * Shows the chosen picture (its compressed copy when there is one) and the delete mark.
     */
    public void setMedia(LocalMedia media) {
        String path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        // Clears the plus so it is not left in ivPic before Glide sets the picture.
        ivPic.setImageDrawable(null);
        Glide.with(getContext()).load(path).into(ivPic);
        ivDelete.setVisibility(View.VISIBLE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A grey plus for the add tile, or a white cross on a red disc for the delete mark.
     */
    private static class SignDrawable extends Drawable {
        private final boolean cross;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignDrawable(boolean cross) {
            this.cross = cross;
            // Gives the lines rounded ends. Each drawable has its own Paint, so the style and
            // colours set in draw stay with this instance.
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Sizes come from the current bounds on each draw, using the shorter side, so one
            // class serves both the picture and the mark.
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float size = Math.min(b.width(), b.height());
            // For a 40px mark: the disc has radius 20, the stroke is 4px and the arms reach 8px
            // from the centre along both axes.
            if (cross) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFE53935);
                canvas.drawCircle(cx, cy, size / 2f, paint);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(size / 10f);
                float arm = size / 5f;
                canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
                canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, paint);
            } else {
                // For a 160px picture: the stroke is about 5.3px and the arms reach about 26.7px
                // out, so the plus is about 53px across.
                paint.setColor(0xFFBBBBBB);
                paint.setStrokeWidth(size / 30f);
                float arm = size / 6f;
                canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
                canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because only part of the bounds is painted and the edges are
            // anti-aliased.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
