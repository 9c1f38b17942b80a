// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (RecipeBody, IHModel):
// one ingredient line of an induction-cooker recipe.
package com.evnovo.device.bean;

import java.io.Serializable;

public class Ingredient implements Serializable {
    private String name;
    private String amount;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
