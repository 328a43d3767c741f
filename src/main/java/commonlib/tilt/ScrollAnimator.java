package commonlib.tilt;

import android.os.Handler;

public class ScrollAnimator {
	Runnable listener;
	OrientationSensor sensor;

	long startTime;
	float startValue;
	float target;
	float value;


	public float getValue() {
		return value;
	}


	public void setUpdateListener(Runnable r) {
		listener = r;
	}

	/**
	 * Bound to the constructing thread's Looper, so frames and listener calls run there.
	 */
	Handler handler = new Handler();
	int frameDelay = 20;

	Runnable frameTick = new Runnable() {

		@Override
		public void run() {
			float range = target - startValue;
			// Animation lasts 10 ms per degree of travel; with no travel it is over at once.
			float animValue = range == 0 ? 1 :
					(System.currentTimeMillis() - startTime) / (Math.abs(range) * 10f);
			// Past the end the value lands on the target and the tick stops re-posting.
			value = animValue < 1 ? startValue + range * animValue : target;

			if (listener != null) {
				listener.run();
			}
			if (animValue < 1) {
				handler.postDelayed(this, frameDelay);
			}
		}
	};

	OrientationSensor.OrientationListener angleListener = new OrientationSensor.OrientationListener() {
		@Override
		public void onAngleChanged(float degrees) {
			// The target is the negated azimuth. Shifts of 2 degrees or less are ignored, and a
			// larger shift restarts from the current value.
			if (Math.abs(target + degrees) > 2) {
				startValue = value;
				target = -degrees;
				startTime = System.currentTimeMillis();
				handler.removeCallbacks(frameTick);
				handler.post(frameTick);
			}
		}
	};

	public void bindSensor(OrientationSensor s) {
		sensor = s;
		s.setListener(angleListener);
	}


}
