/*
 * Tests the bytes that AudioTonePlayer.generateTone produces.
 */
package com.zalreza.flashlight.core.sound;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AudioTonePlayerTest {

    @Test
    public void toneIsA16BitLittleEndianSine() {
        byte[] tone = AudioTonePlayer.generateTone(100, 8000, 800);
        // 100 ms at 8000 samples a second gives 800 samples, and each sample takes two bytes.
        assertEquals(1600, tone.length);
        // Ten samples a period: sample 2 is sin(2 pi 2 / 10) of full scale, sample 7 a negative one.
        short sample2 = (short) (Math.sin(2 * Math.PI * 2 / 10) * 32767);
        // Sample i takes bytes 2i (low byte) and 2i+1 (high byte), so sample 2 is at bytes 4 and
        // 5.
        assertEquals((byte) sample2, tone[4]);
        assertEquals((byte) (sample2 >> 8), tone[5]);
        short sample7 = (short) (Math.sin(2 * Math.PI * 7 / 10) * 32767);
        assertEquals((byte) sample7, tone[14]);
        assertEquals((byte) (sample7 >> 8), tone[15]);
        // Sample 0 is sin 0, which is 0 in both bytes.
        assertEquals(0, tone[0]);
        assertEquals(0, tone[1]);
    }
}
