/*
 * Copies a list of route parameters into an Intent's extras or into a Bundle. Each parameter's
 * SerializeType picks the put call, and for primitives the runtime type of its raw value picks the
 * overload. fillIntent and fillBundle run the same per-parameter steps in list order and differ
 * only in the target API. Both return their receiver so the call can be chained. Primitive
 * parameters are written twice: once as text under Router.originKey(key) and once typed under the
 * key itself. A value whose runtime type does not match its declared SerializeType is logged at
 * error level and skipped, so a mismatch raises no exception.
 */
package app.route.bundle

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.route.model.Parameter
import app.router.Router
import app.router.routerLogger
import com.daltavia.core.router.route.parameter.SerializeType
import java.io.Serializable

/**
 * 路由.
 */

@JvmField
val TAG = "BundleExtensions"

/**
 * Intent 传参.
 */
fun Intent.fillIntent(parameters: List<Parameter>): Intent {
    // Each parameter is handled on its own. An empty list returns the Intent unchanged, and a
    // later parameter with the same key replaces the extra written by an earlier one.
    for (parameter in parameters) {
        val key = parameter.getKeyText()
        val rawValueText = parameter.getValueText() // 原始值的文本表现形式
        val rawValue = parameter.getRawValue() // 原始值
        routerLogger.v(TAG, "Intent.fillWith :: parameter = $parameter")
        when (parameter.getType()) {
            SerializeType.PRIMITIVE -> {
                // The text form is always stored under the derived origin key, so a reader can
                // still get the string as given when the typed extra is numeric. For example, an
                // Int parameter with text "3" leaves the String "3" under originKey(key) and the
                // Int 3 under key.
                putExtra(Router.originKey(key), rawValueText)
                // The smart cast on the raw value selects the matching putExtra overload, so the
                // extra keeps its primitive type. A null raw value or any unlisted type falls
                // through to else.
                when (val v = parameter.getRawValue()) {
                    is Boolean -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Boolean : $key = $v")
                        putExtra(key, v)
                    }
                    is Char -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Char : $key = $v")
                        putExtra(key, v)
                    }
                    is Byte -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Byte : $key = $v")
                        putExtra(key, v)
                    }
                    is Short -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Short : $key = $v")
                        putExtra(key, v)
                    }
                    is Int -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Int : $key = $v")
                        putExtra(key, v)
                    }
                    is Long -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Long : $key = $v")
                        putExtra(key, v)
                    }
                    is Float -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Float : $key = $v")
                        putExtra(key, v)
                    }
                    is Double -> {
                        routerLogger.v(TAG, "Intent.fillWith :: Double : $key = $v")
                        putExtra(key, v)
                    }
                    is String -> {
                        routerLogger.v(TAG, "Intent.fillWith :: String : $key = $v")
                        putExtra(key, v)
                    }
                    else -> {
                        // Types outside the listed primitives, and a null raw value, are stored as
                        // their text form under the plain key, so the key still holds a readable
                        // value.
                        routerLogger.w(TAG, "Intent.fillWith :: Unknown, treat as String : $key = $v")
                        putExtra(key, rawValueText)
                    }
                }
            }
            // JSON parameters are passed only as text, with no origin-key copy, and decoding is
            // left to whoever reads the extra.
            SerializeType.JSON -> {
                routerLogger.v(TAG, "Intent.fillWith :: json : $key = $rawValue")
                putExtra(key, rawValueText)
            }
            SerializeType.SERIALIZABLE -> {
                // putExtra returns the non-null Intent, so the elvis branch runs only when the
                // is-check fails, including when the raw value is null. The parameter is then
                // logged and omitted.
                rawValue.let {
                    if (it is Serializable) {
                        routerLogger.v(TAG, "Intent.fillWith :: serializable : $key = $rawValue")
                        putExtra(key, it)
                    } else null
                } ?: routerLogger.e(TAG, "Intent.fillWith :: parameter $key not implement serializable, but use as Serializable")
            }
            SerializeType.PARCELABLE -> {
                rawValue.let {
                    if (it is Parcelable) {
                        routerLogger.v(TAG, "Intent.fillWith :: parcelable : $key = $rawValue")
                        putExtra(key, it)
                    } else null
                } ?: routerLogger.e(TAG, "Intent.fillWith :: parameter $key not implement Parcelable, but use as Parcelable")
            }
            SerializeType.PARCELABLE_LIST -> {
                rawValue.let {
                    // Only the container is checked to be an ArrayList; element types are not
                    // examined before the cast to ArrayList<Parcelable>.
                    if (it is ArrayList<*>) {
                        routerLogger.v(TAG, "Intent.fillWith :: parcelable_list : $key = $rawValue")
                        @Suppress("UNCHECKED_CAST")
                        putParcelableArrayListExtra(key, it as ArrayList<Parcelable>)
                    } else null
                } ?: routerLogger.e(TAG, "Intent.fillWith :: parameter $key not implement Parcelable_List, but use as Parcelable_List")
            }
            else -> {
                // A SerializeType not matched above is accepted only when the raw value is itself
                // a Bundle, which is nested under getKey() rather than the key text. Otherwise
                // nothing is stored for this parameter.
                when (rawValue) {
                    is Bundle -> {
                        routerLogger.v(TAG, "Intent.fillWith :: bundle : $key = $rawValue")
                        putExtra(parameter.getKey(), rawValue)
                    }
                    else -> routerLogger.e(TAG, "Intent.fillWith :: unknown parameter type, $key")
                }
            }
        }
    }
    // Returning the same Intent lets the fill be chained into Intent construction.
    return this
}

