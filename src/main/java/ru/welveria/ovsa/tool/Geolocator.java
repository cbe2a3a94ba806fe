package ru.welveria.ovsa.tool;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Geocoding through Android's Geocoder on a thread of its own per call: an address text to a location, and a
 * location to an address text. Results come on the main thread; when nothing is found, or the
 * geocoder fails, the callback is not called.
 */
public class Geolocator {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public interface AddressCallback {
        void onAddress(String address);
    }

    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Geolocator(Context context) {
        geocoder = new Geocoder(context);
    }

    public void geocodeAsync(String address, LocationCallback callback) {
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocationName(address, 1);
                if (found != null && !found.isEmpty()) {
                    Location location = new Location("geocoder");
                    location.setLatitude(found.get(0).getLatitude());
                    location.setLongitude(found.get(0).getLongitude());
                    mainHandler.post(() -> callback.onLocation(location));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The address text is the found address's lines joined with ", ".
     */
    public void geocodeAsync(Location location, AddressCallback callback) {
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (text.length() > 0) {
                            text.append(", ");
                        }
                        text.append(address.getAddressLine(i));
                    }
                    mainHandler.post(() -> callback.onAddress(text.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
