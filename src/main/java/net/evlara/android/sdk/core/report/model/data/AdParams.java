package net.evlara.android.sdk.core.report.model.data;

/** Ad space parameters handed to a web page view's web view. */
public class AdParams {
}
