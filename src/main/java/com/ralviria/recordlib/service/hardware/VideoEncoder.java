package com.ralviria.recordlib.service.hardware;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;

import java.io.IOException;

/**
 * 基于 MediaCodec 的视频编码器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class VideoEncoder extends BaseEncoder {

    /**
     * The Surface where frames go through. Must be used as an egl rendering target.
     */
    private Surface inputSurface;

    /**
     * 创建一个编码器
     *
     * @param width     帧的宽度
     * @param height    帧的高度
     * @param bitRate   比特率
     * @param streamConfig SDK 的配置项
     * @throws IOException
     */
    public VideoEncoder(int width, int height, int bitRate, KSYStreamerConfig streamConfig,
        Muxer mux) throws IOException {
        this.muxer = mux;

        bufferInfo = new MediaCodec.BufferInfo();

        /*设置视频格式*/
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        // Surface input means frames arrive through inputSurface, not byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);//设置比特率
        format.setInteger(MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, streamConfig.getFrameRate());//设置帧率
        // The config value is taken as milliseconds and rounded to whole seconds: 2000 gives 2 and
        // 1499 gives 1.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, (streamConfig.getIFrameInterval() + 500) / 1000);//设置关键帧间隔

        /*通过类型来创建编码器*/
        encoder = MediaCodec.createEncoderByType("video/avc");
        /*配置编码器*/
        encoder.configure(format, null/*Surface*/, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires createInputSurface after configure and before start.
        inputSurface = encoder.createInputSurface();
        encoder.start();

        trackIndex = -1;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }
}
