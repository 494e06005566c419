/*
 * Finds the device's current location for an activity in steps. retrieveCurrentLocation asks the
 * Play services settings client whether high-accuracy location settings are met; on success,
 * getLocation checks which of the GPS and network providers are enabled. It reports the newest
 * cached fix if one exists, and otherwise registers a listener for each enabled provider plus a
 * timer. Whichever comes first, a provider fix or the timeout fallback to the last known fix, is
 * reported through LocationResult.gotLocation. A failed settings check goes to
 * LocationResult.onFailure.
 */
package com.torvarex.omivoyage.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Timer;
import java.util.TimerTask;

public class MyLocation {

    public static final String TAG = "MyLocation";
    private final Activity activity;
    /**
     * Timeout in milliseconds, as Timer.schedule reads it: 15000 means 15 seconds of waiting for a
     * fresh fix before falling back to the last known one.
     */
    public static final int GET_LOCATION_ATTEMPT_DURATION = 15000;
    /**
     * Request code passed to startResolutionForResult; the settings dialog's outcome returns to
     * the activity's onActivityResult under this code.
     */
    public static final int REQUEST_CHECK_SETTINGS = 7766;

    private final LocationResult locationResult;
    /**
     * Created anew in each getLocation call that has to wait for a fix, and cancelled by whichever
     * listener or timeout finishes first.
     */
    Timer timer;

    LocationManager locationManager;

    /**
     * Kept as fields so gotLastLocation reads the provider states set in getLocation; they also
     * carry over into later calls.
     */
    boolean isGpsEnabled = false;
    boolean isNetworkEnabled = false;

    public MyLocation(@NonNull Activity activity, @NonNull LocationResult locationResult) {
        this.activity = activity;
        this.locationResult = locationResult;
    }

    /**
     * Main class routine
     */
    public void retrieveCurrentLocation() {

        // Only the settings check runs here; the location lookup in getLocation starts from the
        // success callback, after the check completes.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(final LocationSettingsResponse locationSettingsResponse) {
                getLocation();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception e) {
                locationResult.onFailure(MyLocation.this, e);
            }
        });
    }

    /**
     * A routine to handle possible failure and give a
     * chance to user to turn on the Location settings
     *
     * @param e, the Exception thrown from the onFailureListener which typecast to ResolvableApiException
     * @return true, if user receives the status code of RESOLUTION_REQUIRED,
     * otherwise, simply return false, so that no request will accidentally sent.
     */
    public boolean handleLocationSettingError(@NonNull Exception e) {
        // Precondition: e must be an ApiException, or this cast throws ClassCastException.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    // Shows the system dialog for changing location settings; its result reaches
                    // the activity's onActivityResult with REQUEST_CHECK_SETTINGS.
                    resolvableApiException.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    return false;
                }
                return true;
            // Falls through to the default and reports false, the same as any unlisted status
            // code.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
            default:
                return false;
        }
    }

    private void getLocation() {

        if (locationManager == null)
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        //exceptions will be thrown if provider is not permitted.
        try {
            // If a check throws, the flag keeps its previous value, which is false on the first
            // call.
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {ex.printStackTrace();}
        try {
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {ex.printStackTrace();}

        // With neither provider enabled, the result is delivered at once as null, and no listeners
        // or timer are set up.
        if (!isGpsEnabled && !isNetworkEnabled) {
            // return null to locationResult
            locationResult.gotLocation(null);
        } else {
            Location lastLocation;
            lastLocation = gotLastLocation();
            // A cached fix ends the lookup here, so no updates are requested and no timer starts.
            if (lastLocation != null) {
                locationResult.gotLocation(lastLocation);
                return;
            }
            // Zero minimum time and distance, so the first fix a provider produces triggers its
            // listener.
            if (isGpsEnabled)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            if (isNetworkEnabled)
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            // Fallback if no listener fires within GET_LOCATION_ATTEMPT_DURATION; GetLastLocation
            // then reports the cached fix, possibly null.
            timer = new Timer();
            timer.schedule(new GetLastLocation(), GET_LOCATION_ATTEMPT_DURATION);
        }

    }

    /**
     * The first GPS fix stops the timeout, reports the location, and unregisters both listeners so
     * further fixes from either provider stop arriving.
     */
    final LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            locationResult.gotLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(locationListenerNetwork);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Mirrors the GPS listener for the network provider and unregisters the GPS listener after
     * reporting.
     */
    final LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer.cancel();
            locationResult.gotLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(locationListenerGps);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Timeout path: unregisters both listeners, then reports the newest cached fix, which is null
     * if neither provider has one.
     */
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, so gotLocation is called off the main thread in this
            // path. Its only task done, the timer's thread ends.
            timer.cancel();
            locationManager.removeUpdates(locationListenerGps);
            locationManager.removeUpdates(locationListenerNetwork);

            locationResult.gotLocation(gotLastLocation());
        }
    }

    @Nullable
    private Location gotLastLocation() {
        // Only providers flagged as enabled are read; a disabled one stays null and drops out of
        // the comparison below.
        Location netLocation = null, gpsLocation = null;
        if (isGpsEnabled)
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (isNetworkEnabled)
            netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        //if there are both values use the latest one
        if (gpsLocation != null && netLocation != null) {
            // The newer timestamp wins: GPS at time 1000 and network at 2000 returns network, and
            // equal times also return network because the comparison is strict.
            if (gpsLocation.getTime() > netLocation.getTime()) {
                return gpsLocation;
            } else {
                return netLocation;
            }
        } else if (gpsLocation != null) {
            return gpsLocation;
        } else if (netLocation != null) {
            return netLocation;
        } else {
            return null;
        }
    }


    /**
     * gotLocation receives null when both providers are off or no fix exists after the timeout;
     * onFailure gets the settings-check exception along with this instance, so
     * handleLocationSettingError can be called on it.
     */
    public interface LocationResult {
        void gotLocation(@Nullable Location location);

        void onFailure(@NonNull MyLocation locationClass, @NonNull Exception e);
    }

}
