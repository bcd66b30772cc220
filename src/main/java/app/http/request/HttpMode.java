/*
 * Two request modes: plain HTTP and HTTP digest.
 */
package app.http.request;

public enum HttpMode {
    HTTP,
    HTTPDIGEST
}
