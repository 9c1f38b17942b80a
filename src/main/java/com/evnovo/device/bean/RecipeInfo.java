/*
 * Plain holder for a recipe summary: content, cook code, whether it belongs to the current user,
 * function, icon path, numeric id, name and a CheckState. Setters store values without checks, so
 * object fields stay null and id stays 0 until set.
 */
package com.evnovo.device.bean;

public class RecipeInfo {
    private String content;
    private String cookCode;
    /**
     * Defaults to false until setCurrentUser is called.
     */
    private boolean currentUser;
    private String function;
    private String iconPath;
    private int id;
    private String name;
    /**
     * Reads as null until setState is called, so callers must handle a missing CheckState.
     */
    private CheckState state;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCookCode() {
        return cookCode;
    }

    public void setCookCode(String cookCode) {
        this.cookCode = cookCode;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CheckState getState() {
        return state;
    }

    public void setState(CheckState state) {
        this.state = state;
    }
}
