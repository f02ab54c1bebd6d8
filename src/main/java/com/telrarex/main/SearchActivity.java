/*
 * Fetches the whole searchable list once, when the screen is created, and filters it locally each
 * time the search button is pressed. The server's answer replaces searchData; found is the list
 * the adapter shows, cleared and refilled on every search. A tapped row hands its entry to
 * ActWebView through MyMainActivity's static fields, the same path the main grid uses.
 */
package com.telrarex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telrarex.beans.ResponseData;
import com.telrarex.beans.ResponseModel;
import com.telrarex.constant.HttpUrlPath;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the search list from the server, shows the entries whose name holds the typed text, and
 * opens a tapped entry in ActWebView through MyMainActivity's static fields, as the grid does.
 */
public class SearchActivity extends AppCompatActivity {
    Button btnSearch, btnCancel;
    EditText etSearch;
    ListView listView;
    /**
     * Empty until the server answers, so a search pressed before then lists nothing.
     */
    List<ResponseData> searchData = new ArrayList<>();
    /**
     * Shared with the adapter, so it is changed in place; reassigning it would leave the list
     * showing the old object.
     */
    ArrayList<ResponseData> found = new ArrayList<>();
    CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = (EditText) findViewById(R.id.etSearch);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        listView = (ListView) findViewById(R.id.searchList);
        adapter = new CategoryAdapter(this, found);
        listView.setAdapter(adapter);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the typed text and each name are lower-cased, so case is ignored: typing
                // mobile matches an entry named Mobiles. An empty field matches every named entry,
                // since every string contains the empty one.
                String text = etSearch.getText().toString().trim().toLowerCase();
                found.clear();
                for (ResponseData item : searchData) {
                    // Entries with no name are skipped rather than matched.
                    if (item.getCountryName() != null && item.getCountryName().toLowerCase().contains(text)) {
                        found.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes found, the list on screen, not searchData.
                MyMainActivity.CatId = found.get(i).getcId();
                MyMainActivity.CatNm = found.get(i).getCountryName();
                MyMainActivity.CatUrl = found.get(i).getCountryPic();
                MyMainActivity.webUrl = found.get(i).getUrl();
                startActivity(new Intent(getApplicationContext(), ActWebView.class));
            }
        });

        // One request per creation; Retrofit delivers the answer on the main thread, where
        // searchData is swapped for the received list.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpUrlPath.urlPath).addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(RetrofitArrayAPI.class).getSearchCountry().enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // A failed status or an answer without a list leaves searchData as it was, empty.
                if (response.isSuccessful() && response.body().getData() != null) {
                    searchData = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Search Not Available Or Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
