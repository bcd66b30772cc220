package com.ralrelix.zalnetor.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The XML reader: an element's children read as one row of name and text. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    @Test
    public void anElementsChildrenAreOneRowWithEachField() throws Exception {
        XmlParser parser = new XmlParser(new ByteArrayInputStream(
                "<update><version>3</version><url>u</url></update>".getBytes(StandardCharsets.UTF_8)));
        List<HashMap<String, String>> rows = parser.readChildren("update");
        assertEquals(1, rows.size());
        assertEquals("3", rows.get(0).get("version"));
        assertEquals("u", rows.get(0).get("url"));
    }
}
