package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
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
import java.util.List;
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
    private final AtomicInteger otherThan1000 = new AtomicInteger();
    private final AtomicInteger peak = new AtomicInteger();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private MicrophoneEncoder encoder;

    @Before
    public void setUp() throws Exception {
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(8192, 8192,
                (in, out) -> out.put(in)));
        encoder = new MicrophoneEncoder(new KSYStreamerConfig(), new EncoderListener() {
            @Override
            public int onFormatChanged(MediaFormat format) {
                return 0;
            }

            @Override
            public void onEncodedFrame(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
                ShortBuffer pcm = data.order(ByteOrder.nativeOrder()).asShortBuffer();
                while (pcm.hasRemaining()) {
                    short s = pcm.get();
                    samples.incrementAndGet();
                    if (s != 1000) {
                        otherThan1000.incrementAndGet();
                    }
                    peak.accumulateAndGet(Math.abs(s), Math::max);
                }
            }
        });
    }

    @After
    public void tearDown() {
        encoder.stopMusic();
        encoder.stopRecording();
    }

    private final OnProgressListener listener = recordingInto(events);

    @Test
    public void encoderTakesTheMicrophoneSamples() throws Exception {
        microphoneGives((short) 1000);
        encoder.startRecording();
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
        assertTrue(otherThan1000.get() > samples.get() / 2);
    }

    @Test
    public void musicIsMixedIntoSilenceWithProgressAndEnd() throws Exception {
        microphoneGives((short) 0);
        encoder.setVoiceMixing(true);
        assertTrue(encoder.playMusic(tone(), listener, false));
        waitFor("decoded music", () -> encoder.pcmQueue.size() > 0);
        encoder.startRecording();
        waitFor("end of music", () -> events.contains("stopped"));
        assertTrue(peak.get() > 100);
        assertTrue(events.toString(), events.get(0).startsWith("progress ") && !events.get(0).equals("progress 0"));
    }

    @Test
    public void resumeUnmutesTheMusic() {
        // WritePcmTask plays the music only while not muted (the shadow AudioTrack keeps no
        // 16-bit writes, so the flag it reads is checked)
        encoder.pause();
        encoder.resume();
        assertFalse(encoder.muted);
    }

    @Test
    public void stoppedMusicLeavesNoSamplesForTheNextSong() throws Exception {
        assertTrue(encoder.playMusic(tone(), listener, false));
        waitFor("decoded music", () -> tone().equals(encoder.currentMusicPath));
        encoder.stopMusic();
        waitFor("cleared path", () -> encoder.currentMusicPath.isEmpty());
        assertEquals(0, encoder.pcmQueue.size());
    }
}
