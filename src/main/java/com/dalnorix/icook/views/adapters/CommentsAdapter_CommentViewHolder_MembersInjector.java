/*
 * Supplies the ICookService that a CommentsAdapter.CommentViewHolder keeps in its service field,
 * through Dagger's MembersInjector contract. The provider comes in through the constructor or
 * create. injectTarget asks it for one value per call and passes that value to the static
 * injectService, which does the actual field write.
 */
package com.dalnorix.icook.views.adapters;

import com.dalnorix.icook.network.ICookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsAdapter_CommentViewHolder_MembersInjector implements MembersInjector {
  private Provider<ICookService> service;

  public CommentsAdapter_CommentViewHolder_MembersInjector(Provider<ICookService> service) {
    this.service = service;
  }

  public static CommentsAdapter_CommentViewHolder_MembersInjector create(
      Provider<ICookService> service) {
    return new CommentsAdapter_CommentViewHolder_MembersInjector(service);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the object first, so any object that is not a CommentViewHolder throws
    // ClassCastException here.
    injectTarget((CommentsAdapter.CommentViewHolder) instance);
  }

  public void injectTarget(CommentsAdapter.CommentViewHolder target) {
    injectService(target, service.get());
  }

  public static void injectService(CommentsAdapter.CommentViewHolder target, ICookService service) {
    target.service = service;
  }
}
