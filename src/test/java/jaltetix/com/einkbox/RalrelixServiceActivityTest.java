package jaltetix.com.einkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import com.ralrelix.domain.AppConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The e-ink service screen shows the downloaded web modules' versions and switches the note tab. */
@RunWith(RobolectricTestRunner.class)
public class RalrelixServiceActivityTest {

    @Test
    public void showsModuleVersionsAndSwitchesNoteTab() throws Exception {
        File dir = new File(AppConfig.filesDirPath + "/OTA/epub/current");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Info.json"))) {
            out.write("{\"version\":\"1.2\",\"build\":\"30\"}".getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalrelixServiceActivity.class)
            .putExtra("isNew78", true).putExtra("isShowNoteTab", true);
        RalrelixServiceActivity screen = Robolectric.buildActivity(RalrelixServiceActivity.class, intent).setup().get();

        assertEquals("1.2.30", ((TextView) screen.findViewById(R.id.epubVersionInfo)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.setting_device_bookshop_version)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.box_setting_note_layout).getVisibility());
        Switch note = screen.findViewById(R.id.box_setting_note);
        assertTrue(note.isChecked());

        note.setChecked(false);
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.ralrelix.reader.eink.hide.note", sent.get(sent.size() - 1).getAction());
    }
}
