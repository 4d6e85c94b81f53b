package nl.bribelor.torrerio.model.service;

import O2.w_2;

import O3.n_2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import m.b_2;

import y1.c0_2;

import z1.B_2;

/**
 * Hands a single location to a waiting Single subscriber and caches the last fix for 15 minutes.
 * This class is both the connection callback and the failure listener of its own API client.
 */
public class LocationService implements i_2, j_2 {
	private final static int LOCATIONING_PRIORITY = 102;
	/**
	 * Only the first settings check takes the short branch. Every later check also requests a
	 * location update.
	 */
	private boolean _askedForLocation = false;
	@NonNull
	private Context _context;
	@NonNull
	private k_2 _googleApiClient;
	/**
	 * The one subscriber waiting on connection or on a settings result. Only one can wait at a
	 * time, and a newer request overwrites it.
	 */
	@Nullable
	private n_2 _pendingEmitter;

	/**
	 * Both fields are set together in _setLastKnownLocation. The cache counts only while both are
	 * non-null and younger than LOCATION_STORED_FOR (15 * 60 * 1000 = 900,000 ms).
	 */
	private Location _lastKnownLocation;
	private Date _lastLocationSync;
	/**
	 * The last known location is reused for a maximum of 15 minutes
	 */
	private static final long LOCATION_STORED_FOR = 15 * 60 * 1000;

