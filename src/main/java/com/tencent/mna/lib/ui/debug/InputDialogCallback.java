/*
 * Each method receives the text field's content at the moment the dialog ended that way.
 */
package com.tencent.mna.lib.ui.debug;

/** Answers of the input dialog that DebugTools.showInputDialog opens; each gets the text typed. */
public interface InputDialogCallback {
    void onNegtiveClick(String result);

    void onPositiveClick(String msg);

    void onCloseClick(String result);
}
