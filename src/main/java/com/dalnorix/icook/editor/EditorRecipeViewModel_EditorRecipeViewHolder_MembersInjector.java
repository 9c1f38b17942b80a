/*
 * Injects the network service into EditorRecipeViewModel's view holder. The static create and the
 * constructor both just wrap a provider. inject resolves it, and the static setCookService writes
 * the holder's cookService field and can also be called directly with a ready service.
 */
package com.dalnorix.icook.editor;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorRecipeViewModel_EditorRecipeViewHolder_MembersInjector
    implements MembersInjector {
  private Provider<ICookService> cookService;

  public EditorRecipeViewModel_EditorRecipeViewHolder_MembersInjector(
      Provider<ICookService> cookService) {
    this.cookService = cookService;
  }

  public static EditorRecipeViewModel_EditorRecipeViewHolder_MembersInjector create(
      Provider<ICookService> cookService) {
    return new EditorRecipeViewModel_EditorRecipeViewHolder_MembersInjector(cookService);
  }

  @Override
  public void injectMembers(Object instance) {
    inject((EditorRecipeViewModel.EditorRecipeViewHolder) instance);
  }

  public void inject(EditorRecipeViewModel.EditorRecipeViewHolder instance) {
    // There is a new get per inject call, so each holder takes whatever the provider returns at
    // that moment.
    setCookService(instance, cookService.get());
  }

  public static void setCookService(EditorRecipeViewModel.EditorRecipeViewHolder instance,
      ICookService cookService) {
    instance.cookService = cookService;
  }
}
