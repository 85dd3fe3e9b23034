package com.talveza.artifact.common.eventbus;

/**
 * EventBus event: A shop order was paid; the order form closes.
 */
public class BusMallActual {
}
