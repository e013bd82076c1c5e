package com.midavel.otappbus.service.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.midavel.otappbus.service.callback.GetLocationResponse;

/**
 * Listens to the GPS provider and hands each fix to its GetLocationResponse. The caller checks
 * the location permission before starting it.
 */
@SuppressLint("MissingPermission")
public class AppLocationManager implements LocationListener {

    private LocationManager locationManager;

    private GetLocationResponse getLocationResponse;

    public AppLocationManager(Context context, LatLng latLng, GetLocationResponse getLocationResponse) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.getLocationResponse = getLocationResponse;
    }

    public void startLocationManager() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
    }

    public void stopLocationManager() {
        locationManager.removeUpdates(this);
    }

    /**
     * Hands over the last known fix at once, if the provider has one.
     */
    public void onConnected(Bundle bundle) {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            onLocationChanged(location);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        getLocationResponse.setLocationResponse(new LatLng(location.getLatitude(), location.getLongitude()));
    }
}
