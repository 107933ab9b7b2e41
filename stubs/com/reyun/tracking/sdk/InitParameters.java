package com.reyun.tracking.sdk;

/**
 * Stand-in for the Reyun tracking SDK: the key and channel it is started with.
 */
public class InitParameters {
    public String appKey;
    public String channelId;
}
