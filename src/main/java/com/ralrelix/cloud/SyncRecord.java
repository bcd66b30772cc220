/*
 * Holds one pulled reading-position result; ProgressSync.pull fills the instance that CloudManager
 * exposes as its handler.
 */
package com.ralrelix.cloud;

import com.ralrelix.domain.SyncBookmark;

public final class SyncRecord {

  public boolean existing;
  public String bookType;
  String deviceOs;
  public SyncBookmark progress = null;

  public long assetId = 0;
  public long userId = 0;
  long updateTime = 0;

}
