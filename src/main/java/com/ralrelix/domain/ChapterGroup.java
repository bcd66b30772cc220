/*
 * Serializable group of items with an id, a title and an integer order.
 */
package com.ralrelix.domain;

import java.io.Serializable;
import java.util.List;

public final class ChapterGroup implements Serializable {

    public String groupId;
    public String groupTitle;
    public List groupItems;
    public int groupOrder;
}
