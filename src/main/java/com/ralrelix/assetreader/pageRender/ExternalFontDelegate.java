/*
 * Supplies the PDF library's external-font callback, and answers every request with one fixed path
 * under the configured font base directory, whatever the name, script or style asked for.
 */
package com.ralrelix.assetreader.pageRender;

import com.ralrelix.domain.AppConfig;
import com.radaee.pdf.Document;

public final class ExternalFontDelegate implements Document.PDFFontDelegate {
  @Override
  public final String GetExtFont(String name, String script, int style, int[] bold) {
    return AppConfig.fontBaseDir +
        com.radaee.util.c_2.a(".qlqwebWakeS\u007fkhe}sa:zbq", 1);
  }
}
