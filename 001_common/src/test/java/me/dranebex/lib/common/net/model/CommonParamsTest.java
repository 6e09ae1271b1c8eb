/*
 * Checks how CommonParams builds URLs: the base URL, path and caller params joined as a query, the
 * common device and time params added unless turned off, and buildUrlAddParams choosing ? or & by
 * the URL.
 */
package me.dranebex.lib.common.net.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsTest {

    @Test
    public void buildUrlJoinsTheCallersAndTheCommonParams() throws Exception {
        String url = new CommonParams.Builder()
                .baseUrl("http://localhost/")
                .pathUrl("news")
                .addParam("q", "a b")
                .build()
                .buildUrl();

        assertTrue(url, url.startsWith("http://localhost/news?"));
        // Values are form-encoded, so the space in a b becomes +.
        assertTrue(url, url.contains("q=a+b"));
        assertTrue(url, url.contains("o=" + URLEncoder.encode(Build.MODEL, "utf-8")));
        assertTrue(url, url.contains("b=" + URLEncoder.encode(Build.BRAND, "utf-8")));
        // t must be all digits and must start a parameter, after ? or &.
        assertTrue(url, url.matches(".*[?&]t=\\d+.*"));
    }

    @Test
    public void buildUrlWithoutCommonParamsOrBaseUrl() {
        // With common params turned off, only the caller's q=1 follows the path.
        assertEquals("http://localhost/news?q=1", new CommonParams.Builder()
                .baseUrl("http://localhost/")
                .pathUrl("news")
                .isNeedCommonParams(false)
                .addParam("q", "1")
                .build()
                .buildUrl());
        // With no base URL, buildUrl throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new CommonParams.Builder().pathUrl("news").build().buildUrl());
    }

    @Test
    public void buildUrlAddParamsJoinsWithQuestionMarkOrAmpersand() {
        Map<String, String> params = Collections.singletonMap("k", "v&w");

        assertEquals("http://h/a?k=v%26w", CommonParams.buildUrlAddParams("http://h/a", params));
        // A URL that already has a query gets & before the new pair, and an & inside a value is
        // encoded as %26.
        assertEquals("http://h/a?x=1&k=v%26w", CommonParams.buildUrlAddParams("http://h/a?x=1", params));
        assertEquals("http://h/a", CommonParams.buildUrlAddParams("http://h/a", null));
        String blank = "  ";
        // A blank URL comes back as the same instance, not a copy.
        assertSame(blank, CommonParams.buildUrlAddParams(blank, params));
    }
}
