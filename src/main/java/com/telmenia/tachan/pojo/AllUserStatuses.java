package com.telmenia.tachan.pojo;

import java.util.ArrayList;
import java.util.List;

/** A page of the feed: {"results":[…],"total_pages":N}. */
public class AllUserStatuses {

    private List<StatusRead> results;
    private int total_pages;

    /** Never null: a page without "results" is an empty page. */
    public List<StatusRead> getResults() {
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
