/*
 * Builds small dialogs and hand-offs from static calls that keep no state between them.
 * showInputDialog fills a fixed layout from its arguments, renders content as HTML, and routes
 * each way the dialog can end to exactly one callback method, each getting the field's current
 * text. showInfo uses the platform AlertDialog, and sendInfo passes the text out through a send
 * chooser.
 */
package com.tencent.mna.lib.ui.debug;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.cmocmna.R;

/** Small dialogs: a titled text input with two buttons. */
public class DebugTools {

    /**
     * Shows a dialog with a title, an HTML content line and a text field that starts with
     * defaultText and shows hint; the buttons hand the typed text to the callback and close the
     * dialog, and cancelling it (when cancelable) reports onCloseClick.
     */
    public static Dialog showInputDialog(Context context, String title, String content, String positive,
                                         String negative, boolean cancelable, String defaultText, String hint,
                                         final InputDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.OKCustomDialog);
        dialog.setContentView(R.layout.debug_input_dialog_layout);
        // cancelable governs both the back key and touches outside the dialog, and only those two
        // paths lead to onCloseClick.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        ((TextView) dialog.findViewById(R.id.input_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.input_content)).setText(Html.fromHtml(content));
        final EditText input = (EditText) dialog.findViewById(R.id.input_text);
        input.setText(defaultText);
        input.setHint(hint);
        Button positiveBn = (Button) dialog.findViewById(R.id.input_positive);
        Button negativeBn = (Button) dialog.findViewById(R.id.input_negative);
        positiveBn.setText(positive);
        negativeBn.setText(negative);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not fire the cancel listener below, so a button tap produces
                // only its own callback; the EditText keeps its text after dismissal, so reading
                // it afterwards returns what was typed.
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositiveClick(input.getText().toString());
                }
            }
        });
        negativeBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegtiveClick(input.getText().toString());
                }
            }
        });
        // Runs on a back-key or outside-touch cancellation, not after the buttons' dismiss calls.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    callback.onCloseClick(input.getText().toString());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows a titled dialog with the text and one button that closes it. */
    public static void showInfo(Context context, String title, String info) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(info)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Hands the text to another app through the system's send chooser. */
    public static void sendInfo(Context context, String title, String info) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain").putExtra(android.content.Intent.EXTRA_SUBJECT, title)
                .putExtra(android.content.Intent.EXTRA_TEXT, info);
        // title serves both as the subject extra and as the chooser's heading.
        android.content.Intent chooser = android.content.Intent.createChooser(send, title);
        // A non-Activity context has no task to start into, and Android then requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
