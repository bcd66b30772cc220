package app.auth2;

public interface RegisterStep {
    boolean proceed(RegisterContext ctx);
}
