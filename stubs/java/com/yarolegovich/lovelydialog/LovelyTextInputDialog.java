// Small replacement for LovelyDialog (lovely-dialog, not served by Maven Central): a text input dialog with a coloured top.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.TextView;

public class LovelyTextInputDialog {
    public interface OnTextInputConfirmListener {
        void onTextInputConfirmed(String text);
    }

    private final Context context;
    private final TextView top;
    private final EditText input;
    private final AlertDialog.Builder builder;

    /** theme styles the input field. */
    public LovelyTextInputDialog(Context context, int theme) {
        this.context = context;
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        top = new TextView(context);
        top.setTextSize(20);
        top.setPadding(pad, pad, pad, pad);
        input = new EditText(new ContextThemeWrapper(context, theme));
        input.setSingleLine();
        builder = new AlertDialog.Builder(context).setCustomTitle(top).setView(input);
    }

    public LovelyTextInputDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(context.getColor(colorRes));
        return this;
    }

    public LovelyTextInputDialog setTitle(CharSequence title) {
        top.setText(title);
        return this;
    }

    public LovelyTextInputDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** The button closes the dialog and hands the entered text to the listener. */
    public LovelyTextInputDialog setConfirmButton(int textRes, OnTextInputConfirmListener listener) {
        builder.setPositiveButton(textRes, (dialog, which) -> listener.onTextInputConfirmed(input.getText().toString()));
        return this;
    }

    public Dialog show() {
        return builder.show();
    }
}
