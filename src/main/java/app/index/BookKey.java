/*
 * Serializable pair of mutable path and key strings.
 */
package app.index;

import java.io.Serializable;

public final class BookKey
    implements Serializable
{

    public String path;
    public String key;
}
