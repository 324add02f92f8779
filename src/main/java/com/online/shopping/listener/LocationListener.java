/*
 * Receives fixes from the Baidu location SDK and records the user's position and address in
 * UserHolder. Each valid fix first stores bare coordinates. A GPS fix then fetches its address
 * with a blocking HTTP reverse-geocode request, while a network fix takes city and street from the
 * location itself. Outcomes are reported through empty protected hooks that subclasses override.
 */
package com.online.shopping.listener;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.online.shopping.bean.Addr;
import com.online.shopping.data.UserHolder;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class LocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			Log.v("WLocationListener", "location succeed");
			double lat = location.getLatitude();
			double lng = location.getLongitude();
			// Double.MIN_VALUE is treated as a missing coordinate; such fixes are dropped without
			// calling any hook.
			if (lat == Double.MIN_VALUE || lng == Double.MIN_VALUE) {
				return;
			}

			// Coordinates are stored with empty address and city before the lookup, so UserHolder
			// holds a position even if the address step fails.
			UserHolder.setAddr(new Addr(lat, lng, "", ""));

			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				// GPS fixes carry no address, so reverse-geocode the coordinates
				String uriString = String
						.format("http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&callback=renderReverse&location=%s,%s&output=json&pois=0",
								lat, lng);
				HttpGet httpGet = new HttpGet(uriString);
				HttpClient httpClient = new DefaultHttpClient();
				try {
					HttpResponse response = httpClient.execute(httpGet);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String jsonString = IOUtils.toString(response.getEntity().getContent());
						// strip the JSONP callback wrapper
						jsonString = StringUtils.remove(jsonString, "renderReverse&&renderReverse(");
						// Once the prefix is removed, cutting the trailing parenthesis leaves
						// plain JSON for the parser.
						jsonString = StringUtils.removeEnd(jsonString, ")");
						JSONObject jsonObject = new JSONObject(jsonString);

						JSONObject resultJsonObject = new JSONObject(jsonObject.optString("result"));

						String formatted_address = resultJsonObject.optString("formatted_address");

						JSONObject addressJsonObject = new JSONObject(resultJsonObject.optString("addressComponent"));

						String city = addressJsonObject.optString("city");
						storeUserAddress(lat, lng, city, formatted_address);
						locationSucceed();
					} else {
						getAddressFailed();
					}
				} catch (Throwable e) {
					// Any failure, including JSON errors from an unexpected response shape, ends
					// in getAddressFailed, and the coordinates stored earlier remain.
					getAddressFailed();
					Log.e("WLocationListener", "failed due to :　" + e);
				} finally {
					// Closes the client's connection, and with it the response stream.
					httpClient.getConnectionManager().shutdown();
				}
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// Network fixes already carry city and street, so no HTTP request is made.
				storeUserAddress(lat, lng, location.getCity(), location.getStreet());
				locationSucceed();
			} else {
				locationFailed();
			}

		}
	}

	private void storeUserAddress(double lat, double lng, String addressCity, String address) {
		UserHolder.setAddr(new Addr(lat, lng, address, addressCity));
	}

	protected void getAddressFailed() {
	}

	protected void locationSucceed() {
	}

	protected void locationFailed() {
	}

	protected void showPrompt(String promptString) {

	}
}
