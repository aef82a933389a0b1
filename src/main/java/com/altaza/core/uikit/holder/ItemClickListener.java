/*
 * Defines four callbacks that pass the adapter position and the row's item, plus the tapped child
 * view for child events.
 */
package com.altaza.core.uikit.holder;

import android.view.View;

/**
 * Click callbacks of a list's rows: the row itself and a child view in it, short and long. Each
 * has an empty default, so a listener overrides only the ones its list reports.
 */
public interface ItemClickListener<T> {

    default void onItemClick(int position, T item) {
    }

    default void onItemLongClick(int position, T item) {
    }

    default void onItemChildClick(int position, T item, View childView) {
    }

    default void onItemChildLongClick(int position, T item, View childView) {
    }
}
