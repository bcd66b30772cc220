/*
 * Holds two shared ManifestParser constants, built with arguments 9 and 10.
 */
package app.config;

import manifest.ManifestParser;

public abstract class Presets {
    public static final ManifestParser channelA = new ManifestParser(9);
    public static final ManifestParser channelB = new ManifestParser(10);
}
