/*
 * Lets the user choose a place on a Google map and pairs it with an address typed into a text
 * field, then hands both back to the calling screen. onCreate reads the intent extras, initView
 * fills and watches the address field and asks for the map, and onMapReady either pins the passed
 * event location or turns on tap-to-pick and live location updates. Typed text is forward-geocoded
 * into a marker, while a map tap is reverse-geocoded into the text field; geocodeInProgress keeps
 * that second path from looping back into the first. The done action returns the address and
 * currentCoords.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.Geolocator;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.deprecated.tool.SimpleLocationListener;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;

public class MapActivity extends BaseActivity
		implements OnMapReadyCallback {

	private GoogleMap googleMap;
	/**
	 * Last point the camera moved to or a marker was placed at; sent back as the "location" extra
	 * and still null if neither has happened.
	 */
	private LatLng currentCoords;
	// Set while the address field is filled from a map tap, so that text change is not geocoded again
	boolean geocodeInProgress = false;
	EditText address;
	/**
	 * First location fix received, replaced at most once by a GPS fix when the first one came from
	 * another provider.
	 */
	private Location currentLocation;
	/**
	 * Marker now on the map; when it is non-null, setPoint clears the map before adding the next
	 * marker.
	 */
	private Marker point;
	private String addressValue;
	private boolean editable;
	/**
	 * When present, the map shows this fixed point and skips the tap listener and location
	 * updates.
	 */
	private LatLng eventLocation;
	private LocationManager manager;

	@Inject
	Geolocator geolocator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventLocation = getIntent().getParcelableExtra("event");
		addressValue = getIntent().getStringExtra("address");
		// Defaults to editable, and the flag is applied only when an address extra was passed (see
		// initView).
		editable = getIntent().getBooleanExtra("location_editable", true);
		setContentView(R.layout.activity_map);
	}

	@Override
	protected void inject(AppComponent applicationComponent) {
		applicationComponent
				.plus(new ScreenModule())
				.inject(this);
	}

	@Override
	protected void attachPresenter() {

	}

	@Override
	protected LivePresenter<?> getPresenter() {
		return null;
	}

	private void initLocationManager() {
		manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Zero minimum time and distance ask for every update from both providers, until setPoint
		// or the GPS branch of the listener removes them.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, simpleLocationListener);
		manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, simpleLocationListener);
	}

	@Override
	public void initView() {
		enableBackButton();
		address = findViewById(R.id.map_address);
		if (addressValue != null) {
			address.setText(addressValue);
			address.setEnabled(editable);
		}

		registerTextChangeListeners(s -> {
			// Only text of six or more characters is geocoded, so short partial input never moves
			// the marker.
			if (address.length() > 5) {
				if (!geocodeInProgress) {
					tryToGeocode();
				} else {
					// This change was the text written by a map tap, so no lookup is made and the
					// flag is reset so the next user edit geocodes again.
					geocodeInProgress = false;
				}
			}
		}, address);
		setUpMapIfNeeded();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Updates still asked for (no tap and no last known location) end with the screen.
		if (manager != null) manager.removeUpdates(simpleLocationListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	private void setUpMapIfNeeded() {
		// googleMap stays null until onMapReady, so once the map is ready later calls from
		// onResume do not request it again.
		if (googleMap == null) {
			((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
		}
	}

	private void setMe(double latitude, double longitude) {
		// Moves the camera to zoom 15 over 300 ms; both callback methods are empty, so nothing
		// waits for the animation to end.
		googleMap.animateCamera( CameraUpdateFactory.newLatLngZoom( new LatLng(latitude, longitude), 15.0f ), 300, new GoogleMap.CancelableCallback() {

			@Override
			public void onFinish()
			{
			}

			@Override
			public void onCancel() {}
		});
		currentCoords = new LatLng(latitude, longitude);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_map, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private void tryToGeocode() {
		// The callback places the marker, and any exception thrown there is only printed, so a
		// failed lookup leaves the previous marker in place.
		geolocator.geocodeAsync( address.getText().toString(), location -> {
			try {
				setPoint(location.getLatitude(), location.getLongitude());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	final void setPoint(double latitude, double longitude) {
		// clear() removes every marker, keeping at most one pin on the map.
		if (point != null) googleMap.clear();
		point = googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
		setMe(latitude, longitude);
		currentCoords = new LatLng(latitude, longitude);
		// Stops live updates so a later fix cannot pull the camera away from the chosen point; on
		// the event-location path initLocationManager never ran, manager is null, and the empty
		// catch absorbs the resulting exception.
		try {
			manager.removeUpdates(simpleLocationListener);
		} catch (Exception e) {}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				setResult(RESULT_CANCELED);
				finish();
				break;
			case R.id.map_action_done:
				UITools.hideKeyboard(this);
				// Empty address: the screen closes without setResult, so the caller gets the
				// default cancelled result and no data.
				if (address.length() == 0) { finish(); break; }
				Intent data = new Intent();
				data.putExtra("address", address.getText().toString());
				// May be null if no point was ever set, for example when the address was typed but
				// not yet geocoded.
				data.putExtra("location", currentCoords);
				setResult(RESULT_OK, data);
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		googleMap.setMyLocationEnabled(true);
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		if (eventLocation != null) {
			setPoint(eventLocation.latitude, eventLocation.longitude);
		} else {
			googleMap.setOnMapClickListener(onMapClickListener);
			initLocationManager();
			// A last known GPS fix is preferred over a network one; with neither, the map waits
			// for the listener or a tap.
			if (manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
				Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				setPoint(location.getLatitude(), location.getLongitude());
			} else if (manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
				Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				setPoint(location.getLatitude(), location.getLongitude());
			}
		}

	}

	/**
	 * LISTENERS
	 */
	private GoogleMap.OnMapClickListener onMapClickListener = new GoogleMap.OnMapClickListener() {
		@Override
		public void onMapClick(LatLng latLng) {
			setPoint(latLng.latitude, latLng.longitude);
			// The tapped point is wrapped in a Location only to pass it to the reverse-geocode
			// call; the provider name carries no meaning here.
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(latLng.latitude);
			location.setLongitude(latLng.longitude);
			geolocator.geocodeAsync(location, (foundAddress) -> {
				try {
					// Set before setText because the text watcher runs inside setText and must see
					// the flag to skip the forward geocode; if writing the text fails, the flag is
					// reset.
					geocodeInProgress = true;
					address.setText(foundAddress);
					address.setSelection(address.length());
				} catch (Exception e) {
					geocodeInProgress = false;
				}
			});

		}
	};

	private SimpleLocationListener simpleLocationListener = new SimpleLocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// The first fix is always used to centre the camera. After that, only a GPS fix that
			// replaces a non-GPS one is used, and then updates stop. So the camera moves at most
			// twice, and no marker is placed.
			if (currentLocation == null) {
				currentLocation = location;
				setMe(location.getLatitude(), location.getLongitude());
			} else if (!currentLocation.getProvider().equals(LocationManager.GPS_PROVIDER)
					&& location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
				currentLocation = location;
				setMe(location.getLatitude(), location.getLongitude());
				manager.removeUpdates(this);
			}
		}
	};
}
