/*
 * Builds a two-section Epoxy list for a recipe's discussion. The first section is a dish header
 * followed by dish rows or an empty placeholder; the second is a comment header followed by
 * comment rows or a placeholder. The constructor places only the headers, plus a placeholder
 * wherever the recipe's count is zero. updateDishes and updateComments later rebuild one section
 * each from the lists given to the constructor. Those lists are held by reference, so callers
 * change them and then call the matching update method.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.views.models.DiscussCommentModel_;
import com.dalnorix.icook.views.models.DiscussDishModel_;
import com.dalnorix.icook.views.models.DiscussEmptyModel_;
import com.dalnorix.icook.views.models.DiscussHeaderModel_;

import java.util.ArrayList;

public class DiscussAdapter extends EpoxyAdapter {

    private Context context;
    private Recipe recipe;

    private ArrayList<Dish> dishes = new ArrayList<>(6);
    private ArrayList<DiscussDishModel_> dishModels = new ArrayList<>(6);
    private ArrayList<Comment> comments = new ArrayList<>(4);
    private ArrayList<DiscussCommentModel_> commentModels = new ArrayList<>(4);

    private DiscussHeaderModel_ dishHeaderModel;
    private DiscussEmptyModel_ dishEmptyModel;

    private DiscussHeaderModel_ commentHeaderModel;
    private DiscussEmptyModel_ commentEmptyModel;

    public DiscussAdapter(Context context, Recipe recipe, ArrayList<Dish> dishes, ArrayList<Comment> comments){
        this.context = context;
        this.recipe = recipe;
        // Replaces the preset empty lists with the caller's list references, which is how the
        // update methods see later changes.
        this.dishes = dishes;
        this.comments = comments;
        f();

        // Header ids 0 and 1 keep the two headers distinct. The third argument is 0 for the dish
        // section and 1 for the comment section, and the last argument is the initial count.
        dishHeaderModel = new DiscussHeaderModel_(context, recipe, 0, recipe.getDishesCount()).id(0L);
        c(dishHeaderModel);

        if (recipe.getDishesCount() == 0){
            dishEmptyModel = new DiscussEmptyModel_(context, recipe, 0);
            c(dishEmptyModel);
        }

        commentHeaderModel = new DiscussHeaderModel_(context, recipe, 1, recipe.getCommentsCount()).id(1L);
        c(commentHeaderModel);

        if (recipe.getCommentsCount() == 0){
            commentEmptyModel = new DiscussEmptyModel_(context, recipe, 1);
            c(commentEmptyModel);
        }
    }

    public void updateDishes(){
        if (dishEmptyModel != null) {
            d(dishEmptyModel);
        }

        for(DiscussDishModel_ dishModel : dishModels){
            d(dishModel);
        }

        // Walks the list from last to first, so dishes [A, B, C] are passed with the header in the
        // order C, B, A. Each model id comes from the dish's hashCode.
        for (int i = dishes.size()-1; i >= 0; i--){
            Dish dish = dishes.get(i);
            DiscussDishModel_ dishModel = new DiscussDishModel_(context, dish).id(dish.hashCode());
            a(dishModel, dishHeaderModel);
            dishModels.add(dishModel);
        }

        // A placeholder is created again only when the list is now empty, and it is kept in
        // dishEmptyModel for the next call to pass to d.
        if (dishes.isEmpty()) {
            dishEmptyModel = new DiscussEmptyModel_(context, recipe, 0);
            a(dishEmptyModel, dishHeaderModel);
        }

        dishHeaderModel.setCount(dishes.size());
        b(dishHeaderModel);
    }

    public void updateComments(){
        if (commentEmptyModel != null) {
            d(commentEmptyModel);
        }

        for(DiscussCommentModel_ commentModel : commentModels){
            d(commentModel);
        }

        for (int i = comments.size()-1; i >= 0; i--){
            Comment comment = comments.get(i);
            DiscussCommentModel_ commentModel = new DiscussCommentModel_(context, recipe, comment).id(comment.hashCode());
            a(commentModel, commentHeaderModel);
            commentModels.add(commentModel);
        }

        if (comments.isEmpty()) {
            commentEmptyModel = new DiscussEmptyModel_(context, recipe, 1);
            a(commentEmptyModel, commentHeaderModel);
        }

        // Unlike the dish section, this count comes from the recipe's comment count rather than
        // from the size of comments.
        commentHeaderModel.setCount(recipe.getCommentsCount());
        b(commentHeaderModel);
    }

}
