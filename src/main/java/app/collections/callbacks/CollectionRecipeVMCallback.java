/*
 * Callback for the collection recipe view model's requests, with kind fixing what p1 is: a page of
 * recipes, a load error, a retry error, or a collection result. Each branch writes into the view
 * model's fields or posts to one of its events, and all return Unit.
 */
package app.collections.callbacks;

import com.dalnorix.icook.collections.CollectionRecipeVM;
import com.dalnorix.icook.models.Collection;
import com.dalnorix.icook.network.CollectionRecipesResult;
import com.dalnorix.icook.network.CollectionResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class CollectionRecipeVMCallback implements Function1 {
    public final int kind;
    public final CollectionRecipeVM vm;

    public CollectionRecipeVMCallback(CollectionRecipeVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CollectionRecipesResult result = (CollectionRecipesResult) p1;
                CollectionRecipeVM vm = this.vm;
                AtomicBoolean loading = vm.loading;
                loading.set(false);
                // The page counter advances by one for every page received, even an empty one.
                vm.page++;
                ArrayList recipes = vm.recipes;
                vm.totalPages = result.getCollection().getRecipesCount();
                Collection vmCollection = vm.collection;
                // When no collection is held, or the held one has an id different from
                // collectionId, searchQuery takes the returned collection's share URL.
                if (vmCollection == null || vm.collectionId != vmCollection.getId()) {
                    vm.searchQuery = result.getCollection().getShareUrl();
                }
                recipes.addAll(result.getRecipes());
                // z stays true unless the page brought recipes and the reported recipe count still
                // exceeds the number held; for example, a count of 25 with 20 held gives false.
                boolean z = true;
                if (!result.getRecipes().isEmpty()) {
                    if (result.getCollection().getRecipesCount() > recipes.size()) {
                        z = false;
                    }
                }
                vm.refreshEvent.setValue(z);
                break;
            }

            case 1: {
                Throwable t = (Throwable) p1;
                // Both error kinds log the throwable at debug level through Timber. Kind 1 passes
                // it on to loadingEvent, while kind 2 posts only a fixed retry-later string
                // resource to retryEvent.
                Timber.d(t);
                this.vm.loadingEvent.setValue(t);
                break;
            }

            case 2: {
                Throwable t = (Throwable) p1;
                Timber.d(t);
                this.vm.retryEvent.setValue(com.dalnorix.icook.R.string.error_retry_later);
                break;
            }

            default: {
                // The collection result is not read; only the view model's collectionId is sent to
                // navigateEvent.
                CollectionResult result = (CollectionResult) p1;
                CollectionRecipeVM vm = this.vm;
                vm.navigateEvent.setValue(vm.collectionId);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
