/*
 * Declares the custom permission name the app uses for JPush messages.
 */
package com.weldatra.eg.buyer;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.weldatra.eg.buyer.permission.JPUSH_MESSAGE";
    }
}
