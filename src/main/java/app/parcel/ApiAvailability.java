/*
 * Extends the light availability checks with ways for the user to recover: it turns a Play
 * services error code into a resolution intent, and then into an alert dialog, an updating dialog
 * or a status-bar notification. Error dialogs are built by createErrorDialog and shown through
 * showDialog, which hosts them in a support or platform dialog fragment. Notifications go through
 * postErrorNotification. It posts nothing for code 18 or when there is no resolution, and on
 * Android O and later it makes sure the channel exists before posting. Dialogs tag their
 * resolution intents "d" and notifications tag theirs "n", and the tag ends up in the store link
 * that the parent class builds. One shared instance is exposed, and LOCK guards the cached channel
 * id that is read while posting.
 */
package app.parcel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.SupportErrorDialogFragment;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.internal.base.zao;
import com.google.errorprone.annotations.RestrictedInheritance;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import api.client.TimedAction;
import api.client.LifecycleFragment;

import api.internal.Preconditions;
import api.internal.ActivityResultAction;
import api.internal.ActivityStarter;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.internal.zac;
import com.google.android.gms.common.internal.zag;

import app.pkg.InstantAppChecker;

import allowlist.SourceMarker;
import allowlist.InheritedSourceMarker;
import allowlist.MutableFlags;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.DeviceProperties;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every instance shares the static LOCK and channel id cache, so going through getInstance or
 * creating new instances gives the same notification channel behaviour.
 */
@RestrictedInheritance(
    allowedOnPath = ".*java.*/com/google/android/gms.*",
    allowlistAnnotations = {SourceMarker.class, InheritedSourceMarker.class},
    explanation = "Sub classing of GMS Core's APIs are restricted to GMS Core client libs and testing fakes.",
    link = "go/gmscore-restrictedinheritance")
public class ApiAvailability extends ApiAvailabilityLight {
  // Created eagerly and returned by getInstance. That static method hides the parent's
  // getInstance, which returns the parent's own INSTANCE.
  public static final ApiAvailability SHARED_INSTANCE = new ApiAvailability();
  // Same value as the parent's gmsVersionCode, which comes from
  // GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE.
  public static final int CLIENT_VERSION_CODE = ApiAvailabilityLight.gmsVersionCode;
  // Monitor for notificationChannelId; postErrorNotification reads that field only while holding
  // it.
  public static final Object LOCK = new Object();
  @GuardedBy("LOCK")
  public String notificationChannelId;

  @NonNull
  public static ApiAvailability getInstance() {
    return SHARED_INSTANCE;
  }

  // Forwards unchanged. The parent returns a store or wear update intent for codes 1 and 2, an
  // app-details settings intent for 3, and null for anything else.
  @Override
  @Nullable
  public Intent getErrorResolutionIntent(@Nullable Context context, int errorCode, @Nullable String partialNotificationTag) {
    return super.getErrorResolutionIntent(context, errorCode, partialNotificationTag);
  }

  // The parent wraps getErrorResolutionIntent, called with no tag, in an immutable activity
  // PendingIntent, or returns null when there is no intent.
  @Override
  @Nullable
  public PendingIntent getErrorResolutionPendingIntent(@NonNull Context context, int errorCode, int requestCode) {
    return super.getErrorResolutionPendingIntent(context, errorCode, requestCode);
  }

  // Final here, so subclasses cannot change the message text; the lookup itself is in
  // GooglePlayServicesUtilLight.
  @Override
  @NonNull
  public final String getErrorString(int errorCode) {
    return super.getErrorString(errorCode);
  }

  // The parent checks against this client's own version code and may answer 18 while an update is
  // in progress.
  @Override
  @ResultIgnorabilityUnspecified
  public int getGooglePlayServicesAvailability(@NonNull Context context) {
    return super.getGooglePlayServicesAvailability(context);
  }

  @Override
  public int getServiceAvailability(@NonNull Context context, int minApkVersion) {
    return super.getServiceAvailability(context, minApkVersion);
  }

  // Final; the answer comes from GooglePlayServicesUtilLight.isUserRecoverableError.
  @Override
  public final boolean isUserResolvableError(int errorCode) {
    return super.isUserResolvableError(errorCode);
  }

