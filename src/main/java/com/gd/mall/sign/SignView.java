package com.gd.mall.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 签到日历：the current month as a grid of seven columns under a row of weekday names, Sunday
 * first. Each day is drawn in the state its DayTypeProvider gives: signed days on a filled circle,
 * today (not signed yet) in a ring, other days plain. Tapping today's cell while it is not signed
 * reports to the OnTodayClickListener.
 */
public class SignView extends View {

    /**
     * The state of one day; the values are the ones SignDayItem stores.
     */
    public enum DayType {
        SIGNED(0), UNSIGNED(1), WAITING(2);

        private final int value;

        DayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unknown value counts as unsigned.
         */
        public static DayType valueOf(int value) {
            for (DayType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNSIGNED;
        }
    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLUMNS = 7;

    private DayTypeProvider adapter;
    private OnTodayClickListener onTodayClickListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int year;
    private int month;
    private int today;
    private int daysOfMonth;
    /**
     * Column of day 1: 0 for Sunday to 6 for Saturday.
     */
    private int firstColumn;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        readToday();
    }

    private void readToday() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        today = calendar.get(Calendar.DAY_OF_MONTH);
        daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * The provider is asked for days 1 to the month's length.
     */
    public void setAdapter(DayTypeProvider adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnTodayClickListener(OnTodayClickListener onTodayClickListener) {
        this.onTodayClickListener = onTodayClickListener;
    }

    public int getDayOfMonthToday() {
        return today;
    }

    /**
     * Draws the days again, after the provider's data changed.
     */
    public void refresh() {
        readToday();
        invalidate();
    }

    private int rows() {
        return (firstColumn + daysOfMonth + COLUMNS - 1) / COLUMNS;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    /**
     * The weekday row and the day rows share the height equally.
     */
    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) (rows() + 1);
    }

    private DayType typeOf(int day) {
        if (adapter != null) {
            try {
                DayType type = adapter.getDayType(day);
                if (type != null) {
                    return type;
                }
            } catch (IndexOutOfBoundsException e) {
                // a provider shorter than the month leaves the rest plain
            }
        }
        return day == today ? DayType.WAITING : DayType.UNSIGNED;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }
        float textSize = Math.min(ch * 0.4f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        textPaint.setTextSize(textSize);
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;

        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < COLUMNS; i++) {
            float cx = getPaddingLeft() + cw * i + cw / 2;
            float cy = getPaddingTop() + ch / 2;
            canvas.drawText(WEEK_DAYS[i], cx, cy - baseline, textPaint);
        }

        float radius = Math.min(cw, ch) * 0.38f;
        for (int day = 1; day <= daysOfMonth; day++) {
            int index = firstColumn + day - 1;
            float cx = getPaddingLeft() + cw * (index % COLUMNS) + cw / 2;
            float cy = getPaddingTop() + ch * (index / COLUMNS + 1) + ch / 2;
            DayType type = typeOf(day);
            if (type == DayType.SIGNED) {
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(Color.parseColor("#1B89CD"));
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else if (type == DayType.WAITING) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
                circlePaint.setColor(Color.parseColor("#1B89CD"));
                canvas.drawCircle(cx, cy, radius, circlePaint);
                textPaint.setColor(Color.parseColor("#1B89CD"));
            } else {
                textPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, cy - baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int day = dayAt(event.getX(), event.getY());
                if (day == today && typeOf(day) != DayType.SIGNED && onTodayClickListener != null) {
                    onTodayClickListener.onTodayClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The day under the point, or -1 for the weekday row, an empty cell or outside the grid.
     */
    private int dayAt(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop()) / ch) - 1;
        if (x < getPaddingLeft() || column >= COLUMNS || row < 0) {
            return -1;
        }
        int day = row * COLUMNS + column - firstColumn + 1;
        return day >= 1 && day <= daysOfMonth ? day : -1;
    }
}
