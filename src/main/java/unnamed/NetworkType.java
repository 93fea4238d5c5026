/*
 * The four kinds of network connection a device can be on.
 */
package unnamed;

public enum NetworkType {
    MOBILE, WIFI, ETHERNET, UNKNOWN
}