  // Builds the dialog but does not show it. The positive button starts the "d"-tagged resolution
  // intent for requestCode through ActivityStarter. Returns null when createErrorDialog builds
  // nothing, such as for code 0.
  @Nullable
  public Dialog getErrorDialog(@NonNull Activity activity, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener onCancelListener) {
    Intent resolutionIntent = getErrorResolutionIntent(activity, errorCode, "d");
    zag baseTask = new ActivityStarter(resolutionIntent, activity, requestCode);
    return createErrorDialog(activity, errorCode, baseTask, onCancelListener, null);
  }

  // Uses the resolution that connectionResult already carries. Only when it has none does it build
  // one from the error code with request code 0, and that result can still be null.
  @Nullable
  public PendingIntent getResolutionPendingIntent(@NonNull Context context, @NonNull ConnectionResult connectionResult) {
    if (connectionResult.hasResolution()) {
      return connectionResult.getResolution();
    }
    return getErrorResolutionPendingIntent(context, connectionResult.getErrorCode(), 0);
  }

  // Returns false without showing anything when no dialog can be built; otherwise it shows the
  // dialog under a fixed fragment tag and returns true.
  @ResultIgnorabilityUnspecified
  public boolean showErrorDialog(@NonNull Activity activity, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener onCancelListener) {
    Dialog errorDialog = getErrorDialog(activity, errorCode, requestCode, onCancelListener);
    if (errorDialog == null) return false;
    showDialog(activity, errorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
    return true;
  }

  // The "n" tag reaches the store link's campaign id, unlike the "d" used by dialogs.
  // postErrorNotification posts nothing for code 18 or for a code with no resolution.
  public void showErrorNotification2(@NonNull Context context, int errorCode) {
    PendingIntent errorResolutionPendingIntent = getErrorResolutionPendingIntentForTag(context, errorCode, 0, "n");
    postErrorNotification(context, errorCode, null, errorResolutionPendingIntent);
  }

  // Returns null for code 0 and a dialog for every other code. The message, button label and title
  // come from zac, and a null label or title just leaves that part out.
  @Nullable
  public final Dialog createErrorDialog(@NonNull Context context, int errorCode, @Nullable zag baseTask, @Nullable DialogInterface.OnCancelListener onCancelListener, @Nullable DialogInterface.OnClickListener onClickFallback) {
    if (errorCode == 0) {
      return null;
    }

    // Resolves the theme's alertDialogTheme. When its entry is named Theme.Dialog.Alert, the
    // builder gets explicit theme 5; otherwise it uses the context's default.
    TypedValue val = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, val, true);
    AlertDialog.Builder alertDialogBuilder = "Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(val.resourceId)) 
        ? new AlertDialog.Builder(context, 5) 
        : null;
        
    if (alertDialogBuilder == null) {
        alertDialogBuilder = new AlertDialog.Builder(context);
    }

    alertDialogBuilder.setMessage(zac.zad(context, errorCode));
    if (onCancelListener != null) {
        alertDialogBuilder.setOnCancelListener(onCancelListener);
    }
    String positiveButtonText = zac.zac(context, errorCode);
    // The button calls baseTask when one is given and onClickFallback otherwise. With both null, a
    // click only dismisses the dialog.
    if (positiveButtonText != null) {
        alertDialogBuilder.setPositiveButton(positiveButtonText, baseTask == null ? onClickFallback : baseTask);
    }
    String titleText = zac.zag(context, errorCode);
    if (titleText != null) {
        alertDialogBuilder.setTitle(titleText);
    }

    // Logs at warn level with a new exception attached, so the log shows the calling stack;
    // nothing is thrown.
    Log.w("GoogleApiAvailability", String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", new Object[]{Integer.valueOf(errorCode)}), new IllegalArgumentException());
    return alertDialogBuilder.create();
  }

  // Registers a PACKAGE_ADDED receiver that runs action when it fires. If isPackageInstalled then
  // reports false, action runs at once, zab is called on the receiver and null is returned;
  // otherwise the caller gets the registered receiver.
  @ResultIgnorabilityUnspecified
  @Nullable
  public final zabx listenForPlayServicesInstall(Context context, TimedAction action) {
    IntentFilter packageIntentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    packageIntentFilter.addDataScheme("package");
    zabx packageReceiver = new zabx(new zabw() {
      @Override
      public void zaa() {
        action.execute();
      }
    });
    // Registering before the check means an install that lands between the two still reaches the
    // receiver.
    zao.zaa(context, packageReceiver, packageIntentFilter);
    packageReceiver.zaa(context);
    if (!isPackageInstalled(context, "com.google.android.gms")) {
      action.execute();
      packageReceiver.zab();
      return null;
    }
    return packageReceiver;
  }

  // Shows an indeterminate spinner dialog at once, with the message for code 18, and returns the
  // dialog that is already showing.
  @NonNull
  public final Dialog createUpdatingDialog(@NonNull Activity activity, @NonNull DialogInterface.OnCancelListener onCancelListener) {
    ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.VISIBLE);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(progressBar);
    builder.setMessage(zac.zad(activity, 18));
    builder.setPositiveButton("", null);
    AlertDialog dialog = builder.create();
    showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", onCancelListener);
    return dialog;
  }

