/*
 * When run, this rotates the stack's list of card holders, returns the given card's view to its
 * rest pose, and clears the stack's animating flag. It then applies any recipe list that was
 * queued on the stack, so queued recipes are applied only after the card is reset.
 */
package com.dalnorix.icook.onboarding.view;

import com.dalnorix.icook.databinding.ViewOnboardingRecipeCardBinding;

import java.util.List;

// Moves the finished card to the back of the stack and resets its animation state.
public final class CardRecycler implements Runnable {
  public final OnboardingCardStackView stack;
  public final OnboardingCardStackView.CardHolder cardHolder;

  public CardRecycler(OnboardingCardStackView stack, OnboardingCardStackView.CardHolder cardHolder) {
    this.stack = stack;
    this.cardHolder = cardHolder;
  }

  @Override
  public void run() {
    // The list keeps its size: the head is dropped and cardHolder appended, so cardHolder is
    // expected to be the head that moves to the back.
    stack.cardHolders.remove(0);
    stack.cardHolders.add(cardHolder);
    final ViewOnboardingRecipeCardBinding binding = cardHolder.binding;

    // A running animation is cancelled first so it cannot overwrite the reset values below.
    binding.card.animate().cancel();
    binding.card.setTranslationX(0.0f);
    binding.card.setRotation(0.0f);
    binding.card.setPivotY(0f);

    binding.firstOverlay.setAlpha(0.0f);
    binding.secondOverlay.setAlpha(0.0f);

    // animating must be false before the queued list is replayed, since setRecipes runs next.
    stack.animating = false;

    final List pendingRecipes = stack.pendingRecipes;
    if (pendingRecipes != null) {
      // The field is cleared before setRecipes so the queued list is applied once.
      stack.pendingRecipes = null;
      stack.setRecipes(pendingRecipes);
    }
  }
}
