/*
 * Runs on the audio handler thread as one long microphone capture loop. It opens an AudioRecord
 * with the format that KsyStreamerCore probed and reads blocks of 16-bit samples until
 * stopRequested is set. While the core is running, it can apply reverb and mix in decoded music
 * frames taken from musicQueue. Each finished block goes to audioQueue with a timestamp in
 * milliseconds since startTime, and a what=1 message wakes the audio encode handler. Mixer state
 * such as pendingBuffer, musicEnded and musicSamplesPlayed lives on the core and is also reset by
 * MusicResetTask.
 */
package com.ralviria.recordlib.service.streamer;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnProgressListener;
import com.ralviria.recordlib.service.util.audio.ReverbUtils;

class AudioCaptureTask implements Runnable{
    final KsyStreamerCore core;

    AudioCaptureTask(KsyStreamerCore core){
        this.core = core;
    }

    @Override
    public void run() {
        try {
            // Cleared before the loop starts, so a stopRequested flag left by an earlier stopAudio
            // or releaseAudioRecord does not end this new loop at once.
            core.stopRequested = false;

            // A task that finds a record already marked active returns without doing anything. The
            // flag is cleared again at the end of run or in the catch blocks, so a failed start
            // does not block later tasks.
            if (!core.recordingActive) {
                core.recordingActive = true;
                core.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, core.sampleRate,
                        core.channelConfig, core.audioFormat,
                        core.recordBufferSize);

                // A record whose native side failed to initialize is never started; the error is
                // only logged and the task ends.
                if (core.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    core.audioRecord.startRecording();
                    if (core.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        while (!core.stopRequested) {
                            // A new array is allocated for every read because offerFrame keeps
                            // this very array in the queued frame, so reusing one buffer would
                            // overwrite samples still waiting for the encoder. The length is
                            // recordBufferSize/4 shorts, half the record buffer in bytes: a
                            // 16000-byte buffer gives reads of 4000 shorts, or 8000 bytes.
                            short buffer[] = new short[core.recordBufferSize/4];
                            try {
                                int num = core.audioRecord.read(buffer, 0, buffer.length);
                                // Zero or negative read results are skipped. When the core is not
                                // running, the block is read and thrown away, so the record keeps
                                // draining before start and after stop.
                                if (num > 0) {
                                    if (core.running) {
                                        // Picks up a path change made from another thread. A new
                                        // non-empty path resets the end flag and the played-sample
                                        // count, while an empty path simply turns off the mixing
                                        // branch below.
                                        if (!core.currentMusicPath.equals(core.musicPath)) {
                                            core.currentMusicPath = core.musicPath;
                                            if (!TextUtils.isEmpty(core.currentMusicPath)) {
                                                core.musicEnded = false;
                                                core.musicSamplesPlayed = 0;
                                            }
                                        }
                                        if (core.reverbEnabled) {
                                            // A reverb handle is created for each buffer and
                                            // deleted after the buffer is queued, so each new
                                            // handle is given the level.
                                            core.reverbHandle = ReverbUtils.create(44100);
                                            // Records the level actually used; with level 0 the
                                            // handle is still created and deleted, but the buffer
                                            // passes through unprocessed.
                                            core.appliedReverbLevel = core.reverbLevel;
                                            ReverbUtils.setLevel(core.reverbHandle, core.reverbLevel);
                                            if (core.appliedReverbLevel > 0) {
                                                // ReverbUtils.process may return a different array,
                                                // so its result replaces buffer before mixing and
                                                // queuing.
                                                buffer = ReverbUtils.process(core.reverbHandle, buffer, num);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(core.currentMusicPath) && !core.musicEnded) {
                                            if (core.musicQueue.size() > 0) {
                                                short music[] = new short[num];
                                                // Builds a music block of exactly num samples:
                                                // leftover samples from the previous block go first,
                                                // then whole frames are appended until one reaches
                                                // or passes num. With num 2048, no leftover and
                                                // 1152-sample frames, the first frame fills 0..1151
                                                // and the second ends at 2304, so only 896 of its
                                                // samples are copied and its last 256 are saved in
                                                // pendingBuffer.
                                                int offset = core.pendingSamples;
                                                if (offset > 0) {
                                                    System.arraycopy(core.pendingBuffer, 0, music, 0, offset);
                                                    core.pendingSamples = 0;
                                                }
                                                AudioFrame frame;
                                                int needCount = 0;
                                                // If the queue runs dry before num samples are
                                                // gathered, the rest of music stays zero, so that
                                                // part of the voice is mixed with silence.
                                                while ((frame = core.musicQueue.pollFrame()) != null) {
                                                    needCount++;
                                                    int end = offset + frame.length;
                                                    if (end < num) {
                                                        System.arraycopy(frame.samples, 0, music, offset, frame.length);
                                                        offset = end;
                                                    } else {
                                                        if (end == num) {
                                                            System.arraycopy(frame.samples, 0, music, offset, frame.length);
                                                            core.pendingSamples = 0;
                                                        } else {
                                                            System.arraycopy(frame.samples, 0, music, offset, num - offset);
                                                            core.pendingSamples = end - num;
                                                            // The overflow is the tail of the frame, starting at
                                                            // frame.length - pendingSamples.
                                                            System.arraycopy(frame.samples, frame.length - core.pendingSamples, core.pendingBuffer, 0, core.pendingSamples);
                                                        }
                                                        break;
                                                    }
                                                }


                                                // Tells the decode handler how many frames this
                                                // block used up, as a what=1 message carrying the
                                                // count as an Integer.
                                                if (needCount > 0) {
                                                    Message msg = Message.obtain();
                                                    msg.what = 1;
                                                    msg.obj = needCount;
                                                    core.decodeHandler.sendMessage(msg);
                                                }

                                                // With voice mixing on, voice and music are scaled
                                                // by voiceVolume/200 and musicVolume/50, so the
                                                // defaults of 50 give 0.25 and 1.0. With it off, the
                                                // voice gain stays 1.0 and only the music gain
                                                // follows musicVolume.
                                                if (core.voiceMixEnabled){
                                                    buffer = AudioUtils.mixVoice(music, buffer, core.voiceVolume / 200.0f, core.musicVolume / 50.0f, num);
                                                } else {
                                                    float volume = core.musicVolume / 50.0f;
                                                    buffer = AudioUtils.mixVoice(music, buffer, 1.0f, volume, num);
                                                }
                                                // Advances by the whole block length num, even when
                                                // the queue ran dry and only part of music was
                                                // filled.
                                                core.musicSamplesPlayed += num;
                                                OnProgressListener listener = core.progressListener;
                                                if (listener != null) {
                                                    // Progress in milliseconds is samples times 1000
                                                    // divided by the sample rate; at 44100 Hz, 88200
                                                    // samples report 2000 ms. The zero check avoids
                                                    // dividing by an unset rate.
                                                    listener.onMusicProgress(core.sampleRate != 0 ? 1000l * core.musicSamplesPlayed / core.sampleRate : 0);
                                                }
                                            } else {
                                                // An empty music queue is taken as the end of the
                                                // track. Leftover samples from the last frame are
                                                // mixed one final time, then the end is flagged and
                                                // the listener is told.
                                                if (core.pendingSamples > 0) {
                                                    short music[] = new short[num];
                                                    System.arraycopy(core.pendingBuffer, 0, music, 0, core.pendingSamples);
                                                    if (core.voiceMixEnabled) {
                                                        buffer = AudioUtils.mixVoice(music, buffer, core.voiceVolume / 200.0f, core.musicVolume / 50.0f, num);
                                                    } else {
                                                        float volume = core.musicVolume / 50.0f;
                                                        buffer = AudioUtils.mixVoice(music, buffer, 1.0f, volume, num);
                                                    }
                                                }
                                                core.musicEnded = true;
                                                OnProgressListener listener = core.progressListener;
                                                if (listener != null) {
                                                    listener.onMusicStopped();
                                                }
                                                // When looping, a what=0 message carrying musicPath
                                                // asks the decode handler to start the file again.
                                                // The mixer counters and leftover buffer are reset,
                                                // so the next pass starts from zero progress.
                                                if (core.musicLoop) {
                                                    Message m = Message.obtain();
                                                    m.what = 0;
                                                    m.obj = core.musicPath;
                                                    core.decodeHandler.sendMessage(m);
                                                    core.musicLoop = true;
                                                    core.musicEnded = false;
                                                    core.musicSamplesPlayed = 0;
                                                    core.pendingSamples = 0;
                                                    core.pendingBuffer = new short[1152];
                                                }
                                            }
                                        }

                                        // The timestamp is wall-clock milliseconds since start()
                                        // set startTime, taken after capture and processing are
                                        // done.
                                        core.audioQueue.offerFrame(buffer, num, System.currentTimeMillis() - core.startTime);
                                        core.audioEncodeHandler.obtainMessage(1).sendToTarget();
                                        // Frees the handle created for this block, now that
                                        // processing has finished with it.
                                        if (core.reverbEnabled) {
                                            ReverbUtils.delete(core.reverbHandle);
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                // A failing read is logged and the loop goes on to check
                                // stopRequested again. This includes a read on a record that
                                // releaseAudioRecord has just set to null.
                                Log.e(KsyStreamerCore.TAG, "------------Audio Record read failed ");
                            }
                        }
                    } else {
                        // Reached when startRecording did not leave the record recording; nothing
                        // is read, and the task ends after clearing recordingActive.
                        Log.e(KsyStreamerCore.TAG, "set callback fail");
                    }

                } else {
                    Log.e(KsyStreamerCore.TAG, "init audio record fail");
                }
                // Cleared when the loop ends or the record fails to open, so a later task can open
                // a new record.
                core.recordingActive = false;
            }


        } catch (IllegalStateException ex) {
            // Exceptions outside the read loop, such as from the AudioRecord constructor or
            // startRecording, end the task. recordingActive is cleared so a later startCapture can
            // try again.
            core.recordingActive = false;
            Log.e(KsyStreamerCore.TAG, "illegal state", ex);
        } catch (Exception ex) {
            core.recordingActive = false;
            Log.e(KsyStreamerCore.TAG, "unknown exception", ex);
        }

    }
}
