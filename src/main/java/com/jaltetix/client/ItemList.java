/*
 * Holds a serializable list of StringPair items, which the constructor starts out empty.
 */
package com.jaltetix.client;

import com.jaltetix.cache.StringPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ItemList implements Serializable
{
  public List<StringPair> items = null;

  public ItemList()
  {
    items = new ArrayList<>();
  }
}
