package com.talveza.artifact.common.eventbus;

/**
 * EventBus event: the result of a recharge payment. status 1 = paid; rechargeType 1 = instant
 * recharge, 0 = plan recharge (each recharge screen closes on its own type).
 */
public class BusRechargeResults {
    private final int status;
    private final int rechargeType;

    public BusRechargeResults(int status, int rechargeType) {
        this.status = status;
        this.rechargeType = rechargeType;
    }

    public int getStatus() {
        return status;
    }

    public int getRechargeType() {
        return rechargeType;
    }
}
