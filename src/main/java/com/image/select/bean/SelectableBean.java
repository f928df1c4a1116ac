package com.image.select.bean;

/**
 * An item of a list the user picks from.
 */
public class SelectableBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
