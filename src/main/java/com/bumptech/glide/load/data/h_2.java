package com.bumptech.glide.load.data;

import java.util.HashMap;

/**
 * The app's rewinder registry (its own class under Glide's package): b holds the registered
 * DataRewinder factories by data class; c is the fallback factory whose rewinder hands the data
 * back as it is.
 */
public final class h_2 {
    public static final DataRewinder.Factory c = new DataRewinder.Factory() {
        @Override
        public DataRewinder build(Object data) {
            return new DataRewinder() {
                @Override
                public Object rewindAndGet() {
                    return data;
                }

                @Override
                public void cleanup() {
                }
            };
        }

        @Override
        public Class getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    public final HashMap b = new HashMap();
}
