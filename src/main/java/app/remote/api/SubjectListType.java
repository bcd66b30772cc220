/*
 * Binds w3.a_2 to List<Subject>, keeping that type argument readable at run time.
 */
package app.remote.api;

import com.ralrelix.domain.subscription.Subject;

import java.util.List;

class SubjectListType extends w3.a_2<List<Subject>> {

	public SubjectListType() {
	}

}
