/*
 * Tests MorseEncoder on single characters and on text.
 */
package com.zalreza.flashlight.core.morse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MorseEncoderTest {

    @Test
    public void encodesLettersInEitherCaseDigitsAndSpaces() {
        assertEquals(".-", MorseEncoder.encodeChar('a'));
        assertEquals(".-", MorseEncoder.encodeChar('A'));
        assertEquals("--..", MorseEncoder.encodeChar('Z'));
        assertEquals("-----", MorseEncoder.encodeChar('0'));
        assertEquals("----.", MorseEncoder.encodeChar('9'));
        assertEquals(" ", MorseEncoder.encodeChar(' '));
        assertEquals("", MorseEncoder.encodeChar('!'));
        // Letter codes are joined with no separator, "!" adds nothing, and the space is kept: S O
        // S becomes "...---...", then " ", then "-.--" for y.
        assertEquals("...---... -.--", MorseEncoder.encodeText("SoS! y"));
    }
}
