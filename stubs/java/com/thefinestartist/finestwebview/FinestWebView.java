// Stand-in for FinestWebView (com.thefinestartist.finestwebview) and its Builder, opening FinestWebViewActivity on a URL.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FinestWebView {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Passes only the URL to the activity; the library's Builder also sends its styling
         * options.
         */
        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
