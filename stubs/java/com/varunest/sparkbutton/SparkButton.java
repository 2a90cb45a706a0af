// Stand-in for SparkButton (com.varunest.sparkbutton), a FrameLayout holding an ImageView, built on the framework's views and animators.
package com.varunest.sparkbutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SparkButton extends FrameLayout {

    private final ImageView imageView;
    private int activeImage;
    private int inactiveImage;
    private boolean checked;
    private AnimatorSet animatorSet;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        // XML attributes are ignored, unlike the library, which reads images and colours from
        // them; only the setters apply here.
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Unlike the library, a tap neither toggles the checked state nor animates.
        setClickable(true);
    }

    public void setActiveImage(int activeResource) {
        activeImage = activeResource;
        updateImage();
    }

    public void setInactiveImage(int inactiveResource) {
        inactiveImage = inactiveResource;
        updateImage();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    // A short scale burst of the image; the checked state and the click are left alone.
    public void playAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new OvershootInterpolator(4f));
        animatorSet.start();
    }

    private void updateImage() {
        int res = checked && activeImage != 0 ? activeImage : inactiveImage;
        if (res == 0) {
            res = activeImage;
        }
        if (res != 0) {
            imageView.setImageResource(res);
        }
    }
}
