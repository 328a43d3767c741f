package com.zalreza.flashlight.core.sound;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioTonePlayer extends MorsePlayer {

    int sampleRate = 8000;
    int toneFrequency = 800;
    /**
     * Field initialisers run after the MorsePlayer constructor, so the tones use the default
     * durations of 100 and 300 ms. Later setDotDuration or setDashDuration calls do not rebuild
     * them. sampleRate and toneFrequency must stay declared above these lines, otherwise they are
     * still 0 here.
     */
    byte[] dotSound = generateTone(dotDuration, sampleRate, toneFrequency);
    byte[] dashSound = generateTone(dashDuration, sampleRate, toneFrequency);
    AudioTrack track;

    /**
     * Builds a sine tone as 16-bit little-endian PCM samples.
     */
    public static byte[] generateTone(long durationMs, int sampleRate, int toneFrequency) {
        // Integer arithmetic. For example, 100 ms at 8000 Hz gives 800 samples, which is 1600
        // bytes.
        int sampleCount = (int)durationMs * sampleRate / 1000;

        double[] tone = new double[sampleCount];
        byte[] bytes = new byte[tone.length * 2];
        // Samples per sine period. 8000 / 800 = 10, which gives an 800 Hz tone. This is integer
        // division, so sampleRate should be a multiple of toneFrequency.
        int samplesPerPeriod = sampleRate / toneFrequency;
        for (int i = 0; i < tone.length; i++) {
            tone[i] = Math.sin(2 * Math.PI * i / samplesPerPeriod);
        }

        int idx = 0;
        for (final double dVal : tone) {
            // Scales to the full signed 16-bit range, then writes the low byte first.
            final short val = (short) (dVal * Short.MAX_VALUE);
            bytes[idx++] = (byte) (val & 0x00ff);
            bytes[idx++] = (byte) ((val & 0xff00) >>> 8);

        }

        return bytes;
    }

    public AudioTonePlayer(Context context) {
        super(context);
        int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack( AudioManager.STREAM_MUSIC, sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minSize, AudioTrack.MODE_STREAM);
    }

    public void release(){
        // stop can throw IllegalStateException on a track that was never initialised. Catching it
        // lets release still run.
        try {
            track.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        track.release();
    }

    /**
     * Any symbol other than '.' or '-' starts playback but writes nothing.
     */
    @Override public void playSymbol(char symbol){
        track.play();
        if(symbol == '.'){
            track.write(dotSound, 0, dotSound.length);
        }else if (symbol == '-'){
            track.write(dashSound, 0, dashSound.length);
        }
    }
}
