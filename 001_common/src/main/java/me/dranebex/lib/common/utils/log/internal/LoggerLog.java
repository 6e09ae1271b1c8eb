package me.dranebex.lib.common.utils.log.internal;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import me.dranebex.lib.common.utils.log.AbsLog;

/**
 * Routes every call through the Logger library, so output gets its pretty-printed box format under
 * the global tag "applog".
 */
final public class LoggerLog extends AbsLog {
    static {
        // Built once in the static initializer, so the adapter is registered before any instance
        // can log.
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(2)         // How many method lines to show
                .methodOffset(2)        // Skips some method invokes in stack trace
                .logStrategy(new LogcatLogStrategy())                // Prints out to LogCat
                .tag("applog")   // Global tag for every log
                .build();

        // The adapter is added once per class load; adding it again would make each message print
        // twice.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    @Override
    public void verbose(String logTag, String logMsg) {
        // t() sets a one-shot tag for the next call only, so every method must call it before
        // logging, or pass the tag to Logger.log itself.
        Logger.t(logTag).v(logMsg);
    }

    @Override
    public void debug(String logTag, String logMsg) {
        Logger.t(logTag).d(logMsg);
    }

    @Override
    public void info(String logTag, String logMsg) {
        Logger.t(logTag).i(logMsg);
    }

    @Override
    public void warn(String logTag, String logMsg) {
        Logger.t(logTag).w(logMsg);
    }

    @Override
    public void error(String logTag, String logMsg, Throwable throwable) {
        Logger.t(logTag).e(throwable, logMsg);
    }

    @Override
    public void wtf(String logTag, String logMsg, Throwable throwable) {
        Logger.log(Logger.ASSERT, logTag, logMsg, throwable);
    }

    @Override
    public void xml(String logTag, String xml) {
        // Logger parses and indents the XML itself before printing.
        Logger.t(logTag).xml(xml);
    }

    @Override
    public void json(String logTag, String json) {
        Logger.t(logTag).json(json);
    }

    @Override
    public void printStackTrace(String logTag, Throwable e) {
        // With no message, Logger prints the trace once as the message.
        Logger.log(Logger.ERROR, logTag, null, e);
    }
}
