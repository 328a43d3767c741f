/*
 * Feeds accelerometer and magnetometer events into SensorManager.getRotationMatrix and passes the
 * resulting azimuth to at most one OrientationListener, set through setListener. start and stop
 * register and unregister this object for both sensors at game rate, and events arrive only
 * between the two calls. Each event replaces only its own sensor's reading, so the rotation always
 * pairs the newest value from each sensor.
 */
package commonlib.tilt;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Combines accelerometer and magnetometer readings into an azimuth in degrees, reported after
 * every event from either sensor once both give a usable rotation.
 */
public class OrientationSensor implements SensorEventListener {

	float[] gravity = new float[3];
	float[] geomagnetic = new float[3];
	float[] orientation = new float[3];
	float[] rotationMatrix = new float[9];

	/**
	 * Last computed azimuth in degrees, kept after each reported event.
	 */
	float azimuth;


	OrientationListener listener;

	SensorManager sensorManager;
	Sensor accelerometer;
	Sensor magnetometer;

	public OrientationSensor(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	public void setListener(OrientationListener listener) {
		this.listener = listener;
	}

	public void start() {
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this, accelerometer);
		sensorManager.unregisterListener(this, magnetometer);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Stores a reference to the event's array, not a copy.
			gravity = event.values;
		}
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values;
		}
		// Without a usable reading from both sensors there is no rotation, and nothing is reported.
		if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
			return;
		}
		SensorManager.getOrientation(rotationMatrix, orientation);
		// orientation[0] is the azimuth in radians from -π to π, so degrees run from -180 to 180.
		azimuth = (float) Math.toDegrees(orientation[0]);

		if (listener != null) {
			listener.onAngleChanged(azimuth);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}



	public interface OrientationListener {
		public void onAngleChanged(float degrees);
	}
}
