/*
 * Plays one asset video on a surface view: setVideo prepares a shared MediaPlayer synchronously,
 * surfaceCreated starts it as soon as the surface exists, and onCompletion passes the end to the
 * finish listener. setVideo therefore has to run before the surface is created. The player is
 * released when the surface is destroyed and never replaced, so this view cannot play again.
 */
package com.norverel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** Plays a video file on its own surface and says when it has finished. */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private final MediaPlayer player = new MediaPlayer();
	private OnFinishListener finishListener;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
		player.setOnCompletionListener(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		finishListener = listener;
	}

	public void setVideo(AssetFileDescriptor afd) throws IOException {
		// Offset and length limit reading to this asset's own slice of the file descriptor.
		player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		player.prepare();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
		player.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (finishListener != null) {
			finishListener.onVideoFinish();
		}
	}
}
