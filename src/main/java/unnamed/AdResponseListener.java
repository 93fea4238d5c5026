package unnamed;

import com.dallero.mopub.common.AdResponse;

/**
 * Reads the ad server's answer: 200 with the ad markup as body and the headers X-Imptracker,
 * X-Width and X-Height; 204 or an empty body is no fill.
 */
public class AdResponseListener {
    private final AdLoadListener listener;

    public AdResponseListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void onResponse(HttpTask task) {
        if (task.statusCode == 204 || (task.statusCode == 200 && (task.body == null || task.body.isEmpty()))) {
            listener.onAdFailed(InstalErrorCode.NO_FILL);
        } else if (task.statusCode != 200) {
            listener.onAdFailed(InstalErrorCode.SERVER_ERROR);
        } else {
            listener.onAdLoaded(new AdResponse(task.body, task.getHeader("X-Imptracker"),
                    parse(task.getHeader("X-Width")), parse(task.getHeader("X-Height"))));
        }
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
