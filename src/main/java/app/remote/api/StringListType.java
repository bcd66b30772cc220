/*
 * Binds Gson's TypeToken to List<String>, keeping that type argument readable at run time.
 */
package app.remote.api;

import java.util.List;

class StringListType extends com.google.gson.reflect.TypeToken<List<String>> {

	public StringListType() {
	}

}
