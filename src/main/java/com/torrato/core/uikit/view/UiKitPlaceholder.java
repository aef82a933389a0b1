/*
 * Final class with no fields, constructors or methods; it holds no state.
 */
package com.torrato.core.uikit.view;

public final class UiKitPlaceholder {
}
