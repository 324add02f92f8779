// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient), not on Maven Central.
// It reports Android's own last known location (GPS first, then network or any enabled provider)
// as a GPS fix (locType 61) on the main thread; without one it reports locType 62 with
// Double.MIN_VALUE coordinates. One report per start() or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Options are accepted but not used: the last known fix is always reported. */
	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/**
	 * Gives 1 when not started and 0 otherwise; Baidu's client also refuses requests that come too
	 * often, with 6, which never happens here.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A stop() between the request and this delivery drops the report.
				if (!started) {
					return;
				}
				BDLocation location = lastKnownLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}

	private BDLocation lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			List<String> providers = new ArrayList<String>();
			providers.add(LocationManager.GPS_PROVIDER);
			providers.add(LocationManager.NETWORK_PROVIDER);
			providers.addAll(manager.getProviders(true));
			for (String provider : providers) {
				try {
					Location fix = manager.getLastKnownLocation(provider);
					if (fix != null) {
						// Android's WGS-84 coordinates pass through unconverted, where Baidu's
						// client converts them to the coordinate type asked for.
						return new BDLocation(fix.getLatitude(), fix.getLongitude(),
								BDLocation.TypeGpsLocation, null, null);
					}
				} catch (RuntimeException e) {
					// no permission or unknown provider: try the next one
				}
			}
		}
		return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, BDLocation.TypeCriteriaException, null, null);
	}
}
