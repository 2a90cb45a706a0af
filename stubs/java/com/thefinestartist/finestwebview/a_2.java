// Stand-in for FinestWebView (com.thefinestartist.finestwebview) and its Builder a_3, opening FinestWebViewActivity on a URL.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {

    // FinestWebView.Builder
    public static class a_3 {

        private final Context context;

        public a_3(Context context) {
            this.context = context;
        }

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
