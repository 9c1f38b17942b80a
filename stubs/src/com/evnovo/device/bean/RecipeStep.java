// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (RecipeBody, IHModel):
// one step of an induction-cooker recipe.
package com.evnovo.device.bean;

import java.io.Serializable;

public class RecipeStep implements Serializable {
    private int step;
    private String content;
    private String icon;

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}
