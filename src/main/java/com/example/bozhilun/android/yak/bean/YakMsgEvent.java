/*
 * Immutable: one int id fixed at construction, with no other payload.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * EventBus message between the YAK manager and its screens, told apart by id.
 */
public class YakMsgEvent {
    private final int msgId;

    public YakMsgEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
