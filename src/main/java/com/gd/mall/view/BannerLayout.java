/*
 * Hosts a horizontal RecyclerView that snaps one item per page and draws position dots over it.
 * currentPosition is the shared state. The scroll listener sets it when scrolling settles,
 * playNext advances from it, the data observer resets it and dispatchDraw highlights its dot. Auto
 * play is a single Runnable on the view's queue. restartPlaying removes it before reposting, so at
 * most one copy is pending. Touch, attach and detach stop or restart it.
 */
package com.gd.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * <p>描述：轮播图</p>
 * Shows the items of a RecyclerView adapter one page at a time, swiped sideways, with a dot per
 * item at the bottom. With auto playing on, it turns to the next item every few seconds and back
 * to the first after the last; a finger on the banner holds it.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between automatic turns, also the wait after a touch ends, the view attaches or
     * the adapter changes.
     */
    private static final long PLAY_INTERVAL = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotGap;

    /**
     * Kept so the item count can be read and the observer can be unregistered when the adapter is
     * replaced.
     */
    private RecyclerView.Adapter adapter;
    private boolean autoPlaying;
    private int currentPosition;

    /**
     * 轮播图点击
     */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            // With auto play off or fewer than 2 items, the Runnable returns without reposting.
            // Playing then stays stopped until restartPlaying runs again.
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (!autoPlaying || count < 2) {
                return;
            }
            // Example with 3 items: from position 2, next is 3, so the list jumps to 0 without
            // animation and the dot updates at once. Otherwise the smooth scroll's idle state sets
            // the position through the scroll listener.
            int next = currentPosition + 1;
            if (next >= count) {
                recyclerView.scrollToPosition(0);
                setCurrentPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(next);
            }
            // The Runnable reposts itself, keeping the cycle going with one pending copy.
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // When the list shrinks below the current index, e.g. index 4 with 3 items left, the
            // position resets to the first dot.
            int count = adapter.getItemCount();
            if (currentPosition >= count) {
                setCurrentPosition(0);
            }
            // Redraws even when the position is kept, because the number of dots may have changed.
            invalidate();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp radius and a 6 dp gap, converted to pixels once at construction.
        dotRadius = 3 * density;
        dotGap = 6 * density;

        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // PagerSnapHelper makes each drag or fling settle on a single item.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The position is read only when scrolling stops, so the dot changes after a page
                // settles, not during a drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        setCurrentPosition(layoutManager.getPosition(snapView));
                    }
                }
            }
        });
        // The RecyclerView is the only child. The dots are painted by this layout over it in
        // dispatchDraw.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its later changes no longer reset this view's
            // position.
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        // A new adapter starts at the first dot, and the first automatic turn comes a full
        // interval later.
        setCurrentPosition(0);
        restartPlaying();
    }

    /**
     * 设置是否自动轮播
     */
    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restartPlaying();
    }

    private void restartPlaying() {
        // Removing before posting keeps at most one playNext pending, however often this runs.
        removeCallbacks(playNext);
        if (autoPlaying) {
            postDelayed(playNext, PLAY_INTERVAL);
        }
    }

    private void setCurrentPosition(int position) {
        // Redraws only when the position actually changes.
        if (currentPosition != position) {
            currentPosition = position;
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // dispatchTouchEvent sees every event before the RecyclerView handles it. So a
                // finger down always holds play, and lifting or cancelling restarts the full
                // interval.
                removeCallbacks(playNext);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartPlaying();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while off screen. onAttachedToWindow posts it again.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dots are drawn after the children so they appear on top of the pages.
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) {
            return;
        }
        // Example: 3 items at density 2 gives radius 6 and gap 12, so total = 36 + 24 = 60 px,
        // centred. Dot centres fall at left + 6, left + 30 and left + 54.
        float total = count * dotRadius * 2 + (count - 1) * dotGap;
        float left = (getWidth() - total) / 2f;
        // The dots sit 10 dp above the bottom edge.
        float cy = getHeight() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white; the others are half-transparent white.
            dotPaint.setColor(i == currentPosition ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(left + dotRadius + i * (dotRadius * 2 + dotGap), cy, dotRadius, dotPaint);
        }
    }
}
