/*
 * Supplies a new AssetPackSizeCalculator on each getResult from its supplier's context; the
 * supplier must be a ContextProvider or the cast throws ClassCastException.
 */
package app.update;

import android.content.Context;

import app.update2.ResultSupplier;

public final class AssetPackSizeCalculatorFactory implements ResultSupplier {
    public final ResultSupplier contextProvider;

    public AssetPackSizeCalculatorFactory(ResultSupplier contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object getResult() {
        Context context = ((ContextProvider) contextProvider).getContext();
        return new AssetPackSizeCalculator(context);
    }
}
