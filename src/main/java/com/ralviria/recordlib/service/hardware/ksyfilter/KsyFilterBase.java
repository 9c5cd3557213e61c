package com.ralviria.recordlib.service.hardware.ksyfilter;

/**
 * Base of the library's frame consumers (the streamer core). It holds no state of its own: the
 * first commit calls none of its members.
 */
public abstract class KsyFilterBase {
}
