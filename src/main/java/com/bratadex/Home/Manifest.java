/*
 * Nested permission class holding two fixed permission-name strings, one per package prefix.
 */
package com.bratadex.Home;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.bratadex.Home.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.mapsv2.permission.MAPS_RECEIVE";
    }
}
