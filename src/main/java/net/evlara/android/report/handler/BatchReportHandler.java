/*
 * Gathers an array of report entries from the JSON content into one ReportBatch and sends that
 * batch through the given ReportChannel, answering with a JSONObject built by ResponseFactory.
 * Each array element becomes a ReportRecord identified by its string key. Before the record is
 * built, the element's impression and click URLs are stored under that key in the shared
 * ImpressionCache and ClickCache singletons. The channel's send result picks the response code,
 * and a Throwable that escapes the inner guards ends in a null return.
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

import org.json.JSONArray;
import org.json.JSONObject;

public final class BatchReportHandler extends AbstractReportHandler {

    @Override
    public JSONObject handle(ReportChannel channel, ReportContext context, JSONObject content) {
        try {
            // A missing channel, or a channel without an endpoint, gives code 3 before any content
            // is read; code 3 is also the answer for a send that neither succeeds nor is
            // unsupported.
            if (channel == null) {
                return ResponseFactory.create(3);
            }
            if (channel.getEndpoint() == null) {
                return ResponseFactory.create(3);
            }
            // When the array is absent the answer is code 2, while the batch id below is optional
            // and only set when present.
            JSONArray contentArray = JsonUtils.getJSONArray(content, "", null);
            if (contentArray == null) {
                return ResponseFactory.create(2);
            }
            ReportBatch batch = new ReportBatch();
            String batchId = JsonUtils.getString(content, "", null);
            if (batchId != null) {
                batch.setBatchId(batchId);
            }
            // Elements that are not objects are skipped. An element without a key stops the loop
            // with code 2 and nothing is sent, though URLs already cached for earlier elements
            // stay in the caches.
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject json = JsonUtils.getJSONObject(contentArray, i, null);
                if (json == null) {
                    continue;
                }

                String key = JsonUtils.getString(json, "", null);
                if (null == key) {
                    return ResponseFactory.create(2);
                }

                JSONObject bidInfo = JsonUtils.getJSONObject(json, "", null);
                String impUrl = JsonUtils.getString(bidInfo, "", null);
                String clickUrl = JsonUtils.getString(bidInfo, "", null);

                String reportUrl = JsonUtils.getString(bidInfo, "", null);
                String reportMethod = JsonUtils.getString(bidInfo, "", null);
                // The type defaults to 0. The version comes from a nested object, falls back to 0
                // when that object is absent, and ends up as the record's count.
                int reportType = JsonUtils.getInt(json, "", 0);

                JSONObject reportExtra = JsonUtils.getJSONObject(json, "", null);

                int reportVersion = 0;
                if (reportExtra != null) {
                    reportVersion = JsonUtils.getInt(reportExtra, "", 0);
                }
                // The tag falls back to an empty string, so it is never null, while data may stay
                // null.
                String extra = JsonUtils.getString(json, "", "");
                String data = JsonUtils.getString(json, "", null);
                int idType = JsonUtils.getInt(json, "", 0);

                // Register the tracking URLs for this key; failures are ignored.
                try {
                    // These cache writes happen before the record is built, so a URL stays
                    // registered even if this element later ends the handling early.
                    if (null != impUrl) {
                        ImpressionCache.getInstance().put(key, impUrl);
                    }

                    if (clickUrl != null) {
                        ClickCache.getInstance().put(key, clickUrl);
                    }
                } catch (Throwable e) {
                }

                int attachType = 0;
                String attach = null;
                JSONObject attachment = null;
                // Unlike the cache block, a Throwable while reading the attachment returns null at
                // once, dropping the batch built so far without sending it.
                try {
                    attachment = JsonUtils.getJSONObject(json, "", null);
                    if (attachment != null) {
                        attachType = JsonUtils.getInt(attachment, "", 0);
                        attach = JsonUtils.getString(attachment, "", null);
                    }
                } catch (Throwable e) {
                    return null;
                }

                ReportRecord record = new ReportRecord(channel.getAppKey(), channel.getChannelKey());
                record.setTag(extra);
                record.setExtra(data);
                record.setUrl(reportUrl);
                record.setMethod(reportMethod);
                record.setType(reportType);
                record.setCount(reportVersion);
                // An id type of 0 stores the key as the local id; any other value, for example 1,
                // stores it as the remote id.
                if (idType == 0) {
                    record.setLocalId(key);
                } else {
                    record.setRemoteId(key);
                }

                // An attachment object whose type is missing reads as 0 and is not attached.
                if (0 != attachType) {
                    ReportExtra attachmentExtra = new ReportExtra();
                    attachmentExtra.data = attach;
                    attachmentExtra.type = attachType;
                    record.setAttachment(attachmentExtra);
                }
                batch.add(record);
            }
            // The whole batch is sent in one call, even when every element was skipped. UnSupport
            // maps to code 4, Success to 0, and every other result to 3.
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
