/*
 * Holds a shared log tag string for the network package.
 */
package me.dranebex.lib.common.net.utils;

public class Constants {
    /**
     * log tag
     */
    public static final String TAG = "net";
}
