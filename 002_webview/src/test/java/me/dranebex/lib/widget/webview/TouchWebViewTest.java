/*
 * Checks how TouchWebView classifies a gesture from its down and up events. The vertical travel
 * between the two, compared with the system touch slop, decides whether it reports up, down or not
 * scrolled. The listener receives the signed deltas, and onTouch returns false for both events.
 */
package me.dranebex.lib.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchWebViewTest {

    /**
     * Records each callback as text.
     */
    static class Recorder implements TouchWebView.OnWebViewTouchListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onWebViewNotScrolled(TouchWebView webView, float deltaX, float deltaY) {
            calls.add("none " + deltaX + "," + deltaY);
        }

        @Override
        public void onScrolledUp(TouchWebView webView, float deltaY) {
            calls.add("up " + deltaY);
        }

        @Override
        public void onScrolledDown(TouchWebView webView, float deltaY) {
            calls.add("down " + deltaY);
        }
    }

    /**
     * Only down and up are sent, with no moves in between, so the classification rests on those
     * two points. x stays at 10.
     */
    static void swipe(TouchWebView webView, float fromY, float toY) {
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void swipeReportsItsDirection() {
        TouchWebView webView = new TouchWebView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        webView.setOnWebViewTouchListener(recorder);

        swipe(webView, 40, 120);
        swipe(webView, 300, 100);

        // 120 - 40 = 80 is reported as down, and 100 - 300 = -200 as up, each with its signed
        // delta.
        assertEquals("[down 80.0, up -200.0]", recorder.calls.toString());
    }

    @Test
    public void travelUnderTheTouchSlopIsNotAScrollAndNoEventIsConsumed() {
        TouchWebView webView = new TouchWebView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        webView.setOnWebViewTouchListener(recorder);
        float slop = ViewConfiguration.get(webView.getContext()).getScaledTouchSlop();

        // Calling onTouch directly exposes the return value that dispatchTouchEvent would hide.
        assertFalse(webView.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0)));
        // A y travel of slop - 1 is under the slop, so it counts as not scrolled. Both deltas are
        // still passed on: 80 in x and slop - 1 in y.
        assertFalse(webView.onTouch(webView, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 90, 100 + slop - 1, 0)));
        // A travel of exactly -slop already counts as a scroll, so the slop itself is the
        // threshold.
        swipe(webView, 100, 100 - slop);

        assertEquals("[none 80.0," + (slop - 1) + ", up " + (-slop) + "]", recorder.calls.toString());
    }

    @Test
    public void inflatedViewKeepsTheWebViewStyle() {
        // Built the way a layout would build it, with an empty attribute set; the view must still
        // report focusable in touch mode.
        TouchWebView webView = new TouchWebView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());

        assertTrue(webView.isFocusableInTouchMode());
    }
}
