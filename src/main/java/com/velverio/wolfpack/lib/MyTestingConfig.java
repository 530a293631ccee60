package com.velverio.wolfpack.lib;

//set this parameter to true if you are sending a testing version of the app
public class MyTestingConfig {

    /**
     * A compile-time constant, so javac drops code guarded by it when it is false.
     */
    public static final boolean TESTING_VERSION = true;
}
