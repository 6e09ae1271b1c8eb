/*
 * A WebView that watches its own touches and sorts each finished gesture into a scroll up, a
 * scroll down or no scroll. It does this by comparing the vertical distance between finger-down
 * and finger-up with the system touch slop. The down position is kept in fields until the matching
 * up event. The result goes to an optional listener. Touch events are never consumed, so the
 * WebView still scrolls and handles taps normally.
 */
package me.dranebex.lib.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * @desc: webview 支持按下/抬起的滑动方向监听
 */
public class TouchWebView extends WebView implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "webview";

    public TouchWebView(Context context) {
        this(context, null);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        // Supplies the platform webViewStyle as the default style, so theme styling still applies.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

        // The view is its own single OnTouchListener; a later setOnTouchListener call from outside
        // replaces it and stops all listener callbacks.
        setOnTouchListener(this);
    }

    private int mScaledTouchSlop;

    private void init() {
        //  获取最小滑动距离
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mScaledTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Coordinates of the last ACTION_DOWN, relative to this view; the next ACTION_UP measures its
     * deltas from these.
     */
    private float mDownX, mDownY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Multi-touch pointer actions have their own action values and match no case here, so only
        // the primary finger's down and up count.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                logi("TouchWebView ACTION_DOWN：" + mDownX + "," + mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                float deltaX = upX - mDownX;
                float deltaY = upY - mDownY;
                logi("TouchWebView ACTION_MOVE：" + deltaX + "," + deltaY);
                if (mOnWebViewTouchListener != null) {
                    // Only vertical travel decides the result; with a slop of 8, a down at y 300
                    // and an up at y 250 gives deltaY -50 and onScrolledUp, while an up at y 305
                    // gives 5, below the slop, and onWebViewNotScrolled.
                    if (Math.abs(deltaY) >= mScaledTouchSlop) {
                        // A positive deltaY means the finger moved down the screen.
                        if (deltaY >= 0) {
                            // 向下滑动
                            mOnWebViewTouchListener.onScrolledDown(TouchWebView.this, deltaY);
                        } else {
                            // 向上滑动
                            mOnWebViewTouchListener.onScrolledUp(TouchWebView.this, deltaY);
                        }
                    } else {
                        // WebView未滑动
                        mOnWebViewTouchListener.onWebViewNotScrolled(TouchWebView.this, deltaX, deltaY);
                    }
                }
                break;
        }

        // Returning false leaves the event unconsumed, so WebView's own touch handling still runs.
        return false;
    }

    private OnWebViewTouchListener mOnWebViewTouchListener;

    /**
     * Returns this view so the call can be chained; passing null turns off all three callbacks.
     */
    public TouchWebView setOnWebViewTouchListener(OnWebViewTouchListener onWebViewTouchListener) {
        this.mOnWebViewTouchListener = onWebViewTouchListener;
        return TouchWebView.this;
    }

    public interface OnWebViewTouchListener {
        void onWebViewNotScrolled(TouchWebView webView, float deltaX, float deltaY);

        void onScrolledUp(TouchWebView webView, float deltaY);

        void onScrolledDown(TouchWebView webView, float deltaY);
    }

    @Override
    public void onClick(View v) {
    }

    private void logi(String log) {
        Log.i(TAG, log);
    }
}
