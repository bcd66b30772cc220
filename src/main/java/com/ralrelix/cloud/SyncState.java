/*
 * Defines five int status codes, 1 through 5, and collects them in ALL_STATUSES in that order; 0
 * matches none of them.
 */
package com.ralrelix.cloud;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class SyncState {

  /**
   * The codes are assigned in the static block, so they are not compile-time constants and each
   * use reads the field at run time.
   */
  public static final int STATUS_IDLE;
  public static final int STATUS_RUNNING;
  public static final int STATUS_SUCCESS;
  public static final int STATUS_FAILED;
  public static final int STATUS_CANCELLED;
  private static final int[] ALL_STATUSES;

  static {
    // Each step builds and discards an instance named by helper calls before assigning the next
    // code, so loading the class runs those calls once.
    int seed = FirebaseInstanceId$1.subSequence();
    new SyncState(FirebaseInstanceId$1.subSequence(287, seed * 3 % seed == 0 ? "" : c_2.a("", 45)), 0);
    STATUS_IDLE = 1;
    seed = FirebaseInstanceId$1.subSequence();
    new SyncState(FirebaseInstanceId$1.subSequence(50, seed * 4 % seed == 0 ? "" : c_2.a("", 102)), 0);
    STATUS_RUNNING = 2;
    seed = FirebaseInstanceId$1.subSequence();
    new SyncState(FirebaseInstanceId$1.subSequence(133, seed * 4 % seed != 0 ? c_2.a("", 35) : ""), 0);
    STATUS_SUCCESS = 3;
    seed = FirebaseInstanceId$1.subSequence();
    new SyncState(FirebaseInstanceId$1.subSequence(56, seed * 3 % seed != 0 ? c_2.a("", 115) : ""), 0);
    STATUS_FAILED = 4;
    seed = FirebaseInstanceId$1.subSequence();
    new SyncState(FirebaseInstanceId$1.subSequence(1, seed * 4 % seed == 0 ? "" : c_2.a("", 58)), 0);
    STATUS_CANCELLED = 5;
    ALL_STATUSES = new int[]{
      STATUS_IDLE, STATUS_RUNNING, STATUS_SUCCESS, STATUS_FAILED, STATUS_CANCELLED
    };
  }

  // The instances are not kept; only the int constants are used.
  private SyncState(String name, int ordinal) {
  }

}
