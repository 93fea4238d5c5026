/*
 * Callbacks for offerwall setup, errors, opening and closing, credit failures, availability
 * changes, and rewards that return a boolean.
 */
package unnamed;

public interface OfferwallListener {
    void onOfferwallInitSuccess();

    void onOfferwallError(OfferwallError ironsourceError);

    void onOfferwallOpened();

    void onOfferwallClosed();

    boolean onReward(int credits, int total, boolean totalIsCurr);

    void onCreditsFailed(OfferwallError ironsourceError);

    void onAvailabilityChanged(OfferwallError ironsourceError);

}
