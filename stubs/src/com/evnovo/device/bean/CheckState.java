// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (RecipeInfo.state):
// the review state of a recipe on the recipe server.
package com.evnovo.device.bean;

import java.io.Serializable;

public class CheckState implements Serializable {
    private int code;
    private String name;

    public int getCode() { return code; }
    public String getName() { return name; }
}
