/*
 * Progress indicator contract: show, show immediately, hide, query visibility.
 */
package com.velverio.pscinfra.lib.form;

public interface MyProgressBar {
    void show();

    void showWithoutDelay();

    void hide();

    boolean isVisible();
}
