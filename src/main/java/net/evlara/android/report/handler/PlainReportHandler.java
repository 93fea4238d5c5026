/*
 * Turns one report entry into a single ReportRecord and sends it directly through the channel, not
 * inside a batch. It reads the key, the tracking URLs, the report target, the type and an optional
 * attachment from the content. The impression and click URLs are registered in ImpressionCache and
 * ClickCache under the key before the record is built. The send result becomes a ResponseFactory
 * response, and a Throwable that escapes the cache guard yields null.
 */
package net.evlara.android.report.handler;

import net.evlara.android.sdk.core.report.ReportResult;
import net.evlara.android.sdk.core.report.base.handler.AbstractReportHandler;
import net.evlara.android.sdk.core.report.base.handler.ReportChannel;
import net.evlara.android.sdk.core.report.base.handler.ReportContext;
import net.evlara.android.sdk.core.report.base.handler.ResponseFactory;
import net.evlara.android.sdk.core.report.cache.ClickCache;
import net.evlara.android.sdk.core.report.cache.ImpressionCache;
import net.evlara.android.sdk.core.report.record.ReportRecord;
import net.evlara.android.sdk.core.model.ReportExtra;
import net.evlara.android.sdk.util.json.JsonUtils;

import org.json.JSONObject;

public final class PlainReportHandler extends AbstractReportHandler {

    @Override
    public JSONObject handle(ReportChannel channel, ReportContext context, JSONObject content) {
        try {
            // Only a null channel is rejected here, with code 3; there is no endpoint check as in
            // the batch handler.
            if (channel == null) {
                return ResponseFactory.create(3);
            }

            String key = JsonUtils.getString(content, "", null);
            // A missing key gives code 2 before either cache is touched.
            if (null == key) {
                return ResponseFactory.create(2);
            }

            JSONObject bidInfo = JsonUtils.getJSONObject(content, "", null);
            String impUrl = JsonUtils.getString(bidInfo, "", null);
            String clickUrl = JsonUtils.getString(bidInfo, "", null);

            String reportUrl = JsonUtils.getString(bidInfo, "", null);
            String reportMethod = JsonUtils.getString(bidInfo, "", null);

            String data = JsonUtils.getString(content, "", null);
            int reportType = JsonUtils.getInt(content, "", 0);
            int idType = JsonUtils.getInt(content, "", 0);

            // The attachment is read outside any inner guard, so a Throwable here reaches the
            // outer catch and the method returns null.
            JSONObject attachment = JsonUtils.getJSONObject(content, "", null);
            int attachType = 0;
            String attach = null;
            if (null != attachment) {
                attachType = JsonUtils.getInt(attachment, "", 0);
                attach = JsonUtils.getString(attachment, "", null);
            }

            // Register the tracking URLs for this key; failures are ignored.
            try {
                if (null != impUrl) {
                    ImpressionCache.getInstance().put(key, impUrl);
                }

                if (clickUrl != null) {
                    ClickCache.getInstance().put(key, clickUrl);
                }
            } catch (Throwable e) {
            }

            ReportRecord record = new ReportRecord(channel.getAppKey(), channel.getChannelKey());
            if (idType == 0) {
                record.setLocalId(key);
            } else {
                record.setRemoteId(key);
            }

            // Only a nonzero attachment type builds an attachment, and it is marked disabled, a
            // field the other handlers leave untouched.
            if (0 != attachType) {
                ReportExtra extra = new ReportExtra();
                extra.data = attach;
                extra.type = attachType;
                extra.enabled = false;
                record.setAttachment(extra);
            }

            record.setUrl(reportUrl);
            record.setMethod(reportMethod);
            record.setExtra(data);
            // The type is set only when nonzero, so a missing type keeps the record's own default;
            // this path sets no tag or count.
            if (reportType != 0) {
                record.setType(reportType);
            }
            // UnSupport maps to code 4, Success to 0, and any other result to 3.
            ReportResult result = channel.send(record);
            switch (result) {
                case UnSupport:
                    return ResponseFactory.create(4);
                case Success:
                    return ResponseFactory.create(0);
                default:
                    return ResponseFactory.create(3);
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
