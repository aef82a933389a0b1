/*
 * Layout resource ID that LoginFragmentGuideBinding.inflate passes to LayoutInflater.
 */
package cn.com.torrato.login.api;

public final class R$layout {
    public static int login_fragment_guide = 2131492978;
}
