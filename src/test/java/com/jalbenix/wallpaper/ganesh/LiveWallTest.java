/*
 * Builds LiveWall with one accelerometer and creates its engine by hand. It points the engine's
 * surface at a 480 by 800 bitmap canvas, then drives the engine with visibility, offset and sensor
 * calls. The engine is cast to SensorEventListener, both to feed it readings and to check whether
 * it is registered. Output is read with ShadowCanvas.visualize, and each redraw starts from a
 * fresh canvas so that only the latest frame shows.
 */
package com.jalbenix.wallpaper.ganesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** LiveWall's engine, as onCreateEngine gives it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallTest {
	private static final float G = SensorManager.GRAVITY_EARTH;

	private LiveWall service;
	private WallpaperService.Engine engine;
	private SensorManager sensors;

	@Before
	public void create() {
		service = Robolectric.setupService(LiveWall.class);
		sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		// Robolectric's sensor manager has no sensors until one is added. shake looks this
		// accelerometer up with getDefaultSensor.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		engine = service.onCreateEngine();
		// No host attaches the engine here: allow its surface holder to lock a canvas.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onCreate(engine.getSurfaceHolder());
		newCanvas();
	}

	/**
	 * Calls the engine's listener method directly rather than through the sensor manager, so
	 * readings arrive even though these tests never make the engine visible first.
	 */
	private void shake(float x, float y, float z) {
		((SensorEventListener) engine).onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).build());
	}

	/** Gives the surface a new 480 x 800 canvas, so that visualize tells only what follows. */
	private void newCanvas() {
		ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas",
				new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	/** Redraws at once, as a change of offsets does, and tells what the frame painted. */
	private String redraw() {
		newCanvas();
		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		return ShadowCanvas.visualize(service.c);
	}

	@Test
	public void visibleDrawsFirstFrameOverWholeSurfaceAndQueuesNextRedraw() {
		engine.onVisibilityChanged(true);
		// idle runs only tasks that are already due, so the first frame is drawn and the next one
		// stays queued.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowCanvas.visualize(service.c)
				.contains("ganesh_01 at (0,0) with height=800 and width=480"));
		// The queued redraw falls due 10 ms after the current uptime, and idle did not move that
		// uptime.
		assertEquals(Duration.ofMillis(10), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
				.minus(Duration.ofMillis(SystemClock.uptimeMillis())));
	}

	@Test
	public void shakeOfRootTwoGAdvancesOneFrameAtMostOncePer200Ms() {
		// (0, G, 0.9G) has magnitude √1.81·G ≈ 1.35G, which is below √2·G ≈ 1.41G, so the frame
		// stays ganesh_01.
		shake(0, G, 0.9f * G);
		assertTrue(redraw().contains("ganesh_01"));

		// (0, G, G) reaches √2·G exactly, and the frame advances to ganesh_02.
		shake(0, G, G);
		assertTrue(redraw().contains("ganesh_02"));

		// Robolectric's clock has not moved, so this equal shake comes 0 ms after the last
		// advance. That is inside the 200 ms gap, and the frame stays ganesh_02.
		shake(0, G, G);
		assertTrue(redraw().contains("ganesh_02"));
	}

	@Test
	public void hiddenStopsRedrawingAndListening() {
		engine.onVisibilityChanged(true);
		assertTrue(shadowOf(sensors).hasListener((SensorEventListener) engine));

		engine.onVisibilityChanged(false);
		// The paused looper reports Duration.ZERO when nothing is queued, so hiding removed the
		// pending redraw.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		assertFalse(shadowOf(sensors).hasListener((SensorEventListener) engine));
	}

	@Test
	public void pastLastFrameTheWalkStartsAgainAtFirst() {
		// With framecount at 115, one advancing shake wraps the walk back to ganesh_01.
		service.framecount = 115;
		shake(0, G, G);
		assertTrue(redraw().contains("ganesh_01"));
	}
}
