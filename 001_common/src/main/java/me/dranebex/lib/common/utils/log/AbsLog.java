/*
 * Defines the output backend that LogUtil calls after its own on/off and level checks. LogConfig
 * chooses the instance, a SimpleLog by default. Only error, wtf and printStackTrace receive a
 * Throwable.
 */
package me.dranebex.lib.common.utils.log;

/**
 * @描述: Abstract Logger
 */
public abstract class AbsLog {

    public abstract void verbose(String tag, String msg);

    public abstract void debug(String tag, String msg);

    public abstract void info(String tag, String msg);

    public abstract void warn(String tag, String msg);

    public abstract void error(String tag, String msg, Throwable throwable);

    public abstract void wtf(String tag, String msg, Throwable throwable);

    public abstract void xml(String tag, String xml);

    public abstract void json(String tag, String json);

    public abstract void printStackTrace(String tag, Throwable throwable);
}
