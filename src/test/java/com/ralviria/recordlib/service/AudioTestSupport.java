/*
 * Helpers shared by the recording tests. microphoneGives makes Robolectric's AudioRecord return
 * one constant sample on every read, tone gives the path of a bundled MP3, recordingInto turns
 * music callbacks into strings, and waitFor polls a condition until it holds or the test fails.
 */
package com.ralviria.recordlib.service;

import com.ralviria.recordlib.service.util.audio.OnProgressListener;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** A microphone (Robolectric's AudioRecord) giving one constant sample, music events, waiting. */
public class AudioTestSupport {

    public static void microphoneGives(final short value) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                java.util.Arrays.fill(buffer, offset, offset + size, value);
                // Each read sleeps 20 ms, so a reading loop gets about 50 buffers a second instead
                // of spinning.
                pause();
                return size;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                // Native order matches how the tests read encoded data back, with nativeOrder on
                // the output buffer.
                buffer.order(ByteOrder.nativeOrder());
                // Both sizes are in bytes and each sample is two bytes: 8192 bytes remaining with
                // size 10000 gives 4096 shorts, and 8192 is returned. An odd last byte is not
                // written.
                int count = Math.min(buffer.remaining(), size) / 2;
                for (int i = 0; i < count; i++) {
                    buffer.putShort(value);
                }
                pause();
                return count * 2;
            }
        });
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // This restores the interrupt flag, so a thread stopped during the pause still sees
            // the request.
            Thread.currentThread().interrupt();
        }
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The condition is checked every 20 ms for up to 10 s, and the assert fails the test with
        // the name of what was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static String tone() throws Exception {
        // 12 MPEG-1 Layer III mono frames, 44.1 kHz, 64 kbit/s, one low spectral line each (made here)
        return new File(AudioTestSupport.class.getResource("/recordlib/tone.mp3").toURI()).getPath();
    }

    /** Notes "progress <ms>" and "stopped" in events. */
    public static OnProgressListener recordingInto(final List<String> events) {
        return new OnProgressListener() {
            @Override
            public void onMusicProgress(long position) {
                events.add("progress " + position);
            }

            @Override
            public void onMusicStopped() {
                events.add("stopped");
            }
        };
    }
}
