/*
 * Holds a custom permission name as a constant under Manifest.permission.
 */
package com.zennelio.phonelive;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bigface.live.permission.JPUSH_MESSAGE";
    }
}
