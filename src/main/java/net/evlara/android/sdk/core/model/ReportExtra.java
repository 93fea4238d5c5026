package net.evlara.android.sdk.core.model;

/** Attachment sent with a report record. */
public class ReportExtra {
	public String data;
	public int type;
	public boolean enabled = true;
}
