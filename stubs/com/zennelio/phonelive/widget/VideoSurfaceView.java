package com.zennelio.phonelive.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the live video player behind the viewer's surface (a renderer that can't be had
 * here): it takes a stream address, and once started reports that it is playing. No video is
 * decoded or drawn.
 */
public class VideoSurfaceView extends SurfaceView {

    public interface OnPreparedListener {
        void onPrepared(VideoSurfaceView view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private String videoPath;
    private boolean playing;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    /** Starts playing the stream that was set; the listener hears of it on the main thread. */
    public void start() {
        if (videoPath == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoPath == null) {
                    return;
                }
                playing = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(VideoSurfaceView.this);
                }
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }
}
