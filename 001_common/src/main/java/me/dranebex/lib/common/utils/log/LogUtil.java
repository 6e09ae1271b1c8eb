/*
 * A static logging front end. init copies a LogConfig into static fields, and each later call
 * checks the on/off flag and the configured minimum level before forwarding to the AbsLog backend.
 * Per-call tags get the global tag as a prefix, and null messages become empty strings. The logv
 * to loge variants use buildLogMsg to add an anchor, the thread name and the current time to the
 * message. Before init the flag is still false, so every call does nothing.
 */
package me.dranebex.lib.common.utils.log;

import android.text.TextUtils;

import me.dranebex.lib.common.utils.DateUtils;
import me.dranebex.lib.common.utils.log.LogConfig.LogLevel;

/**
 * @description: 业务日志处理工具类
 */
public final class LogUtil {

    /**
     * The global tag. logtag also puts it in front of every per-call tag.
     */
    private static String tag;
    private static int mLogLevel;
    private static boolean isLogOpen;


    private static AbsLog mAbsLog;


    private LogUtil() {
    }

    /**
     * Reads the config once. Later changes to that config object have no effect until init is
     * called again.
     */
    public static void init(LogConfig logConfig) {
        tag = logConfig.getLogTag();
        mLogLevel = logConfig.getLogLevel();
        mAbsLog = logConfig.getLogInstance();
        isLogOpen = logConfig.isLogOpen();
    }

    private static boolean isLogOpen() {
        return isLogOpen && null != mAbsLog;
    }

    public static void v(Object msg) {
        v(tag, msg);
    }

    public static void v(String tag, Object msg) {
        // A call is output only when the configured level is at or below its own. For example,
        // with level DEBUG (3), the test 3 <= VERBOSE (2) fails, so verbose output is dropped,
        // while debug and higher levels pass.
        if (isLogOpen() && (mLogLevel <= LogLevel.VERBOSE)) {
            mAbsLog.verbose(logtag(tag), checkLogMsg(msg));
        }
    }

    public static void d(Object msg) {
        d(tag, msg);
    }

    /**
     * Function:<br>
     * 日志输出:debug
     */
    public static void d(String tag, Object msg) {
        if (isLogOpen() && (mLogLevel <= LogLevel.DEBUG)) {
            mAbsLog.debug(logtag(tag), checkLogMsg(msg));
        }
    }

    public static void i(Object msg) {
        i(tag, msg);
    }

    /**
     * Function:<br>
     * 日志输出:info
     */
    public static void i(String tag, Object msg) {
        if (isLogOpen() && (mLogLevel <= LogLevel.INFO)) {
            mAbsLog.info(logtag(tag), checkLogMsg(msg));
        }
    }

    public static void w(Object msg) {
        w(tag, msg);
    }

    /**
     * Function:<br>
     * 日志输出:warn
     */
    public static void w(String tag, Object msg) {
        if (isLogOpen() && (mLogLevel <= LogLevel.WARN)) {
            mAbsLog.warn(logtag(tag), checkLogMsg(msg));
        }
    }

    public static void e(Object msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        e(tag, msg, null);
    }

    /**
     * Function:<br>
     * 日志输出:error
     */
    public static void e(String tag, Object msg, Throwable e) {
        if (isLogOpen() && (mLogLevel <= LogLevel.ERROR)) {
            mAbsLog.error(logtag(tag), checkLogMsg(msg), e);
        }
    }

    public static void wtf(Object msg) {
        wtf(tag, msg, null);
    }

    public static void wtf(String tag, Object msg) {
        wtf(tag, msg, null);
    }

    /**
     * Function:<br>
     * 日志输出:wtf
     */
    public static void wtf(String tag, Object msg, Throwable e) {
        if (isLogOpen() && (mLogLevel <= LogLevel.WTF)) {
            mAbsLog.wtf(logtag(tag), checkLogMsg(msg), e);
        }
    }

    public static void json(String json) {
        json(tag, json);
    }

    public static void json(String tag, String json) {
        // JSON and XML dumps both use the INFO threshold, so a WARN level suppresses them.
        if (isLogOpen() && (mLogLevel <= LogLevel.INFO)) {
            mAbsLog.json(logtag(tag), json);
        }

    }

    /**
     * 打印XML
     *
     * @param xml
     */
    public static void xml(String xml) {
        xml(tag, xml);
    }

    public static void xml(String tag, String xml) {
        if (isLogOpen() && (mLogLevel <= LogLevel.INFO)) {
            mAbsLog.xml(logtag(tag), xml);
        }

    }

    public static void printStackTrace(String tag, Throwable e) {
        if (isLogOpen() && (mLogLevel <= LogLevel.ERROR)) {
            // Uses the same threshold as error: the configured level must be ERROR or lower.
            mAbsLog.printStackTrace(logtag(tag), e);
        }
    }

    /**
     * Function:<br>
     * 判空:Log message
     */
    private static String checkLogMsg(Object msg) {
        // A null message is logged as empty text instead of causing a failure. Any other object is
        // turned into text with toString.
        return (msg != null) ? msg.toString() : "";
    }


    /**
     * Function:<br>
     * 整合Log Tag
     */
    private static String logtag(String myTag) {
        // Joins the global tag and the given tag. With a global tag of "devlog", the tag "Net"
        // gives "devlog.Net", and a null or empty tag gives just "devlog".
        if (TextUtils.isEmpty(myTag)) {
            return tag;
        } else {
            return tag + "." + myTag;
        }
    }

    public static void logv(String tag, String anchor, String msg) {
        v(tag, buildLogMsg(anchor, msg));
    }

    public static void logd(String tag, String anchor, String msg) {
        d(tag, buildLogMsg(anchor, msg));
    }

    public static void logi(String tag, String anchor, String msg) {
        i(tag, buildLogMsg(anchor, msg));
    }

    public static void logw(String tag, String anchor, String msg) {
        w(tag, buildLogMsg(anchor, msg));
    }

    public static void loge(String tag, String anchor, String msg) {
        e(tag, buildLogMsg(anchor, msg));
    }

    /**
     * Function:<br>
     * 根据默认的方案,整合日志内容 【xxxx】 + 公共属性
     *
     * @param anchor 日志检索关键字
     * @param msg    消息主体
     * @return 写入日志的消息内容
     */
    public static String buildLogMsg(String anchor, String msg) {
        StringBuilder sb = new StringBuilder();
        // For example, anchor "pay" and message "ok" on the main thread give "【pay】ok，线程：main，日期："
        // followed by the time in yyyy-MM-dd HH:mm:ss and a newline. A null anchor or msg is
        // appended as the text "null".
        sb.append("【").append(anchor).append("】").append(msg).append("，").append("线程：").append(getThreadName()).append("，").append("日期：").append(getFormatCurrentDate()).append("\n");
        return sb.toString();
    }

    /**
     * Function:<br>
     * 获取当前线程名称
     *
     * @return 线程名称
     */
    public static String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * Function:<br>
     * 获取当前时间
     *
     * @return 当前时间
     */
    public static String getFormatCurrentDate() {
        // Uses DateUtils' default pattern, so the time matches DEFAULT_DATE_FORMAT.
        return DateUtils.formatDateToString(System.currentTimeMillis());
    }


}
