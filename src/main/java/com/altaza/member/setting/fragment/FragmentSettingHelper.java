/*
 * Declares an empty final class with no fields or methods.
 */
package com.altaza.member.setting.fragment;

public final class FragmentSettingHelper {
}
