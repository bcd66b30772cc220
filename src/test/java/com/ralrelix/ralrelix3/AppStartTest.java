package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.core.TaggedHolder;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its own Application, as the manifest names it, and its launcher is the shelf. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsThroughItsOwnOnCreate() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RalrelixApplication);
        assertSame(app, TaggedHolder.getInstance().context);
        assertNotNull(RalrelixApplication.settings);
        assertEquals(app.getFilesDir().getAbsolutePath(), AppConfig.filesDirPath);
        assertNotNull(DatabaseHelper.getDatabase());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PelteToActivity.class.getName(), launch.getComponent().getClassName());
    }
}
