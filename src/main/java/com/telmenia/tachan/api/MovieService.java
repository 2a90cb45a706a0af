package com.telmenia.tachan.api;

import com.telmenia.tachan.pojo.AllPlanList;
import com.telmenia.tachan.pojo.AllUserStatuses;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Retrofit service. All calls are GETs with query parameters, so OkHttp's cache can answer
 * them when offline.
 */
public interface MovieService {

    /** One page of the feed (page counts from 1): {"results":[…],"total_pages":N}. */
    @GET("feed.php")
    Call<AllUserStatuses> getTopRatedMovies(@Query("page") int page);

    /** The plans of one standard's table (first_plan … eight_plan) for dn = month and 2-digit day. */
    @GET("newtcahn.php")
    Call<AllPlanList> getTachanPlan(@Query("dn") int dn, @Query("table") String table);

    /** The plans of one subject (R.array.subjectId) across the standards for dn. */
    @GET("newtcahn.php")
    Call<AllPlanList> getSubjectTachanPlan(@Query("dn") int dn, @Query("subject") int subject);
}
