/*
 * Usage a rights check asks for, numbered as android.drm.DrmStore.Action; the lower-case name is
 * the permission looked up in the rights object.
 */
package com.jaltetix.drm.agent.domain;

public enum DRMActions {
    DEFAULT(0),
    PLAY(1),
    RINGTONE(2),
    TRANSFER(3),
    OUTPUT(4),
    PREVIEW(5),
    EXECUTE(6),
    DISPLAY(7);

    private final int value;

    DRMActions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DRMActions getAction(int value) {
        for (DRMActions action : values()) {
            if (action.value == value) {
                return action;
            }
        }
        return DEFAULT;
    }
}
