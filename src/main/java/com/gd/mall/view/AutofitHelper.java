/*
 * Shrinks a TextView's font so its text fits the view's inner width and maximum line count, never
 * going below a minimum size. create builds the helper, reads enabled state, minimum size and
 * precision from styled attributes, and then enables it. Enabling attaches a text watcher and a
 * layout listener, and both call refresh. refresh runs the static autofit with the current bounds
 * while the adjusting flag is set, then tells size listeners if the view's text size changed.
 * autofit checks whether the text overflows at the maximum size and, if so, bisects between the
 * minimum and maximum sizes with findOptimalSize.
 */
package com.gd.mall.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gd.mall.R;

import java.util.ArrayList;

public class AutofitHelper{

    private TextView textView;
    private TextPaint paint;
    /**
     * Pixel size restored to the view when fitting is disabled; it is taken from the view at
     * construction and later only changed through setTextSize.
     */
    private float originalTextSize;
    private float minTextSize;
    /**
     * Starts equal to the original size, so by default text is only ever shrunk from its starting
     * size, never enlarged.
     */
    private float maxTextSize;
    /**
     * Width in pixels below which the min–max search range is considered narrow enough for
     * findOptimalSize to settle on the minimum.
     */
    private float precision;
    /**
     * Values of 0 or less, and Integer.MAX_VALUE, make autofit return without touching the view.
     */
    private int maxLines;
    private boolean enabled;
    /**
     * True only while refresh is running autofit; setTextSize checks it to ignore calls made
     * during that window.
     */
    private boolean adjusting;
    private ArrayList<OnSizeChangeListener> sizeListeners;

    private TextWatcher textWatcher = new TextChangeWatcher();
    private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener();

    public interface OnSizeChangeListener {
        void onSizeChanged(float size, float prevSize);
    }

    public static AutofitHelper create(TextView textView) {
        return create(textView, null, 0);
    }

    /**
     * Attribute indices 0, 1 and 2 of the AutofitTextView styleable are read as minimum size,
     * precision and enabled flag, each defaulting to the value the constructor set. Without attrs
     * the helper is simply enabled; since the enabled field starts false, setEnabled(true) always
     * attaches the listeners here.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(textView);

        boolean enabled = true;
        if (attrs != null) {
            Context context = textView.getContext();

            // getDimensionPixelSize needs an int default, so a fractional default minimum is
            // truncated, e.g. 25.5px becomes 25px.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            {
                enabled = ta.getBoolean(2, true);
                minTextSize = ta.getDimensionPixelSize(0, minTextSize);
                precision = ta.getFloat(1, precision);
            }
            ta.recycle();

            // Each setter calls refresh only when its value actually changes, so a change here
            // fits the text once before setEnabled runs.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                  .setPrecision(precision);
        }
        helper.setEnabled(enabled);
        return helper;
    }

    private AutofitHelper(TextView textView) {
        Context context = textView.getContext();
        Resources resources = context.getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;

        this.textView = textView;
        this.paint = new TextPaint();

        setOriginalSize(textView.getTextSize());

        this.maxLines = getEffectiveMaxLines(textView);

        // Default minimum is 8 scaled pixels, e.g. a scaledDensity of 3 gives 24px.
        this.minTextSize = scaledDensity * 8;
        this.maxTextSize = originalTextSize;
        this.precision = 0.5f;
    }

    public AutofitHelper addOnSizeChangeListener(OnSizeChangeListener listener) {
        if (sizeListeners == null) {
            sizeListeners = new ArrayList<>();
        }
        sizeListeners.add(listener);
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            refresh();
        }
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Converts the size to pixels with the view's display metrics, or the system's when the view
     * has no context; e.g. 10 sp at scaledDensity 2 becomes 20px.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        Context context = textView.getContext();

        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        setMinSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        return this;
    }

    private void setMinSizePx(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refresh();
        }
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * The one-argument form treats the size as sp.
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSize(int unit, float size) {
        Context context = textView.getContext();

        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        setMaxSizePx(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        return this;
    }

    private void setMaxSizePx(float maxSize) {
        if (maxSize != this.maxTextSize) {
            this.maxTextSize = maxSize;
            refresh();
        }
    }

    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refresh();
        }
        return this;
    }

    /**
     * Acts only on a real change, so the watcher and layout listener are never registered twice.
     * Enabling fits the text at once; disabling detaches both and puts the view back at
     * originalTextSize in pixels.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutChangeListener);
                refresh();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutChangeListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }
        return this;
    }

    /**
     * Only records the new base size in pixels; it neither resizes the view nor refits. Calls
     * arriving while adjusting is set are dropped so the size autofit chooses is not taken as the
     * new base.
     */
    public void setTextSize(int unit, float size) {
        if (adjusting) {
            return;
        }
        Context context = textView.getContext();

        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }

