/*
 * App-wide constants: the SQLite name and version that the repositories open, time intervals in
 * milliseconds, letter counts and an image folder name.
 */
package com.velverio.wolfpack.lib;

public class MyConfig {

    public static final String DB_NAME = "wolfpack.db";
    public static final int DB_VERSION = 35;

    //23 hours
    public static final long SWIPE_HINT_TIME_INTERVAL = 60*60*1000*23;

    /**
     * The 23-hour interval above works out to 82,800,000 ms, which still fits in int arithmetic.
     */
    public static final long RETURNING_TO_APP_MSG_TIME = 60*1000;  //1 minute

    public static final int LETTERS_CNT = 100;
    public static final int LETTERS_CNT_FOR_DESCRIPTIONS = 1000;

    public static final String IMAGES_FOLDER = "WolfPack";
}
