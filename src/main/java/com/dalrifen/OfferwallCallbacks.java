/*
 * Logs each IronSource offerwall callback through GameActivity's static logger and takes no other
 * action, so offerwall events appear only in the log.
 */
package com.dalrifen;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

class OfferwallCallbacks implements OfferwallListener {

    @Override
    public void onOfferwallAvailable(boolean isAvailable) {
        GameActivity.logger.logEvent(isAvailable, "Offerwall availability: {}");
    }

    @Override
    public void onOfferwallOpened() {
        GameActivity.logger.logInfo("Offerwall opened");
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        GameActivity.logger.logFormatted(ironSourceError, "Offerwall error: {}");
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        GameActivity.logger.logEvent(credits, "Offerwall credits received: {}");
        // Only the credits count is logged; totalCredits and totalCreditsFlag are ignored, and the
        // method always returns false.
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        GameActivity.logger.logFormatted(ironSourceError, "Offerwall credits retrieval failed: {}");
    }

    @Override
    public void onOfferwallClosed() {
        GameActivity.logger.logInfo("Offerwall closed");
    }
}
