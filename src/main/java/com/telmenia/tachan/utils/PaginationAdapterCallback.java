/*
 * Declares a single no-argument, no-result callback, retryPageLoad, for implementers.
 */
package com.telmenia.tachan.utils;

public interface PaginationAdapterCallback {

    void retryPageLoad();

}
