// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps).
package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' map controls settings; the stand-in map draws no controls and only
 * keeps the values.
 */
public final class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
