/*
 * Feeds azimuths to ScrollAnimator's angle listener and advances the main looper in 20 ms frames.
 * It checks that the value turns toward the negated azimuth at 10 ms a degree, and that a small
 * shift leaves the target alone. On retargeting, the animation starts from the current value.
 */
package commonlib.tilt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScrollAnimatorTest {
    private final ScrollAnimator animator = new ScrollAnimator();

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void turnsTowardTheNegatedAzimuthAndIgnoresSmallShifts() {
        // 10 ms a degree: 16 of 25 degrees after 160 ms, then it lands on the target.
        animator.angleListener.onAngleChanged(25f);
        // Runs the posted start before any time passes.
        ShadowLooper.idleMainLooper();
        frames(8);
        // 8 frames of 20 ms is 160 ms, so about -16, within 1 degree.
        assertEquals(-16f, animator.getValue(), 1f);
        // 10 more frames bring the total to 360 ms, past the 250 ms that 25 degrees needs.
        frames(10);
        assertEquals(-25f, animator.getValue(), 0f);

        animator.angleListener.onAngleChanged(27f);
        // A 2-degree shift is ignored, so the target stays at -25.
        assertEquals(-25f, animator.target, 0f);

        float from = animator.getValue();
        animator.angleListener.onAngleChanged(40f);
        assertEquals(-40f, animator.target, 0f);
        // The new run starts from wherever the value stood, not from the old target.
        assertEquals(from, animator.startValue, 0f);
    }
}
