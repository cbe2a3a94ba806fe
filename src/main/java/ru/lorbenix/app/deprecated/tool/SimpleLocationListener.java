package ru.lorbenix.app.deprecated.tool;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A location listener that needs only onLocationChanged; the other callbacks do nothing.
 */
public abstract class SimpleLocationListener implements LocationListener {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
