/*
 * Runs MicrophoneEncoder against a constant-sample microphone and a registered AAC encoder whose
 * output is its own input, so onEncodedFrame sees the raw mixed PCM. Every output sample updates
 * the counters below, and the tests assert on them. The tests cover plain capture, reverb, music
 * mixed into silence or added to a loud voice, the muted flag, the recording and decode threads
 * across reset and stop, and the music queue after stopMusic.
 */
package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.AudioFrameQueue;
import com.ralviria.recordlib.service.util.audio.OnProgressListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ralviria.recordlib.service.AudioTestSupport.microphoneGives;
import static com.ralviria.recordlib.service.AudioTestSupport.recordingInto;
import static com.ralviria.recordlib.service.AudioTestSupport.tone;
import static com.ralviria.recordlib.service.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MicrophoneEncoderTest {
    /** What reached the codec's output (the stand-in codec passes its input through). */
    private final AtomicInteger samples = new AtomicInteger();
    /**
     * Counts samples that differ from 1000, the value most tests feed in; zero means every encoded
     * sample equals the microphone input.
     */
    private final AtomicInteger otherThan1000 = new AtomicInteger();
    private final AtomicInteger peak = new AtomicInteger();
    /**
     * lowest and highest start at opposite extremes, so the first sample sets both.
     */
    private final AtomicInteger lowest = new AtomicInteger(Short.MAX_VALUE);
    private final AtomicInteger highest = new AtomicInteger(Short.MIN_VALUE);
    /**
     * Counts samples that are not silent; the music test compares this count with the decoded
     * music samples.
     */
    private final AtomicInteger nonZero = new AtomicInteger();
    /**
     * The progress listener adds to this list while waitFor reads it, so it is a list that allows
     * concurrent access.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private MicrophoneEncoder encoder;
    /** Recording threads of earlier tests' encoders. */
    private Set<Thread> earlierRecorders;

    @Before
    public void setUp() throws Exception {
        // Registers an encoder for the AAC MIME type with 16384-byte buffers; the lambda copies
        // each input buffer to the output unchanged.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(16384, 16384,
                (in, out) -> out.put(in)));
        // Taken before this test's encoder exists, so later set differences hold only the threads
        // it starts.
        earlierRecorders = recordingThreads();
        encoder = new MicrophoneEncoder(new KSYStreamerConfig(), new EncoderListener() {
            @Override
            public int onFormatChanged(MediaFormat format) {
                return 0;
            }

            @Override
            public void onEncodedFrame(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
                // The encoder's output is read as native-order shorts, the same order the
                // microphone wrote them in.
                ShortBuffer pcm = data.order(ByteOrder.nativeOrder()).asShortBuffer();
                while (pcm.hasRemaining()) {
                    short s = pcm.get();
                    samples.incrementAndGet();
                    if (s != 1000) {
                        otherThan1000.incrementAndGet();
                    }
                    // accumulateAndGet keeps each running maximum or minimum correct whichever
                    // thread calls this.
                    peak.accumulateAndGet(Math.abs(s), Math::max);
                    lowest.accumulateAndGet(s, Math::min);
                    highest.accumulateAndGet(s, Math::max);
                    if (s != 0) {
                        nonZero.incrementAndGet();
                    }
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Both are called whatever the test started, so no music or recording outlives it.
        encoder.stopMusic();
        encoder.stopRecording();
    }

    /**
     * events is declared above, so it is already initialised when this field initialiser runs.
     */
    private final OnProgressListener listener = recordingInto(events);

    @Test
    public void encoderTakesTheMicrophoneSamples() throws Exception {
        microphoneGives((short) 1000);
        encoder.startRecording();
        // Waits for more than 4096 samples (8192 bytes), and then no sample may differ from 1000.
        waitFor("encoded samples", () -> samples.get() > 4096);
        assertEquals(0, otherThan1000.get());
    }

    @Test
    public void reverbChangesTheSamples() throws Exception {
        microphoneGives((short) 1000);
        encoder.setReverbEnabled(true);
        encoder.setReverbLevel(80);
        encoder.startRecording();
        waitFor("encoded samples", () -> samples.get() > 4096);
        // Reverb at level 80 must change more than half of the encoded samples.
        assertTrue(otherThan1000.get() > samples.get() / 2);
    }

    @Test
    public void musicIsMixedIntoSilenceOnceWithProgressAndEnd() throws Exception {
        final AtomicInteger decodedNonZero = new AtomicInteger();
        // The subclass counts the non-zero samples of the decoded music before queuing them; the
        // test compares this count with the encoded output at the end.
        encoder.pcmQueue = new AudioFrameQueue(200) {
            @Override
            public void offerFrame(short[] data, int length, long timestamp) {
                for (int i = 0; i < length; i++) {
                    if (data[i] != 0) {
                        decodedNonZero.incrementAndGet();
                    }
                }
                super.offerFrame(data, length, timestamp);
            }
        };
        // A silent microphone means every non-zero encoded sample comes from the music.
        microphoneGives((short) 0);
        encoder.setVoiceMixing(true);
        assertTrue(encoder.playMusic(tone(), listener, false));
        // Recording starts only once decoded frames are queued, so the mix has music from its
        // first buffers.
        waitFor("decoded music", () -> encoder.pcmQueue.size() > 0);
        encoder.startRecording();
        waitFor("end of music", () -> events.contains("stopped"));
        // After "stopped", waits for three more 8192-sample reads. For example, 50000 samples at
        // that point means waiting for more than 74576, so the end of the music reaches the
        // output.
        final int afterEnd = samples.get() + 3 * 8192;
        waitFor("encoded end of music", () -> samples.get() > afterEnd);
        assertTrue(peak.get() > 100);
        // The first event must be a progress report with a non-zero position.
        assertTrue(events.toString(), events.get(0).startsWith("progress ") && !events.get(0).equals("progress 0"));
        // the voice is silent and the music gain 1, so each music sample is encoded once as it is
        // (at 8192 samples a read, the last frames run the queue dry partway through a buffer)
        assertEquals(decodedNonZero.get(), nonZero.get());
    }

    @Test
    public void musicWithoutVoiceMixingIsAddedToALoudVoiceWithinSixteenBits() throws Exception {
        // -30000 is within 2768 of the 16-bit floor, so music pushing it lower must be clamped at
        // -32768.
        microphoneGives((short) -30000);
        encoder.setMusicVolume(100);
        assertTrue(encoder.playMusic(tone(), listener, false));
        waitFor("decoded music", () -> encoder.pcmQueue.size() > 0);
        encoder.startRecording();
        waitFor("end of music", () -> events.contains("stopped"));
        // the music pulls the voice further down, to the 16-bit floor and not past it
        assertTrue(lowest.get() + " " + highest.get(), lowest.get() < -30000 && highest.get() < 0);
    }

    @Test
    public void resumeUnmutesTheMusic() {
        // WritePcmTask plays the music only while not muted (the shadow AudioTrack keeps no
        // 16-bit writes, so the flag it reads is checked)
        encoder.pause();
        encoder.resume();
        // The flag is read directly because the audio written cannot be checked.
        assertFalse(encoder.muted);
    }

    @Test
    public void resetWhileRecordingStartsNoSecondRecorderAndStopEndsTheDecodeThreads() throws Exception {
        microphoneGives((short) 1000);
        encoder.startRecording();
        waitFor("encoded samples", () -> samples.get() > 0);
        // The decode thread belongs to the handler's looper; reset must end it.
        Thread firstDecode = encoder.decodeHandler.getLooper().getThread();
        Set<Thread> before = recordingThreads();
        // Threads named MicrophoneEncoder before and after reset are compared; any extra one would
        // mean reset started a second recorder.
        encoder.reset(new KSYStreamerConfig());
        Set<Thread> started = recordingThreads();
        started.removeAll(before);
        assertEquals(Collections.emptySet(), started);
        waitFor("first decode thread ended", () -> !firstDecode.isAlive());

        Thread decode = encoder.decodeHandler.getLooper().getThread();
        // stopRecording must end the decode thread that reset created.
        encoder.stopRecording();
        waitFor("decode thread ended", () -> !decode.isAlive());
    }

    @Test
    public void stopThenResetAndStartRecordsTheNewSamples() throws Exception {
        microphoneGives((short) 1000);
        encoder.startRecording();
        waitFor("encoded samples", () -> samples.get() > 0);
        // Removing the threads seen in setUp leaves only this encoder's recording thread.
        Set<Thread> recorders = recordingThreads();
        recorders.removeAll(earlierRecorders);
        encoder.stopRecording();
        waitFor("recording thread ended", () -> recorders.stream().noneMatch(Thread::isAlive));
        final int before = otherThan1000.get();
        // 700 counts as other than 1000, so a rising count proves that samples recorded after
        // reset reached the output.
        microphoneGives((short) 700);
        encoder.reset(new KSYStreamerConfig());
        encoder.startRecording();
        waitFor("new samples", () -> otherThan1000.get() > before);
    }

    private static Set<Thread> recordingThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && "MicrophoneEncoder".equals(thread.getName())) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void stoppedMusicLeavesNoSamplesForTheNextSong() throws Exception {
        assertTrue(encoder.playMusic(tone(), listener, false));
        // Waits until the decoder has taken up the tone's path.
        waitFor("decoded music", () -> tone().equals(encoder.currentMusicPath));
        encoder.stopMusic();
        // stopMusic clears the path to empty once the decoder has stopped; only then is the queue
        // checked.
        waitFor("cleared path", () -> encoder.currentMusicPath.isEmpty());
        assertEquals(0, encoder.pcmQueue.size());
    }
}
