/*
 * A vertical LinearLayout with a single ImageView thumb that both follows and drives the scroll
 * position of an attached RecyclerView, which must use a LinearLayoutManager. List scrolls move
 * the thumb through updateThumbPosition by setting its top margin. Dragging the thumb goes through
 * moveThumb, which clamps that margin and scrolls the list to the matching item. The thumb fades
 * in while the list scrolls or the thumb is dragged, and HideTimer fades it out one second after
 * scrolling stops or the finger lifts. A global layout listener rescales the margin whenever the
 * bar's own height changes.
 */
package com.obbezo.chunyi.widget.readview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;
import com.obbezo.chunyi.helper.DensityUtils;

public class RecyclerViewBar extends LinearLayout {

    /**
     * Time in milliseconds for a fade across the full alpha range; partial fades are scaled from
     * it. It is static, so every instance shares it.
     */
    public static long fadeDuration = 800L;
    /**
     * Thumb height in pixels, 35dp unless the attribute overrides it; the thumb can travel over
     * getHeight() - thumbHeight pixels.
     */
    private int thumbHeight;
    private ImageView thumb;
    private RecyclerView recyclerView;
    /**
     * -10000 is the marker for no active drag; the touch code treats any negative value as no
     * drag.
     */
    private float lastTouchY;
    private Animator hideAnimator, showAnimator;
    private HideTimer hideTimer;
    /**
     * Stays 0 until the first layout that gives the bar a positive height, and is used as the base
     * for rescaling.
     */
    private int lastHeight;

    public RecyclerViewBar(Context context) {
        this(context, null);
    }

    /**
     * Each call adds another scroll listener. onScrolled casts the layout manager, so the list
     * must use a LinearLayoutManager.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any state other than idle, dragging or settling, shows the thumb. On idle,
                    // cancelling first restarts the one-second countdown, so the thumb hides one
                    // second after the last scroll ends.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        showThumb();
                    } else {
                        hideTimer.cancel();
                        hideTimer.start();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // This fires on every scroll, including scrolls that moveThumb starts.
                    updateThumbPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                }
            });
        }
    }

    public RecyclerViewBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Does nothing once alpha reaches 1, and cancels a hide in progress so the two fades never run
     * against each other.
     */
    private void showThumb() {
        if (thumb.getAlpha() < 1) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }

            // The animator is built anew whenever it is not running, with its start alpha and
            // duration taken from the current alpha.
            if (showAnimator == null || !showAnimator.isRunning()) {
                showAnimator = ObjectAnimator.ofFloat(thumb, "alpha", thumb.getAlpha(), 1);
                // For example, alpha 0.25 gives 800 * 0.75 = 600 ms, so the fade keeps the same
                // speed from any starting alpha.
                showAnimator.setDuration((long) (fadeDuration * (1.0F - thumb.getAlpha())));
            }

            if (!showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    public RecyclerViewBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbHeight = DensityUtils.dpToPx(35.0F);
        lastTouchY = -10000;
        hideTimer = new HideTimer();
        lastHeight = 0;
        initFromAttributes(attrs);
    }

