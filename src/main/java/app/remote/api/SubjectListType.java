/*
 * Binds Gson's TypeToken to List<Subject>, keeping that type argument readable at run time.
 */
package app.remote.api;

import com.ralrelix.domain.subscription.Subject;

import java.util.List;

class SubjectListType extends com.google.gson.reflect.TypeToken<List<Subject>> {

	public SubjectListType() {
	}

}
