/*
 * Callback that delivers a location to its listener as a LatLng.
 */
package com.midavel.otappbus.service.callback;

import com.google.android.gms.maps.model.LatLng;

public interface GetLocationResponse {

    void setLocationResponse(LatLng latLng);
}
