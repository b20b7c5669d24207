/*
 * Downloads one URL, given as the "url" extra of the start intent, on its own thread and stops
 * itself when done. The file goes into the app's files directory under the name held in the static
 * downloadFile. Progress and the outcome are always posted to the main looper for the static
 * mListener, so both statics must be set before the service starts. Binding returns a MyBinder
 * that hands back this service object.
 */
package org.cocos2dx.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadService extends Service {
	public interface DownloadListener {
		void onStart(long size);
		void onDownloading(int percent);
		void onOver();
		void onFailed(String msg);
		void onStop();
	}

	public static DownloadListener mListener = null;
	public static String downloadFile = null;

	public class MyBinder extends Binder {
		public DownLoadService getService() {
			return DownLoadService.this;
		}
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return new MyBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("url");
		new Thread() {
			public void run() {
				download(url);
				// Runs once download returns, on success or after a caught IOException.
				stopSelf();
			}
		}.start();
		// The system does not restart the service with this intent if it kills it.
		return START_NOT_STICKY;
	}

	private void download(String url) {
		long done = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// This is -1 when the server sends no length; p then stays equal to percent, so no
			// progress is ever posted.
			final long size = conn.getContentLengthLong();
			mHandler.post(() -> mListener.onStart(size));

			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(new File(getFilesDir(), downloadFile));
			try {
				byte[] buf = new byte[8192];
				int n, percent = -1;
				// read gives -1 at end of stream, which ends the loop.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					// A percent is posted only when it changes; for example, a 1000-byte file read
					// as 500 and then 500 bytes posts 50 and then 100.
					final int p = size > 0 ? (int) (done * 100 / size) : percent;
					if (p != percent) {
						percent = p;
						mHandler.post(() -> mListener.onDownloading(p));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// When the length is known, a stream that ends early counts as an error.
			if (size > 0 && done < size) {
				throw new IOException("incomplete");
			}
			mHandler.post(() -> mListener.onOver());
		} catch (final IOException e) {
			// A failure before any byte arrives, such as a non-200 code or a refused connection,
			// goes to onFailed with the message; a failure after some bytes goes to onStop.
			// String.valueOf turns a null message into "null".
			if (done == 0) {
				mHandler.post(() -> mListener.onFailed(String.valueOf(e.getMessage())));
			} else {
				mHandler.post(() -> mListener.onStop());
			}
		}
	}
}
