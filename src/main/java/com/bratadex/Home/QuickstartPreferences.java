/*
 * Holds two fixed string keys, each the camel-case form of its constant's name.
 */
package com.bratadex.Home;

/**
 * Constants for Shared Preferences
 */
public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
