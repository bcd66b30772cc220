package app.auth.state;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelStore;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session state's dump: each held entry is written with its key (the labels around them are hidden, ""). */
@RunWith(RobolectricTestRunner.class)
public class SessionStateDumperTest {

    @Test
    public void dumpWritesEveryEntryWithItsKey() {
        SessionStateDumper dumper = new SessionStateDumper(null, new ViewModelStore());
        dumper.viewModel.entries.put(3, "first");
        dumper.viewModel.entries.put(9, "second");
        StringWriter out = new StringWriter();
        dumper.dump("> ", new PrintWriter(out, true));
        String text = out.toString();
        assertTrue(text, text.contains("> 3first"));
        assertTrue(text, text.contains("> 9second"));
    }
}
