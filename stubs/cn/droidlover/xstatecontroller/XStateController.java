/*
 * Stand-in for the XStateController library (no registry serves it here): a FrameLayout that
 * swaps a loading view and its content. Only the members the app calls.
 */
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {

    private View loadingView;

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the loading view, hidden until showLoading. */
    public void loadingView(View view) {
        loadingView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the loading view in place of the content. */
    public void showLoading() {
        show(true);
    }

    /** Shows the content again. */
    public void showContent() {
        show(false);
    }

    private void show(boolean loading) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == loadingView) == loading ? VISIBLE : GONE);
        }
    }
}
