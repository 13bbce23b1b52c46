/*
 * Downloads one image URL on its own thread with five-second connect and read timeouts and decodes
 * it into a Drawable. It then posts exactly one result runnable to the main looper: the drawable
 * one on success, or the id-only one when any step throws or the stream does not decode.
 */
package com.PrineTro.FotosMaster;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// loads one image in its own thread and hands the result to the UI thread
class ImageRequest extends Thread {

	boolean active = true;
	private final String url;
	private final ImageCallback callback;
	private final Integer id;
	/**
	 * Bound to the main looper when the request is built, so results reach the UI thread whichever
	 * thread created the request.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	ImageRequest(String url, ImageCallback callback, Integer id) {
		this.url = url;
		this.callback = callback;
		this.id = id;
	}

	public void run() {
		Drawable drawable = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStream in = conn.getInputStream();
			drawable = Drawable.createFromStream(in, url);
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (drawable != null)
			handler.post(new DrawableResultRunnable(this, callback, id, drawable));
		else
			handler.post(new IdResultRunnable(this, callback, id));
	}

	void cancel() {
		active = false;
	}
}
