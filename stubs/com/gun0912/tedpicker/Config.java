// Stand-in for the TedPicker image picker library (not served by any registry here): the picker's
// settings (toolbar title and selected-bar colour resources).
package com.gun0912.tedpicker;

public class Config {

    private int toolbarTitleRes;
    private int selectedBottomColor;

    public void setToolbarTitleRes(int toolbarTitleRes) {
        this.toolbarTitleRes = toolbarTitleRes;
    }

    public void setSelectedBottomColor(int selectedBottomColor) {
        this.selectedBottomColor = selectedBottomColor;
    }
}
