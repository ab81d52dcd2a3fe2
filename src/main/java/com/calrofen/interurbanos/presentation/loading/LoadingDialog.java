/*
 * Builds a dialog that cannot be cancelled and has no title, whose only content is a default
 * ProgressBar on a transparent background. It keeps the screen on while shown.
 */
package com.calrofen.interurbanos.presentation.loading;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    private ActionBar.LayoutParams progressParams = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.WRAP_CONTENT
    );

    private LoadingDialog(Context context) {
        super(context);
        configure(context);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    private void configure(Context context) {
        // requestWindowFeature must run before any content is added, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ProgressBar progressBar = new ProgressBar(context);
        addContentView(progressBar, progressParams);

        // Back presses and outside taps cannot dismiss it, so the owner must call dismiss.
        setCancelable(false);
    }

}
