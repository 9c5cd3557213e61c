/*
 * Handler callback for the music thread's Handler; it handles no message itself and returns false,
 * so the Handler falls back to its own handling.
 */
package com.ralviria.recordlib.service.hardware;

import android.os.Handler;
import android.os.Message;

class EncoderMessageCallback implements Handler.Callback {
    final MicrophoneEncoder encoder;

    EncoderMessageCallback(MicrophoneEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
