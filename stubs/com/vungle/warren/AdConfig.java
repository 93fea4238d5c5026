// Stand-in for the Vungle SDK's AdConfig (play options); the stand-in ad has none to set.
package com.vungle.warren;

public class AdConfig {
}
