package com.talveza.artifact.common.eventbus;

/**
 * EventBus event: Points were spent; the points screen reloads when shown again.
 */
public class BusBalanceExchange {
}
