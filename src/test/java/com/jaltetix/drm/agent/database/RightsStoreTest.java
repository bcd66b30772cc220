package com.jaltetix.drm.agent.database;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older rights store opens the agent's database (DatabaseHolder) and makes its table before it stores or reads a
 * rights object. The DRM agent's native library is not here (Robolectric runs its loadLibrary as a no-op).
 */
@Config(instrumentedPackages = "com.jaltetix.drm.agent")
@RunWith(RobolectricTestRunner.class)
public class RightsStoreTest {

    @Test
    public void theStoreStopsAtItsHiddenDatabaseName() {
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        try {
            new RightsStore();
            fail("the store opened");
        } catch (RuntimeException expected) {
            // the database file name is hidden (""): the files directory itself is no database
            assertTrue(String.valueOf(expected), String.valueOf(expected.getMessage()).startsWith("Cannot open database"));
        }
    }
}
