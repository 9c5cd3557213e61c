package com.ralviria.recordlib.service.hardware;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes the encoders' frames into an MP4 file over MediaMuxer. It starts once each of the
 * expected tracks has its format; frames that come before are left out.
 */
public class Muxer implements EncoderListener {
    private final MediaMuxer mediaMuxer;
    private final int trackCount;
    private int tracksAdded;
    private boolean started;

    public Muxer(String outputPath, int trackCount) throws IOException {
        this.mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.trackCount = trackCount;
    }

    @Override
    public synchronized int onFormatChanged(MediaFormat format) {
        int track = mediaMuxer.addTrack(format);
        if (++tracksAdded == trackCount) {
            mediaMuxer.start();
            started = true;
        }
        return track;
    }

    @Override
    public synchronized void onEncodedFrame(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            mediaMuxer.writeSampleData(trackIndex, data, info);
        }
    }

    public synchronized void release() {
        if (started) {
            mediaMuxer.stop();
            started = false;
        }
        mediaMuxer.release();
    }
}
