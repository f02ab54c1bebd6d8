/*
 * Declares the GET endpoints, relative to the base URL given to Retrofit, that each return a
 * ResponseModel; the country and category calls send store_id and country_id as query parameters.
 */
package com.telrarex.main;

import com.telrarex.beans.ResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitArrayAPI {
    @GET("show_stores.php")
    Call<ResponseModel> getAllstores();
    @GET("search_country.php")
    Call<ResponseModel> getSearchCountry();
    @GET("show_country.php")
   // show_country.php?store_id=1
    Call<ResponseModel> getShowCountry(@Query("store_id") String storeId);
    @GET("show_category.php")
   // show_category.php?store_id=1&country_id=2
    Call<ResponseModel> getShowcategory(@Query("store_id") String storeId,@Query("country_id") String countryId);


    }
