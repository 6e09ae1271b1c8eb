/*
 * Checks that ResUtils reads strings, arrays, dimensions, drawables, colors, color lists and
 * bitmaps from the Application given to RunningContext.init. Framework resources are used, so the
 * test needs no app resources of its own.
 */
package me.dranebex.lib.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResUtilsTest {

    @Test
    public void resolvesResourcesThroughTheAppContext() {
        Application app = RuntimeEnvironment.getApplication();
        // Called first because every ResUtils call below resolves through this context. The true
        // flag is the value isLogDebug reports at the end.
        RunningContext.init(app, true);

        assertEquals("OK", ResUtils.getStr(android.R.string.ok));
        assertArrayEquals(app.getResources().getStringArray(android.R.array.emailAddressTypes), ResUtils.getStrArray(android.R.array.emailAddressTypes));
        assertEquals(app.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size), ResUtils.getDimen(android.R.dimen.app_icon_size));
        assertNotNull(ResUtils.getDrawable(android.R.drawable.ic_delete));
        // getColor yields the resolved ARGB int, here Color.BLACK.
        assertEquals(Color.BLACK, ResUtils.getColor(android.R.color.black));
        assertTrue(ResUtils.getColorStateList(android.R.color.primary_text_dark).isStateful());
        assertNotNull(ResUtils.getBitmap(android.R.drawable.ic_delete));
        assertTrue(RunningContext.isLogDebug());
    }
}
