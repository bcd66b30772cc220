package app.reading;

/**
 * The listener a PersonalJsInterface reports the personal-centre page's calls to: the page
 * itself (PersonalWebPage); the interface casts it back to the page for each call.
 */
public interface PersonalListener {
}
