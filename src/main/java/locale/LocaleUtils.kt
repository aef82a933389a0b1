/*
 * Maps Locales onto the app's language tags and serves string resources through a stored Context.
 * getLocalTag reduces a Locale to a tag from a fixed set of regional variants per supported
 * language. getAppLanguage applies it to the current locale and getSystemLanguage to the device's
 * primary locale. The string getters read from the Context given to setAppContext, which
 * AppInitializer.init passes in, so that must run first; until then they return empty results
 * instead of throwing.
 */
package locale

import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.annotation.StringRes
import app.log3.LogFacade
import java.util.Locale

object  LocaleUtils {
    private val tag=LocaleUtils::class.java.simpleName
    private lateinit var appContext: Context
    /**
     * Starts as Locale.ENGLISH, whose empty country makes getAppLanguage return en-US.
     */
    private var currentLocale=Locale.ENGLISH

    /**
     * 获取当前App 中正在选择的Locale 语言
     */
    @JvmStatic
    fun getAppLanguage(): String {
        val language= getLocalTag(currentLocale)
        LogFacade.info(tag,"getAppLanguage:: $language ")
        return language
    }
    /**
     * 系统 zh 语言会出现下列情况
     * zh-CN
     * zh-HK
     * zh-TW
     * @param locale
     * @return
     */
    @JvmStatic
    fun getLocalTag(locale: Locale): String {
        // Languages outside the five handled below return their bare code, so a German Locale
        // gives de whatever its country.
        var languageTag=locale.language
        val countryTag=locale.country
        when(locale.language){
            "en"->{
                // Each branch keeps a listed country and otherwise falls back to one default: en
                // with country AU gives en-US, while es with 419 gives es-419.
                languageTag=if(countryTag.equals("US",ignoreCase = true) || countryTag.equals("GB", ignoreCase = true)){
                    "en-${countryTag.uppercase(Locale.getDefault())}"
                }else{
                    "en-US"
                }
            }
            "es"->{
                languageTag=if(countryTag.equals("ES",ignoreCase = true) || countryTag.equals("419", ignoreCase = true)){
                    "es-${countryTag.uppercase(Locale.getDefault())}"
                }else{
                    "es-ES"
                }
            }
            "fr"->{
                languageTag=if(countryTag.equals("FR",ignoreCase = true) || countryTag.equals("CA", ignoreCase = true)){
                    "fr-${countryTag.uppercase(Locale.getDefault())}"
                }else{
                    "fr-FR"
                }
            }
            "zh"->{
                languageTag=if(countryTag.equals("TW",ignoreCase = true)||countryTag.equals("HK",ignoreCase = true)||countryTag.equals("CN",ignoreCase = true)){
                    "zh-${countryTag.uppercase(Locale.getDefault())}"
                }else{
                    "zh-CN"
                }
            }
            "pt"->{
                languageTag=if(countryTag.equals("BR",ignoreCase = true)||countryTag.equals("PT",ignoreCase = true)){
                    "pt-${countryTag.uppercase(Locale.getDefault())}"
                }else{
                    "pt-PT"
                }
            }
        }
        LogFacade.debug(tag,"getLocalTag:: language=$languageTag")
        return languageTag
    }

    @JvmStatic
    fun getString(resId:Int):String{
        // Before setAppContext runs, this returns an empty string instead of reading the
        // uninitialized property, which would throw.
        return if(::appContext.isInitialized){
           appContext.resources?.getString(resId)?:""
        }else{
             return ""
        }
    }
    @JvmStatic
    fun getFormattedString(@StringRes resId:Int,vararg formatArgs:Any?):String{
        return if(::appContext.isInitialized){
            appContext.resources?.getString(resId,*formatArgs)?:""
        }else{
             ""
        }
    }

    /**
     * 获取系统当前语言
     */
    @JvmStatic
    fun getSystemLanguage():String {
        val language=getLocalTag(getSystemLocale())
        LogFacade.info(tag,"getSystemLanguage:: $language")
        return language
    }

    @JvmStatic
    fun getStringArray(resId:Int):Array<String>{
        return if(::appContext.isInitialized){
            // Same guard as getString, yielding an empty array when no Context is set.
            appContext.resources?.getStringArray(resId)?:emptyArray()
        }else{
            emptyArray()
        }
    }

    /**
     * 获取系统语言
     */
    @JvmStatic
    fun getSystemLocale(): Locale {
        // From API 24 the first entry of the default LocaleList, the user's top preference, is
        // used; older versions fall back to Locale.getDefault.
        val systemLocale=if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList.getDefault().get(0)
        }else{
         Locale.getDefault()
        }
        return systemLocale
    }

    @JvmStatic
    fun setAppContext(context: Context){
        // A later call replaces the stored Context, and every string getter reads from it.
        appContext=context
    }
}
