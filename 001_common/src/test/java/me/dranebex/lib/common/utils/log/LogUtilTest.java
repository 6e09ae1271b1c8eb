/*
 * Checks LogUtil's filtering and formatting as seen in Robolectric's captured log. It covers the
 * level and open flag from LogConfig, the global tag joined to each call's tag with a dot, and the
 * titled forms. It also covers the simple and Logger backends chosen through logInstance. Each
 * test calls the static init again, because that configuration governs every later call.
 */
package me.dranebex.lib.common.utils.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import me.dranebex.lib.common.net.utils.L;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    /**
     * Flattens each captured entry into its priority number, tag and message, so whole lines can
     * be compared.
     */
    private static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.type + " " + item.tag + " " + item.msg);
        }
        return lines;
    }

    @Before
    public void setUp() {
        // Starts each test with an empty capture, so the line indexes count only that test's
        // output.
        ShadowLog.clear();
    }

    @Test
    public void logsAtOrAboveTheLevelUnderTheJoinedTag() {
        LogUtil.init(LogConfig.newBuilder().logTag("devlog").logLevel(LogConfig.LogLevel.DEBUG).isLogOpen(true).build());

        // VERBOSE is below the DEBUG level that was set, so only three of these four calls reach
        // the log.
        LogUtil.v("Net", "dropped");
        // A null message is logged as an empty one, so the line ends in "devlog.Net " with a
        // trailing space.
        LogUtil.d("Net", null);
        // An empty tag leaves the global tag alone, with no trailing dot.
        LogUtil.w("", "warned");
        // loge wraps the title in 【】 and appends the thread name and a date, so only the prefix is
        // fixed.
        LogUtil.loge("Net", "pay", "failed");

        List<String> lines = logs();
        assertEquals(3, lines.size());
        assertEquals(Log.DEBUG + " devlog.Net ", lines.get(0));
        assertEquals(Log.WARN + " devlog warned", lines.get(1));
        assertTrue(lines.get(2), lines.get(2).startsWith(Log.ERROR + " devlog.Net 【pay】failed，线程：" + Thread.currentThread().getName() + "，日期："));
    }

    @Test
    public void closedOrNotLogLevelLogsNothing() {
        // A closed log drops even errors, and NOT_LOG drops even wtf while the log is open.
        LogUtil.init(LogConfig.newBuilder().logLevel(LogConfig.LogLevel.VERBOSE).isLogOpen(false).build());
        LogUtil.e("Net", "closed");
        LogUtil.init(LogConfig.newBuilder().logLevel(LogConfig.LogLevel.NOT_LOG).isLogOpen(true).build());
        LogUtil.wtf("Net", "not logged");

        assertTrue(logs().isEmpty());
    }

    @Test
    public void simpleBackendLogsJsonXmlAndStackTraces() {
        // No logTag is set here, yet the lines still carry devlog. The level is INFO, but json and
        // xml come out at DEBUG priority anyway.
        LogUtil.init(LogConfig.newBuilder().logLevel(LogConfig.LogLevel.INFO).isLogOpen(true)
                .logInstance(LogConfig.LogFactory.newSimpleLog()).build());

        LogUtil.json("Net", "{\"a\":1}");
        LogUtil.xml("Net", "<a/>");
        LogUtil.printStackTrace("Net", new IllegalStateException("boom"));
        LogUtil.logi("Net", "start", "ok");
        // L writes under its own tag, with no global prefix.
        L.i("net", "plain");

        List<String> lines = logs();
        assertEquals(Log.DEBUG + " devlog.Net {\"a\":1}", lines.get(0));
        assertEquals(Log.DEBUG + " devlog.Net <a/>", lines.get(1));
        // printStackTrace logs at ERROR, starting with the exception's toString.
        assertTrue(lines.get(2), lines.get(2).startsWith(Log.ERROR + " devlog.Net java.lang.IllegalStateException: boom"));
        assertTrue(lines.get(3), lines.get(3).startsWith(Log.INFO + " devlog.Net 【start】ok"));
        assertEquals(Log.INFO + " net plain", lines.get(4));
    }

    @Test
    public void loggerBackendLogsUnderItsOwnTag() {
        LogUtil.init(LogConfig.newBuilder().logLevel(LogConfig.LogLevel.DEBUG).isLogOpen(true)
                .logInstance(LogConfig.LogFactory.newLoggerLog()).build());

        // The Logger backend puts its own applog- prefix in front of the joined tag.
        LogUtil.i("Net", "through logger");

        String all = logs().toString();
        assertTrue(all, all.contains("applog-devlog.Net") && all.contains("through logger"));
    }
}
