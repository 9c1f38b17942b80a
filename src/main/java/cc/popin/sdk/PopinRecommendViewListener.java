/*
 * An empty interface. PopinRecommendView casts it to RecipeDetailActivityPopinListener.
 */
package cc.popin.sdk;

public interface PopinRecommendViewListener {
}
