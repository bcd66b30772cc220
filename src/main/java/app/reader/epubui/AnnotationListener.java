/*
 * Callbacks the memo popup sends to its hosting Context, which must implement them, for annotation
 * changes and text lookups.
 */
package app.reader.epubui;

import com.ralrelix.domain.epub.EpubCFIAnnotation;

public interface AnnotationListener {
   void deleteAnnotation(EpubCFIAnnotation annotation);
   void searchAnnotation(String text);
   void shareAnnotation(String text);
   void translateAnnotation(String text);
   void updateAnnotation(EpubCFIAnnotation annotation);
   void wikiAnnotation(String text);
}