    private void initTouchListener() {
        thumb.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The Y is in the thumb's own coordinates. lastTouchY stays fixed during
                        // moves, so each move shifts the margin by the finger's offset from the
                        // point first pressed.
                        lastTouchY = event.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // A move with no recorded down only records the position and does not
                        // drag.
                        if (lastTouchY < 0)
                            lastTouchY = event.getY();
                        else {
                            float movedY = event.getY() - lastTouchY;
                            moveThumb(movedY);
                            showThumb();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Lifting after a drag clears the marker and restarts the hide countdown.
                        // It returns false when no drag was active.
                        if (lastTouchY >= 0) {
                            lastTouchY = -10000;
                            hideTimer.cancel();
                            hideTimer.start();
                            return true;
                        } else {
                            return false;
                        }

                    // Other actions, such as cancel, end the drag without scheduling a hide.
                    default:
                        if (lastTouchY >= 0) {
                            lastTouchY = -10000;
                            return true;
                        }

                        return false;
                }
            }
        });
    }

    private void initFromAttributes(AttributeSet attrs) {
        setOrientation(VERTICAL);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewBar);
        // Styled attribute index 0 is the thumb height and indices 1 and 2 are the left and right
        // padding. The code reads it in that order.
        thumbHeight = a.getDimensionPixelSize(0, thumbHeight);
        int thumbPaddingLeft = a.getDimensionPixelSize(1, 0);
        int thumbPaddingRight = a.getDimensionPixelSize(2, 0);
        a.recycle();
        thumb = new ImageView(getContext());
        thumb.setPadding(thumbPaddingLeft, 0, thumbPaddingRight, 0);
        // The thumb starts invisible and only showThumb brings it in.
        thumb.setAlpha(0.0F);
        thumb.setClickable(true);
        addView(thumb);
        LayoutParams thumbParams = new LayoutParams(LayoutParams.MATCH_PARENT, thumbHeight);
        thumb.setLayoutParams(thumbParams);
        thumb.setImageResource(R.drawable.ic_scroll_thumb);
        thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        initTouchListener();
        this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (getHeight() > 0) {
                if (lastHeight == 0) {
                    lastHeight = getHeight();
                } else if (lastHeight - getHeight() != 0) {
                    LayoutParams params = (LayoutParams) thumb.getLayoutParams();
                    // The old margin is rescaled to the new travel range. For example, margin 100
                    // with lastHeight 535 and thumbHeight 35 gives ratio 0.2, and a new height of
                    // 1035 gives 0.2 * 1000 = 200.
                    params.topMargin = (int) (params.topMargin * 1.0f / (lastHeight - thumbHeight) * (getHeight() - thumbHeight));
                    thumb.setLayoutParams(params);
                    lastHeight = getHeight();
                }
            }

        }
    };

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecyclerViewBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        thumbHeight = DensityUtils.dpToPx(35.0F);
        lastTouchY = -10000;
        hideTimer = new HideTimer();
        lastHeight = 0;
        initFromAttributes(attrs);
    }

    private void moveThumb(float moveY) {
        LayoutParams params = (LayoutParams) thumb.getLayoutParams();
        float newTop = params.topMargin + moveY;
        // The new top is clamped to 0 through getHeight() - thumbHeight, so the thumb cannot leave
        // the bar.
        if (newTop < 0) {
            newTop = 0;
        } else if (newTop > getHeight() - thumbHeight) {
            newTop = getHeight() - thumbHeight;
        }

        if (recyclerView != null) {
            // For example, height 535, thumbHeight 35 and newTop 250 give 0.5; with 101 items that
            // is position 50. Offset 0 puts that item at the top.
            int firstVisibleItemPosition = Math.round(newTop / (getHeight() - thumbHeight) * (recyclerView.getAdapter().getItemCount() - 1));
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(firstVisibleItemPosition, 0);
        }
        // The margin is set to the clamped value rounded to whole pixels.
        params.topMargin = Math.round(newTop);
        thumb.setLayoutParams(params);
    }

    public void updateThumbPosition(int firstVisibleItemPosition) {
        // Positions at or past the item count are ignored. The ratio uses count-1, as moveThumb
        // does, so a drag and the scroll it causes put the thumb at the same place.
        if (recyclerView != null && firstVisibleItemPosition < recyclerView.getAdapter().getItemCount()) {
            // For example, position 50 of 101 items gives ratio 0.5, which is a margin of 250 in a
            // 535-pixel bar with a 35-pixel thumb.
            float ratio = (firstVisibleItemPosition * 1.0F) / (recyclerView.getAdapter().getItemCount() - 1);
            LayoutParams params = (LayoutParams) thumb.getLayoutParams();
            params.topMargin = Math.round((getHeight() - thumbHeight) * ratio);
            thumb.setLayoutParams(params);
        }
    }

    /**
     * Mirrors showThumb: it does nothing once alpha is 0 and cancels a fade-in in progress.
     */
    private void hideThumb() {
        if (thumb.getAlpha() > 0) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }

            if (hideAnimator == null || !hideAnimator.isRunning()) {
                hideAnimator = ObjectAnimator.ofFloat(thumb, "alpha", thumb.getAlpha(), 0);
                // For example, alpha 0.6 gives 800 * 0.6 = 480 ms.
                hideAnimator.setDuration((long) (fadeDuration * thumb.getAlpha()));
            }

            if (!hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }

    }

    /**
     * A single 1000 ms countdown whose tick interval equals its length, so onTick does nothing and
     * only onFinish matters, where it starts the fade-out.
     */
    class HideTimer extends CountDownTimer {
        public HideTimer() {
            this(1000L, 1000L);
        }

        public HideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            hideThumb();
        }
    }
}
