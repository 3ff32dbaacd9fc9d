/*
 * Dialog whose content is a vertical layout built in code: an indeterminate spinner above a text,
 * on a white rounded panel. The window's own background is made transparent so only the rounded
 * panel shows. Touches outside the panel do not close it. setHintText returns the dialog, so it
 * can be chained with show().
 */
package com.talrifen.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small progress dialog: a spinner and a hint text, built in code.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvHint;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android throws when a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels. The hint text gets half of it as space above.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        tvHint = new TextView(context);
        tvHint.setTextColor(Color.BLACK);
        tvHint.setTextSize(14);
        tvHint.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvHint);

        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setHintText(String text) {
        tvHint.setText(text);
        return this;
    }
}
