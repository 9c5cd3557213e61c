/*
 * Wraps a bounded LinkedBlockingQueue of AudioFrame so that capture and encoding threads can pass
 * audio blocks with waits of at most 200 ms. When the queue stays full, frames are dropped rather
 * than blocking the producer.
 */
package com.ralviria.recordlib.service.streamer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioFrameQueue {
    private LinkedBlockingQueue<AudioFrame> frames;

    public AudioFrameQueue() {
        // Default capacity is 20 frames; the core uses this for captured audio and a 200-frame
        // queue for music.
        frames =  new LinkedBlockingQueue<AudioFrame>(20);
    }

    public AudioFrameQueue(int size) {
        frames =  new LinkedBlockingQueue<AudioFrame>(size);
    }
    
    public AudioFrame pollFrame(){
        // Returns null at once when empty; only a non-empty queue is polled with the timeout.
        if(!frames.isEmpty())
        {
            try {                
                return frames.poll(200, TimeUnit.MILLISECONDS); // should not be polling if empty
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                Thread.currentThread().interrupt();
            }  
        }        
        return null;
    }
    
    public void offerFrame(short[] data, int length, long timestamp){
        AudioFrame frame = new AudioFrame();
        frame.samples = data;
        frame.length = length;
        frame.timestamp = timestamp;
        try {
            // On timeout the frame is dropped silently, so the caller cannot tell its block was
            // lost.
            if(!frames.offer(frame, 200, TimeUnit.MILLISECONDS))
            {
                frame.samples = null;
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
    
    public int size(){
        return this.frames.size();
    }
    
    public void clearFrames(){        
        while(frames.size() > 0)
        {
            AudioFrame f = frames.poll();
            f.samples = null;
        }
    }
    
}
