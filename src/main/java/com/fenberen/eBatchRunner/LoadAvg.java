/*
 * Prints the operating system's load average for the last minute, which is negative when it is
 * unavailable.
 */
package com.fenberen.eBatchRunner;

import java.lang.management.ManagementFactory;

public class LoadAvg {

    public static void main(String[] args) {
        System.out.println(ManagementFactory.getOperatingSystemMXBean().getSystemLoadAverage());
    }
}
