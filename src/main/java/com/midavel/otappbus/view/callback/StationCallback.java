/*
 * Callback for a station request: the response on success, or an error message.
 */
package com.midavel.otappbus.view.callback;

import com.midavel.otappbus.service.model.StationResponse;

public interface StationCallback {
    void onSuccess(StationResponse stationResponse);
    void onError(String sErrorMessage);
}
