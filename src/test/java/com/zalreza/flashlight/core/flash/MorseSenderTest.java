package com.zalreza.flashlight.core.flash;

import static com.zalreza.flashlight.Device.blinks;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MorseSenderTest {
    private final ScreenFlashControl light = new ScreenFlashControl();
    private final MorseSender sender = new MorseSender();

    private void send(String message) {
        sender.setHandler(new Handler(Looper.getMainLooper()));
        sender.setFlash(light);
        sender.setMessage(message);
        sender.start();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void walksLettersThenWordsThenRepeats() {
        send("an e");
        // a .-, n -., then the word gap and the dark space before e, and the word gap before the repeat.
        assertEquals("##..######......######..##" + ".".repeat(26) + "##" + ".".repeat(14) + "##",
                blinks(70, light::isOn));
    }

    @Test
    public void stopTurnsTheLightOffAndNothingFollows() {
        send("o");
        sender.stop();
        assertEquals(".".repeat(30), blinks(30, light::isOn));

        // Setting the same text again rewinds: the walk starts from the first symbol.
        sender.setMessage("o");
        sender.start();
        ShadowLooper.idleMainLooper();
        assertEquals("######..", blinks(8, light::isOn));
    }
}
