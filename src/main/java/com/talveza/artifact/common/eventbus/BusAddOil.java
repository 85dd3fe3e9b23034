package com.talveza.artifact.common.eventbus;

/**
 * EventBus event: A fuel card was added; the card lists reload.
 */
public class BusAddOil {
}
