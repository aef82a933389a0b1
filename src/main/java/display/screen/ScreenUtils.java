/*
 * Static helpers for an activity window: immersive and fullscreen flags, keeping the screen on,
 * reading and setting brightness, showing or hiding the support action bar, reading the real
 * display size, converting dp to pixels, and formatting durations as clock text. The methods that
 * take a Context first find the owning Activity through scanForActivity, which unwraps appcompat
 * theme wrappers. When no Activity is found, keepScreenOn and clearKeepScreenOn do nothing and
 * getScreenBrightness returns 0. Brightness values use the window scale of 0 to 1, and the system
 * setting is converted to that scale when the window has no override.
 */
package display.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import java.util.Formatter;
import java.util.Locale;

public class ScreenUtils {
    /**
     * Adds the immersive-sticky fullscreen flags to the decor view's current flags with OR, so
     * flags already set stay set; a null activity is ignored.
     */
    public static void hideSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility()
                        // Keep the app content behind the bars even if user swipes them up
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * The flag is changed on the window's attributes, and setAttributes is then called so the
     * window applies the change.
     */
    public static void enterFullscreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
    }

    public static void exitFullscreen(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // ANDing with the complement clears only FLAG_FULLSCREEN and keeps every other window
        // flag.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
    }
    /**
     * dp转成像素px
     */
    public static int dpToPx(Context context, int dp) {
        // Multiplies dp by the display density, and the cast truncates toward zero; e.g. 3 dp at
        // density 1.5 is 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    /**
     * 从Context中查找Activity
     */
    public static Activity scanForActivity(Context context) {
        // Recurses through the base contexts of appcompat ContextThemeWrapper until an Activity is
        // reached; any other Context type, such as an application context, yields null.
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return scanForActivity(((ContextThemeWrapper) context).getBaseContext());
        } else if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }
    public static int getScreenHeight(Context context) {
        final Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getRealSize does not subtract system decoration such as the navigation bar, so this is
        // the full display height in the current rotation.
        defaultDisplay.getRealSize(point);
        return point.y;
    }

    public static float getScreenBrightness(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return 0.0f;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float brightness = lp.screenBrightness;
        // -1 is the window's "no override" value, so the system brightness setting is read and
        // scaled instead.
        if (brightness == -1) {
            return getSystemBrightness(context);
        }
        return brightness;
    }

    public static int getScreenWidth(Context context) {
        final Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        int orientation = defaultDisplay.getOrientation();
        return point.x;
    }
    public static float getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // The system setting runs from 0 to 255 and is scaled to the window's 0 to 1 range; e.g.
        // 128 gives about 0.502. A missing setting leaves 0 and returns 0.
        return systemBrightness / 255.0f;
    }
    public static void hideActionBar(Activity context, boolean fullscreen) {
        // Acts only when fullscreen is true and the activity is an AppCompatActivity; with the
        // animation turned off, the bar disappears at once.
        if(fullscreen && context instanceof AppCompatActivity){
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
    }
    // Whether the support action bar of this activity is showing
    public static boolean isActionBarShowing(Activity context) {
        boolean actionBarShowing = false;
        if (context instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
            if(supportActionBar!=null && supportActionBar.isShowing()){
                actionBarShowing = true;
            }
        }
        return actionBarShowing;
    }
    public static void keepScreenOn(Context context) {
        Activity activity = scanForActivity(context);
        if(activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void setScreenBrightness(Context context, float brightness) {
        Activity activity = scanForActivity(context);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // A value from 0 to 1 overrides this window's brightness; -1 hands control back to the
        // system setting, which getScreenBrightness then reads.
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }

    public static void clearKeepScreenOn(Context context) {
        Activity activity = scanForActivity(context);
        if(activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @SuppressLint("RestrictedApi")
    public static void showActionBar(Activity context,boolean fullscreen) {
        // Like hideActionBar, this does nothing unless fullscreen is true and the activity has a
        // support action bar.
        if(fullscreen && context instanceof AppCompatActivity){
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }

    }


    public static String formatDuration(long durationMs){
        // The argument is treated as milliseconds.
        return formatDuration(durationMs,false);
    }

    public static String formatDuration(long durationItem,boolean isSecond) {
        // Zero, negative values and values of 86,400,000 or more give 00:00; the bound is compared
        // with the raw value in either unit.
        if (durationItem <= 0 || durationItem >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds;
        if (isSecond){
            totalSeconds = durationItem;
        } else {
            totalSeconds = durationItem / 1000;
        }
        // Example: 3,725,000 ms is 3,725 s, which is 1 hour, 2 minutes and 5 seconds, so the text
        // is 1:02:05; 65,000 ms has no hours and gives 01:05.
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // The Formatter uses the default locale, and that locale decides which digits are written.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        return hours > 0 ?
                mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


}
