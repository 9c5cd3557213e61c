package com.ralviria.recordlib.service.streamer.camera;

/**
 * The camera preview the host opened: its size and its rotation in degrees. The host sets them
 * before start(); the streamer reads them for every frame.
 */
public class CameraSharedData {
    public static volatile int previewWidth;
    public static volatile int previewHeight;
    public static volatile int previewDegrees;
}