	/**
	 * The client is only built and registered here. Connecting starts in onStart, or on demand
	 * from _fetchLocation.
	 */
	public LocationService(@NonNull final Context context) {
		this._context = context;

		// Builds the API client for the location API, with this service as connection callback and failure listener
		Set scopes = new HashSet<>();
		Set allRequestedScopes = new HashSet<>();
		b_2 optionalApis = new b_2();
		b_2 apis = new b_2();
		Object apiAvailability = x1.e_2.c;
		B1.b_2 signInClientBuilder = W1.b_2.a;
		ArrayList connectionCallbacks = new ArrayList<>();
		ArrayList connectionFailedListeners = new ArrayList<>();
		Looper mainLooper = context.getMainLooper();
		String packageName = context.getPackageName();
		String contextClassName = context.getClass().getName();
		connectionCallbacks.add(this);
		connectionFailedListeners.add(this);
		com.google.android.gms.common.api.e_2 locationApi = P1.e_2.a;
		B_2.i("Api must not be null", locationApi);
		apis.put(locationApi, null);
		B_2.i("Base client builder must not be null", locationApi.a);
		List impliedScopes = Collections.emptyList();
		allRequestedScopes.addAll(impliedScopes);
		scopes.addAll(impliedScopes);
		// Holds because the location API was put into apis just above.
		B_2.a("must call addApi() to add at least one API", !apis.isEmpty());
		W1.a_2 defaultSignInOptions = W1.a_2.b;
		com.google.android.gms.common.api.e_2 signInApi = W1.b_2.b;
		W1.a_2 signInOptions =
			apis.containsKey(signInApi) ? (W1.a_2) apis.getOrDefault(signInApi, null) : defaultSignInOptions;
		w_2 clientSettings = new w_2(null, scopes, optionalApis, packageName, contextClassName, signInOptions);
		Map optionalApiSettings = (Map) clientSettings.g;
		b_2 optionalFlags = new b_2();
		b_2 clients = new b_2();
		ArrayList clientCallbacksList = new ArrayList<>();
		Iterator iterator = apis.keySet().iterator();
		while (iterator.hasNext()) {
			com.google.android.gms.common.api.e_2 api = (com.google.android.gms.common.api.e_2) iterator.next();
			Object apiOptions = apis.getOrDefault(api, null);
			boolean isOptional = optionalApiSettings.get(api) != null;
			optionalFlags.put(api, isOptional);
			c0_2 clientCallbacks = new c0_2(api, isOptional);
			clientCallbacksList.add(clientCallbacks);
			com.bumptech.glide.e_2 clientBuilder = api.a;
			B_2.h(clientBuilder);
			com.google.android.gms.common.api.c_2 client =
				clientBuilder.a(context, mainLooper, clientSettings, apiOptions, clientCallbacks, clientCallbacks);
			clients.put(api.b, client);
		}
		int signInMode = y1.B_2.k(clients.values(), true);
		y1.B_2 apiClient = new y1.B_2(context, new ReentrantLock(), mainLooper, clientSettings, optionalFlags,
			connectionCallbacks, connectionFailedListeners, clients, -1, signInMode, clientCallbacksList);
		Set allClients = k_2.f;
		// The set is shared statically, so it is only changed while synchronized on it.
		synchronized (allClients) {
			allClients.add(apiClient);
		}
		this._googleApiClient = apiClient;
	}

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
	 * The first branch captures the emitter argument and only reports the GPS-off result. The
	 * second branch reads _pendingEmitter when the result arrives, so it answers whichever
	 * subscriber is waiting then.
	 */
	private void _checkLocationServicesForCallback(@Nullable final n_2 emitter) {
		BasePendingResult emitterResult;

		if (!this._askedForLocation) {
			this._askedForLocation = true;
			final LocationRequest locationRequest = LocationRequest.d();
			locationRequest.g(LocationService.LOCATIONING_PRIORITY);

			locationRequest.o = 1;

			final ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
			locationRequestList.add(locationRequest);
			final k_2 client = this._googleApiClient;
			emitterResult = client.c(new com.google.android.gms.internal.location.h_2(client,
				new P1.f_2(locationRequestList, true, false)));

			emitterResult.m(settingsResult -> {
				if (((P1.g_2) settingsResult).f.k == 6 && emitter != null) {
					// 6 = Invalid settings, GPS is turned off
					final Exception e = new Exception("User has GPS turned off.");
					emitter.a(e);
					this._pendingEmitter = null;
				}
			});
		} else {
			final LocationRequest locationRequest = LocationRequest.d();
			locationRequest.g(LocationService.LOCATIONING_PRIORITY);
			locationRequest.o = 1;

			final ArrayList<LocationRequest> locationRequestList = new ArrayList<>();
			locationRequestList.add(locationRequest);
			final k_2 client = this._googleApiClient;
			emitterResult = client.c(new com.google.android.gms.internal.location.h_2(client,
				new P1.f_2(locationRequestList, true, false)));

			emitterResult.m(new com.google.android.gms.common.api.n_2<P1.g_2>() {
				@Override
				public void onResult(final P1.g_2 settingsResult) {
					switch (settingsResult.f.k) {
						case 0: {
							// settings are satisfied, request a location update
							final k_2 apiClient = LocationService.this._googleApiClient;
							final P1.d_2 locationListener = new P1.d_2() {
								@Override
								public void onLocationChanged(@NonNull final Location location) {
									LocationService.this._setLastKnownLocation(location);
									if (LocationService.this._googleApiClient.g()) {
										final k_2 connectedClient = LocationService.this._googleApiClient;
										connectedClient.d(
											new com.google.android.gms.internal.location.b_2(connectedClient, this));
									}

									LocationService.this._googleApiClient.b();

									if (LocationService.this._pendingEmitter != null) {
										LocationService.this._pendingEmitter.d(location);
									}
								}
							};
							// The update listener is bound to the looper of the thread running
							// this callback. A thread without a looper fails the null check.
							final Looper looper = Looper.myLooper();
							B_2.i("invalid null looper", looper);
							final y1.m_2 listenerHolder =
								new y1.m_2(looper, locationListener, P1.d_2.class.getSimpleName());
							apiClient.d(new com.google.android.gms.internal.location.a_2(apiClient, listenerHolder,
								locationRequest));
							break;
						}
						case 6:
						case 8502:
							// resolution required or settings change unavailable
							if (LocationService.this._pendingEmitter != null) {
								final Exception ex = new Exception("Unable to determine user location.");
								LocationService.this._pendingEmitter.a(ex);
							}
							break;
					}
				}
			});
		}
	}

