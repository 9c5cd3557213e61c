/*
 * Plain data holder with two int fields and one String field, no logic.
 */
package com.zennelio.phonelive.utils;

public class QosObject {
    public int pss;
    public int vss;
    public String cpuUsage;
}
