/*
 * A SwipeRefreshLayout that stops claiming a touch gesture once it turns mostly sideways, which
 * leaves horizontal drags to child views. The start point from ACTION_DOWN and a flag for the
 * current gesture are kept between calls to onInterceptTouchEvent.
 */
package com.pelveria.sdosdpsdkkkkk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ScrollYSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean isHorizontalDrag;

    public ScrollYSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                lastX = ev.getX();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Once a gesture is judged horizontal, every later move in it goes to the children
                // without asking the parent class again.
                if (isHorizontalDrag) {
                    return false;
                }
                float curY = ev.getY();
                float curX = ev.getX();
                // Distances are measured from the DOWN point, not from the previous move. With a
                // touch slop of 8 px, a move of dx 20 and dy 5 counts as horizontal. A move of dx
                // 20 and dy 30 falls through to normal refresh handling.
                float dy = Math.abs(curY - lastY);
                float dx = Math.abs(curX - lastX);
                if (dx > touchSlop && dx > dy) {
                    //水平移动的距离超过系统认定的滑动最小距离 并且 水平移动的距离大于竖直移动的距离 认定为是横向滑动
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The flag is reset on UP or CANCEL as well as on DOWN, so the next gesture starts
                // unflagged.
                isHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
