// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (RecipeBody, IHModel.toIHModel):
// the recipe part of an induction-cooker recipe body.
package com.evnovo.device.bean;

public class IHRecipe {
    private Long id;
    private int collectorCount;
    private String content;
    private String mainIcon;
    private String name;
    private String description;
    private int duration;
    private int firePower;
    private String icon;
    private int state;
    private String advIcon;
    private int temperature;
    private int usageCount;

    public Long getId() { return id; }
    public int getCollectorCount() { return collectorCount; }
    public String getContent() { return content; }
    public String getMainIcon() { return mainIcon; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public int getDuration() { return duration; }
    public int getFirePower() { return firePower; }
    public String getIcon() { return icon; }
    public int getState() { return state; }
    public String getAdvIcon() { return advIcon; }
    public int getTemperature() { return temperature; }
    public int getUsageCount() { return usageCount; }
}
