package com.ralrelix.assetboxbasic.sync;

/**
 * 작업을 처리하기 위한 인터페이스
 */
public interface Task {
    void run();
}
