// Stand-in for the MoPub SDK's error codes; the stand-in ads never fail, so none is reported.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
