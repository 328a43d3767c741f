/*
 * Flashes a text message as Morse code in a loop, driven by two Runnables on a Handler. setMessage
 * encodes the text and maps each character to its Morse units; start then walks morseChars with
 * onStep lighting each dot or dash and offStep choosing the dark gap that follows. offStep relies
 * on morseChars listing the units of messageChars in order, so that reaching the end of a
 * character's units lines up with morseIndex. setHandler, setFlash and setMessage must be called
 * before start.
 */
package com.zalreza.flashlight.core.flash;

import android.os.Handler;
import android.text.TextUtils;

import com.zalreza.flashlight.core.morse.MorseEncoder;

import java.util.HashMap;
import java.util.Map;

public class MorseSender {

    FlashControl flash;
    String message;
    char[] messageChars, morseChars;
    Handler handler;

    /**
     * Timings in ms: a dot is lit for 200 and a dash for 600; the dark pause is 200 inside a
     * letter, 600 between letters, and 1400 before a word space or before the message repeats.
     */
    long dotOnMs = 200, dashOnMs = 600, symbolGapMs  = 200, letterGapMs = 600, wordGapMs = 1400;
    boolean running = false;
    /**
     * Sum of the unit counts of every message character, with repeated characters counted each
     * time.
     */
    int totalSteps = 0;
    int charIndex = 0, morseIndex = 0, unitIndex = 0;
    /**
     * Units for each distinct message character; offStep compares unitIndex with the length to
     * find where a letter ends.
     */
    Map<Character, char[]> charUnits = new HashMap<>();


    /**
     * Always restarts from the first symbol, since onStep indexes morseChars with morseIndex.
     */
    public void start(){
        running = true;
        charIndex = 0;
        morseIndex = 0;
        unitIndex = 0;
        handler.post(onStep);
    }

    public void stop(){
        running = false;
        handler.removeCallbacks(onStep);
        handler.removeCallbacks(offStep);
        // Forces the flash dark even when no step was pending.
        if(flash!=null)
        flash.setOn(false);
    }

    public void reset(){
        stop();
        charIndex = 0;
        morseIndex = 0;
        unitIndex = 0;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setFlash(FlashControl flash) {
        this.flash = flash;
    }

    public void setMessage(String message) {
        reset();
        // An empty message, or the same one as now, keeps the existing encoding; reset has still
        // stopped playback and rewound the indices.
        if(TextUtils.isEmpty(message) || (this.message!=null && this.message.equals(message)))
            return;
        this.message = message;
        this.messageChars  = message.toCharArray();
        morseChars = MorseEncoder.encodeText(message).toCharArray();
        charUnits.clear();
        totalSteps = 0;
        for (int i = 0; i < messageChars.length; i++) {
            char symbol = messageChars[i];
            char[] units = MorseEncoder.encodeChar(symbol).toCharArray();
            totalSteps += units.length;
            charUnits.put(symbol, units);
        }
    }

    // Switches the flash off and schedules the next symbol after the matching gap.
    Runnable offStep = new Runnable() {
        @Override
        public void run() {
            if(running) {
                flash.setOn(false);
                char symbol = messageChars[charIndex];
                char[] units = charUnits.get(symbol);
                // After the last symbol all indices wrap to zero, so the message repeats after a
                // word gap until stop is called.
                if (morseIndex == morseChars.length -1){
                    charIndex = 0;
                    morseIndex = 0;
                    unitIndex = 0;
                    handler.postDelayed(onStep, wordGapMs);
                } else {
                    morseIndex++;
                    char nextMorse = morseChars[morseIndex];
                    // Example: for a character with units '.' and '-', the dot is lit for 200 ms,
                    // 200 ms pass, the dash is lit for 600 ms, then 600 ms pass before the next
                    // letter, or 1400 ms if a word space follows.
                    if (unitIndex == units.length - 1) {
                        charIndex++;
                        unitIndex = 0;
                        if (nextMorse == ' ') {
                            handler.postDelayed(onStep, wordGapMs);
                        } else {
                            handler.postDelayed(onStep, letterGapMs);
                        }
                    } else {
                        unitIndex++;
                        // Within a letter, every symbol waits symbolGapMs after the one before.
                        handler.postDelayed(onStep, symbolGapMs);
                    }
                }
            }
        }
    };

    // Switches the flash on for the length of the current dot or dash; a word space stays dark.
    Runnable onStep = new Runnable() {
        @Override
        public void run() {
            char symbol = morseChars[morseIndex];
            flash.setOn(symbol != ' ');
            // Any character other than '.' lasts dashOnMs.
            long delay = (symbol=='.')? dotOnMs : dashOnMs;
            handler.postDelayed(offStep, delay);
        }
    };

}
