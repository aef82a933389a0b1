/*
 * Declares a cancellable contract with one boolean query, plus a nested callback interface that
 * reports fetched data or an exception together with keys, the fetcher and the data source.
 */
package com.bumptech.glide.load.engine;

import data.DataFetcher;

import load.Key;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

public interface OooO0OO {

    public interface OooO00o_2 {
        void OooO0OO(Key key, @Nullable Object obj, DataFetcher<?> dataFetcher, DataSource dataSource, Key key2);

        void OooO0oO(Key key, Exception exc, DataFetcher<?> dataFetcher, DataSource dataSource);

        void OooO();
    }

    void cancel();

    boolean OooO00o();
}
