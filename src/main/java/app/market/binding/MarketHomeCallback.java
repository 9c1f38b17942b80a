/*
 * Handles the two outcomes of loading the market home page as a one-argument Kotlin function. Kind
 * 0 receives a MarketHomeResult, stores it on the view model and posts NotifyDataSetChanged to its
 * market data. Any other kind receives a Throwable, posts it wrapped in MarketData.Error, then
 * logs it through Timber at debug level.
 */
package app.market.binding;

import com.dalnorix.icook.market.MarketData;
import com.dalnorix.icook.market.MarketHomeResult;
import com.dalnorix.icook.market.list.MarketHomePageVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class MarketHomeCallback implements Function1 {
    public final int kind;
    public final MarketHomePageVM viewModel;

    public MarketHomeCallback(MarketHomePageVM viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                {
                    MarketHomeResult result = (MarketHomeResult) input;
                    MarketHomePageVM viewModel = this.viewModel;
                    // The result is stored before the change notice is posted, so observers
                    // reacting to the notice read the new result.
                    viewModel.setHomeResult(result);
                    viewModel.getMarketData().setValue(MarketData.NotifyDataSetChanged.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable e = (Throwable) input;
                    // The error is posted before logging, so observers see it even if no Timber
                    // tree is planted.
                    this.viewModel.getMarketData().setValue(new MarketData.Error(e));
                    Timber.Forest.d(e);
                    return Unit.INSTANCE;
                }
        }
    }
}