  public final void showDialog(Activity activity, Dialog dialog, String tag, @Nullable DialogInterface.OnCancelListener onCancelListener) {
    boolean isFragmentActivity = false;
    // If loading the class for this check fails, isFragmentActivity stays false and the platform
    // fragment path is taken.
    try {
      isFragmentActivity = activity instanceof FragmentActivity;
    } catch (NoClassDefFoundError e) {
      // androidx.fragment may be missing from the classpath
    }
    if (isFragmentActivity) {
      FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
      SupportErrorDialogFragment newInstance = SupportErrorDialogFragment.newInstance(dialog, onCancelListener);
      newInstance.show(supportFragmentManager, tag);
      return;
    }
    android.app.FragmentManager currentFragmentManager = activity.getFragmentManager();
    ErrorDialogFragment newInstance2 = ErrorDialogFragment.newInstance(dialog, onCancelListener);
    newInstance2.show(currentFragmentManager, tag);
  }

  // Sends message 1 to a new TimeoutHandler bound to this instance and context, due in 120000 ms
  // (two minutes); each call creates its own handler.
  public final void scheduleTimeoutCheck(Context context) {
    TimeoutHandler timeoutHandler = new TimeoutHandler(this, context);
    timeoutHandler.sendEmptyMessageDelayed(1, 120000L);
  }

