/*
 * Holds the tag, minimum level, on/off switch and output backend that LogUtil.init copies into its
 * static state. A Builder starts from defaults that depend on the debug setting, and each setter
 * overrides one field and returns the builder for chaining. build copies the values into a
 * LogConfig that has no setters. LogFactory creates the two bundled backends, SimpleLog and
 * LoggerLog.
 */
package me.dranebex.lib.common.utils.log;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.dranebex.lib.common.utils.RunningContext;
import me.dranebex.lib.common.utils.log.internal.LoggerLog;
import me.dranebex.lib.common.utils.log.internal.SimpleLog;

/**
 * @描述: {@link LogUtil}'s config
 */
public final class LogConfig {
    public static final String DEFAULT_LOG_TAG = "devlog";
    // if debug
    private static final int DEFAULT_LOG_LEVEL = RunningContext.isLogDebug() ? LogLevel.DEBUG : LogLevel.NOT_LOG;
    /**
     * These defaults are fixed when the class loads, based on RunningContext.isLogDebug. Debug
     * builds get level DEBUG with logging on; other builds get NOT_LOG with logging off.
     */
    private static final boolean DEFAULT_LOG_OPEN = RunningContext.isLogDebug();
    /**
     * One shared SimpleLog serves every builder that does not set its own instance.
     */
    private static final AbsLog DEFAULT_LOG_INSTANCE = LogFactory.newSimpleLog();
    private String logTag;// log tag
    private int logLevel;// log level
    private AbsLog mLogInstance;// log instance
    private boolean isLogOpen;// log open or not

    /**
     * Copies the builder's values, so changing the builder afterwards does not affect a config
     * that was already built.
     */
    private LogConfig(Builder builder) {
        logTag = builder.logTag;
        logLevel = builder.logLevel;
        mLogInstance = builder.mLogInstance;
        isLogOpen = builder.isLogOpen;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isLogOpen() {
        return isLogOpen;
    }

    public AbsLog getLogInstance() {
        return mLogInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Log Level
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO, LogLevel.WARN, LogLevel.ERROR, LogLevel.WTF, LogLevel.NOT_LOG
    })
    public @interface LogLevel {
        // The numbers match android.util.Log priorities, with WTF at Log.ASSERT's value of 7.
        // LogUtil outputs a call when the configured level is at or below the call's level. For
        // example, level WARN lets warn, error and wtf through but drops debug.
        int VERBOSE = 2;
        int DEBUG = 3;
        int INFO = 4;
        int WARN = 5;
        int ERROR = 6;
        int WTF = 7;
        // Higher than every real level, so every LogUtil check fails and nothing is output.
        int NOT_LOG = 100;
    }

    public static final class Builder {
        /**
         * Each builder starts from the class defaults, so only the fields a caller sets differ
         * from them.
         */
        private String logTag = DEFAULT_LOG_TAG;
        private int logLevel = DEFAULT_LOG_LEVEL;
        private boolean isLogOpen = DEFAULT_LOG_OPEN;
        private AbsLog mLogInstance = DEFAULT_LOG_INSTANCE;

        private Builder() {

        }


        public Builder logTag(@NonNull String logTag) {
            this.logTag = logTag;
            return this;
        }


        public Builder logLevel(@LogLevel int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder isLogOpen(boolean isLogOpen) {
            this.isLogOpen = isLogOpen;
            return this;
        }

        /**
         * The instance is stored exactly as given. LogUtil calls it once the on/off and level
         * checks pass; with null it outputs nothing.
         */
        public Builder logInstance(@Nullable AbsLog logInstance) {
            this.mLogInstance = logInstance;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }

    }

    /**
     * 工厂
     */
    public static final class LogFactory {
        /**
         * 使用 Log 作为日志输出
         *
         * @return SimpleLog对象
         */
        public static SimpleLog newSimpleLog() {
            return new SimpleLog();
        }

        /**
         * 使用 Logger 作为日志输出
         *
         * @return LoggerLog对象
         */
        public static LoggerLog newLoggerLog() {
            return new LoggerLog();
        }
    }
}
