/*
 * Modal loading dialog that shows an image running the dialog_circle_progress animation, and is
 * built entirely in the constructor.
 */
package com.lornero.widget.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornero.R;

public class CircleProgressDialog extends Dialog {
    private TextView progressTextTxt;

    public CircleProgressDialog(Context context) {
        super(context, R.style.CircleProgressDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        View layout = inflater.inflate(R.layout.circle_progress_dialog, null);
        ImageView progressCircleImg = (ImageView) layout.findViewById(R.id.img_progress_circle);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_circle_progress);
        // The animation is attached rather than started, so it runs once the image is drawn after
        // the dialog is shown.
        progressCircleImg.setAnimation(animation);

        this.setContentView(layout);
        // Only outside touches are blocked from dismissing the dialog; the back key still cancels
        // it because cancelable stays at its default.
        this.setCanceledOnTouchOutside(false);
    }
}
