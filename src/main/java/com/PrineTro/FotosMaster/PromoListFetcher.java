/*
 * Downloads the whole body of one URL in 4096-byte reads and returns it as UTF-8 text, blocking
 * for up to the five-second connect and read timeouts.
 */
package com.PrineTro.FotosMaster;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class PromoListFetcher {

	private final String url;

	PromoListFetcher(String url) {
		this.url = url;
	}

	// returns the body, or null when the list cannot be fetched
	String fetch() {
		// Any failure, including a timeout or an error status that makes getInputStream throw,
		// ends in the catch below.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
