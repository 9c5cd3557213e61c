/*
 * Captures microphone PCM on a dedicated thread, optionally runs it through reverb and mixes in
 * decoded music, then queues the result into the MediaCodec taken from AudioEncoderCore. Setup
 * starts three threads: the recording thread, which waits on lock until startRecording, a decode
 * HandlerThread whose MusicDecodeHandler fills pcmQueue, and a music HandlerThread that runs the
 * start, stop and AudioTrack write tasks. Each mixed buffer takes frames from pcmQueue and asks
 * the decoder for as many new ones with MSG_PLAY. stopRecording quits the helper threads and
 * interrupts the recording thread, which then sends end of stream, drains the encoder and releases
 * it.
 */
package com.ralviria.recordlib.service.hardware;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.streamer.AudioFrame;
import com.ralviria.recordlib.service.streamer.AudioFrameQueue;
import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnProgressListener;
import com.ralviria.recordlib.service.util.audio.ReverbUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MicrophoneEncoder implements Runnable {
	private static final String TAG = "MicrophoneEncoder";
	/**
	 * Monitor for the start handoff: run waits on it until startRecording sets recording and
	 * notifies.
	 */
	private final Object lock = new Object();
	private boolean isThreadRunning;
	private AudioEncoderCore audioEncoderCore;
	/**
	 * Volatile because the recording thread polls it while other threads set and clear it.
	 */
	private volatile boolean recording;
	private MediaCodec mediaCodec;
	private AudioRecord audioRecord;
	private int bufferSize;
	private long samplesWritten = 0;
	private int sampleRate;
	private EncoderListener listener;
	private long lastPositionMarker = 0;
	private boolean paused = false;
	/**
	 * Also read on the decode thread, which picks the playback volume factor from it.
	 */
	volatile boolean voiceMixing = false;
	private Thread recordingThread;
	private int inputBufferIndex;
	private long presentationTimeUs;
	private int bytesRead;
	/**
	 * Filled by the decode thread and drained in sendAudioToEncoder.
	 */
	AudioFrameQueue pcmQueue;
	/**
	 * Set by the decode thread once the first frames are queued and cleared by MSG_CLEAR_PATH;
	 * comparing it with lastMusicPath is how a song change is seen.
	 */
	volatile String currentMusicPath = "";
	String lastMusicPath = "";
	boolean musicFinished = false;
	volatile int voiceVolume = 50;
	private volatile int musicVolume = 50;
	long musicSamplesPlayed = 0;
	private int reverbLevel = 0;
	/**
	 * Number of samples at the start of carryOverBuffer left over from the last frame that did not
	 * fit into the previous mic buffer; they go first into the next one.
	 */
	int carryOverCount = 0;
	short[] carryOverBuffer = new short[1152];
	private HandlerThread musicThread;
	Handler musicHandler;
	private HandlerThread decodeThread;
	Handler decodeHandler;
	AudioTrack musicTrack;
	private long reverbHandle = 0;
	int appliedReverbLevel = 0;
	/**
	 * Together with muted, decides whether WritePcmTask writes to the AudioTrack.
	 */
	boolean playbackActive = false;
	volatile boolean muted = false;
	boolean loopMusic = false;
	volatile OnProgressListener progressListener;
	private boolean reverbEnabled = false;

	public MicrophoneEncoder(KSYStreamerConfig config, EncoderListener listener)
			throws IOException {
		this.listener = listener;
		initialize(config);
	}

	private void initialize(KSYStreamerConfig config) throws IOException {
		this.audioEncoderCore = new AudioEncoderCore(config.getAudioChannels(),
				config.getAudioBitrate() * 1000, // convert kbps to bps
			config.getSampleAudioRateInHz(), listener);
		mediaCodec = null;
		// True only when an earlier recording thread is still alive, which keeps
		// startRecordingThread from starting a second one on reset.
		isThreadRunning = recordingThread != null && recordingThread.isAlive();
		recording = false;

		// A new queue on every initialize, so frames from before a reset are not mixed in.
		pcmQueue = new AudioFrameQueue(200);

		startRecordingThread();
		startDecodeThread();

		// stopRecording nulls musicThread, so only a reset after a stop creates a new one here.
		if (musicThread == null) {
			musicThread = new HandlerThread("streamer_music_thread");
			musicThread.start();
			musicHandler = new Handler(musicThread.getLooper(), new EncoderMessageCallback(this));
		}

		Log.i(TAG, "Finished init. encoder : " + this.audioEncoderCore.encoder);
	}

	/**
	 * Runs on the recording thread: reads one mic chunk straight into a free codec input buffer,
	 * converts it to samples, applies reverb and music when enabled, writes the samples back and
	 * queues the buffer.
	 */
	private void sendAudioToEncoder(boolean endOfStream) {
		// send current frame data to encoder
		if (mediaCodec == null) {
			// initialize nulls mediaCodec, so after a reset the codec of the new encoder core is
			// fetched here.
			mediaCodec = audioEncoderCore.getMediaCodec();
		}
		try {
			ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
			// Timeout 0 does not block; with no free input buffer nothing is read and run retries
			// after the next drain.
			inputBufferIndex = mediaCodec.dequeueInputBuffer(0);
			if (inputBufferIndex >= 0) {
				ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
				inputBuffer.clear();
				bytesRead = audioRecord.read(inputBuffer, bufferSize / 2);
				// Timestamp in microseconds, taken just after the read returns.
				presentationTimeUs = System.nanoTime() / 1000;
				if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION)
					Log.e(TAG, "Audio read error: invalid operation");
				if (bytesRead == AudioRecord.ERROR_BAD_VALUE)
					Log.e(TAG, "Audio read error: bad value");

				if (endOfStream) {
					Log.i(TAG, "EOS received in sendAudioToEncoder");
					mediaCodec.queueInputBuffer(inputBufferIndex, 0, bytesRead,
							presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
				} else if (bytesRead > 0) {
					// Two bytes per 16-bit sample: 4096 bytes read give 2048 samples.
					short[] shortArr = AudioUtils.byteToShortArray(inputBuffer, bytesRead / 2);
					// 麦克风原始采样数，后续处理均按此长度
					int length = shortArr.length;

					// 检查MP3是否发生变化
					if (!lastMusicPath.equals(currentMusicPath)) {
						// Counters restart only for a non-empty path; a path cleared by a stop
						// leaves them alone.
						lastMusicPath = currentMusicPath;

						if (!TextUtils.isEmpty(lastMusicPath)) {
							musicFinished = false;
							musicSamplesPlayed = 0;
						}
					}

					// 选择是否应用混响

					if(reverbEnabled){
						// The reverb handle is created per buffer at 44100 Hz and deleted after
						// queueing, so each new handle is given the level.
						reverbHandle = ReverbUtils.create(44100);

						appliedReverbLevel = reverbLevel;
						ReverbUtils.setLevel(reverbHandle, reverbLevel);

						// With a level of 0 the handle is created but the samples pass unchanged.
						if (appliedReverbLevel > 0) {
							shortArr = ReverbUtils.process(reverbHandle, shortArr, length);
						}
					}

					// 选择是否混音
					if (!TextUtils.isEmpty(lastMusicPath) && !musicFinished) {
						// 音乐流不为空
						if (pcmQueue.size() > 0) {
							// Any part not filled from the queue stays zero, so missing music
							// becomes silence.
							short[] musicArr= new short[length];
							int writeCount = carryOverCount;

							// 若未处理完，复制剩余数据
							if (carryOverCount > 0) {
								System.arraycopy(carryOverBuffer, 0, musicArr, 0, writeCount);
								carryOverCount = 0;
							}

							// 填充数据
							int handleCount = 0;
							// Example with length 2048, carryOverCount 300 and frames of 1000
							// samples: the first frame fills to 1300, the second would reach 2300,
							// so 748 samples are copied, its last 252 go to carryOverBuffer and
							// handleCount is 2.
							while (true) {
								AudioFrame frame = pcmQueue.pollFrame();

								if (frame == null) {
									// 队列为空 跳出
									break;
								}
								handleCount++;

								int nextFill = writeCount + frame.length;
								if (nextFill < musicArr.length) {
									// 包不足 继续填充
									System.arraycopy(frame.samples, 0, musicArr, writeCount, frame.length);
									writeCount = nextFill;
								} else if (nextFill == musicArr.length) {
									// 包刚好
									System.arraycopy(frame.samples, 0, musicArr, writeCount, frame.length);
									carryOverCount = 0;
									break;
								} else {
									// 包装不下
									System.arraycopy(frame.samples, 0, musicArr, writeCount,
											musicArr.length - writeCount);
									carryOverCount = nextFill - musicArr.length;
									System.arraycopy(frame.samples, frame.length - carryOverCount, carryOverBuffer,
											0, carryOverCount);
									break;
								}
							}

							// Asking for as many frames as were taken keeps the number of frames
							// queued ahead about the same.
							if (handleCount > 0) {
								// 请求解码与消耗数量相同的帧
								Message decodeMsg = Message.obtain();
								decodeMsg.what = MusicDecodeHandler.MSG_PLAY;
								decodeMsg.obj = handleCount;
								decodeHandler.sendMessage(decodeMsg);
							}

							// With both volumes at the default 50, voiceMixing passes factors 0.25
							// and 1.0.
							if (voiceMixing) {
								shortArr = AudioUtils
										.mixVoice(musicArr, shortArr, voiceVolume / 200f, musicVolume / 50f,
												length);
							} else {
								// Without voiceMixing, musicArr scaled by musicVolume/50 is added to
								// the mic samples, held to the 16-bit range.
								float musicGain = musicVolume / 50f;
								shortArr = AudioUtils.mixVoice(musicArr, shortArr, 1f, musicGain, length);
							}

							// Progress counts mic samples: at 44100 Hz, 44100 mixed samples give
							// 1000 ms; a zero sampleRate reports 0.
							musicSamplesPlayed += length;
							OnProgressListener currentListener = progressListener;
							if (currentListener != null) {
								long musicTime =
										sampleRate != 0 ? musicSamplesPlayed * 1000 / sampleRate : 0;
								currentListener.onMusicProgress(musicTime);
							}
						} else {
							// 无数据了,但可能还有一组数据在CarryBuffer里，需要处理
							if (carryOverCount > 0) {
								// The queue is empty, but samples carried from the last frame are
								// still mixed once.
								short[] musicArr= new short[length];
								System.arraycopy(carryOverBuffer, 0, musicArr, 0, carryOverCount);

								if (voiceMixing) {
									shortArr = AudioUtils
											.mixVoice(musicArr, shortArr, voiceVolume / 200f,
													musicVolume / 50f,
													length);
								} else {
									float musicGain = musicVolume / 50f;
									shortArr = AudioUtils.mixVoice(musicArr, shortArr, 1f, musicGain, length);
								}
							}

							// Mixing stops here until a new path is seen or looping restarts it.
							musicFinished = true;

							OnProgressListener currentListener = progressListener;
							if (currentListener != null) {
								currentListener.onMusicStopped();
							}
							// Looping sends MSG_START with the same path and discards counters and
							// carried samples so the song starts over.
							if(loopMusic){
								//如果是循环播放
								Message msg = Message.obtain();
								msg.what = MusicDecodeHandler.MSG_START;
								msg.obj = currentMusicPath;
								decodeHandler.sendMessage(msg);
								loopMusic = true;
								musicFinished = false;
								musicSamplesPlayed = 0;
								carryOverCount = 0;
								carryOverBuffer = new short[1152];
							}

						}
					}
					// Processed samples are written over the raw bytes of the same input buffer
					// before it is queued.
					inputBuffer.clear();

					for (short s : shortArr) {
						inputBuffer.putShort(s);
					}

					mediaCodec.queueInputBuffer(inputBufferIndex, 0, bytesRead,
							presentationTimeUs, 0);
					// The handle made for this buffer is freed only after queueing.
					if(reverbEnabled){
						ReverbUtils.delete(reverbHandle);
					}
				}
			}
		} catch (Throwable t) {
			// Any failure drops this buffer only; run keeps calling this method.
			Log.e(TAG, "_offerAudioEncoder exception");
			t.printStackTrace();
		}
	}

	private void initAudioRecord() {
		// Eight times the platform minimum, while each read asks for half of it.
		bufferSize = 8 * AudioRecord.getMinBufferSize(audioEncoderCore.sampleRate,
				audioEncoderCore.channelConfig, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
				audioEncoderCore.sampleRate, audioEncoderCore.channelConfig,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		sampleRate = audioEncoderCore.sampleRate;
	}

	private void startRecordingThread() {
		// Prevents a second recording thread while one is alive.
		if (isThreadRunning) {
			Log.w(TAG, "Audio thread running when start requested");
		} else {
			isThreadRunning = true;
			recordingThread = new Thread(this, "MicrophoneEncoder");
			recordingThread.setPriority(Thread.MAX_PRIORITY);
			recordingThread.start();
		}
	}

	/**
	 * Any earlier decode thread is quit before a new one and a new handler replace it.
	 */
	private void startDecodeThread() {
		if (decodeThread != null) {
			decodeThread.quit();
		}
		decodeThread = new HandlerThread("streamer_decode_mp3_thread");
		decodeThread.start();
		decodeHandler = new MusicDecodeHandler(this, decodeThread.getLooper());
	}

	/**
	 * Start retrieving audio data from microphone
	 */
	public void startRecording() {
		// Resets the counters and wakes run from its wait on lock.
		Log.i(TAG, "startRecording");
		synchronized (lock) {
			this.paused = false;
			this.lastPositionMarker = 0;
			samplesWritten = 0;
			recording = true;
			lock.notify();
		}
	}

	public void setVoiceVolume(int voiceVolume) {
		this.voiceVolume = voiceVolume;
	}

	/**
	 * Resets the recorder configuration.
	 */
	public void reset(KSYStreamerConfig config) throws IOException {
		Log.i(TAG, "reset");
		// initialize creates a new encoder core and new threads; no second recording thread while
		// one still runs.
		if (isThreadRunning)
			Log.e(TAG, "reset called before stop completed");
		initialize(config);
	}

	public void setReverbEnabled(boolean reverbEnabled) {
		this.reverbEnabled = reverbEnabled;
	}

	/**
	 * Returns false for an empty or missing file or when the music thread is gone after
	 * stopRecording; otherwise playback starts later on the music thread.
	 */
	public boolean playMusic(final String musicPath, final OnProgressListener onProgressListener,
		final boolean shouldLoop) {
		if (!TextUtils.isEmpty(musicPath) && new File(musicPath).exists()) {
			if (musicHandler != null) {
				playbackActive = true;

				musicHandler.post(new StartMusicTask(this, musicPath, onProgressListener, shouldLoop));
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Stops recording audio.
	 */
	public void stopRecording() {
		Log.i(TAG, "stopRecording");
		synchronized (lock) {
            if (musicThread != null) {
                musicThread.quit();
                musicThread = null;
            }
			if (decodeThread != null) {
				decodeThread.quit();
				decodeThread = null;
			}
			paused = false;
			// Interrupting ends run's wait if recording was never started, taking the release path
			// there; a running loop ends when it sees recording false.
			if (recordingThread != null)
				recordingThread.interrupt();
			recording = false;
		}
	}

	public void setMusicVolume(int musicVolume) {
		this.musicVolume = musicVolume;
	}

	public void setVoiceMixing(boolean voiceMixing) {
		this.voiceMixing = voiceMixing;
	}

	/**
	 * While paused, run sleeps 100 ms per pass and feeds no audio; muted stops music playback
	 * writes.
	 */
	public void pause() {
		this.paused = true;
		this.muted = true;
	}

	public void setReverbLevel(int reverbLevel) {
		this.reverbLevel = reverbLevel;
	}

	public void resume() {
		this.paused = false;
		this.muted = false;
	}

	public boolean stopMusic() {
		if (musicHandler != null) {
			playbackActive = false;

			// Pending tasks, including queued PCM writes, are dropped so the stop runs next.
			musicHandler.removeCallbacksAndMessages(null);
			musicHandler.post(new StopMusicTask(this));

			return true;
		} else {
			return false;
		}
	}

	/*
	 * Recording thread entry point. Waits until recording is started, then
	 * feeds microphone audio to the encoder until recording stops.
	 */
	@Override
	public void run() {
		// The AudioRecord is created and started before waiting, so capture is already running
		// when startRecording arrives.
		initAudioRecord();
		audioRecord.startRecording();

		// Audio synchronization block
		synchronized (lock) {
			while (!recording) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					audioRecord.stop();
					audioRecord.release();
					this.audioEncoderCore.release();
					Log.i(TAG, " mEncoderCore.release() complete");
					isThreadRunning = false;
					return;
				}
			}
		}
		Log.d(TAG, "Begin Audio transmission to encoder. encoder : " + this.audioEncoderCore.encoder);

		while (recording) {
			if (paused) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			// send current frame data to encoder
			this.audioEncoderCore.drainEncoder(false);
			// Each pass drains encoder output before feeding the next input buffer.
			sendAudioToEncoder(false);
		}

		Log.d(TAG, "Exiting audio encode loop. Draining Audio Encoder");
		// stopRecording's interrupt was for the wait above: cleared, so the drain below can wait
		// for the codec's end of stream.
		Thread.interrupted();
		// End of stream is queued first so the final drain can see it before codec and recorder
		// are released.
		sendAudioToEncoder(true);
		audioRecord.stop();
		this.audioEncoderCore.drainEncoder(true);
		audioRecord.release();
		this.audioEncoderCore.release();
		// Frames left from the song are dropped.
		pcmQueue.clearFrames();
		isThreadRunning = false;
	}
}
