package api.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.measurement2.ThreadUtils;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**********************************************************
 * 断言，其中方法失败抛出异常。
 *********************************************************/

public final class Preconditions
{
    /**
     * 确保表达式为真。
     *
     * @param expression  前提表达式。
     *
     * @throws IllegalArgumentException 如果 expression 为 false。
     */

    public static void checkArgument (boolean expression)
    {
        if (!expression)
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * 确保表达式为真。
     *
     * @param expression   表达式。
     * @param errorMessage 异常信息
     *
     * @throws IllegalArgumentException 如果表达式为 false。
     */

    public static void checkArgument (boolean expression, @NonNull Object errorMessage)
    {
        if (!expression)
        {
            throw new IllegalArgumentException (String.valueOf (errorMessage));
        }
    }

    /**
     * 确保表达式为真。
     *
     * @param expression           前提表达式。
     * @param errorMessageTemplate 表示异常信息格式字符串。
     * @param errorMessageArgs     用于格式化异常信息的参数。
     *
     * @throws IllegalArgumentException 如果 expression 为 false。
     */

    public static void checkArgumentFormat (boolean expression, @NonNull String errorMessageTemplate, @NonNull Object ... errorMessageArgs)
    {
        if (!expression)
        {
            throw new IllegalArgumentException (String.format (errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * 确保对象不为 null。
     *
     * @param <T>        对象的类型。
     * @param reference  对象的引用。
     *
     * @return {@code reference}。
     *
     * @throws NullPointerException 如果对象为 null。
     */

    @EnsuresNonNull ("#1")
    @NonNull
    public static <T> T checkNotNull (@Nullable T reference)
    {
        if (reference == null)
        {
            // Throws with a fixed message so the caller need not supply one.
            throw new NullPointerException ("null reference");
        }
        return reference;
    }

    /**
     * 确保整数不为 0。
     *
     * @param value      整数值。
     *
     * @return {@code value}。
     *
     * @throws IllegalArgumentException 如果整数为 0。
     */

    public static int checkNotZero (int value)
    {
        if (value == 0)
        {
            throw new IllegalArgumentException ("Given Integer is zero");
        }
        return value;
    }

    /**
     * 确保对象不为 null。
     *
     * @param <T>             对象的类型。
     * @param reference       对象引用。
     * @param errorMessage    异常信息。
     *
     * @return {@code reference}。
     *
     * @throws NullPointerException 如果对象为 null。
     */

    @EnsuresNonNull ("#1")
    @NonNull
    public static <T> T checkNotNull (@NonNull T reference, @NonNull Object errorMessage)
    {
        if (reference == null)
        {
            throw new NullPointerException (String.valueOf (errorMessage));
        }
        return reference;
    }

    /**
     * 确保表达式为真。
     *
     * @param expression            表达式。
     *
     * @throws IllegalStateException 如果表达式为 false。
     */

    public static void checkState (boolean expression)
    {
        if (!expression)
        {
            throw new IllegalStateException();
        }
    }

    /**
     * 确保表达式为真。
     *
     * @param expression   表达式。
     * @param errorMessage 异常信息。
     *
     * @throws IllegalStateException 如果 expression 为 false。
     */

    public static void checkState (boolean expression, @NonNull Object errorMessage)
    {
        if (!expression)
        {
            throw new IllegalStateException (String.valueOf (errorMessage));
        }
    }

    /**
     * 检查字符串是否为 {@code null} 或者空。
     *
     * @param string       字符串。
     * @param errorMessage 异常信息。
     *
     * @return {@code string}。
     *
     * @throws IllegalArgumentException 如果字符串为 null 或者空。
     */

    @EnsuresNonNull ("#1")
    public static @NonNull String checkNotEmpty (@Nullable String string, @NonNull Object errorMessage)
    {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty (string))
        {
            throw new IllegalArgumentException (String.valueOf (errorMessage));
        }
        return string;
    }

    /**
     * 检查字符串是否为 {@code null} 或者空。
     *
     * @param string 字符串。
     *
     * @return {@code string}。
     *
     * @throws IllegalArgumentException 如果字符串为 null 或者空。
     */

    @EnsuresNonNull ("#1")
    public static @NonNull String checkNotEmpty (@Nullable String string)
    {
        if (TextUtils.isEmpty (string))
        {
            throw new IllegalArgumentException ("Given String is empty or null");
        }
        return string;
    }

    /**
     * 检查当前是在主线程执行。
     *
     * @param errorMessage 异常信息。
     *
     * @throws IllegalStateException 如果不在主线程中执行。
     */

    public static void checkMainThread (@NonNull String errorMessage)
    {
        if (!ThreadUtils.isMainThread())
        {
            throw new IllegalStateException (errorMessage);
        }
    }

    /**
     * 断言不应该在主线程上运行。
     *
     * @throws IllegalStateException 如果当前在主线程上。
     */

    public static void checkNotMainThread()
    {
        checkNotMainThread ("Must not be called on the main application thread");
    }

    /**
     * 断言不应该在主线程上运行。
     *
     * @param errorMessage 异常信息。
     *
     * @throws IllegalStateException 如果在主线程中调用。
     */

    public static void checkNotMainThread (@NonNull String errorMessage)
    {
        if (ThreadUtils.isMainThread())
        {
            throw new IllegalStateException (errorMessage);
        }
    }

    /**
     * 检查不应该在名为 GoogleApiHandler 的线程上运行。
     *
     * @throws IllegalStateException 如果在该线程中调用。
     */

    public static void checkNotHandlerThread()
    {
        checkNotHandlerThread ("Must not be called on GoogleApiHandler thread.");
    }

    /**
     * 检查当前 Looper 的线程不是 GoogleApiHandler。
     *
     * @param errorMessage 异常信息。
     *
     * @throws IllegalStateException 当且仅当当前 Looper 的关联线程是 GoogleApiHandler。
     */

    public static void checkNotHandlerThread (@NonNull String errorMessage)
    {
        Looper looper = Looper.myLooper();
        // A thread with no Looper passes; only a Looper thread named exactly "GoogleApiHandler"
        // fails, matching the name ServiceConnector gives its thread.
        if (looper != null && "GoogleApiHandler".equals (looper.getThread().getName()))
        {
            throw new IllegalStateException (errorMessage);
        }
    }

    /**
     * 检查是否在特定 Handler 线程中。
     *
     * @throws IllegalStateException 如果当前线程不是 Handler 的线程。
     */

    public static void checkHandlerThread (@NonNull Handler handler)
    {
        Looper looper = Looper.myLooper();
        // The check compares Loopers, not thread names, so another thread with the same name still
        // fails.
        if (looper != handler.getLooper())
        {
            // A thread with no Looper is reported as "null current looper" instead of failing with
            // a NullPointerException.
            String currentLooperThread = looper != null ? looper.getThread().getName() : "null current looper";
            throw new IllegalStateException ("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + currentLooperThread + ".");
        }
    }
}
