package com.ralviria.recordlib.service.util.audio;

import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for the native LAME MP3 decoder (the native library is not available here): decoding is
 * handed on to the pure-Java decoder JLayer (javazoom:jlayer). One decoder at a time, as the
 * native one. Encoder delay and padding are not read from the file, so they report -1 (unknown).
 */
public class Lame {
    private static Bitstream bitstream;
    private static Decoder decoder;
    private static Header pending;
    private static int frameSize;
    private static int totalFrames;

    public static void initializeDecoder() {
        closeDecoder();
        decoder = new Decoder();
    }

    /** Reads the first frame header; 0 when the stream is MPEG audio, -1 otherwise. */
    public static int configureDecoder(InputStream in) throws IOException {
        int size = in.available();
        bitstream = new Bitstream(in);
        try {
            pending = bitstream.readFrame();
        } catch (BitstreamException e) {
            pending = null;
        }
        if (pending == null) {
            return -1;
        }
        frameSize = pending.layer() == 1 ? 384 : (pending.layer() == 3 && pending.version() != Header.MPEG1 ? 576 : 1152);
        totalFrames = pending.max_number_of_frames(size);
        return 0;
    }

    public static int getDecoderDelay() {
        return -1;
    }

    public static int getDecoderPadding() {
        return -1;
    }

    public static int getDecoderFrameSize() {
        return frameSize;
    }

    public static int getDecoderTotalFrames() {
        return totalFrames;
    }

    /**
     * Decodes the next frame into the left and right sample arrays (a mono file fills both) and
     * returns the samples per channel, or -1 at the end of the stream or on a broken frame.
     */
    public static int decodeFrame(InputStream in, short[] left, short[] right) throws IOException {
        if (bitstream == null) {
            return -1;
        }
        try {
            Header header = pending != null ? pending : bitstream.readFrame();
            pending = null;
            if (header == null) {
                return -1;
            }
            SampleBuffer out = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            bitstream.closeFrame();
            int channels = out.getChannelCount();
            int count = Math.min(out.getBufferLength() / channels, left.length);
            short[] pcm = out.getBuffer();
            for (int i = 0; i < count; i++) {
                left[i] = pcm[i * channels];
                right[i] = pcm[i * channels + channels - 1];
            }
            return count;
        } catch (BitstreamException e) {
            throw new IOException(e);
        } catch (DecoderException e) {
            return -1;
        }
    }

    public static void closeDecoder() {
        bitstream = null;
        pending = null;
        decoder = null;
    }
}
