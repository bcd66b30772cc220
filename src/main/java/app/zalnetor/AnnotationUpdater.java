/*
 * Gson type of the saved AI search library list (a List of AiSearchLibrary).
 */
package app.zalnetor;

import com.google.gson.reflect.TypeToken;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

final class AnnotationUpdater extends TypeToken<List<AiSearchLibrary>> {
}
