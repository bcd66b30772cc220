/*
 * A raw ArrayList subclass that adds no members of its own.
 */
package app.drm.loader;

import java.util.ArrayList;

public final class ItemArrayList extends ArrayList {}
