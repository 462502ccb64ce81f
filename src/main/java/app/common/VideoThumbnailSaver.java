/*
 * Grabs a frame from a local or http video on a background thread with an AsyncTask, writes it as
 * a JPEG to a temporary file and hands that file to a callback on the main thread.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import files.FileUtils;

/**
 * @description 获取视频第一帧封面
 */
public class VideoThumbnailSaver {
	public static void saveThumbnail(Context context, String videoPath, ThumbnailCallback callback) {
		new ThumbnailTask(context, callback).execute(videoPath);
	}

	public interface ThumbnailCallback {
		void onThumbnailSaved(File file);
	}

	public static class ThumbnailTask extends AsyncTask<String, Integer, File> {
		private ThumbnailCallback callback;
		private Context context;

		public ThumbnailTask(Context context, ThumbnailCallback callback) {
			super();
			this.callback = callback;
			this.context = context;
		}

		@Override
		protected File doInBackground(String... params) {
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			String videoLocalPath = params[0];
			// Paths starting with http use the overload that takes headers, here none; anything
			// else is opened as a local path.
			if (videoLocalPath.startsWith("http")) {
				media.setDataSource(videoLocalPath, new HashMap<>());
			} else {
				media.setDataSource(videoLocalPath);
			}

			Bitmap bitmap = media.getFrameAtTime();

			File file = FileUtils.createTempFile(context);
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				// If no frame could be read, nothing is written and an empty file is still
				// returned.
				if (bitmap != null) {
					// JPEG at quality 80.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
				}
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				media.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The file is returned even if writing failed, so the callback must cope with an empty
			// or partial file.
			return file;
		}

		@Override
		protected void onPostExecute(File file) {
			super.onPostExecute(file);
			// The callback is optional.
			if (callback != null) {
				callback.onThumbnailSaved(file);
			}
		}
	}
}
