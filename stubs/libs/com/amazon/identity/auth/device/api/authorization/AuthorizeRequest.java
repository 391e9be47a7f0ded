/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * The device's Amazon account is the system property amazon.account ("email" or "email:Name"):
 * with it, sign-in succeeds, the profile call answers that user and a token is given until the app
 * signs out; unset, it answers as the service answers a device where no account is signed in (no
 * token, the profile call and sign-in fail), so the app's own error and cancel paths run. Only the
 * members the app calls.
 */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A sign-in request: the screen's request context and the scopes asked for. */
public class AuthorizeRequest {
    private final RequestContext requestContext;
    private final List<Scope> scopes;

    private AuthorizeRequest(RequestContext requestContext, List<Scope> scopes) {
        this.requestContext = requestContext;
        this.scopes = scopes;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static class Builder {
        private final RequestContext requestContext;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext requestContext) {
            this.requestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(requestContext, scopes);
        }
    }
}
