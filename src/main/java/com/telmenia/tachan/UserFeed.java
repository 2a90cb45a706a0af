/*
 * Shows a paged list of status items in a RecyclerView, starting at page 1 and loading the next
 * page when the scroll listener asks for more. onCreateView wires the views, the adapter, the
 * scroll listener and two service instances, then calls loadFirstPage. Each request goes through
 * the live service when an active network is reported and through the cached one otherwise. The
 * page counters and flags are shared between the scroll listener and the Retrofit callbacks: the
 * listener moves currentPage forward, and each response decides whether a loading footer is added
 * or isLastPage is set.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.tachan.adapter.AllAdapterStatusText;
import com.telmenia.tachan.api.MovieService;
import com.telmenia.tachan.api.RetrofitManager;
import com.telmenia.tachan.pojo.AllUserStatuses;
import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.utils.PaginationAdapterCallback;
import com.telmenia.tachan.utils.PaginationScrollListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class UserFeed extends Fragment implements PaginationAdapterCallback {

    private static final String TAG = "Home";
    View homeView;
    RecyclerView rv;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    Button btnRetry;
    TextView txtError;
    AllAdapterStatusText adapter;
    LinearLayoutManager linearLayoutManager;
    private RelativeLayout mainview;
    private LinearLayout mSignInButtonGoogle;


    /**
     * Pages are numbered from 1. currentPage starts here with each new view and grows as pages load.
     */
    private static final int PAGE_START = 1;
    /**
     * Set by the scroll listener just before a next-page request, and cleared only in a next-page
     * onResponse, so the listener does not fire again while a page is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set when a response reports no pages beyond currentPage, or when the online first page comes
     * back empty; the retry button clears it.
     */
    private boolean isLastPage = false;
    /**
     * Holds 10 only until the first response overwrites it with the server's total page count.
     */
    private int TOTAL_PAGES = 10;
    /**
     * Read by callFeedPage and callFeedPageCached when each call is built, so it must be updated
     * before a request is made.
     */
    private int currentPage = PAGE_START;

    /**
     * Built from getRetrofit and used while isNetworkConnected is true; cachedmovieservice comes
     * from getCachedRetrofit and is used when no active network is reported.
     */
    private MovieService movieService;
    private MovieService cachedmovieservice;
    private RetrofitManager retrofitManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        mainview = (RelativeLayout) homeView.findViewById(R.id.mainview);


        rv = (RecyclerView) homeView.findViewById(R.id.main_recycler);
        progressBar = (ProgressBar) homeView.findViewById(R.id.main_progress);
        errorLayout = (LinearLayout) homeView.findViewById(R.id.error_layout);
        btnRetry = (Button) homeView.findViewById(R.id.error_btn_retry);
        txtError = (TextView) homeView.findViewById(R.id.error_txt_cause);

        // Passing this as the PaginationAdapterCallback gives the adapter access to retryPageLoad.
        adapter = new AllAdapterStatusText(getContext(), this);

        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

        // loadMoreItems increments currentPage before calling loadNextPage because the request
        // reads the field. For example, after page 1 has loaded, the next trigger sets currentPage
        // to 2 and requests page 2.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        movieService = new RetrofitManager(getContext()).getRetrofit().create(MovieService.class);
        cachedmovieservice = new RetrofitManager(getContext()).getCachedRetrofit().create(MovieService.class);

        // A page made again after a rebuild starts its new list at the first page.
        currentPage = PAGE_START;
        isLastPage = false;
        isLoading = false;
        loadFirstPage();

        // The retry button requests whatever currentPage holds, which is still PAGE_START unless
        // later pages have been loaded.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isLastPage = false;
                loadFirstPage();
            }
        });
        return homeView;
    }

    /**
     * Hides any error view first, which shows the progress bar again if an error was visible, then
     * fills the adapter from scratch with the answer for currentPage.
     */
    private void loadFirstPage() {
        Log.e(TAG, "loadFirstPage: ");


        hideErrorView();

        if (isNetworkConnected()) {

            callFeedPage().enqueue(new Callback<AllUserStatuses>() {
                @Override
                public void onResponse(Call<AllUserStatuses> call, Response<AllUserStatuses> response) {

                    Log.e(TAG, "I am Here sdhgsjkfg dfjcgbasdfgcgasd ddvhgsivdsdv sddvghbsdvsdgv dsdifugdas : ");


                    hideErrorView();
                    List<StatusRead> results = fetchResults(response);
                    // fetchResults turns a null body into an empty list, so an empty result and a
                    // response without a body both end here: the error view is shown and paging
                    // stops.
                    if (results.size() < 1) {
                        displayErrorView();

                        isLastPage = true;
                    } else {
                        progressBar.setVisibility(View.GONE);
                        // A rebuild makes the view twice, and both first-page answers land here.
                        adapter.clear();
                        adapter.addAll(results);

                        // Each response replaces TOTAL_PAGES. Example: with 3 total pages, pages 1
                        // and 2 end with a footer, and the page-3 response sets isLastPage.
                        TOTAL_PAGES = fetchTotalPages(response);
                        if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                        else isLastPage = true;
                    }
                }

                @Override
                public void onFailure(Call<AllUserStatuses> call, Throwable t) {
                    t.printStackTrace();
                    // Shows the full-screen error only if it is not already visible, and the
                    // progress bar is hidden with it.
                    showErrorView(t);
                }
            });

        } else {

            // Unlike the online branch, this branch does not test for an empty result. An empty
            // list still clears the adapter and hides the progress bar.
            callFeedPageCached().enqueue(new Callback<AllUserStatuses>() {
                @Override
                public void onResponse(Call<AllUserStatuses> call, Response<AllUserStatuses> response) {

                    hideErrorView();
                    List<StatusRead> results = fetchResults(response);

                    progressBar.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.addAll(results);

                    TOTAL_PAGES = fetchTotalPages(response);
                    if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;

                }

                @Override
                public void onFailure(Call<AllUserStatuses> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }

    }

    /**
     * Returns an empty list rather than null, so callers can call size() and addAll without
     * checking for null.
     */
    private List<StatusRead> fetchResults(Response<AllUserStatuses> response) {
        AllUserStatuses topRatedMovies = response.body();
        if (topRatedMovies != null) {
            return topRatedMovies.getResults();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A null AllUserStatuses gives 0, so currentPage < TOTAL_PAGES is false for every page from 1
     * up, and the caller marks the last page.
     */
    private int fetchTotalPages(Response<AllUserStatuses> response) {
        AllUserStatuses topRatedMovies = response.body();
        if (topRatedMovies != null) {
            return topRatedMovies.getTotal_pages();
        } else {
            return 0;
        }
    }

    /**
     * Appends the page for currentPage to the rows already in the adapter. A failure shows the
     * adapter's retry row instead of the full-screen error view.
     */
    private void loadNextPage() {
        Log.e(TAG, "loadNextPage: " + currentPage);

        if (isNetworkConnected()) {


            callFeedPage().enqueue(new Callback<AllUserStatuses>() {
                @Override
                public void onResponse(Call<AllUserStatuses> call, Response<AllUserStatuses> response) {
                    // The footer is removed before the new rows are added so that, if more pages
                    // remain, a new footer ends up after them.
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    List<StatusRead> results = fetchResults(response);
                    adapter.addAll(results);

                    TOTAL_PAGES = fetchTotalPages(response);
                    if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;
                }

                @Override
                public void onFailure(Call<AllUserStatuses> call, Throwable t) {
                    t.printStackTrace();
                    // currentPage still names the page that failed, so retryPageLoad asks for the
                    // same page again.
                    adapter.showRetry(true, fetchErrorMessage(t));
                }
            });
        } else {
            callFeedPageCached().enqueue(new Callback<AllUserStatuses>() {
                @Override
                public void onResponse(Call<AllUserStatuses> call, Response<AllUserStatuses> response) {
                    adapter.removeLoadingFooter();
                    isLoading = false;

                    List<StatusRead> results = fetchResults(response);
                    adapter.addAll(results);

                    TOTAL_PAGES = fetchTotalPages(response);
                    if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                    else isLastPage = true;
                }

                @Override
                public void onFailure(Call<AllUserStatuses> call, Throwable t) {
                    t.printStackTrace();
                    adapter.showRetry(true, fetchErrorMessage(t));
                }
            });
        }
    }

    private Call<AllUserStatuses> callFeedPage() {
        return movieService.getTopRatedMovies(currentPage);
    }

    private Call<AllUserStatuses> callFeedPageCached() {
        return cachedmovieservice.getTopRatedMovies(currentPage);
    }


    /**
     * Re-requests currentPage without incrementing it, which repeats the page whose load failed.
     */
    public void retryPageLoad() {
        loadNextPage();
    }

    /**
     * The message is set only when the layout changes from gone to visible. fetchErrorMessage
     * ignores its argument, so the text is the same for every throwable.
     */
    private void showErrorView(Throwable throwable) {

        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(throwable));
        }
    }

    /**
     * The progress bar is made visible only if an error was showing; otherwise both views are left
     * as they are.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when a page returns no results. A new Throwable is passed only because
     * fetchErrorMessage requires an argument, so the text matches showErrorView.
     */
    private void displayErrorView() {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            txtError.setText(fetchErrorMessage(new Throwable()));
        }
    }

    /**
     * Returns true whenever getActiveNetworkInfo returns any object; the object's connection state
     * is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Returns one fixed message whatever throwable is passed.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn't fetch Posts. \n Might be internet is not available. or \n Server Not Responding!! Please try after some time.";


        return errorMsg;
    }

}
