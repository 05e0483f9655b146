/*
 * Runs an Android live wallpaper that shows one full-screen image at a time and moves to the next
 * image each time the phone is shaken. Accelerometer readings arrive in onSensorChanged, which
 * turns a strong enough shake into one step of the framecount counter, at most once per 200 ms,
 * wrapping from 115 back to 0. Separately, draw runs on a Handler loop about every 10 ms while the
 * wallpaper is visible, maps framecount to one of the twelve ganesh drawables, decodes it,
 * stretches it over the whole surface and recycles it. Visibility changes start and stop both the
 * draw loop and the sensor listener, and destroying the surface stops the loop. framecount, the
 * canvas and the other fields live on the service, so every engine it creates reads and writes the
 * same values.
 */
package com.jalbenix.wallpaper.ganesh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Wallpaper service whose fields hold all animation and drawing state; the engine below is an
 * inner class, so it reads and writes these fields directly rather than keeping its own copies.
 */
public class LiveWall extends WallpaperService {
	/**
	 * Latest accelerometer axis readings in m/s², overwritten on every sensor event whether or not
	 * that event counts as a shake.
	 */
	float x, y, z;
	/**
	 * Horizontal home-screen offset from onOffsetsChanged, in the 0 to 1 range the framework
	 * reports; the image placement in draw does not depend on it.
	 */
	private float mOffset;
	/**
	 * Wall-clock time in milliseconds of the last accepted shake. It starts at 0, so the first
	 * strong enough shake always passes the 200 ms gap check, because currentTimeMillis is far
	 * larger than 200.
	 */
	private long lastUpdate;
	/**
	 * Uptime in milliseconds from elapsedRealtime, written by each engine's constructor; since the
	 * field belongs to the service, a later engine overwrites the value of an earlier one.
	 */
	private long mStartTime;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;

	/**
	 * Parity of accepted shakes: false before the first one, then flipped after each, so it is
	 * true after an odd number of them.
	 */
	private boolean oddShake = false;
	int tempshake = 0;
	/**
	 * Canvas size in pixels, refreshed at the start of every draw so a rotation or resize takes
	 * effect on the next frame.
	 */
	int cheight, cwidth;
	/**
	 * Holders for the decoded frame bitmap. Each one drawn is recycled before draw returns, so
	 * after a frame the referenced bitmap can no longer be drawn and has to be decoded again.
	 */
	Bitmap firstimg, secondimg, thirdimg, fourthimg, fifthimg, sixthimg,
			seventhimg, eighthimg, ninthimg, tenthimg, eleventhimg, twelvthimg,
			thirteenthimg, fourteenthimg;
	/**
	 * Destination rectangle covering the whole canvas, rebuilt on every draw from cwidth and
	 * cheight.
	 */
	Rect backrect;
	/**
	 * Index of the frame to show, kept in 0 to 115 by onSensorChanged and mapped to a drawable by
	 * draw's branch chain. It starts at 0, so before any shake draw shows ganesh_01.
	 */
	int framecount = 0;

	/**
	 * Canvas locked by draw, kept as a field so the finally block can reach it; a null result from
	 * lockCanvas skips both drawing and unlocking.
	 */
	Canvas c = null;

