/*
 * A WebView that logs each over-scroll and scroll change, and turns every scroll change into a
 * horizontal and vertical delta. It passes that delta to an optional callback. The deltas are the
 * difference between the new and old scroll offsets that the framework hands to onScrollChanged.
 */
package me.dranebex.lib.widget.webview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * @desc: webview 支持滑动监听
 */
public class ScrollingWebView extends WebView {
    private static final String TAG = "webview";

    private int mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Delegates with null attributes, so the view uses default styling.
     */
    public ScrollingWebView(Context context) {
        this(context, null);
    }

    public ScrollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.d(TAG, "onOverScrolled，scrollX:" + scrollX + "，scrollY:" + scrollY + "，clampedX：" + clampedX + "，clampedY：" + clampedY);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        Log.i(TAG, "onScrollChanged，scrollX:" + scrollX + "，scrollY:" + scrollY + "，oldScrollX：" + oldScrollX + "，oldScrollY：" + oldScrollY);

        // Nothing is computed when no callback is set; passing null to the setter turns reporting
        // off again.
        if (mOnScrollChangedCallback != null) {
            // Positive deltas mean the content scrolled right or down, for example oldScrollY 100
            // to scrollY 140 gives dy 40, and a scroll back up gives a negative dy.
            int dx = scrollX - oldScrollX;
            int dy = scrollY - oldScrollY;
            mOnScrollChangedCallback.onScroll(dx, dy);
        }
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(@Nullable final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Implement in the activity/fragment/view that you want to listen to the webview
     */
    public static interface OnScrollChangedCallback {
        /**
         * Receives only the change since the previous scroll position, not the absolute offset.
         */
        public void onScroll(int dx, int dy);
    }

}
