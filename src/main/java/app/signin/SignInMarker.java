/*
 * Empty implementation of SignInListener with no members of its own.
 */
package app.signin;

import app.signin.api.SignInListener;

public final class SignInMarker implements SignInListener {

}
