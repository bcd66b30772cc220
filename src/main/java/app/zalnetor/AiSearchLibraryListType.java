/*
 * Subclasses w3.a_2 with its type argument fixed to List<AiSearchLibrary>.
 */
package app.zalnetor;

import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.util.List;

class AiSearchLibraryListType extends com.google.gson.reflect.TypeToken<List<AiSearchLibrary>> {
    public AiSearchLibraryListType() {}
}