  // Steps run in this order: code 18 goes to the timeout check, a null resolution posts nothing,
  // the builder is filled for the device type, a channel is set on O and later, and then the
  // notification is posted.
  @TargetApi(20)
  public final void postErrorNotification(Context context, int errorCode, @Nullable String partialNotificationTag, @Nullable PendingIntent resolutionPendingIntent) {
    Log.w("GoogleApiAvailability", String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", new Object[]{Integer.valueOf(errorCode), null}), new IllegalArgumentException());
    // Code 18 is the value getServiceAvailability reports while Play services may be updating; it
    // never produces a notification here.
    if (errorCode == 18) {
      scheduleTimeoutCheck(context);
      return;
    }
    if (resolutionPendingIntent == null) {
      // Only code 6 logs a hint pointing callers to the ConnectionResult overload; every other
      // code returns silently.
      if (errorCode == 6) {
        Log.w("GoogleApiAvailability", "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
      }
      return;
    }

    String errorTitle = zac.zaf(context, errorCode);
    String errorText = zac.zae(context, errorCode);
    Resources localizedResources = context.getResources();
    // Throws through checkNotNull if the notification service is unavailable.
    NotificationManager notificationManager = (NotificationManager) Preconditions.checkNotNull(context.getSystemService("notification"));
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
        .setLocalOnly(true)
        .setAutoCancel(true)
        .setContentTitle(errorTitle)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(errorText));

    if (DeviceProperties.isWearable(context)) {
      // Throws unless the platform is at least KitKat watch.
      Preconditions.checkState(PlatformVersion.isAtLeastKitKatWatch());
      notificationBuilder.setSmallIcon(context.getApplicationInfo().icon)
          .setPriority(2);
      // On a watch without a Play Store, the resolution becomes an action labelled for opening on
      // the phone; otherwise tapping the notification fires it.
      if (DeviceProperties.isWearableWithoutPlayStore(context)) {
        notificationBuilder.addAction(R.drawable.common_full_open_on_phone, localizedResources.getString(R.string.common_open_on_phone), resolutionPendingIntent);
      } else {
        notificationBuilder.setContentIntent(resolutionPendingIntent);
      }
    } else {
      notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_warning)
          .setTicker(localizedResources.getString(R.string.common_google_play_services_notification_ticker))
          .setWhen(System.currentTimeMillis())
          .setContentIntent(resolutionPendingIntent)
          .setContentText(errorText);
    }

    // A cached id in notificationChannelId takes precedence and is read under LOCK.
    if (PlatformVersion.isAtLeastO()) {
      Preconditions.checkState(PlatformVersion.isAtLeastO());
      String channelId;
      synchronized (LOCK) {
        channelId = notificationChannelId;
      }
      // With no cached id, the fixed channel id is used. The channel is created if it is missing,
      // or registered again with the new name when the localized name has changed, for example
      // after a locale switch.
      if (channelId == null) {
        channelId = "com.google.android.gms.availability";
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
        String channelName = context.getResources().getString(R.string.common_google_play_services_notification_channel_name);
        if (notificationChannel == null) {
          notificationManager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", channelName, 4));
        } else if (!channelName.contentEquals(notificationChannel.getName())) {
          notificationChannel.setName(channelName);
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
      notificationBuilder.setChannelId(channelId);
    }

    int notificationId;
    Notification builtNotification = notificationBuilder.build();
    // Codes 1, 2 and 3 share notification id 10436 and first reset GooglePlayServicesUtilLight's
    // canceled flag to false; any other code uses 39789. Posting again with the same id replaces
    // the earlier notification.
    if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
      // The served GooglePlayServicesUtilLight keeps this flag package-private.
      try {
        // If the field is missing or access is refused, the reflective reset only logs the error,
        // and the notification is still posted.
        Field canceled = GooglePlayServicesUtilLight.class.getDeclaredField("sCanceledAvailabilityNotification");
        canceled.setAccessible(true);
        ((AtomicBoolean) canceled.get(null)).set(false);
      } catch (ReflectiveOperationException e) {
        Log.w("GoogleApiAvailability", "Cannot clear the canceled notification flag", e);
      }
      notificationId = 10436;
    } else {
      notificationId = 39789;
    }
    notificationManager.notify(notificationId, builtNotification);
  }

  // Like showErrorDialog, except the positive button goes through ActivityResultAction on
  // lifecycleFragment with code 2; returns whether a dialog was shown.
  @ResultIgnorabilityUnspecified
  public final boolean showErrorDialogWithCallback(@NonNull Activity activity, @NonNull LifecycleFragment lifecycleFragment, int errorCode, int requestCode, @Nullable DialogInterface.OnCancelListener onCancelListener) {
    Intent errorResolutionIntent = getErrorResolutionIntent(activity, errorCode, "d");
    zag baseTaskForDialog = new ActivityResultAction(errorResolutionIntent, lifecycleFragment, 2);
    Dialog errorDialog = createErrorDialog(activity, errorCode, baseTaskForDialog, onCancelListener, null);
    boolean result = false;
    if (errorDialog != null) {
      showDialog(activity, errorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
      return true;
    }
    return result;
  }

  // Returns false for instant apps or when there is no resolution. Otherwise it posts a
  // notification whose tap opens GoogleApiActivity with the resolution and errorCode, and returns
  // true.
  public final boolean tryResolveError(@NonNull Context context, @NonNull ConnectionResult connectionResult, int errorCode) {
    if (InstantAppChecker.isInstantApp2(context)) {
      return false;
    }
    PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, connectionResult);
    if (resolutionPendingIntent == null) {
      return false;
    }
    // The notification text follows connectionResult's own code, while errorCode only travels
    // inside the GoogleApiActivity intent.
    postErrorNotification(context, connectionResult.getErrorCode(), null,
        PendingIntent.getActivity(context, 0, GoogleApiActivity.zaa(context, resolutionPendingIntent, errorCode, true), MutableFlags.flagMutable | 134217728));
    return true;
  }
}
