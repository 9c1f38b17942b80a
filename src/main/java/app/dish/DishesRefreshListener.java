/*
 * Acts as both the swipe-to-refresh listener and an RxJava Action for one DishesFragment: a
 * refresh resets the fragment and loads more, while run clears the loading-more flag.
 */
package app.dish;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.dish.DishesController;
import com.dalnorix.icook.dish.DishesFragment;

import io.reactivex.functions.Action;

public final class DishesRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Action {
   public final DishesFragment fragment;

   public DishesRefreshListener(DishesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      this.fragment.resetState();
      // When the fragment is not resumed the state is still reset but nothing is fetched.
      if (this.fragment.isResumed()) {
         this.fragment.fetchMore();
      }

   }

   @Override
   public void run() throws Exception {
      this.fragment.setLoadingMore(false);
      DishesController controller = this.fragment.getDishesController();
      // A null controller is skipped, so only the fragment's flag is cleared.
      if (controller != null) {
         controller.setLoadingMore(false);
      }

   }
}
