package com.image.select.bean;

import java.io.Serializable;

/**
 * Options of the album screen. It travels as the "albumConfig" extra, so it is Serializable.
 */
public class AlbumConfig implements Serializable {
    private int maxCount = 9;
    private int selectModel;
    private boolean showCamera;
    private int gridColumns = 4;
    private int toolbarColor;
    private boolean flagEnabled;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * ImageSelector.MODE_SINGLE or MODE_MULTI.
     */
    public int getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(int selectModel) {
        this.selectModel = selectModel;
    }

    /**
     * When true the first tile of the grid opens the camera.
     */
    public boolean getShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Must not be 0: the grid divides its width by it.
     */
    public int getGridColumns() {
        return gridColumns;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }
}
