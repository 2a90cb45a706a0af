// Stand-in for the link-preview library's LinkPreviewCallback (package com.e.a).
package com.e.a;

public interface LinkPreviewCallback {
    void onSuccess(LinkPreview linkPreview);

    void onFailed(Exception e);
}
