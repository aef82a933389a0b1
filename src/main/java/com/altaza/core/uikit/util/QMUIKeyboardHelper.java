/*
 * Static helpers around InputMethodManager. They show the keyboard for a view, now or after a
 * delay, and hide it for a view's window. They also estimate from the window's visible frame
 * whether a keyboard is up.
 */
package com.altaza.core.uikit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for a view, and tells whether it is up.
 */
public final class QMUIKeyboardHelper {

    /** The delay of a delayed show, letting the layout settle first. */
    public static final int SHOW_KEYBOARD_DELAY_TIME = 200;

    /** A window's visible part shrunk by more than this share of the screen means a keyboard. */
    private static final float KEYBOARD_RATIO = 0.15f;

    private QMUIKeyboardHelper() {
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, false);
    }

    public static void showKeyboard(View view, boolean delay) {
        // true maps to SHOW_KEYBOARD_DELAY_TIME, which is 200 ms; false maps to 0, which shows the
        // keyboard at once.
        showKeyboard(view, delay ? SHOW_KEYBOARD_DELAY_TIME : 0);
    }

    /** Focuses [view] and asks for the keyboard, after [delay] ms when above 0. */
    public static void showKeyboard(final View view, int delay) {
        if (view == null) {
            return;
        }
        Runnable show = () -> {
            view.requestFocus();
            if (view instanceof EditText) {
                EditText edit = (EditText) view;
                // The cursor moves to the end of any existing text.
                edit.setSelection(edit.getText().length());
            }
            InputMethodManager imm = inputMethodManager(view);
            if (imm != null) {
                // SHOW_IMPLICIT marks the request as not made by an explicit user action.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delay > 0) {
            // Posted on the view, so the show runs later on the view's UI thread.
            view.postDelayed(show, delay);
        } else {
            // A delay of 0 or less shows the keyboard at once, on the calling thread.
            show.run();
        }
    }

    /** Hides the keyboard of [view]'s window; false when there was nothing to hide. */
    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = inputMethodManager(view);
        // Returns the result of hideSoftInputFromWindow, or false when no InputMethodManager is
        // found.
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setKeyboardShown(View view, boolean shown) {
        if (shown) {
            showKeyboard(view);
        } else {
            hideKeyboard(view);
        }
    }

    public static boolean isKeyboardVisible(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getHeight();
        // Counts as a keyboard when the hidden part exceeds 15% of the root height. With a 2000 px
        // root, a visible bottom of 1200 hides 800 px, which is more than 300, so the result is
        // true. A visible bottom of 1900 hides only 100 px, so the result is false. A height of 0,
        // as before layout, also gives false.
        return screenHeight > 0 && screenHeight - visible.bottom > screenHeight * KEYBOARD_RATIO;
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
