/*
 * Drives a live stream in two paths. Camera preview frames are copied on a copy thread into
 * videoFrameQueue, where a video encode handler picks them up. AudioCaptureTask fills audioQueue
 * from the microphone, mixing in music frames from musicQueue, for an audio encode handler. Many
 * package-private fields are shared with those tasks and handlers across threads, and the flags
 * the capture loop polls are volatile. The constructor runs initStreamer, which starts the audio,
 * music and decode threads and probes a working audio format. setSourceSize and setListenerRef
 * must come before start, which builds the copy and encode threads and the FFStreamer; stop and
 * then release shut everything down.
 */
package com.ralviria.recordlib.service.streamer;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.KsyFilterBase;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.audio.OnProgressListener;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KsyStreamerCore extends KsyFilterBase implements Camera.PreviewCallback {
    
    static final String TAG = KsyStreamerCore.class.getSimpleName();
    CameraSharedData sharedData;
    HandlerThread audioThread;
    Handler audioHandler;
    /**
     * Music file path read by the capture loop, which compares it with currentMusicPath on every
     * block to detect a change.
     */
    volatile String musicPath = "";
    AudioRecord audioRecord;
    volatile boolean voiceMixEnabled = false;
    volatile int voiceVolume = 50;
    volatile int musicVolume = 50;
    /**
     * Set to end the capture loop; AudioCaptureTask clears it when it begins, so a stop only
     * affects a loop already running.
     */
    volatile boolean stopRequested = false;
    private KSYStreamerConfig config;
    HandlerThread encodeThread; // for video frame
    Handler encodeHandler;
    HandlerThread audioEncodeThread;
    Handler audioEncodeHandler;
    HandlerThread copyThread;
    Handler copyHandler;
    HandlerThread musicThread;
    Handler musicHandler;
    ExecutorService executor;
    /**
     * True while an AudioCaptureTask holds audioRecord; a task that finds it set returns without
     * opening a second record.
     */
    volatile boolean recordingActive = false;
    /**
     * Makes a nested call to releaseAudioRecord return at once while a release is under way.
     */
    private volatile boolean releasing = false;

    private int sourceWidth, sourceHeight;

    VideoFrameQueue videoFrameQueue;
    AudioFrameQueue audioQueue;
    AudioFrameQueue musicQueue;
    volatile OnProgressListener progressListener;

    /**
     * Chosen by initAudioRecord and used unchanged by each capture task to open its record;
     * recordBufferSize is in bytes.
     */
    int recordBufferSize, sampleRate, channelConfig, audioFormat;
    private boolean frontCamera;
    volatile boolean running = false;
    public volatile boolean starting;
    long startTime;
    public String streamUrl;
    public FFStreamer streamer;
    boolean musicLoop = false;
    int orientation = 0;
    private int displayRotation  = 0;
    private boolean nativeLogEnabled = false;
    /**
     * Frames refused by the full video queue in VideoFrameCopyTask; start resets it, and
     * getDroppedFrameCount adds it to the streamer's own count.
     */
    int droppedFrames = 0;

    /**
     * Native reverb handle that the capture loop creates and deletes for each block when reverb is
     * on. reverbLevel is the requested level, which the loop copies into appliedReverbLevel.
     */
    long reverbHandle = 0;
    int reverbLevel = 0;

    //for audio mixer
    String currentMusicPath = "";
    /**
     * Set once the music queue ran dry for the current track; mixing stays off until a new path or
     * a loop restart clears it.
     */
    boolean musicEnded = false;
    /**
     * Number of music samples carried over in pendingBuffer from a frame that did not fit into the
     * previous captured block.
     */
    int pendingSamples = 0;
    short pendingBuffer[] = new short[1152];
    /**
     * Samples mixed for the current track, converted to milliseconds for onMusicProgress.
     */
    long musicSamplesPlayed = 0;
    int appliedReverbLevel = 0;

    AudioTrack audioTrack;
    boolean musicPlaying = false;

    private Object listenerRef;
    private boolean beautyEnabled = false;
    private HandlerThread decodeThread;
    Handler decodeHandler;
    boolean reverbEnabled = false;

    public KsyStreamerCore(CameraSharedData sharedData, KSYStreamerConfig config) {
        this.sharedData = sharedData;
        this.config = config;
        initStreamer();
        this.frontCamera = config.getDefaultFront();
    }

    
    /**
     * Hashes the string's bytes in the platform default charset and renders the digest as 32 hex
     * characters. startFFStreamer passes it the URL joined with the current time.
     */
    private String md5Hex (String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            return hex (md.digest(message.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException ("Huh, MD5 should be supported?", e);
        }
    }

    // lowercase hex string, two digits per byte
    private String hex(byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (byte b: array) {
            // Setting bit 8 forces three hex digits so a leading zero survives: byte 0x0A becomes
            // 0x10A, giving "10a", and substring(1, 3) keeps "0a".
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    private void startAudioRecordLoop() {
        // Posts to the single audio handler thread, so a second post waits until the running
        // capture loop returns.
        audioHandler.post(new AudioCaptureTask(this));
    }

    // probe audio formats and channel configs until an AudioRecord initializes
    private boolean initAudioRecord(){
        // Only the configured sample rate is tried. The loops vary format and channel layout in
        // the order AudioParams lists them, and the first combination that initializes wins.
        int sampleRate = config.getSampleAudioRateInHz();

        for (short format : AudioParams.audioFormats) {
            for (short channelCfg : AudioParams.channelConfigs) {
                try {
                    int minSize = AudioRecord.getMinBufferSize(sampleRate, channelCfg, format);
                    if (minSize == AudioRecord.ERROR_BAD_VALUE || minSize == AudioRecord.ERROR) {
                        continue;
                    }
                    // The record buffer is eight times the reported minimum; the capture loop
                    // reads recordBufferSize/4 shorts per block.
                    this.recordBufferSize = minSize * 8; // 8 : x times of audio fragment
                    if (this.recordBufferSize == AudioRecord.ERROR_BAD_VALUE) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                AudioRecord record;
                try {
                    // A throwaway record tests the combination and is released whether it worked
                    // or not. AudioCaptureTask later opens its own record with the saved values.
                    record = new AudioRecord(
                            MediaRecorder.AudioSource.DEFAULT, sampleRate, channelCfg,
                            format, this.recordBufferSize);
                } catch (Exception e) {
                    continue;
                }
                try {
                    if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                        config.setSampleAudioRateInHz(sampleRate);
                        // Only stereo and mono map to a channel count in config; any other layout
                        // leaves the configured count as it was.
                        switch (channelCfg) {
                            case AudioFormat.CHANNEL_IN_STEREO:
                                config.setAudioChannels(2);
                                break;
                            case AudioFormat.CHANNEL_IN_MONO:
                                config.setAudioChannels(1);
                                break;
                            default:
                                break;
                        }
                        this.audioFormat = format;
                        this.channelConfig = channelCfg;
                        this.sampleRate =sampleRate;
                        record.release();
                        return true;
                    }
                    record.release();
                } catch (Exception e) {
                }
            }
        }

        // False when no combination initialized. The constructor ignores the result, so
        // audioFormat and channelConfig then keep their zero defaults.
        return false;
    }

    private void startAudioEncodeThread() {
        // The old thread's looper is quit before a new thread and handler replace it, so messages
        // still queued for the old handler are discarded.
        if (audioEncodeThread != null) {
            audioEncodeThread.quit();
        }
        audioEncodeThread = new HandlerThread("audio_encode_thread");
        audioEncodeThread.start();
        audioEncodeHandler = new AudioEncodeHandler(this, audioEncodeThread.getLooper());
    }

    private void startVideoEncodeThread() {
        if (encodeThread != null) {
            encodeThread.quit();
        }
        encodeThread = new HandlerThread("encode_thread");
        encodeThread.start();
        encodeHandler = new VideoEncodeHandler(this, encodeThread.getLooper());
    }

    private void startDecodeThread() {
        if (decodeThread != null) {
            decodeThread.quit();
        }
        decodeThread = new HandlerThread("streamer_decode_mp3_thread");
        decodeThread.start();
        decodeHandler = new DecodeHandler(this, decodeThread.getLooper());
    }


    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames arriving before start or after stop are ignored. The timestamp is taken in the
        // camera callback before the copy is posted, so queue delay on the copy thread does not
        // shift it.
        if (running) {
            long timestamp = System.currentTimeMillis() - startTime;
            copyHandler.post(new VideoFrameCopyTask(this, bytes, timestamp));
        }
    }


    private void startFFStreamer() {
        streamUrl = config.getUrl();
        boolean isOk = false;

        try {
            // The last argument is an MD5 of the URL plus the current time in milliseconds, so it
            // differs between starts.
            streamer = new FFStreamer(streamUrl, config.getTargetWidth(), config.getTargetHeight(),
                    sourceWidth, sourceHeight, config.getAudioChannels(), md5Hex(streamUrl + System.currentTimeMillis()));
            isOk = true;
        } catch (ExceptionInInitializerError ex) {
            isOk = false;
            streamer = null;
            Log.e(TAG, "init recorder fails, load ffmpeg library exception", ex);
        }
        if (isOk) {

            // Called only after streamer is assigned, since setAutoAdjustBitrate does nothing
            // while streamer is null.
            setAutoAdjustBitrate(config.isAutoAdjustBitrate());
            streamer.setNativeLog(nativeLogEnabled);
            streamer.setFrameRate(config.getFrameRate());
            streamer.setIFrameInterval(config.getIFrameInterval());
            // Config bitrates are in kbps and the streamer takes bps, so 500 becomes 500000.
            streamer.setInitVideoBitrate(config.getInitAverageVideoBitrate() * 1000);
            streamer.setMinVideoBitrate(config.getMinAverageVideoBitrate() * 1000);
            streamer.setMaxVideoBitrate(config.getMaxAverageVideoBitrate() * 1000);
            streamer.setAudioBitrate(config.getAudioBitrate() * 1000);//kbps to bps
            if (config.isEncodeWith265())
                streamer.setVideoCodec(1211250229); // H.265
            else
                streamer.setVideoCodec(28); // H.264

            streamer.setAudioChannels(config.getAudioChannels());
            streamer.setAudioCodec(config.getAudioCodec());
            streamer.setSampleRate(config.getSampleAudioRateInHz());
            // The reference stored by setListenerRef is handed over only here, so it has to be set
            // before start to reach the streamer.
            streamer.setWeakReference(listenerRef);
            streamer.setOrientation(orientation);
            streamer.setIsFrontCamera(frontCamera);
            streamer.setIsBeauty(beautyEnabled);
            streamer.setMuteAudio(config.isMuteAudio());
            streamer.setFrontCameraMirror(config.isFrontCameraMirror());
            try {
                streamer.start();
            } catch (StreamerException exc) {
                // On a failed start the streamer is released and cleared, so the stats getters
                // return their fallback values.
                streamer.release();
                streamer = null;
                Log.e(TAG, "push fails, ffmpeg recorder start exception", exc);
            }
            starting = false;
        }
    }

    public void setVoiceVolume (int vol) {
        voiceVolume = vol;
    }

    public boolean initStreamer(){

        // Each call creates a new executor and recreates the audio, music and decode threads.
        executor = Executors.newCachedThreadPool();

        if (audioThread != null) {
            audioThread.quit();
        }
        audioThread = new HandlerThread("streamer_audio_thread");
        audioThread.start();
        audioHandler = new Handler(audioThread.getLooper(), new AudioHandlerCallback(this));

        if (musicThread != null) {
            musicThread.quit();
        }
        musicThread = new HandlerThread("streamer_music_thread");
        musicThread.start();
        musicHandler = new Handler(musicThread.getLooper(), new MusicHandlerCallback(this));

        startDecodeThread();

        videoFrameQueue = new VideoFrameQueue();
        audioQueue =  new AudioFrameQueue();
        // The music queue holds 200 frames against the default 20 for captured audio, so decoded
        // music can build up further ahead of the mixer.
        musicQueue = new AudioFrameQueue(200);
        startTime = 0;

        // Reports whether a working audio format was found.
        return initAudioRecord();
    }

    public void setSourceSize(int srcWidth, int srcHeight) {
        this.sourceWidth = srcWidth;
        this.sourceHeight = srcHeight;
    }

    // recompute the stream orientation after the camera was switched
    public void onCameraSwitched(boolean isFront) {
        // For the front camera, orientation is recomputed only when displayRotation is 0, and then
        // it takes the preview angle directly. For the back camera, displayRotation and
        // previewDegrees are summed mod 360, so 90 and 270 give 0.
        if (isFront) {
            if (displayRotation == 0) {
                orientation = CameraSharedData.previewDegrees;
            }
            frontCamera = true;
        } else {
            if (displayRotation != 0) {
                orientation = (displayRotation + CameraSharedData.previewDegrees) % 360;
            } else {
                orientation = CameraSharedData.previewDegrees;
            }
            frontCamera = false;
        }
        // Only the camera flag is pushed to an existing streamer; the new orientation reaches
        // video through VideoFrameCopyTask, which reads it for each frame.
        if (streamer != null) {
            streamer.setIsFrontCamera(frontCamera);
        }
    }

    public boolean startMusic (final String path, final OnProgressListener listener, final boolean loop) {
        // Rejects an empty path, a missing file or a missing music handler. True only means the
        // play task was queued, not that playback started.
        if (TextUtils.isEmpty(path) || !(new File(path)).exists() || musicHandler == null) {
            return false;
        }
        musicPlaying = true;
        musicHandler.post(new MusicPlayTask(this, path, listener, loop));
        return true;
    }

    public long getEncodedFrameCount() {
        if (streamer != null) {
            return streamer.getEncodedFrames();
        }
        return 0;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setAutoAdjustBitrate(boolean autoBitrate) {
        if (streamer != null) {
            streamer.setAutoAdjustBitrate(autoBitrate);
        }
    }


    public String getRtmpHostIp() {
        if (streamer != null)
            return streamer.getRtmpHostIP();
        else
            return null;
    }

    public void setListenerRef(Object object) {
        listenerRef = object;
    }

    public void setReverbLevel(int level) {
        this.reverbLevel = level;
    }

    public void setNativeLog(boolean enable) {
        this.nativeLogEnabled = enable;
    }

    public void startCapture(){
        startAudioRecordLoop();
    }
    
    public void setVoiceMix(boolean enabled) {
        voiceMixEnabled = enabled;
    }

    public void stopAudio() {
        releaseAudioRecord();
        stopRequested = true;
    }

    public void setBeautyEnabled(boolean isBeautyEnable) {
        this.beautyEnabled = isBeautyEnable;
        if (streamer != null) {
            streamer.setIsBeauty(beautyEnabled);
        }
    }

    /**
     * The method is synchronized and also checks the releasing flag. stop and release each swallow
     * IllegalStateException, so release still runs after a failed stop. Once audioRecord is null,
     * the capture loop's next read fails and is logged, after which the loop sees stopRequested
     * and exits.
     */
    public synchronized void releaseAudioRecord() {
        if (releasing) {
            return;
        }
        releasing = true;
        if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ex) {
                }
                try {
                    audioRecord.release();
                } catch (IllegalStateException ex) {
                }
                audioRecord.setRecordPositionUpdateListener(null);
                audioRecord = null;
                stopRequested = true;
        } else {
            Log.v(TAG, "audio record has been released");
        }
        releasing = false;
    }

    public void setMuteAudio(boolean isMute) {
        if (streamer != null) {
            streamer.setMuteAudio(isMute);
        }
    }

    public void start() {
        // A second start while running does nothing.
        if (running) {
            return;
        }
        // The capture task is posted first, but it discards blocks until running is set at the end
        // of this method.
        startAudioRecordLoop();

        if (CameraSharedData.previewWidth > 0) {
            // Target width takes the preview height, so a 640x480 preview gives width 480. When
            // displayRotation is a multiple of 180, the height is scaled by the preview aspect:
            // 480 times 640/480 = 640. Otherwise both sides are reset to the preview size as is.
            config.setTargetWidth(CameraSharedData.previewHeight);
            if (displayRotation % 180 == 0) {
                float rate = CameraSharedData.previewWidth * 1.0f / CameraSharedData.previewHeight;
                config.setTargetHeight((int) (rate * config.getTargetWidth()));
            } else {
                config.setTargetWidth(CameraSharedData.previewWidth);
                config.setTargetHeight(CameraSharedData.previewHeight);
            }
        }
        // A front camera with a rotated display adds 180 degrees: displayRotation 90 and
        // previewDegrees 270 give (90+270+180)%360 = 180. Without display rotation, both cameras
        // use previewDegrees directly.
        if (frontCamera) {
            if (displayRotation != 0) {
                orientation = (displayRotation + CameraSharedData.previewDegrees  +180) % 360;
            } else {
                orientation = CameraSharedData.previewDegrees;
            }
        } else {
            if (displayRotation != 0) {
                orientation = (displayRotation + CameraSharedData.previewDegrees ) % 360;
            } else {
                orientation = CameraSharedData.previewDegrees;
            }
        }
        if (copyThread != null) {
            // Pending copy tasks for the old thread are dropped before it quits.
            copyHandler.removeCallbacksAndMessages(null);
            copyThread.quit();
        }
        copyThread = new HandlerThread("copyyuv_thread");
        copyThread.start();
        copyHandler = new Handler(copyThread.getLooper(), new CopyHandlerCallback(this));

        // Both queues are emptied so frames left from an earlier session are not encoded against
        // the new start time.
        videoFrameQueue.clearFrames();
        audioQueue.clearFrames();

        startAudioEncodeThread();
        startVideoEncodeThread();
        // The encode threads exist before the streamer starts. startTime and running are set only
        // after it, so frame timestamps count from the moment the streamer was started.
        startFFStreamer();

        startTime = System.currentTimeMillis();
        droppedFrames = 0;
        running = true;
    }

    public void setFrontCameraMirror(boolean isMirror) {
        if(streamer != null) {
            streamer.setFrontCameraMirror(isMirror);
        }
    }

    public void stop () {
        // Stops the microphone first, then clears running so preview and capture stop producing,
        // and finally sends what=2 to the video encode handler. encodeHandler exists only after
        // start has run.
        releaseAudioRecord();
        running = false;
        encodeHandler.obtainMessage(2).sendToTarget();
    }

    public void setFrontCameraFlag(boolean isFrontCamera) {
        this.frontCamera = isFrontCamera;
    }

    public void release() {
        // Drains all three queues, clearing sample references, then quits the threads and shuts
        // the executor down.
        videoFrameQueue.clearFrames();
        audioQueue.clearFrames();
        musicQueue.clearFrames();

        // Only the music and decode thread fields are set to null; the other fields keep pointing
        // at quit threads until start or initStreamer replaces them.
        if (audioThread != null) {
            audioThread.quit();
        }
        if (musicThread != null) {
            musicThread.quit();
            musicThread = null;
        }
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        if (copyThread != null) {
            copyThread.quit();
        }
        if (audioEncodeThread != null) {
            audioEncodeThread.quit();
        }
        if (encodeThread != null) {
            // Quit behind the stop message that stop() queued, so the streamer is still released.
            final HandlerThread thread = encodeThread;
            encodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    thread.quit();
                }
            });
        }
        executor.shutdown();
    }

    public void setReverbEnabled(boolean enabled) {
        this.reverbEnabled = enabled;
    }

    public int getUploadedKBytes() {
        return streamer != null ? streamer.getUploadedKBytes() : 0;
    }

    public int getDroppedFrameCount() {
        // Adds video-queue drops to the streamer's count; with no streamer it reports 0, even if
        // frames were dropped locally.
        return streamer != null ? streamer.getDroppedFrameCount() + droppedFrames : 0;
    }

    public int getDnsParseTime() {
        return streamer != null ? streamer.getDnsParseTime() : 0;
    }

    public int getConnectTime() {
        return streamer != null ? streamer.getConnectTime() : 0;
    }

    public boolean stopMusicPlayback() {
        if (musicHandler != null) {
            musicPlaying = false;
            // Pending music tasks are removed first, so a queued MusicPlayTask does not run after
            // the reset. Returns false only when musicHandler is null.
            musicHandler.removeCallbacksAndMessages(null);
            musicHandler.post(new MusicResetTask(this));
            return true;
        }
        return false;
    }


}
