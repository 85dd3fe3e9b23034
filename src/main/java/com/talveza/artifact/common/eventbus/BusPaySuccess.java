package com.talveza.artifact.common.eventbus;

/**
 * EventBus event: A recharge was paid; the plan screen refreshes its totals when shown again.
 */
public class BusPaySuccess {
}
