package reading;

/** Receiver of the login page's JavaScript calls (LoginJsInterface); the login popup implements it. */
public interface LoginListener {
}
