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
        // 10 ms a degree: halfway through 30 degrees after 150 ms.
        animator.angleListener.onAngleChanged(30f);
        ShadowLooper.idleMainLooper();
        frames(8);
        assertEquals(-16f, animator.getValue(), 1f);
        frames(10);
        assertEquals(-30f, animator.getValue(), 2f);

        animator.angleListener.onAngleChanged(32f);
        assertEquals(-30f, animator.target, 0f);

        float from = animator.getValue();
        animator.angleListener.onAngleChanged(40f);
        assertEquals(-40f, animator.target, 0f);
        assertEquals(from, animator.startValue, 0f);
    }
}
