/*
 * Declares release and flush, plus one shared DEFAULT ManifestParser instance.
 */
package app.dispatch2;

import manifest.ManifestParser;

public interface StateController {
    ManifestParser DEFAULT = new ManifestParser(8);
    void release();

    void flush();
}
