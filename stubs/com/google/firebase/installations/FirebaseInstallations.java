/*
 * Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase, not served here):
 * the one member the app calls, the background registration step of an installation, which has
 * nothing to register with here and leaves the installation as it is.
 */
package com.google.firebase.installations;

public final class FirebaseInstallations {

    private FirebaseInstallations() {
    }

    public static void d(FirebaseInstallations installations) {
    }
}
