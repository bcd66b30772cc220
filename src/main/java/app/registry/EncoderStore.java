package app.registry;

import java.util.ArrayList;

/** Registered items of one kind of the image-loading registry, in order of registration. */
public final class EncoderStore {
    public final ArrayList records = new ArrayList();
}