        float sizePx = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        setOriginalSize(sizePx);
    }

    private void setOriginalSize(float size) {
        if (originalTextSize != size) {
            originalTextSize = size;
        }
    }

    /**
     * Reads the view's size before and after fitting, and notifies listeners with (new, old) only
     * when they differ.
     */
    private void refresh() {
        float before = textView.getTextSize();

        adjusting = true;
        autofit(textView, paint, minTextSize, maxTextSize, maxLines, precision);
        adjusting = false;

        float after = textView.getTextSize();
        if (after != before) {
            notifySizeChanged(after, before);
        }
    }

    private void notifySizeChanged(float textSize, float prevSize) {
        if (sizeListeners == null) {
            return;
        }

        for (OnSizeChangeListener listener : sizeListeners) {
            listener.onSizeChanged(textSize, prevSize);
        }
    }

    /**
     * Refits on every text edit, because new text may need a different size.
     */
    private class TextChangeWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int after) {
            refresh();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * Refits on each layout pass, since the available width may have changed.
     */
    private class LayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refresh();
        }
    }

    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        // Available width is the view's width minus horizontal padding; on API 16 and up the
        // measured width is tried first, falling back to the laid-out width when that gives 0 or
        // less.
        int targetWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            targetWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }else{
            targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        if (targetWidth <= 0) {
            targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        // Before the first layout there is no width to fit into, so the current size is left as it
        // is.
        if (targetWidth <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        // Measures the text as it is displayed, e.g. after a single-line transformation has
        // replaced line breaks.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        Resources resources;
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Copies the view's paint, including typeface and style, into the scratch paint so
        // measuring never changes the view's own paint.
        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);

        // A single-line view overflows when its measured width exceeds the target; a view with
        // more lines overflows when a layout at the maximum size needs more than maxLines lines.
        // Only then is a smaller size searched for.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth)
                || countLines(text, paint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            maxTextSize = findOptimalSize(text, paint,
                    targetWidth, maxLines, minTextSize, maxTextSize, precision,
                    displayMetrics);
        }

        // Text that already fits is set to the maximum size; any search result is clamped so it is
        // never below the minimum.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize < minTextSize ? minTextSize : maxTextSize);
    }

    /**
     * Recursive bisection over [minTextSize, maxTextSize]: it tries the midpoint, moves to the
     * lower half when the text needs too many lines or is too wide, and to the upper half when it
     * needs fewer lines or is narrower. For example, with min 24, max 48, maxLines 2: 36 gives 3
     * lines, so [24, 36] is tried next at 30. Once the range is narrower than precision, it
     * returns the minimum.
     */
    private static float findOptimalSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float minTextSize, float maxTextSize, float precision, DisplayMetrics displayMetrics) {

        float currentTextSize = (minTextSize + maxTextSize) / 2f;

        // Converting with COMPLEX_UNIT_PX leaves the value unchanged, so the paint gets the
        // midpoint in pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                currentTextSize, displayMetrics));

        int numLine = 1;
        StaticLayout tempUpTv = null;

        // For single-line fitting numLine stays 1, so the choice falls to the width comparison
        // below, using measureText instead of a layout.
        if (maxLines != 1) {
            tempUpTv = new StaticLayout(text, paint, (int) targetWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, true);
            numLine = tempUpTv.getLineCount();
        }

        if (numLine > maxLines) {

            if ((maxTextSize - minTextSize) < precision) {
                currentTextSize = minTextSize;
            } else {
                currentTextSize = findOptimalSize(text, paint, targetWidth,
                        maxLines, minTextSize, currentTextSize, precision,
                        displayMetrics);
            }
        } else if (numLine < maxLines) {

            currentTextSize = findOptimalSize(text, paint, targetWidth,
                    maxLines, currentTextSize, maxTextSize, precision,
                    displayMetrics);
        } else {

            float currentMaxLineWidth = 0f;
            if (maxLines == 1) {
                currentMaxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                // Uses the widest laid-out line, since one long line can overflow even when the
                // line count matches.
                for (int i = 0; i < numLine; i++) {
                    if (tempUpTv.getLineWidth(i) > currentMaxLineWidth) {
                        currentMaxLineWidth = tempUpTv.getLineWidth(i);
                    }
                }
            }

            if ((maxTextSize - minTextSize) < precision) {
                currentTextSize = minTextSize;
            } else if (currentMaxLineWidth > targetWidth) {
                currentTextSize = findOptimalSize(text, paint, targetWidth,
                        maxLines, minTextSize, currentTextSize, precision,
                        displayMetrics);
            } else if (currentMaxLineWidth < targetWidth) {
                currentTextSize = findOptimalSize(text, paint, targetWidth,
                        maxLines, currentTextSize, maxTextSize, precision,
                        displayMetrics);
            }
        }
        return currentTextSize;
    }

    /**
     * Lays the text out at the given pixel size within the width and returns how many lines it
     * needs.
     */
    private static int countLines(CharSequence text, TextPaint paint, float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, true);
        return layout.getLineCount();
    }

    /**
     * Returns 1 for a single-line transformation, the view's own max lines on API 16 and up, and
     * -1 otherwise, which autofit treats as no limit and skips.
     */
    private static int getEffectiveMaxLines(TextView textView) {
        TransformationMethod method = textView.getTransformationMethod();
        boolean isSingleLine = (method != null && method instanceof SingleLineTransformationMethod);

        if (isSingleLine) {
            return 1;
        } else {
            return Build.VERSION.SDK_INT >= 16 ? textView.getMaxLines() : -1;
        }
    }
}
