/*
 * Millisecond timeouts that HttpRequest get and post read each time they open a connection.
 */
package com.ralneno.driver.transaction.net;

public class NetworkConfig {
    public static int CONNECT_TIMEOUT = 10000;
    public static int READ_TIMEOUT = 5000;
}
