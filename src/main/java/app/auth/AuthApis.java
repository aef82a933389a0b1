/*
 * Collects the static auth API objects: each OooO00o_2 descriptor is built from a name string, a
 * builder and a client key, and the credentials and Google sign-in descriptors take the builders
 * and keys declared just above them. The proxy entries reuse the instances held by ProxyApis, so
 * reading them initializes that class. Java runs these static initializers in textual order, so
 * the keys and builders must stay above the descriptors that use them. CredentialsOptions carries
 * the force-save flag and the log session id, and its consumer package is always null.
 */
package app.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.OooO00o_2;

import app.api.ProxyApi;

import app.compat.DeprecatedMarker;

import app.signin.SignInMarker;

import app.signin.api.SignInListener;

import api.internal.ObjectUtils;

import auth.credentials.NoopCallbacks;

/**
 * Auth APIs.
 */
public final class AuthApis {
    /**
     * Instance of the Credentials API.
     */
@NonNull public static final DeprecatedMarker credentialsApi = new NoopCallbacks();
    /**
     * Instance of the SignIn API.
     */
    @NonNull
    public static final SignInListener signInApi = new SignInMarker();

/**
 * Holds the same instance as ProxyApis.PROXY_API rather than a new object.
 */
@Deprecated
@NonNull public static final ProxyApi proxyApi = ProxyApis.PROXY_API;

    /**
     * The credentials and sign-in keys are two separate instances, one for each descriptor below.
     */
    @NonNull
    public static final OooO00o_2.OooOO0O_2 CREDENTIALS_CLIENT_KEY = new OooO00o_2.OooOO0O_2();

    @NonNull
    public static final OooO00o_2.OooOO0O_2 SIGN_IN_CLIENT_KEY = new OooO00o_2.OooOO0O_2();


    /**
     * These sit above the descriptors that pass them; moved below, they would still be null when
     * those descriptors are constructed.
     */
    public static final OooO00o_2.OooO00o_3 CREDENTIALS_BUILDER = new CredentialsClientBuilder();
    public static final OooO00o_2.OooO00o_3 SIGN_IN_BUILDER = new SignInClientBuilder();

    @Deprecated
    @NonNull
    public static final OooO00o_2<ProxyOptions> PROXY_API_OPTIONS = ProxyApis.API;

    /**
     * The name string, builder and key given here are what tie this descriptor to
     * CredentialsClientBuilder and to its client.
     */
    @NonNull
    public static final OooO00o_2<CredentialsOptions> CREDENTIALS_API = new OooO00o_2<>("Auth.CREDENTIALS_API", CREDENTIALS_BUILDER, CREDENTIALS_CLIENT_KEY);
    @NonNull
    public static final OooO00o_2<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new OooO00o_2<>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_BUILDER, SIGN_IN_CLIENT_KEY);


    /**
     * Options for the auth/CredentialsApi.
     */
    @Deprecated
    public static class CredentialsOptions implements OooO00o_2.OooO0o_2 {
        /**
         * Default options.
         */
        @NonNull
        public static final CredentialsOptions DEFAULT_OPTIONS = new CredentialsOptions(new Builder());


        /**
         * Set once from the builder; the builder defaults it to false.
         */
        public final boolean forceSaveDialog;
        @Nullable
        public final String logSessionId;
        /**
         * The constructor assigns null, so this field is null on every instance.
         */
        public final String consumerPackage;

        /**
         * builder.forceSaveDialog is a public Boolean that is unboxed here, so a builder whose
         * flag was set to null makes this throw NullPointerException.
         */
        public CredentialsOptions(@NonNull Builder builder) {
            this.consumerPackage = null;
            this.forceSaveDialog = builder.forceSaveDialog;
            this.logSessionId = builder.logSessionId;
        }

        /**
         * Returns null for any argument; the value read from the field is not used.
         */
        public static String getConsumerPackage(CredentialsOptions options) {
            String str = options.consumerPackage;
            return null;
        }

        /**
         * Plain accessor; Builder's copy constructor reads the options through this method and
         * isForceSaveDialog.
         */
        public static String getLogSessionId(CredentialsOptions options) {
            return options.logSessionId;
        }

        public static boolean isForceSaveDialog(CredentialsOptions options) {
            return options.forceSaveDialog;
        }

        /**
         * Builds a new Bundle on each call under the keys consumer_package, force_save_dialog and
         * log_session_id; consumer_package is always written as null.
         */
        @NonNull
        public final Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("consumer_package", null);
            bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
            bundle.putString("log_session_id", this.logSessionId);
            return bundle;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CredentialsOptions)) {
                return false;
            }
            CredentialsOptions options = (CredentialsOptions) o;
            String str = options.consumerPackage;
            // Only forceSaveDialog and logSessionId come from the two objects; the first term
            // compares constants.
            return ObjectUtils.objectsEqual(null, null) && this.forceSaveDialog == options.forceSaveDialog && ObjectUtils.objectsEqual(this.logSessionId, options.logSessionId);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal options give equal hashes;
            // the flag is boxed for the call.
            return ObjectUtils.hashObjects(null, this.forceSaveDialog, this.logSessionId);
        }

        /**
         * Builder for building CredentialsOptions.
         */
        @Deprecated
        public static class Builder {
            /**
             * Starts as FALSE, so DEFAULT_OPTIONS has the force-save flag off and no log session
             * id.
             */
            @NonNull
            public Boolean forceSaveDialog = Boolean.FALSE;
            @Nullable
            public String logSessionId;

            /**
             * Default constructor for CredentialsOptions builder.
             */
            public Builder() {
            }

            /**
             * Copies the flag and the session id from existing options; the getConsumerPackage
             * result is discarded.
             */
            public Builder(@NonNull CredentialsOptions options) {
                CredentialsOptions.getConsumerPackage(options);
                this.forceSaveDialog = isForceSaveDialog(options);
                this.logSessionId = CredentialsOptions.getLogSessionId(options);
            }

            @NonNull
            public final Builder setLogSessionId(@NonNull String str) {
                // Returns the same builder so calls can be chained.
                this.logSessionId = str;
                return this;
            }
        }
    }

}
