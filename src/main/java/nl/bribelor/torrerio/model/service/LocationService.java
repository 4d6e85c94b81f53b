/*
 * Supplies the device location as an RxJava Single, built on the Google Play services
 * GoogleApiClient and its fused location API, and reuses a cached fix for up to 15 minutes. When a
 * subscriber cannot be answered at once it is parked in _pendingEmitter, and one of onConnected,
 * the settings-check callback, the single-update listener or onConnectionFailed later completes or
 * fails it. The _askedForLocation flag decides whether a settings check only reports that GPS is
 * off or also requests one fresh update. The host drives the client with onStart and onStop,
 * connecting only when coarse location permission is granted, and calls recheckForLocation to
 * rerun the settings check for a subscriber that is still waiting.
 */
package nl.bribelor.torrerio.model.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

public class LocationService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Used as the priority of every LocationRequest built in this class.
	 */
	private final static int LOCATIONING_PRIORITY = 102;
	/**
	 * While false, the next settings check takes the branch that only reports GPS being off; once
	 * true, a check also requests a location update. _fetchLocation and
	 * _fetchLastLocationOnConnect set it to true before checking, so their checks take the update
	 * branch.
	 */
	private boolean _askedForLocation = false;
	@NonNull
	private Context _context;
	@NonNull
	private GoogleApiClient _googleApiClient;
	/**
	 * One slot only: a second getLocation that has to wait replaces the earlier parked emitter.
	 */
	@Nullable
	private SingleEmitter<Location> _pendingEmitter;

	/**
	 * Written together with _lastLocationSync by _setLastKnownLocation; the pair decides whether
	 * _fetchLocation can answer straight away.
	 */
	private Location _lastKnownLocation;
	private Date _lastLocationSync;
	/**
	 * The last known location is reused for a maximum of 15 minutes
	 */
	private static final long LOCATION_STORED_FOR = 15 * 60 * 1000;

	public LocationService(@NonNull final Context context) {
		this._context = context;

		// Builds the API client for the location API, with this service as connection callback and failure listener
		this._googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
			.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	}

	/**
	 * Carries the Status of a location settings check, exposed through getStatus so a caller can
	 * ask the user to change the settings.
	 */
	@SuppressWarnings("serial")
	public static class ResolutionRequiredException extends Exception {
		private final Status _status;


		public ResolutionRequiredException(final Status status) {
			this._status = status;
		}

		public Status getStatus() {
			return this._status;
		}

		@Override
		public String toString() {
			return "Resolution required to determine user location. Use the status to ask the user to turn on the locationing services.";
		}
	}

	/**
	 * The first branch runs once and only turns status 6 into an error for the given emitter. The
	 * other branch asks for a single update when the settings are satisfied (0) and fails the
	 * parked subscriber on 6 or 8502; any other status code is ignored and leaves the subscriber
	 * waiting. The update branch answers _pendingEmitter rather than the emitter argument.
	 */
	private void _checkLocationServicesForCallback(@Nullable final SingleEmitter<Location> emitter) {
		PendingResult<LocationSettingsResult> emitterResult;

		if (!this._askedForLocation) {
			this._askedForLocation = true;
			final LocationRequest locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationService.LOCATIONING_PRIORITY);

			locationRequest.setNumUpdates(1);

			final ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
			locationRequestList.add(locationRequest);
			final GoogleApiClient client = this._googleApiClient;
			emitterResult = LocationServices.SettingsApi.checkLocationSettings(client,
				new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).setAlwaysShow(true).build());

			emitterResult.setResultCallback(settingsResult -> {
				// With a null emitter, as passed from the connect-time fetch, a GPS-off result is
				// ignored.
				if (settingsResult.getStatus().getStatusCode() == 6 && emitter != null) {
					// 6 = Invalid settings, GPS is turned off
					final Exception e = new Exception("User has GPS turned off.");
					emitter.onError(e);
					this._pendingEmitter = null;
				}
			});
		} else {
			final LocationRequest locationRequest = LocationRequest.create();
			locationRequest.setPriority(LocationService.LOCATIONING_PRIORITY);
			locationRequest.setNumUpdates(1);

			final ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
			locationRequestList.add(locationRequest);
			final GoogleApiClient client = this._googleApiClient;
			emitterResult = LocationServices.SettingsApi.checkLocationSettings(client,
				new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequestList).setAlwaysShow(true).build());

			emitterResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
				@Override
				public void onResult(final LocationSettingsResult settingsResult) {
					switch (settingsResult.getStatus().getStatusCode()) {
						case 0: {
							// settings are satisfied, request a location update
							final GoogleApiClient apiClient = LocationService.this._googleApiClient;
							final LocationListener locationListener = new LocationListener() {
								@Override
								public void onLocationChanged(@NonNull final Location location) {
									LocationService.this._setLastKnownLocation(location);
									// removeLocationUpdates needs a connected client, hence the
									// check before the unconditional disconnect.
									if (LocationService.this._googleApiClient.isConnected()) {
										final GoogleApiClient connectedClient = LocationService.this._googleApiClient;
										LocationServices.FusedLocationApi.removeLocationUpdates(
											connectedClient, this);
									}

									LocationService.this._googleApiClient.disconnect();

									if (LocationService.this._pendingEmitter != null) {
										LocationService.this._pendingEmitter.onSuccess(location);
									}
								}
							};
							// The update is delivered on the looper of the thread that runs this
							// result callback.
							final Looper looper = Looper.myLooper();
							Preconditions.checkNotNull("invalid null looper", looper);
							LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
								locationListener, looper);
							break;
						}
						case 6:
						case 8502:
							// resolution required or settings change unavailable
							if (LocationService.this._pendingEmitter != null) {
								final Exception ex = new Exception("Unable to determine user location.");
								LocationService.this._pendingEmitter.onError(ex);
							}
							break;
					}
				}
			});
		}
	}

	/**
	 * Throwing here becomes onError of the Single created in getLocation. The cache is used only
	 * while younger than 15 minutes: a fix stored 14 minutes ago is returned, while one stored
	 * exactly 15 minutes ago is refreshed because the test is >=. Without a connection the emitter
	 * is parked and the connect triggers onConnected, which continues the fetch.
	 */
	private void _fetchLocation(@NonNull final SingleEmitter<Location> emitter) throws Exception {
		if (ContextCompat.checkSelfPermission(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			throw new Exception("Tried to determine the user's location without the required permission");
		}

		if (this._lastKnownLocation == null || this._lastLocationSync == null ||
			new Date().getTime() - this._lastLocationSync.getTime() >= LocationService.LOCATION_STORED_FOR) {
			Timber.i("No last known location found, or last known location is outdated.");
			if (this._googleApiClient.isConnected()) {
				Timber.i("Location client is connected, asking for last location...");

				final Location location = LocationServices.FusedLocationApi.getLastLocation(this._googleApiClient);
				if (location != null) {
					Timber.i("Last location found with location client.");
					this._setLastKnownLocation(location);
					// Only this path is done with the client here; the connect-time fetch and the update
					// listener still use it after storing the fix.
					this._googleApiClient.disconnect();
					emitter.onSuccess(location);
				} else {
					Timber.i("Location client could not provide last known location, turning on locationing.");
					// no last location available, check the location settings and request an update
					this._pendingEmitter = emitter;
					this._askedForLocation = true;
					this._checkLocationServicesForCallback(emitter);
				}
			} else {
				this._pendingEmitter = emitter;
				// Avoids starting a second connect while one is already underway; the parked
				// emitter waits for onConnected either way.
				if (!this._googleApiClient.isConnecting()) {
					this._googleApiClient.connect();
				}
			}
		} else {
			// last known is still valid
			emitter.onSuccess(this._lastKnownLocation);
		}
	}

	/**
	 * The fix is cached and the settings check started before emitting. Without a fix the waiting
	 * subscriber stays in _pendingEmitter for the settings check; otherwise _pendingEmitter is
	 * cleared afterwards.
	 */
	private void _fetchLastLocationOnConnect(final CompletableEmitter completableEmitter) throws Exception {
		final Location location = LocationServices.FusedLocationApi.getLastLocation(this._googleApiClient);
		if (location != null) {
			this._setLastKnownLocation(location);
			// also check the location settings so a fresh location can be requested
			this._checkLocationServicesForCallback(null);
			if (this._pendingEmitter != null) {
				this._pendingEmitter.onSuccess(location);
			}
		} else {
			// no last location available, check the location settings
			if (this._pendingEmitter != null) {
				this._askedForLocation = true;
				this._checkLocationServicesForCallback(this._pendingEmitter);
				// Returning skips the clearing below, so the subscriber stays parked for the
				// settings check and the update listener.
				return;
			}
		}

		this._pendingEmitter = null;
	}

	/**
	 * Nothing runs until subscription, and each subscription runs _fetchLocation again.
	 */
	public Single<Location> getLocation() {
		// first check for permissions, then try to check using google location
		// api

		Single<Location> emitter =
			Single.create(locationEmitter -> this._fetchLocation(locationEmitter));
		return emitter;
	}

	@Override
	public void onConnected(@Nullable final Bundle bundle) {
		// Connecting does not imply permission; without it the parked subscriber is failed instead
		// of being left waiting.
		if (ContextCompat.checkSelfPermission(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (this._pendingEmitter != null) {
				final Exception exception = new Exception("Tried to determine the user's location without the required permission");
				this._pendingEmitter.onError(exception);
				this._pendingEmitter = null;
			} else {
				Timber.e("Tried to determine the user's location without the required permission");
			}
			return;
		}

		Completable emitter =
			Completable.create(
				completableEmitter -> this._fetchLastLocationOnConnect(completableEmitter)
			);

		// The connect-time fetch runs on the io scheduler and its result is observed on the main
		// thread; an error thrown there is forwarded to the parked subscriber.
		emitter.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {

			@Override
			public void onSubscribe(final Disposable disposable) {
			}

			@Override
			public void onError(final Throwable t) {
				Timber.e(t, "Unable to get last location!");

				if (LocationService.this._pendingEmitter != null) {
					LocationService.this._pendingEmitter.onError(t);
					LocationService.this._pendingEmitter = null;
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	public void onConnectionSuspended(final int i) {
	}

	@Override
	public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
		// With no subscriber waiting, a failed connection is dropped silently.
		if (this._pendingEmitter != null) {
			final Exception exception = new Exception("Error creating connection. " + connectionResult.toString());
			this._pendingEmitter.onError(exception);
			this._pendingEmitter = null;
		}
	}

	public void onStart() {
		// Without permission no connection is made here; a later getLocation connects on demand
		// through _fetchLocation.
		if (ContextCompat.checkSelfPermission(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// User has not approved the required permissions yet, we will wait until
			// those are approved

			Timber.i("User has not approved the required permissions yet, we will wait until those are approved.");
			return;
		}

		this._googleApiClient.connect();
	}

	public void recheckForLocation() {
		// Reruns the settings check for the subscriber still parked, using the current
		// _askedForLocation value; without one it only logs.
		if (this._pendingEmitter != null) {
			this._checkLocationServicesForCallback(this._pendingEmitter);
		} else {
			Timber.e("Can't check for location again because callback is missing!");
		}
	}

	/**
	 * Static form of _fetchLocation, for LocationSubscriber.
	 */
	static void fetchLocation(final LocationService service, final SingleEmitter<Location> emitter) throws Exception {
		service._fetchLocation(emitter);
	}

	public void onStop() {
		// Disconnecting does not notify a parked subscriber.
		this._googleApiClient.disconnect();
	}

	private void _setLastKnownLocation(@Nullable final Location location) {
		this._lastKnownLocation = location;
		// The timestamp is set even for a null location, which _fetchLocation then treats as
		// missing anyway.
		this._lastLocationSync = new Date();
	}
}
