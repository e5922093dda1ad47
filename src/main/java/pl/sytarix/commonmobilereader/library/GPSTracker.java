/*
 * Takes a one-off device position from the system LocationManager and computes distances to given
 * points. The constructor calls getLocation. getLocation checks whether the GPS provider is
 * enabled and whether network positioning is both allowed by the "getLocalizationByGPSAndNetwork"
 * preference and enabled. It queries the network provider first and asks GPS only when that leaves
 * location null. Each query registers for updates, removes them at once and reads the provider's
 * last known fix into location, latitude, longitude and timeFromGps, setting canGetLocation on
 * success. The getters prefer location over the cached fields, and getDistanceFromMyPosition and
 * its String variant turn them into kilometres, or into -1 or "0" when there is no position.
 */
package pl.sytarix.commonmobilereader.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class GPSTracker extends Service implements LocationListener {

    private static final String TAG = "GPS";

    private static final boolean DEBUG = true;

    private final Context context;

    private boolean isGPSSateliteEnabled = false;
    private boolean isNetworkGPSEnabled = false;

    private boolean canGetLocation = false;

    /**
     * Shared by both provider queries and all getters. Once non-null, it overrides the latitude,
     * longitude and timeFromGps fields whenever a getter is called.
     */
    private Location location; // location

    private double latitude = 0; // latitude
    private double longitude = 0; // longitude
    private long timeFromGps = 0; // e.g. 15774374535

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 100; // 100 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BETWEEN_UPDATES = 1000 * 60 * 5; // 5 minutes

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Builds the tracker and queries positions immediately. System services and preferences come
     * from the given context, not from this Service's own context.
     */
    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    public void getLocation() {
        // Every exception in the query is swallowed, for example when location permission is
        // missing. The fields then keep whatever values they held when the failure happened.
        try {
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGPSSateliteEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkGPSEnabled = isNetworkGPSEnabledByUser();

            // With neither source available, only canGetLocation is cleared. Coordinates from an
            // earlier call stay readable through the getters.
            if (!isGPSSateliteEnabled && !isNetworkGPSEnabled) {
                // no network provider is enabled
                canGetLocation = false;
                if (DEBUG) Debug.debugLogger("GPS - niemozna uzyskać położenia, gps wyłaczony", TAG, Log.INFO);
            } else {
                // Cleared first so the flag reflects only this round. Network is queried before
                // GPS, and GPS fills in only when location is still null afterwards.
                this.canGetLocation = false;
                getPositionByNetwork();
                getPositionByGpsSatelite();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Funkcja wywołuje pozycję korzystając z satelity.
     */
    private void getPositionByGpsSatelite() {
        if (isGPSSateliteEnabled) {
            // Skipped when location is already set, either by the network query just before or by
            // an earlier getLocation call when the network source is off.
            if (location == null) {
                // Updates are removed right after registering, so the fix comes from
                // getLastKnownLocation. That call returns null when the provider has no cached
                // position.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                if (DEBUG) Debug.debugLogger("GPS - satelita włączony", TAG, Log.INFO);
                locationManager.removeUpdates(this);
                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        latitude = longitude = 0;
                        timeFromGps = 0;

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        timeFromGps = location.getTime();
                        if (DEBUG) Debug.debugLogger("GPS - pobrano położenie przez satelite: lat/lon -  " +
                                longitude + " " + latitude + ", time - " + timeFromGps, TAG, Log.INFO);
                        this.canGetLocation = true;
                    }
                }
            }
        } else {
            if (DEBUG) Debug.debugLogger("GPS - położenie przez satelite wylaczone", TAG, Log.INFO);
        }
    }

    /**
     * Funkcja wywołuje pozycję korzystając z sieci.
     */
    private void getPositionByNetwork() {
        if (isNetworkGPSEnabled) {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BETWEEN_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            if (DEBUG) Debug.debugLogger("GPS - sieć włączony ", TAG, Log.INFO);
            locationManager.removeUpdates(this);
            if (locationManager != null) {
                // This overwrites location even with null, clearing an earlier fix. That lets the
                // GPS query that follows try to supply one.
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    latitude = longitude = 0;
                    timeFromGps = 0;

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    timeFromGps = location.getTime();

                    if (DEBUG) Debug.debugLogger("GPS - pobrano położenie przez sieć: lat/lon -  " +
                            longitude + " " + latitude + ", time - " + timeFromGps, TAG, Log.INFO);
                    this.canGetLocation = true;
                }
            }
        } else {
            if (DEBUG) Debug.debugLogger("GPS - położenie przez sieć wylaczone", TAG, Log.INFO);
        }
    }

    /**
     * Sprawdza czy użytkownik zezwolił na uzyskiwanie pozycji przez sieć
     * i czy dostawca sieciowy jest włączony.
     *
     * @return
     */
    public boolean isNetworkGPSEnabledByUser() {
        // The preference defaults to true, so when the key is absent, network positioning depends
        // only on whether the network provider is enabled.
        return (PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("getLocalizationByGPSAndNetwork", true)) ? locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER) : false;
    }

    /**
     * Calculate distance between two points in latitude and longitude
     * Uses Haversine method as its base
     *
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return distance in miles
     */
    private double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // Radius in miles, so the result is in miles. Example: from (0,0) to (0,1), dLng is about
        // 0.017453 rad and a is about 7.6152e-5. That gives c of about 0.017453 and a distance of
        // about 69.09 miles.
        double earthRadius = 3958.75;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;
        return dist;
    }

    /**
     * Metoda zwraca dystans do wskazanego punktu. Zwraca wartość w postaci 0 w
     * przypadku nieudanego próbu namierzenia i 10.12 w przypadku gdy się udało.
     *
     * @param latitudePosition
     * @param longitudePosition
     * @return
     */
    public String getDistanceFromMyPositionString(GPSTracker gps, double latitudePosition, double longitudePosition) {
        // Only the no-position case yields "0". A real distance of zero still comes back as "0.0".
        String cantGetPositionString = "0";
        Double distance = getDistanceFromMyPosition(gps, latitudePosition,
                longitudePosition);

        if (distance == -1)
            return cantGetPositionString;
        else
            return distance.toString();

    }

    /**
     * Metoda zwraca dystans do wskazanego punktu. Zwraca wartość -1 w przypadku
     * nieudanego próbu namierzenia i 10.12 w przypadku gdy się udało.
     *
     * @param latitudePosition
     * @param longitudePosition
     * @return
     */
    public Double getDistanceFromMyPosition(GPSTracker gps, double latitudePosition, double longitudePosition) {
        Double cantGetPositionDouble = -1.0;
        Double distansFromMe;

        // Reads the position from gps, which may be another tracker. As a side effect, this
        // instance's latitude and longitude fields are overwritten with gps's values.
        if (gps.canGetLocation()) {

            latitude = longitude = 0;
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            // A coordinate of exactly 0.0 (the equator or the prime meridian) is treated as no
            // position and returns -1.
            if (latitude != 0.0 && longitude != 0.0) {
                // 1.61 converts miles to kilometres, and the next line rounds to two decimals.
                // Example: 69.093 miles × 1.61 is 111.2397, ×100 is 11123.97, which rounds to
                // 11124, and /100 gives 111.24.
                distansFromMe = gps.distFrom(gps.getLatitude(), gps.getLongitude(), latitudePosition, longitudePosition) * 1.61;//konwersja na kilometry
                distansFromMe = Math.round(distansFromMe * 100) / 100.0;
            } else
                return cantGetPositionDouble;

        } else {

            return cantGetPositionDouble;

        }

        return distansFromMe;
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // When location is set, the field is refreshed from it. Otherwise the last cached value is
        // returned, which may be 0.
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    public long getTimeGPS() {
        if (location != null) {
            timeFromGps = location.getTime();
        }

        return timeFromGps;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The service cannot be bound, so this always returns null.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The reported location is not stored. Position fields change only through getLocation.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (DEBUG) Debug.debugLogger("GPS - zmienila sie lokalizacja", TAG, Log.INFO);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
