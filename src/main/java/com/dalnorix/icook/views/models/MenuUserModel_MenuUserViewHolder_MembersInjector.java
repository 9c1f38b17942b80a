/*
 * Fills the prefDaemon field of a menu user holder from the Provider given at construction; create
 * is a static shorthand for the constructor.
 */
package com.dalnorix.icook.views.models;

import com.dalnorix.icook.daemons.PrefDaemon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuUserModel_MenuUserViewHolder_MembersInjector implements MembersInjector<MenuUserModel.MenuUserViewHolder> {
  private final Provider<PrefDaemon> prefDaemonProvider;

  public MenuUserModel_MenuUserViewHolder_MembersInjector(Provider<PrefDaemon> prefDaemonProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted and
    // fails later at get().
    assert prefDaemonProvider != null;
    this.prefDaemonProvider = prefDaemonProvider;
  }

  public static MembersInjector<MenuUserModel.MenuUserViewHolder> create(Provider<PrefDaemon> prefDaemonProvider) {  
      return new MenuUserModel_MenuUserViewHolder_MembersInjector(prefDaemonProvider);
  }

  @Override
  public void injectMembers(MenuUserModel.MenuUserViewHolder instance) {  
    // A null holder is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the provider decides whether holders share one
    // instance.
    instance.prefDaemon = prefDaemonProvider.get();
  }
}