	private void _fetchLocation(@NonNull final n_2 emitter) throws Exception {
		// Permission is checked before the cache, so a revoked permission fails even when a cached
		// fix exists.
		if (x.a_2.a(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			throw new Exception("Tried to determine the user's location without the required permission");
		}

		// A fix synced 14 minutes ago is reused. At exactly 15 minutes or more it is refetched.
		if (this._lastKnownLocation == null || this._lastLocationSync == null ||
			new Date().getTime() - this._lastLocationSync.getTime() >= LocationService.LOCATION_STORED_FOR) {
			p5.c_2.a.i("No last known location found, or last known location is outdated.");
			if (this._googleApiClient.g()) {
				p5.c_2.a.i("Location client is connected, asking for last location...");

				final Location location = com.google.android.gms.internal.location.e_2.a(this._googleApiClient);
				if (location != null) {
					p5.c_2.a.i("Last location found with location client.");
					this._setLastKnownLocation(location);
					emitter.d(location);
				} else {
					p5.c_2.a.i("Location client could not provide last known location, turning on locationing.");
					// no last location available, check the location settings and request an update
					this._checkLocationServicesForCallback(emitter);
				}
			} else {
				// The subscriber is parked until onConnected or onConnectionFailed answers it.
				this._pendingEmitter = emitter;
				if (!this._googleApiClient.h()) {
					this._googleApiClient.a();
				}
			}
		} else {
			// last known is still valid
			emitter.d(this._lastKnownLocation);
		}
	}

	/**
	 * The fix is cached and the settings check started before emitting. _pendingEmitter is cleared
	 * afterwards in every case, so only the first-branch check, which captured its emitter, can
	 * still report after this.
	 */
	private void _fetchLastLocationOnConnect(final O3.b_2 completableEmitter) throws Exception {
		final Location location = com.google.android.gms.internal.location.e_2.a(this._googleApiClient);
		if (location != null) {
			this._setLastKnownLocation(location);
			// also check the location settings so a fresh location can be requested
			this._checkLocationServicesForCallback(this._pendingEmitter);
			if (this._pendingEmitter != null) {
				this._pendingEmitter.d(location);
			}
		} else {
			// no last location available, check the location settings
			if (this._pendingEmitter != null) {
				this._checkLocationServicesForCallback(this._pendingEmitter);
			}
		}

		this._pendingEmitter = null;
	}

	/**
	 * Nothing runs until subscription. Each subscriber triggers its own _fetchLocation.
	 */
	public O3.m_2<Location> getLocation() {
		// first check for permissions, then try to check using google location
		// api

		io.reactivex.internal.operators.single.b_2 emitter =
			new io.reactivex.internal.operators.single.b_2(0, locationEmitter -> this._fetchLocation(locationEmitter));
		return emitter;
	}

	@Override
	public void onConnected(@Nullable final Bundle bundle) {
		// The permission is checked again because it may be revoked between onStart and the
		// connection completing.
		if (x.a_2.a(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (this._pendingEmitter != null) {
				final Exception exception = new Exception("Tried to determine the user's location without the required permission");
				this._pendingEmitter.a(exception);
				this._pendingEmitter = null;
			} else {
				p5.c_2.a.b("Tried to determine the user's location without the required permission");
			}
			return;
		}

		io.reactivex.internal.operators.completable.b_2 emitter =
			new io.reactivex.internal.operators.completable.b_2(
				0,
				completableEmitter -> this._fetchLastLocationOnConnect(completableEmitter)
			);

		emitter.e(Z3.e_2.b).b(P3.b_2.a()).c(new O3.c_2() {

			@Override
			public void onSubscribe(final Q3.b_2 disposable) {
			}

			@Override
			public void onError(final Throwable t) {
				// Failures of the connect-time fetch are forwarded to the waiting subscriber,
				// which is then released.
				p5.c_2.a.d(t, "Unable to get last location!");

				if (LocationService.this._pendingEmitter != null) {
					LocationService.this._pendingEmitter.a(t);
					LocationService.this._pendingEmitter = null;
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * A suspended connection leaves any waiting subscriber in place.
	 */
	@Override
	public void onConnectionSuspended(final int i) {
	}

	@Override
	public void onConnectionFailed(@NonNull final x1.b_2 connectionResult) {
		if (this._pendingEmitter != null) {
			final Exception exception = new Exception("Error creating connection. " + connectionResult.toString());
			this._pendingEmitter.a(exception);
			this._pendingEmitter = null;
		}
	}

	public void onStart() {
		// Without coarse location permission no connection is attempted. onStart has to run again
		// once it is granted.
		if (x.a_2.a(this._context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// User has not approved the required permissions yet, we will wait until
			// those are approved

			p5.c_2.a.i("User has not approved the required permissions yet, we will wait until those are approved.");
			return;
		}

		this._googleApiClient.a();
	}

	/**
	 * Only meaningful while a subscriber is still waiting, for example after an "Unable to
	 * determine user location." error left it pending.
	 */
	public void recheckForLocation() {
		if (this._pendingEmitter != null) {
			this._checkLocationServicesForCallback(this._pendingEmitter);
		} else {
			p5.c_2.a.b("Can't check for location again because callback is missing!");
		}
	}

	public void onStop() {
		this._googleApiClient.b();
	}

	private void _setLastKnownLocation(@Nullable final Location location) {
		this._lastKnownLocation = location;
		// The sync time is taken from this device's clock when the fix is stored, not from the fix
		// itself.
		this._lastLocationSync = new Date();
		this._googleApiClient.b();
	}
}
