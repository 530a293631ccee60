/*
 * Holds one constant that names the server environment, set to prod.
 */
package com.velverio.wolfpack.lib;

public class MyServerConfig {
    public static final String SERVER_ENV = "prod";

}
