package app.drm.loader;

import java.util.HashMap;

/** File-name extension (lower case, without the dot) to MIME type, used by the local servers. */
public final class MimeTypeMap extends HashMap {}
