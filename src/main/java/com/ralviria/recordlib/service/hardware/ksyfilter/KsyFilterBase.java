package com.ralviria.recordlib.service.hardware.ksyfilter;

/**
 * Base of the library's frame consumers (the streamer core). It has no members of its own.
 */
public abstract class KsyFilterBase {
}