/**
 * Bundle 传参.
 */
fun Bundle.fillBundle(parameters: List<Parameter>): Bundle {
    // Mirrors fillIntent step for step, using typed Bundle setters instead of putExtra overloads,
    // so both produce the same keys and value types for the same list.
    for (parameter in parameters) {
        val key = parameter.getKeyText()
        val rawValueText = parameter.getValueText() // 原始值的文本表现形式
        val rawValue = parameter.getRawValue() // 原始值
        routerLogger.v(TAG, "Bundle.fillWith :: parameter = $parameter")
        when (parameter.getType()) {
            SerializeType.PRIMITIVE -> {
                // putString fits here because the origin-key copy is always the text form,
                // whatever the raw type is.
                putString(Router.originKey(key), rawValueText)
                // Each branch calls the setter for exactly the smart-cast type. For example, a
                // Long raw value 5 goes through putLong and must be read back with getLong, not
                // getInt.
                when (val v = parameter.getRawValue()) {
                    is Boolean -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Boolean : $key = $v")
                        putBoolean(key, v)
                    }
                    is Char -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Char : $key = $v")
                        putChar(key, v)
                    }
                    is Byte -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Byte : $key = $v")
                        putByte(key, v)
                    }
                    is Short -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Short : $key = $v")
                        putShort(key, v)
                    }
                    is Int -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Int : $key = $v")
                        putInt(key, v)
                    }
                    is Long -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Long : $key = $v")
                        putLong(key, v)
                    }
                    is Float -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Float : $key = $v")
                        putFloat(key, v)
                    }
                    is Double -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: Double : $key = $v")
                        putDouble(key, v)
                    }
                    is String -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: String : $key = $v")
                        putString(key, v)
                    }
                    else -> {
                        routerLogger.w(TAG, "Bundle.fillWith :: Unknown, treat as String : $key = $v")
                        putString(key, rawValueText)
                    }
                }
            }
            // As in fillIntent, JSON is stored only as text, under the plain key.
            SerializeType.JSON -> {
                routerLogger.v(TAG, "Bundle.fillWith :: json : $key = $rawValue")
                putString(key, rawValueText)
            }
            SerializeType.SERIALIZABLE -> {
                // putSerializable returns Unit, which is non-null, so the error log fires only
                // when the value is null or not Serializable.
                rawValue.let {
                    if (it is Serializable) {
                        routerLogger.v(TAG, "Bundle.fillWith :: serializable : $key = $rawValue")
                        putSerializable(key, it)
                    } else null
                } ?: routerLogger.e(TAG, "Bundle.fillWith :: parameter $key not implement serializable, but use as Serializable")
            }
            SerializeType.PARCELABLE -> {
                rawValue.let {
                    if (it is Parcelable) {
                        routerLogger.v(TAG, "Bundle.fillWith :: parcelable : $key = $rawValue")
                        putParcelable(key, it)
                    } else null
                } ?: routerLogger.e(TAG, "Bundle.fillWith :: parameter $key not implement Parcelable, but use as Parcelable")
            }
            SerializeType.PARCELABLE_LIST -> {
                rawValue.let {
                    // Only the ArrayList container is checked here; its elements are cast
                    // unchecked.
                    if (it is ArrayList<*>) {
                        routerLogger.v(TAG, "Bundle.fillWith :: parcelable_list : $key = $rawValue")
                        @Suppress("UNCHECKED_CAST")
                        putParcelableArrayList(key, it as ArrayList<Parcelable>)
                    } else null
                } ?: routerLogger.e(TAG, "Bundle.fillWith :: parameter $key not Parcelable_List, but use as Parcelable_List")
            }
            else -> {
                // Any other SerializeType is stored only when the raw value is a Bundle, which is
                // nested via putBundle under getKey().
                when (rawValue) {
                    is Bundle -> {
                        routerLogger.v(TAG, "Bundle.fillWith :: bundle : $key = $rawValue")
                        putBundle(parameter.getKey(), rawValue)
                    }
                    else -> routerLogger.e(TAG, "Bundle.fillWith :: unknown parameter type, $key")
                }
            }
        }
    }
    // Returning the receiver allows chaining, for example straight into Intent.putExtras.
    return this
}
