package api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**********************************************************
 * 提供有关支持哈希与等于的代码。
 *********************************************************/

public final class ObjectUtils
{
    /**
     * 判断两个包是否相等。
     *
     * @param bundle1 第一个包。
     * @param bundle2 第二个包。
     *
     * @return 如果两个包包含同样的键值对，或者两个包都为 null，则返回 true，否则返回 false。
     */

    public static boolean bundlesEqual (@NonNull Bundle bundle1, @NonNull Bundle bundle2)
    {
        // 如果两个都不是空的
        if (bundle1 != null && bundle2 != null)
        {
            // 如果个数不相等则 false
            if (bundle1.size() != bundle2.size())
            {
                // Different sizes settle the answer before any key is compared.
                return false;
            }

            // 比较每个键
            Set<String> keys = bundle1.keySet();
            // With equal sizes, a containment check one way is enough to prove both key sets
            // match.
            if (!keys.containsAll(bundle2.keySet()))
            {
                return false;
            }

            // 遍历包内所有的键值对
            for (String key : keys)
            {
                // 看看有没有不同的
                if (!objectsEqual(bundle1.get(key), bundle2.get(key)))
                {
                    // 有就返回 false
                    return false;
                }
            }
            // 返回 true
            return true;
        }

        // 至少一个为 null，只有两个都为 null 时才是 true
        return (bundle1 == bundle2);
    }

    /**
     * 比较两个对象是否相等。
     *
     * @param s1 s1.
     * @param s2 s2.
     *
     * @return 比较情况。
     */

    public static boolean objectsEqual (@Nullable Object s1, @Nullable Object s2)
    {
        // 如果不是同一个引用
        if (s1 != s2)
        {
            // 第一个不是空的，通过 equals 比较
            if (s1 != null)
            {
                // equals is called only on s1, so a null s2 reaches s1.equals(null) and yields
                // false there.
                return s1.equals(s2);
            }

            // 第一个为空，第二个不为空，所以说 false
            return false;
        }

        // 同一个引用，或者两个都为空
        return true;
    }

    /**
     * 获取一个或者多个对象的哈希码。
     *
     * @param arg 传递过来的数值。
     *
     * @return 一个或者多个对象的哈希码。
     */

    public static int hashObjects (@NonNull Object ... arg)
    {
        // The varargs array is hashed element by element, so hashObjects(a, b) equals
        // Arrays.hashCode(new Object[]{a, b}).
        return Arrays.hashCode(arg);
    }

    /**
     * 创建一个 ToStringHelper 来便利 toString 的调用。
     *
     * @param object 需要转换字符串的对象。
     *
     * @return 新的 ToStringHelper。
     */

    public static @NonNull ToStringHelper toStringHelper (@NonNull Object object)
    {
        // The second argument is unused by the constructor, so null is enough.
        return new ToStringHelper(object, null);
    }

    /**
     * 用键值对拼出对象的字符串形式。
     */

    /** Marks the constructor call from toStringHelper; never instantiated. */
    static final class ToStringHelperAccess {}

    public static final class ToStringHelper
    {
        // 被描述的对象，取它的简单类名。
        public final Object instance;
        // 总列表。
        public final List values;

        /**
         * 创建 ToStringHelper 的实例。
         *
         * @param instance 被描述的对象。
         * @param access   不使用的参数。
         */

        public ToStringHelper (Object instance, ToStringHelperAccess access)
        {
            // A null instance fails here rather than later in toString.
            this.instance = Preconditions.checkNotNull (instance);
            values        = new ArrayList();
        }

        /**
         * 添加数据。
         *
         * @param name  名称。
         * @param value 值。
         *
         * @return this。
         */

        public @NonNull ToStringHelper add (@NonNull String name, @Nullable Object value)
        {
            // Entries are stored already formatted, so a null value prints as "name=null".
            values.add (Preconditions.checkNotNull (name) + "=" + value);
            return this;
        }

        /**
         * 将数值转化为字符串。
         *
         * @return 数值的字符串形式。
         */

        @Override
        public @NonNull String toString ()
        {
            // 先写入类名与左花括号。
            StringBuilder builder = new StringBuilder (100).append (instance.getClass().getSimpleName()).append ('{');
            // 数据的个数。
            final int size = values.size();

            // 迭代数据来进行展示
            // - 键值对
            // - 逗号
            // - 花括号
            for (int index = 0; index < size; index ++)
            {
                // 将数据写入 StringBuilder，拿到的数据是什么这里就是什么。
                builder.append ((String) values.get (index));

                // 不是最后一个就加上分隔符
                if (index < size - 1)
                {
                    // The separator goes only between entries; two entries give "Name{a=1, b=2}".
                    builder.append (", ");
                }
            }

            // 末尾需要来个 }。
            return builder.append ('}').toString();
        }
    }
}
