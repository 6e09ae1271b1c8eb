/*
 * Stand-in for Fast Android Networking's Priority (that library is served by no registry here):
 * the levels FastNetworkingBuilder maps its own priority ints onto. The stand-in runs every request
 * on the caller's thread, so the builder takes the level and does not use it.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
