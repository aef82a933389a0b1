/*
 * Supplies a new AppUpdateService on each getResult, built from its ContextProvider's context and
 * the calculator from the other supplier.
 */
package app.update;

import android.content.Context;

import app.update2.ResultSupplier;

public final class AssetPackManagerFactory implements ResultSupplier {
    public final ResultSupplier contextProvider;
    public final ResultSupplier assetPackSizeCalculatorProvider;

    public AssetPackManagerFactory(ResultSupplier contextProvider, ResultSupplier assetPackSizeCalculatorProvider) {
        this.contextProvider = contextProvider;
        this.assetPackSizeCalculatorProvider = assetPackSizeCalculatorProvider;
    }

    @Override
    public final Object getResult() {
        // The cast needs contextProvider to be a ContextProvider; any other supplier throws
        // ClassCastException here.
        Context context = ((ContextProvider) contextProvider).getContext();
        AssetPackSizeCalculator assetPackSizeCalculator = (AssetPackSizeCalculator) assetPackSizeCalculatorProvider.getResult();
        return new AppUpdateService(context, assetPackSizeCalculator);
    }
}
