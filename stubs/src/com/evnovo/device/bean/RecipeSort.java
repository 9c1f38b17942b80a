// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (DeviceUtils.setIHCookerManagerAndMenu,
// IHRecipeApi.sortRecipes): one entry of the recipe order sent as JSON: recipe id, whether it is a collected one, and
// whether it is on the cooker's menu.
package com.evnovo.device.bean;

public class RecipeSort {
    private Long id;
    private int collect;
    private int menu;

    public RecipeSort(Long id, int collect, int menu) {
        this.id = id;
        this.collect = collect;
        this.menu = menu;
    }

    public Long getId() { return id; }
    public int getCollect() { return collect; }
    public int getMenu() { return menu; }
}
