/*
 * Holds an ingredient's name, quantity, group name and checked state as a Serializable value.
 * Equality and the hash use name, quantity and checked state but not the group name, so entries
 * from different groups with equal fields compare equal. isSameIngredient compares against an
 * Ingredient on name and quantity alone.
 */
package com.dalnorix.icook.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SimpleIngredient implements Serializable {
    @Expose
    private final String name;
    @Expose
    private final String quantity;

    @Expose
    private Boolean isChecked;

    private final String groupName;

    public SimpleIngredient(String name, String quantity, String groupName, boolean isChecked) {
        this.name = name;
        this.quantity = quantity;
        this.groupName = groupName;

        // The primitive argument is boxed, so isChecked starts non-null; only setChecked can make
        // it null.
        this.isChecked = isChecked;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public String getGroupName() {
        return groupName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimpleIngredient that = (SimpleIngredient) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null)
            return false;
        // Each field is compared null-safely: two null names count as equal, and a null checked
        // state matches only another null.
        return isChecked != null ? isChecked.equals(that.isChecked) : that.isChecked == null;

    }

    @Override
    public int hashCode() {
        // The hash uses the same three fields as equals, so equal objects get equal hashes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SimpleIngredient{" +
                "name='" + name + '\'' +
                ", quantity='" + quantity + '\'' +
                ", isChecked=" + isChecked +
                ", groupName='" + groupName + '\'' +
                '}';
    }

    public boolean isSameIngredient(Ingredient in) {
        // TextUtils.equals treats two nulls as equal, and the checked state plays no part in this
        // comparison.
        return TextUtils.equals(name, in.getName())
                && TextUtils.equals(quantity, in.getQuantity());
    }
}
