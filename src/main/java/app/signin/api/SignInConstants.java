package app.signin.api;

/**
 * Empty marker type, only used as a constructor parameter.
 */
public final class SignInConstants {

}
