/*
 * Builds one ReportRecord from a single JSON entry and sends it wrapped in a one-element
 * ReportBatch, so it reaches the channel through the batch send. The fields read match the
 * per-element work of the batch handler: key, tracking URLs, report target, type, version, tag,
 * data and an optional attachment. The impression and click URLs are registered in the shared
 * caches under the key before sending. The send result becomes a ResponseFactory response, and a
 * Throwable that escapes the cache guard yields null.
 */
package net.evlara.android.report.handler;

import net.evlara.android.sdk.core.report.ReportResult;
import net.evlara.android.sdk.core.report.base.handler.AbstractReportHandler;
import net.evlara.android.sdk.core.report.base.handler.ReportChannel;
import net.evlara.android.sdk.core.report.base.handler.ReportContext;
import net.evlara.android.sdk.core.report.base.handler.ResponseFactory;
import net.evlara.android.sdk.core.report.cache.ClickCache;
import net.evlara.android.sdk.core.report.cache.ImpressionCache;
import net.evlara.android.sdk.core.report.record.ReportBatch;
import net.evlara.android.sdk.core.report.record.ReportRecord;
import net.evlara.android.sdk.core.model.ReportExtra;
import net.evlara.android.sdk.util.json.JsonUtils;

import org.json.JSONObject;

public final class SingleReportHandler extends AbstractReportHandler {

    @Override
    public JSONObject handle(ReportChannel channel, ReportContext context, JSONObject content) {
        try {
            // Only a null channel is checked, giving code 3; the channel's endpoint is not
            // inspected.
            if (channel == null) {
                return ResponseFactory.create(3);
            }

            String key = JsonUtils.getString(content, "", null);
            // A missing key gives code 2 before anything is cached or sent.
            if (null == key) {
                return ResponseFactory.create(2);
            }

            JSONObject bidInfo = JsonUtils.getJSONObject(content, "", null);
            String impUrl = JsonUtils.getString(bidInfo, "", null);
            String clickUrl = JsonUtils.getString(bidInfo, "", null);

            String reportUrl = JsonUtils.getString(bidInfo, "", null);
            String reportMethod = JsonUtils.getString(bidInfo, "", null);
            int reportType = JsonUtils.getInt(content, "", 0);

            // The version falls back to 0 when the nested object is absent, and it is stored as
            // the record's count.
            JSONObject reportExtra = JsonUtils.getJSONObject(content, "", null);
            int reportVersion = 0;
            if (reportExtra != null) {
                reportVersion = JsonUtils.getInt(reportExtra, "", 0);
            }

            // The tag falls back to an empty string, while data may remain null.
            String extra = JsonUtils.getString(content, "", "");
            String data = JsonUtils.getString(content, "", null);
            int idType = JsonUtils.getInt(content, "", 0);

            // A Throwable while reading the attachment reaches the outer catch and yields null,
            // before the caches are written.
            JSONObject attachment = JsonUtils.getJSONObject(content, "", null);
            int attachType = 0;
            String attach = null;
            if (attachment != null) {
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

            ReportBatch batch = new ReportBatch();
            ReportRecord record = new ReportRecord(channel.getAppKey(), channel.getChannelKey());
            record.setTag(extra);
            record.setUrl(reportUrl);
            record.setMethod(reportMethod);
            // The type is set even when it is 0, unlike the plain handler, which skips a zero
            // type.
            record.setType(reportType);
            record.setExtra(data);
            record.setCount(reportVersion);

            // An attachment is added only for a nonzero type, and its enabled flag is not set
            // here.
            if (0 != attachType) {
                ReportExtra attachmentExtra = new ReportExtra();
                attachmentExtra.data = attach;
                attachmentExtra.type = attachType;
                record.setAttachment(attachmentExtra);
            }

            // An id type of 0 stores the key as the local id; any other value, such as 2, stores
            // it as the remote id.
            if (idType == 0) {
                record.setLocalId(key);
            } else {
                record.setRemoteId(key);
            }

            batch.add(record);
            // The one-record batch is sent in one call. UnSupport maps to code 4, Success to 0,
            // and other results to 3.
            ReportResult result = channel.send(batch);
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
