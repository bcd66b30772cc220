package com.jaltetix.drm.agent.task;

/** Told when a background task has finished (it reads the task's result itself). */
public interface TaskCallback {
    void onComplete();
}
