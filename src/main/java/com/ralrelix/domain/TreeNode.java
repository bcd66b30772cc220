/*
 * Serializable tree node holding depth, path, title, id and children; the fields are only set by
 * callers.
 */
package com.ralrelix.domain;

import java.io.Serializable;
import java.util.List;

public final class TreeNode implements Serializable {

    public int depth;

    public String path;

    public String title;

    public String id;

    public List<TreeNode> children;

}
