/*
 * Shows one image over the whole screen in a dialog fragment. The view is built in code, with a
 * black FrameLayout holding a centred ImageView, and the URL comes from the fragment's arguments.
 * onStart then stretches the dialog window to the full screen and paints it black.
 */
package com.telmenia.tachan.ui_extra;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telmenia.tachan.R;

/**
 * Shows the image URL given in the "image" argument over the whole screen. A tap closes it.
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * Returns a fragment with no arguments; the caller must add an "image" argument, or the load
     * receives a null URL.
     */
    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The same listener goes on both the root and the image, so a tap on the picture or on the
        // black border closes the dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        root.setOnClickListener(close);
        image.setOnClickListener(close);
        // Reads defensively: a fragment with no arguments at all gets a null URL instead of a
        // crash.
        String url = getArguments() == null ? null : getArguments().getString("image");
        Glide.with(inflater.getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder))
                .into(image);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the window is
        // checked before its layout is changed.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.black);
        }
    }
}