	private final Handler mHandler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		// Each call returns a fresh engine, but all engines share the service fields such as
		// framecount, the sensor manager and the canvas.
		return new MyWallpaperEngine();
	}

	/**
	 * Engine that draws the frames and listens to the accelerometer. Sensor events only change
	 * framecount; nothing is drawn from the sensor callback, and the next run of the 10 ms draw
	 * loop picks up the new value.
	 */
	class MyWallpaperEngine extends Engine implements SensorEventListener {
		/**
		 * Handler bound to the looper of the thread that constructs the engine; drawRunner runs
		 * there, both when posted from onVisibilityChanged and when draw reschedules itself.
		 */
		private final Handler handler = new Handler();
		/**
		 * One shared Runnable instance, so a single removeCallbacks call cancels every pending run
		 * of the loop at once.
		 */
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		/**
		 * Mirror of the framework's visibility, read at the end of draw to decide whether to
		 * schedule the next frame. It starts true, so a draw before the first visibility callback
		 * still schedules a follow-up.
		 */
		private boolean visible = true;

		MyWallpaperEngine() {
			mStartTime = SystemClock.elapsedRealtime();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			// The sensor manager and accelerometer are stored on the service and replaced by any
			// later engine; onVisibilityChanged uses mSensorManager, so it has to be set before
			// that callback runs.
			mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			mAccelerometer = mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// Starts shake detection as soon as the surface exists; onVisibilityChanged later
			// pauses and resumes it with the same listener and rate.
			mSensorManager.registerListener(this, mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		/**
		 * Accuracy changes are ignored; every reading is used as delivered.
		 */
		@Override
		public void onAccuracyChanged(Sensor arg0, int arg1) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// The three values are the x, y and z axes including gravity, so a phone lying still
			// reads about (0, 0, 9.8).
			x = event.values[0];
			y = event.values[1];
			z = event.values[2];

			// Squared magnitude in units of g, which avoids a square root. At rest it is about 1;
			// the threshold of 2 means a total of at least about 1.41 g, roughly 13.9 m/s².
			// Example: (10, 0, 10) gives 200 / 96.17, about 2.08, which counts; (0, 0, 12) gives
			// 144 / 96.17, about 1.50, which does not.
			float accelerationSquared = (x * x + y * y + z * z)
					/ (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
			// Wall-clock milliseconds, the same clock lastUpdate holds, so the 200 ms gap is
			// measured consistently.
			long actualTime = System.currentTimeMillis();
			// A shake advances the animation by one frame, at most once every 200 ms
			if (accelerationSquared >= 2) {

				// Readings inside the gap are dropped entirely: framecount, oddShake and lastUpdate
				// stay unchanged.
				if (actualTime - lastUpdate < 200) {
					return;
				}
				// Only accepted shakes move the window: strong readings 50 ms apart advance
				// framecount at 0 ms, then at the first reading at least 200 ms later (250 ms),
				// and so on.
				lastUpdate = actualTime;

				// Both branches advance framecount by exactly one. oddShake flips on every accepted
				// shake, so tempshake alternates between 1 and 0.
				if (oddShake) {
					tempshake = 1;
					framecount++;
				} else {
					tempshake = 0;
					framecount++;
				}
				oddShake = !oddShake;
				// Wraps after the increment, so the counter goes 114, 115, then 0 on the next
				// accepted shake; with draw's branches this gives 116 frames per full cycle.
				if (framecount > 115) {
					framecount = 0;
				}
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Stored before anything else because draw reads it to decide whether to keep
			// reposting itself.
			this.visible = visible;
			if (visible) {
				// Restarts the draw loop at once; draw then keeps reposting itself about every 10
				// ms while visible stays true.
				handler.post(drawRunner);
				// Resumes shake detection. Shakes while hidden are not delivered, so framecount
				// stays put until the wallpaper is shown again.
				mSensorManager
						.registerListener(
								this,
								mSensorManager
										.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
								SensorManager.SENSOR_DELAY_NORMAL);
			} else {
				// Cancels the pending frame so nothing is drawn while hidden, and stops sensor
				// events; the visible branch above restores both.
				handler.removeCallbacks(drawRunner);
				mSensorManager.unregisterListener(this);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clears visible and cancels the pending run so draw does not try to lock a surface
			// that is gone; the loop restarts only when onVisibilityChanged reports the wallpaper
			// visible again.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Stores the offset, then draws a frame right away instead of waiting for the loop.
			// Because draw removes pending runs before reposting, this direct call does not start
			// a second loop next to the scheduled one.
			mOffset = xOffset;
			draw();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only drag movements reach the default handling; down, up and other actions are
			// dropped here.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				super.onTouchEvent(event);
			}
		}

		void draw() {
			// Runs on the engine's handler thread, either from drawRunner or directly from
			// onOffsetsChanged; each call paints at most one frame for the current framecount and
			// then reschedules itself.
			final SurfaceHolder holder = getSurfaceHolder();
			try {
				// lockCanvas returns null when the surface is not ready; then nothing is drawn or
				// posted, but the loop is still rescheduled below.
				c = holder.lockCanvas();
				if (c != null) {
					// Clears the previous frame. Every framecount from 0 to 115 has a branch below
					// that stretches a bitmap over the whole canvas, so the black shows only
					// through transparent pixels.
					c.drawColor(Color.BLACK);
					cwidth = c.getWidth();
					cheight = c.getHeight();
					// The destination is the full canvas, so each image is scaled to the screen
					// without keeping its aspect ratio; on a 1080 by 1920 canvas the rect is (0,
					// 0, 1080, 1920).
					backrect = new Rect(0, 0, cwidth, cheight);

					if (framecount == 0) {
						// Each branch decodes its drawable from resources on every draw, which
						// with the 10 ms loop means a fresh decode for every frame shown, not only
						// when framecount changes.
						firstimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_01);
						// A null source rect draws the whole bitmap, and the null paint draws it
						// with default settings.
						c.drawBitmap(firstimg, null, backrect, null);
						// Frees the bitmap's pixel memory right after drawing; the next draw
						// decodes again, so no bitmap stays alive between frames.
						firstimg.recycle();
					} else if (framecount == 1) {
						secondimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(secondimg, null, backrect, null);
						secondimg.recycle();
					} else if (framecount == 2) {
						thirdimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_03);
						c.drawBitmap(thirdimg, null, backrect, null);
						thirdimg.recycle();
					} else if (framecount == 3) {
						fourthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(fourthimg, null, backrect, null);
						fourthimg.recycle();
					} else if (framecount == 4) {
						fifthimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_05);
						c.drawBitmap(fifthimg, null, backrect, null);
						fifthimg.recycle();
					} else if (framecount == 5) {
						sixthimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_06);
						c.drawBitmap(sixthimg, null, backrect, null);
						sixthimg.recycle();
					} else if (framecount == 6) {
						seventhimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(seventhimg, null, backrect, null);
						seventhimg.recycle();
					} else if (framecount == 7) {
						eighthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(eighthimg, null, backrect, null);
						eighthimg.recycle();
					} else if (framecount == 8) {
						ninthimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_09);
						c.drawBitmap(ninthimg, null, backrect, null);
						ninthimg.recycle();
					} else if (framecount == 9) {
						tenthimg = BitmapFactory.decodeResource(getResources(),
								R.drawable.ganesh_10);
						c.drawBitmap(tenthimg, null, backrect, null);
						tenthimg.recycle();
					} else if (framecount == 10) {
						eleventhimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(eleventhimg, null, backrect, null);
						eleventhimg.recycle();
					} else if (framecount == 11) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 12) {
						// Frames 0 to 11 show ganesh_01 to ganesh_12 in order; from frame 12 the
						// set starts over at ganesh_01.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 13) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 14) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 15) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 16) {
						// Frame 16 shows ganesh_06 right after frame 15's ganesh_04, and frames 17
						// to 22 continue upward to ganesh_12.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 17) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 18) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 19) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 20) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 21) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 22) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 23) {
						// Frames 23 to 34 run through all twelve images in order once more.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 24) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 25) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 26) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 27) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 28) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 29) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 30) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 31) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 32) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 33) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 34) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 35) {
						// Frames 35 and 36 show ganesh_01 and ganesh_02, the start of another
						// upward pass.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 36) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} 

					else if (framecount == 36) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 37) {
						// From frame 37 the direction reverses: the images count down, ganesh_02
						// then ganesh_01, wrap to ganesh_12 at frame 39 and keep descending.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 38) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 39) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 40) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 41) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 42) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 43) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 44) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 45) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 46) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 47) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 48) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 49) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 50) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 51) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 52) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 53) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 54) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 55) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 56) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 57) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 58) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 59) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 60) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 60) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 60) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 61) {
						// Frame 61 shows ganesh_12, directly after frame 60's ganesh_03, and the
						// downward run resumes from there.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 62) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 63) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 64) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 65) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 66) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 66) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 67) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 68) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 69) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 70) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 71) {
						// Frame 71 shows ganesh_11 after frame 70's ganesh_02; frames 72 to 81
						// then descend from ganesh_10 to ganesh_01.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 72) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 73) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 74) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 75) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 76) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 77) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 78) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 79) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 80) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 81) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 82) {
						// Frames 82 and 83 wrap around to ganesh_12 and ganesh_11.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 83) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 83) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 84) {
						// Frame 84 shows ganesh_09 and frame 85 shows ganesh_07.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 84) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 85) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 86) {
						// From frame 86 the descent runs one image per frame: frames 86 to 91 give
						// ganesh_06 down to ganesh_01.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 87) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 88) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 89) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 90) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 91) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 92) {
						// Frames 92 to 103 and then 104 to 115 are two complete countdowns from
						// ganesh_12 to ganesh_01.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 93) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 94) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 95) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 96) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 97) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 98) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 99) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 100) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 101) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 102) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 103) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 104) {
						// The second full countdown starts here and ends at frame 115 on
						// ganesh_01.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_12);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 105) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_11);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 106) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_10);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 107) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_09);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 108) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_08);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 109) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_07);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 110) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_06);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 111) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_05);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 112) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_04);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					}

					else if (framecount == 113) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_03);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 114) {
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_02);
						c.drawBitmap(twelvthimg, null, backrect, null);
						twelvthimg.recycle();
					} else if (framecount == 115) {
						// The next accepted shake wraps framecount to 0, which also shows
						// ganesh_01, so that one shake leaves the picture unchanged.
						twelvthimg = BitmapFactory.decodeResource(
								getResources(), R.drawable.ganesh_01);
						c.drawBitmap(twelvthimg, null, backrect, null);
						// Highest value with a branch. onSensorChanged starts the walk again at 0
						// past it.
						twelvthimg.recycle();
					}

				}
			} finally {
				// Posts the frame only if a canvas was locked; being in finally, it also unlocks
				// when drawing throws, so the surface is not left locked.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// Drops any run already queued, for example one posted by onVisibilityChanged, so at
			// most one run is pending after each draw, even when draw was called directly from
			// onOffsetsChanged.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				// The next frame comes about 10 ms after this one finished, so the real rate is
				// lower by the decode and draw time. Once visible is false no run is queued and
				// the loop ends until onVisibilityChanged posts drawRunner again.
				handler.postDelayed(drawRunner, 10);
			}
		}
	}

}
