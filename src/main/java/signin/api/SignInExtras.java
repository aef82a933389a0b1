/*
 * Empty type taken as the extras argument of SignInOptions.
 */
package signin.api;

public final class SignInExtras {
}
