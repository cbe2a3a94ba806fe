package ru.welveria.ovsa.tool;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Geocoding through Android's Geocoder: an address text to a location, and a location to an
 * address text; from Android 13 through the Geocoder's listener calls, before that with its
 * blocking calls on a thread of its own per call. Results come on the main thread; when nothing is
 * found, or the geocoder fails, the callback is not called.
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
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(address, 1, found -> toLocation(found, callback));
            return;
        }
        new Thread(() -> {
            try {
                toLocation(geocoder.getFromLocationName(address, 1), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void toLocation(List<Address> found, LocationCallback callback) {
        if (found != null && !found.isEmpty()) {
            Location location = new Location("geocoder");
            location.setLatitude(found.get(0).getLatitude());
            location.setLongitude(found.get(0).getLongitude());
            mainHandler.post(() -> callback.onLocation(location));
        }
    }

    /**
     * The address text is the found address's lines joined with ", ".
     */
    public void geocodeAsync(Location location, AddressCallback callback) {
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, found -> toText(found, callback));
            return;
        }
        new Thread(() -> {
            try {
                toText(geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1), callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void toText(List<Address> found, AddressCallback callback) {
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
    }
}
