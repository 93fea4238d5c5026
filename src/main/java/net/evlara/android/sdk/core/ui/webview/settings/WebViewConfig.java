/*
 * Plain holder that a host fills before building an AdWebView. It carries the flags, report
 * context, page and error listeners, ad space id, start URL and report channel. The object keeps
 * whatever it is given and checks nothing.
 */
package net.evlara.android.sdk.core.ui.webview.settings;

import net.evlara.android.sdk.core.report.model.callback.ReportChannel;
import net.evlara.android.sdk.core.report.model.callback.ReportContext;
import net.evlara.android.sdk.core.ui.webview.listener.ErrorListener;
import net.evlara.android.sdk.core.ui.webview.listener.PageListener;

/** What a web view of the SDK is told about its host. */
public class WebViewConfig {
	private int flags;
	private ReportContext reportContext;
	private ErrorListener errorListener;
	/**
	 * AdWebView calls getPageListener on each page start, finish and URL override, and
	 * getErrorListener on each load error, without null checks. Both must be set before the view
	 * loads anything.
	 */
	private PageListener pageListener;
	private String adSpaceId;
	private String url;
	private ReportChannel reportChannel;

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setReportContext(ReportContext reportContext) {
		this.reportContext = reportContext;
	}

	public ErrorListener getErrorListener() {
		return errorListener;
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public PageListener getPageListener() {
		return pageListener;
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	public void setAdSpaceId(String adSpaceId) {
		this.adSpaceId = adSpaceId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setReportChannel(ReportChannel reportChannel) {
		this.reportChannel = reportChannel;
	}
}
