/*
 * Supplies the pages of a user profile pager: recipes, dishes, followers and, when
 * showFollowingTab is true, following. getItem builds a new fragment each time the pager asks for
 * a position, passes the user in a fresh bundle, and remembers the fragment so refreshPage can
 * reach it later. refreshPage either tells a remembered fragment to refresh or, for the first
 * page, makes the pager rebuild through notifyDataSetChanged together with getItemPosition
 * returning POSITION_NONE.
 */
package com.dalnorix.icook.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnorix.icook.models.User;

import timber.log.Timber;

class UserPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Latest fragment that getItem produced for each position; each stays null until the pager has
     * asked for that position.
     */
    private Fragment recipeFragment;
    private Fragment dishesFragment;
    private Fragment followerFragment;
    private Fragment followingFragment;

    // String resource ids of the page titles
    private int[] pageTitleIds = new int[]{2131624476,
            2131624572,
            2131624318,
            2131624325};

    private User user;
    /**
     * Boxed, but assigned only from the primitive constructor argument, so unboxing in getCount
     * never meets null.
     */
    private Boolean showFollowingTab;
    private final Context context;

    UserPagerAdapter(FragmentManager fm, User user, boolean showFollowingTab, Context context) {
        super(fm);
        this.user = user;
        this.showFollowingTab = showFollowingTab;
        this.context = context;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes pageTitleIds directly, so it must lie in 0..3; with three pages the
        // fourth title is never read.
        return context.getString(pageTitleIds[position]);
    }


    @Override
    public int getCount() {
        // With showFollowingTab false the pager never requests position 3, so the following page
        // is not built.
        return this.showFollowingTab ? 4 : 3;
    }

    @Override
    public Fragment getItem(int position) {
        Timber.a("getItem position = %d", position);
        // A new bundle per call keeps each fragment's arguments separate; the user is stored as a
        // Serializable under the key user.
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", this.user);

        switch (position) {
            case 0:
                this.recipeFragment = UserRecipeFragment.newInstance(bundle);
                return recipeFragment;
            case 1:
                this.dishesFragment = UserDishesFragment.newInstance(bundle);
                return dishesFragment;
            case 2:
                this.followerFragment = UserFollowerFragment.newInstance(bundle);
                return followerFragment;
            case 3:
                this.followingFragment = UserFollowingFragment.newInstance(bundle);
                return followingFragment;
            // Positions beyond 3 have no page.
            default:
                return null;
        }

    }

    public void refreshPage(int position) {
        Bundle bundle;
        switch (position) {
            // The first page is not refreshed in place; notifyDataSetChanged makes the pager drop
            // its pages and call getItem again, which builds them anew.
            case 0:
                bundle = new Bundle();
                bundle.putSerializable("user", this.user);
                recipeFragment = UserRecipeFragment.newInstance(bundle);
                this.notifyDataSetChanged();
                break;
            // The other pages keep their fragment and reload through refresh, which needs getItem
            // to have produced that fragment first.
            case 1:
                ((UserDishesFragment) dishesFragment).refresh();
                break;
            case 2:
                ((UserFollowerFragment) followerFragment).refresh();
                break;
            case 3:
                ((UserFollowingFragment) followingFragment).refresh();
                break;
            default:
                break;
        }
    }

    // POSITION_NONE makes the pager recreate its pages on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        // Returned for every page, so one notifyDataSetChanged recreates all current pages, not
        // only the one refreshPage names.
        return POSITION_NONE;
    }
}
