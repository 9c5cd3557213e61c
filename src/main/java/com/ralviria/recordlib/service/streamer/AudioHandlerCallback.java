package com.ralviria.recordlib.service.streamer;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of the core's audio thread. Its work comes as posted Runnables, which bypass this
 * callback; returning false passes any message on to Handler.handleMessage.
 */
class AudioHandlerCallback implements Handler.Callback {
    final KsyStreamerCore core;

    AudioHandlerCallback(KsyStreamerCore core) {
        this.core = core;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
