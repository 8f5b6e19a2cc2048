/*
 * Callbacks CutScreenAdActivity uses to report splash shown, failed or closed.
 */
package com.zenroro.fantasy;

public interface CutScreenAdListener {

    public void onShowSuccess();

    public void onShowFail();

    public void onClose();

}
