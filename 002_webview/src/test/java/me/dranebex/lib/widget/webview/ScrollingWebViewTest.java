/*
 * Checks that ScrollingWebView passes each scroll to its callback as the change from the previous
 * position, and reports nothing once the callback is null.
 */
package me.dranebex.lib.widget.webview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollingWebViewTest {

    @Test
    public void reportsEachScrollChangeUntilTheCallbackIsCleared() {
        ScrollingWebView webView = new ScrollingWebView(RuntimeEnvironment.getApplication());
        List<String> scrolls = new ArrayList<>();
        webView.setOnScrollChangedCallback((dx, dy) -> scrolls.add(dx + "," + dy));

        // Scrolling from 0,0 to 0,50 reports 0,50. Scrolling on to 10,30 then reports 10,-20, the
        // delta rather than the new position.
        webView.scrollTo(0, 50);
        webView.scrollTo(10, 30);
        webView.setOnScrollChangedCallback(null);
        // The callback was cleared, so this scroll adds nothing.
        webView.scrollTo(0, 0);

        assertEquals("[0,50, 10,-20]", scrolls.toString());
    }
}
