package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not on Maven Central): a row
 * whose second child (the row's actions) is shown by open() or a swipe to the left and hidden by
 * close() or a swipe to the right, unless dragging is locked.
 */
public class SwipeRevealLayout extends FrameLayout {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_OPEN = 2;

    interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    DragStateChangeListener dragStateChangeListener;
    private boolean opened;
    private boolean lockDrag;
    private final GestureDetector swipeDetector;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                // Only a fast fling toggles the row here; the library's row follows the finger and
                // settles open or closed.
                if (lockDrag || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState(opened);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipeDetector.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * The flag is ignored and the row changes at once; the library slides it when the flag is
     * true.
     */
    public void open(boolean animation) {
        setOpened(true);
    }

    public void close(boolean animation) {
        setOpened(false);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    private void setOpened(boolean open) {
        opened = open;
        showState(open);
        if (dragStateChangeListener != null) {
            dragStateChangeListener.onDragStateChanged(open ? STATE_OPEN : STATE_CLOSE);
        }
    }

    private void showState(boolean open) {
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
