/*
 * Keeps app-wide mutable state on the Application subclass: a Main reference, the selected picture
 * path and six selection flags, each behind a plain getter and setter. Nothing is persisted, so
 * the values last only as long as the process and return to their initial values after a restart.
 */
package com.zenverio.tropicalstickers.utils;

import android.app.Application;

import com.zenverio.tropicalstickers.activities.Main;

public class Global extends Application {

    /**
     * Public, so callers read and assign it directly without a setter.
     */
    public Main main;

    private String selected_picture_path = "";

    /**
     * The first flag starts true and the other four false, and each setter changes only its own
     * field, so nothing here keeps exactly one of them true.
     */
    private Boolean isSelectedFirst = true;
    private Boolean isSelectedSecond = false;
    private Boolean isSelectedTheerd = false;
    private Boolean isSelectedFour = false;
    private Boolean isSelectedFifth = false;
    private Boolean isSelectedFavoriteButton = true;

    public String getSelectedPicturePath() {
        return selected_picture_path;
    }

    public void setSelectedPicturePath(String selected_picture_path) {
        this.selected_picture_path = selected_picture_path;
    }

    public Boolean getSelectedFirst() {
        return isSelectedFirst;
    }

    /**
     * These are boxed Booleans, so a setter given null stores null, and unboxing that getter's
     * result into a boolean throws NullPointerException.
     */
    public void setSelectedFirst(Boolean selectedFirst) {
        isSelectedFirst = selectedFirst;
    }

    public Boolean getSelectedSecond() {
        return isSelectedSecond;
    }

    public void setSelectedSecond(Boolean selectedSecond) {
        isSelectedSecond = selectedSecond;
    }

    public Boolean getSelectedTheerd() {
        return isSelectedTheerd;
    }

    public void setSelectedTheerd(Boolean selectedTheerd) {
        isSelectedTheerd = selectedTheerd;
    }

    public Boolean getSelectedFour() {
        return isSelectedFour;
    }

    public void setSelectedFour(Boolean selectedFour) {
        isSelectedFour = selectedFour;
    }

    public Boolean getSelectedFifth() {
        return isSelectedFifth;
    }

    public void setSelectedFifth(Boolean selectedFifth) {
        isSelectedFifth = selectedFifth;
    }

    public Boolean getSelectedFavoriteButton() {
        return isSelectedFavoriteButton;
    }

    public void setSelectedFavoriteButton(Boolean selectedFavoriteButton) {
        isSelectedFavoriteButton = selectedFavoriteButton;
    }
}
