/*
 * Binds w3.a_2 to List<String>, keeping that type argument readable at run time.
 */
package app.remote.api;

import java.util.List;

class StringListType extends w3.a_2<List<String>> {

	public StringListType() {
	}

}
