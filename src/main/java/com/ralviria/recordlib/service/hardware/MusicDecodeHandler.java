/*
 * Decodes an MP3 file with Lame on the decode thread, trims samples at its start and near its end,
 * and hands the left channel to the encoder twice: unchanged into pcmQueue for mixing, and
 * volume-scaled to the music thread for AudioTrack playback. MSG_START opens the file and decodes
 * 200 frames up front, MSG_PLAY decodes the count the mixer asks for, MSG_END closes the stream
 * and decoder, and MSG_CLEAR_PATH empties the queue and the path. All messages run in order on one
 * looper.
 */
package com.ralviria.recordlib.service.hardware;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralviria.recordlib.service.util.audio.Lame;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

class MusicDecodeHandler extends Handler
{
	int decodedSamples;
	int skippedSamples;
	/**
	 * Samples still to drop from the start of the decoded stream.
	 */
	int skipRemaining;
	/**
	 * Padding samples still to trim near the end.
	 */
	int paddingRemaining;
	int decoderDelay;
	int decoderPadding;
	int decoderFrameSize; // 每帧采样点个数
	int decoderTotalFrames;
	BufferedInputStream inputStream;
	short[] leftPcm; // decoded original sound frame in pcm
	short[] rightPcm;
	int framesRead;
	final MicrophoneEncoder encoder;

    MusicDecodeHandler(MicrophoneEncoder encoder, Looper looper) {
        super(looper);
        this.decodedSamples = 0;
        this.skippedSamples = 0;
        this.skipRemaining = 0;
        this.paddingRemaining = 0;
        this.decoderDelay = 0;
        this.decoderPadding = 0;
        this.decoderFrameSize = 0;
        this.decoderTotalFrames = 0;
        this.framesRead = 0;
        this.encoder = encoder;
    }

	/**
	 * Decodes up to count frames, stopping at the first negative result, which also queues
	 * MSG_END.
	 */
	private void decodeFrames(int count) {
		try {
			if (inputStream != null) {
				for (int i = 0; i < count; i++) {
					// The return value is used as a sample count in leftPcm; a negative value
					// ends decoding.
					decodedSamples = Lame.decodeFrame(inputStream, leftPcm, rightPcm);

					// Skipping spans frames: with 1500 to skip and frames of 1000 samples, the
					// first frame is fully dropped and the second drops 500, keeping 500.
					skippedSamples = (skipRemaining < decodedSamples) ? skipRemaining : decodedSamples;
					skipRemaining -= skippedSamples;
					framesRead += decodedSamples / decoderFrameSize;

					if (decodedSamples < 0) {
						sendEmptyMessage(MSG_END);
						break;
					}

					// In the last two frames the padding beyond the limit is cut from this frame.
					if (paddingRemaining > 1152 && framesRead + 2 > decoderTotalFrames) {
						decodedSamples -= paddingRemaining - 1152;
						paddingRemaining = 1152;
					} else if (framesRead == decoderTotalFrames && decodedSamples == 0) {
						decodedSamples -= paddingRemaining;
					}

					int toPutAmount = (decodedSamples - skippedSamples);

					if (toPutAmount > 0) {
						short[] samples = new short[toPutAmount];
						System.arraycopy(leftPcm, skippedSamples, samples, 0, samples.length);

						// Only the left channel is used, as mono.
						encoder.pcmQueue.offerFrame(samples, samples.length, 0);

						// The playback copy is scaled by voiceVolume: at 50 the factor is 0.25
						// with voiceMixing, else 0.125.
						short[] local = new short[toPutAmount];
						for (int j = 0; j < local.length; j++) {
							local[j] =
									(short) (samples[j] * (encoder.voiceMixing ? (encoder.voiceVolume / 200f)
											: (encoder.voiceVolume / 400f)));
						}

						encoder.musicHandler.post(new WritePcmTask(this, local, local.length));
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	final static int MSG_START = 0;
	final static int MSG_PLAY = 1;
	final static int MSG_END = 2;
	final static int MSG_CLEAR_PATH = 3;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_START: {
				// 开始解码
				if (inputStream == null) {
					try {
						inputStream =
								new BufferedInputStream(new FileInputStream(String.valueOf(msg.obj)), 8 * 1024);
						Lame.initializeDecoder();

						// A nonzero result means the file could not be set up, so decoding ends.
						if (Lame.configureDecoder(inputStream) != 0) {
							sendEmptyMessage(MSG_END);
							break;
						}

						decodedSamples = 0;
						skippedSamples = 0;
						skipRemaining = 0;
						paddingRemaining = 0;
						decoderDelay = Lame.getDecoderDelay();
						decoderPadding = Lame.getDecoderPadding();
						decoderFrameSize = Lame.getDecoderFrameSize();
						decoderTotalFrames = Lame.getDecoderTotalFrames();
						leftPcm = new short[1152];
						rightPcm = new short[1152];

						// When both values are negative a fixed skip is used; otherwise each known
						// value sets its own counter.
						if (decoderDelay <= -1 && decoderPadding <= -1) {
							skipRemaining = 1105;
						} else {
							if (decoderDelay > -1) {
								skipRemaining = 529 + decoderDelay;
							}

							if (decoderPadding > -1) {
								paddingRemaining = decoderPadding - 529;
							}
						}

						// The path is published only after the first frames are queued, so mixing
						// begins with data ready.
						decodeFrames(200);
						encoder.currentMusicPath = String.valueOf(msg.obj);
					} catch (IOException e) {
						e.printStackTrace();
						sendEmptyMessage(MSG_END);
					}
				}

				break;
			}
			case MSG_PLAY: {
				try {
					// The count arrives as an Integer from sendAudioToEncoder.
					int count = Integer.parseInt(String.valueOf(msg.obj));
					decodeFrames(count);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				break;
			}
			case MSG_END: {
				// 结束解码
				if (inputStream != null) {
					try {
						inputStream.close();
						inputStream = null;
					} catch (IOException e) {
						e.printStackTrace();
					}

					Lame.closeDecoder();
				}
				break;
			}
			case MSG_CLEAR_PATH: {
				// after every MSG_PLAY sent before the stop, so no frame of this song is left
				encoder.pcmQueue.clearFrames();
				encoder.currentMusicPath = "";
				break;
			}
		}
	}
}
