/*
 * Implements the AbsLog logging calls by passing each straight to android.util.Log under the
 * caller's tag, with no global tag or formatting. The xml, json and stack-trace calls reuse the
 * debug and error methods.
 */
package me.dranebex.lib.common.utils.log.internal;

import android.util.Log;

import me.dranebex.lib.common.utils.log.AbsLog;

final public class SimpleLog extends AbsLog {

    @Override
    public void verbose(String logTag, String logMsg) {
        Log.v(logTag, logMsg);
    }

    @Override
    public void debug(String logTag, String logMsg) {
        Log.d(logTag, logMsg);
    }

    @Override
    public void info(String logTag, String logMsg) {
        Log.i(logTag, logMsg);
    }

    @Override
    public void warn(String logTag, String logMsg) {
        Log.w(logTag, logMsg);
    }

    @Override
    public void error(String logTag, String logMsg, Throwable throwable) {
        Log.e(logTag, logMsg, throwable);
    }

    @Override
    public void wtf(String logTag, String logMsg, Throwable throwable) {
        Log.wtf(logTag, logMsg, throwable);
    }

    @Override
    public void xml(String logTag, String logMsg) {
        // The XML is not pretty-printed; it is logged as plain debug text.
        debug(logTag, logMsg);
    }

    @Override
    public void json(String logTag, String logMsg) {
        debug(logTag, logMsg);
    }

    @Override
    public void printStackTrace(String logTag, Throwable throwable) {
        // The trace is turned into text and used as the message.
        error(logTag, Log.getStackTraceString(throwable), throwable);
    }
}
