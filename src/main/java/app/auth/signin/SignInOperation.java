/*
 * Base for sign-in operations, binding each one to the auth API and a given client.
 */
package app.auth.signin;

import app.auth.api.ApiClient;
import app.auth.api.internal.BaseApiOperation;
import app.auth.authapi.AuthApis;

public abstract class SignInOperation extends BaseApiOperation {
    public SignInOperation(ApiClient client) {
        super(AuthApis.API, client);
    }
}
