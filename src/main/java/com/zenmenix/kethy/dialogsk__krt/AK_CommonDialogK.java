package com.zenmenix.kethy.dialogsk__krt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmenix.staatus.R;

/**
 * The app's message / confirm dialog: optional title, message, a negative and a positive button.
 * Its view is built in onCreate, so callers may requestWindowFeature before show().
 * Texts: null positive text falls back to "okay", null negative text to "cancel". With
 * singleButton only the positive button shows (labelled positiveText, else negativeText, else
 * "okay").
 * hideTitle hides the title; cancelable says whether the back key closes the dialog (the
 * six-argument form keeps Dialog's default, true).
 * Java so that callers can use both {@code setListener(..)} and {@code listener = ..}.
 */
public class AK_CommonDialogK extends Dialog {

    /**
     * Button callbacks. Callers name them in several ways, so all names are here with empty
     * defaults and each click calls every name of its button.
     */
    public interface OnButtonClick {
        default void onPositiveButtonClick() {}

        default void onNegativeButtonClick() {}

        default void onOkButtonClick() {}

        default void onCancelButtonClick() {}

        default void onOkClick() {}

        default void onCancelClick() {}

        default void onYesButtonClicked(boolean isClicked) {}

        default void onNoButtonClicked(Boolean isClicked) {}
    }

    private final String title;
    private final String message;
    private final String negativeText;
    private final String positiveText;
    private final boolean singleButton;
    private final boolean hideTitle;
    private OnButtonClick listener;

    public AK_CommonDialogK(Context context, String title, String message, String negativeText,
                            String positiveText, boolean singleButton) {
        this(context, title, message, negativeText, positiveText, singleButton, false, true);
    }

    public AK_CommonDialogK(Context context, String title, String message, String negativeText,
                            String positiveText, boolean singleButton, boolean hideTitle, boolean cancelable) {
        super(context);
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.singleButton = singleButton;
        this.hideTitle = hideTitle;
        setCancelable(cancelable);
    }

    public OnButtonClick getListener() {
        return listener;
    }

    public void setListener(OnButtonClick listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        float dp = c.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * dp);
        root.setPadding(pad, pad, pad, (int) (8 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * dp);
        root.setBackground(bg);

        if (!hideTitle && !TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(c);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(0, 0, 0, (int) (10 * dp));
            root.addView(titleView);
        }
        TextView messageView = new TextView(c);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.DKGRAY);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, (int) (12 * dp), 0, 0);
        String okLabel = c.getString(R.string.okay);
        if (!singleButton) {
            buttons.addView(button(c, negativeText != null ? negativeText : c.getString(R.string.cancel), v -> negative()));
        }
        String positiveLabel = positiveText != null ? positiveText
                : singleButton && negativeText != null ? negativeText : okLabel;
        buttons.addView(button(c, positiveLabel, v -> positive()));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static Button button(Context c, String label, View.OnClickListener click) {
        Button b = new Button(c, null, android.R.attr.borderlessButtonStyle);
        b.setText(label);
        b.setTextColor(Color.parseColor("#0B5285"));
        b.setOnClickListener(click);
        return b;
    }

    private void positive() {
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onPositiveButtonClick();
        listener.onOkButtonClick();
        listener.onOkClick();
        listener.onYesButtonClicked(true);
    }

    private void negative() {
        if (listener == null) {
            dismiss();
            return;
        }
        listener.onNegativeButtonClick();
        listener.onCancelButtonClick();
        listener.onCancelClick();
        listener.onNoButtonClicked(true);
    }
}
