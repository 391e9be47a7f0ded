/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * The device's Amazon account is the system property amazon.account ("email" or "email:Name"):
 * with it, sign-in succeeds, the profile call answers that user and a token is given until the app
 * signs out; unset, it answers as the service answers a device where no account is signed in (no
 * token, the profile call and sign-in fail), so the app's own error and cancel paths run. Only the
 * members the app calls.
 */
package com.amazon.identity.auth.device.api.authorization;

/** The profile scopes: name, e-mail and user id ("profile"), and the postal code. */
public final class ProfileScope implements Scope {
    private final String name;

    private ProfileScope(String name) {
        this.name = name;
    }

    public static Scope profile() {
        return new ProfileScope("profile");
    }

    public static Scope postalCode() {
        return new ProfileScope("postal_code");
    }

    @Override
    public String getName() {
        return name;
    }
}
