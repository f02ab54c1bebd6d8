/*
 * Drives a three-step browse screen. A store list fills the top spinner, choosing a store fetches
 * that store's countries into the second spinner, and choosing a country fetches categories for
 * that store and country into a grid. Each step starts through CallServ, which checks connectivity
 * first. The next step is started by the spinner selection listeners rather than by direct calls,
 * so storeID must be set before countries are requested and both IDs before categories. Clicking a
 * grid item copies its fields into static fields and opens a web view screen, while menu actions
 * and screen views are reported to an analytics tracker.
 */
package com.telrarex.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.ceryle.fitgridview.FitGridView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telrarex.HymApplication;
import com.telrarex.adapter.ConutryAdapter;
import com.telrarex.adapter.StoreAdapter;
import com.telrarex.beans.ResponseData;
import com.telrarex.beans.ResponseModel;
import com.telrarex.constant.HttpUrlPath;
import com.telrarex.constant.Progress_Dialog;
import com.telrarex.constant.Snackbar_Show;
import com.telrarex.constant.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each response clears and refills its list field before a new adapter is built on it and set on
 * the spinner or grid.
 */
public class MyMainActivity extends AppCompatActivity {
    /**
     * Holds the last chosen store name under the key "store". It is written on each store
     * selection and read when the store list loads.
     */
    SharedPreferences prefs;
    /**
     * Created in onCreate and shared by all three requests, each of which shows it again when it
     * starts.
     */
    Progress_Dialog progress_dailog = null;
    /**
     * Spinner positions are used directly as indexes into these lists, which works because each
     * adapter is built on the same list object.
     */
    ArrayList<ResponseData> conutryData = new ArrayList<>();
    ArrayList<ResponseData> storeData = new ArrayList<>();
    ArrayList<ResponseData> categoryData = new ArrayList<>();


    StoreAdapter storeAdapter;
    ConutryAdapter conutryAdapter;
    CategoryAdapter grid_adapter;
    Button btn;
    Spinner spin, spinCountry;
    FitGridView gridView;
    /**
     * Public static, so the chosen category outlives this activity instance. ActWebView is started
     * with no extras, so these fields carry the selection. All four are reset to empty strings
     * when reading a clicked item fails.
     */
    public static String CatId = "", CatNm = "", CatUrl = "", webUrl = "";
    /**
     * storeID is set by the store selection and sent with both the country and category requests.
     * conutryID is set by the country selection, or to a single space when no countries are
     * available.
     */
    String storeID, conutryID;
    Button btnSearch, btnCancel;
    EditText etSearch;
    Context context;
    Dialog dialog;
    View view;
    TextView countryTv, categoryTv;
    /**
     * Analytics tracker taken from the application in onCreate and used by the click, menu and
     * resume handlers.
     */
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        // The tracker must be fetched before any handler that sends hits can run.
        HymApplication application = (HymApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        progress_dailog = new Progress_Dialog(this);
        //init views
        spin = (Spinner) findViewById(R.id.storeSppiner);
        spinCountry = (Spinner) findViewById(R.id.country);
        gridView = (FitGridView) findViewById(R.id.gridView);
        view = findViewById(R.id.lay);
        countryTv = (TextView) findViewById(R.id.countrytv);
        categoryTv = (TextView) findViewById(R.id.categoryTv);
        // The activity itself, used to build dialogs and to finish the activity from inner
        // listeners.
        context = this;


        // Fires once the store adapter fills the spinner and again whenever the user picks a
        // store. It records the store ID, saves the store name for the next launch, and starts the
        // country request, which in turn leads to the category request.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This method is called when the selection changes and you can identify
                // which value is selected by checking the index given by the variable i
                storeID = storeData.get(i).getcId();
                Log.d("storeID", storeID);
                // Saving the name rather than the position lets getIndex find the store again even
                // if the list order changes.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("store", storeData.get(i).getCountryName());

                editor.apply();


                CallServ(2);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Fires when the country adapter fills the spinner or the user picks a country. It stores
        // the ID and requests categories for the current store and this country.
        spinCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                conutryID = conutryData.get(i).getcId();
                Log.d("conutryID", conutryID);
                CallServ(3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Reads the clicked category back through grid_adapter, which wraps categoryData, and
        // opens the web view only if all four reads succeed.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    CatId = grid_adapter.getItem(i).getcId();
                    CatNm = grid_adapter.getItem(i).getCountryName();
                    CatUrl = grid_adapter.getItem(i).getCountryPic();
                    webUrl = grid_adapter.getItem(i).getUrl();
                    Log.d("click", CatId + CatNm + CatUrl + webUrl + "done");
                    CallServ(4);
                } catch (Exception e) {
                    // On any failure the four static fields are blanked and the web view is not
                    // opened, so the analytics event below is sent with an empty action.
                    e.printStackTrace();
                    CatId = "";
                    CatNm = "";
                    CatUrl = "";
                    webUrl = "";
                }
                // Sent whether or not the click succeeded, with the category name as its action.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Store Click ")
                        .setAction(CatNm)
                        .build());
            }
        });


        // Starts the chain with the store list; countries and categories follow from the spinner
        // selections.
        CallServ(1);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.mainmenu, menu);

        return true;
    }


    //call on option select
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true, so every handled item reports the event as consumed; only unknown items
        // defer to the superclass result.
        boolean val = true;
        Intent intnavfav;
        switch (item.getItemId()) {
            case R.id.hymavourites:
                intnavfav = new Intent(this, FavouriteStore.class);
                startActivity(intnavfav);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("option menu")
                        .setAction("Open Favourite Store")
                        .build());
                break;

            case R.id.hymshare:
                // Shares the app link as plain text through any app that accepts ACTION_SEND.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi from HYM team. Download our app from the link:-" + HttpUrlPath.SHARE_URL);
                sendIntent.setType("text/plain");

                startActivity(sendIntent);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("option menu")
                        .setAction("App Link Share")
                        .build());
                break;

            case R.id.hymaboutus:
                // A failure to start the about screen is logged and ignored, so the analytics
                // event is still sent.
                try {
                    intnavfav = new Intent(this, ActAbout.class);
                    startActivity(intnavfav);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("option menu")
                        .setAction("About Us")
                        .build());
                break;

            case R.id.searchitem:

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("option menu")
                        .setAction("Open Search Option")
                        .build());
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }

    //For checking internet connection and loading alert form alert dialog
    public void CallServ(int id) {

        // Every request and the web view launch go through here. Ids 1 to 3 start the store,
        // country and category requests, and id 4 opens the web view. Any other id does nothing
        // when online.
        if (Utils.isConnected(context)) {


            if (id == 1) {
                callRetrofitForStore();

            } else if (id == 2) {
                callRetrofitForCountry();
            } else if (id == 3) {
                callRetrofitForCateg();
            }

            if (id == 4) {
                startActivity(new Intent(getApplicationContext(), ActWebView.class));
            }
        } else {

            // When offline, a dialog replaces the request. OK finishes the activity and restarts
            // it with its original intent, which begins the chain again from the store list.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.exit_alert_dialog);
            TextView text = (TextView) dialog.findViewById(R.id.alert_text);
            text.setText("Please Check network conection..");
            Button ok = (Button) dialog.findViewById(R.id.okbtn);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((Activity) context).finish();
                    startActivity(getIntent());

                }
            });

            // Back finishes the activity without restarting it. Returning true for every key keeps
            // all other keys from reaching the dialog.
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {


                        dialog.dismiss();
                        ((Activity) context).finish();
                    }
                    return true;
                }
            });

            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly; it always asks for confirmation first.
        exitByBackKey();

    }

    //special exit form app by alrt dialog
    protected void exitByBackKey() {

        // Yes finishes this activity. No has an empty listener, so the dialog just closes and the
        // screen stays as it was.
        new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                .setMessage(" Are You Sure You Want To Exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                })
                .show();


    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TAG", "Setting screen name: ");
        // Runs on every resume, including returns from the other screens, so each return is
        // counted as a new screen view.
        mTracker.setScreenName("Store Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Returns the last position whose item equals myString, or 0 when nothing matches or the
     * spinner is empty. For example, items [A, B, A] searched for "A" give 2.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }


    // get Retrofit response for store
    void callRetrofitForStore() {

        // The progress dialog shown here is not dismissed on the store success path. It stays up
        // until the category response at the end of the chain, or until an error path or an empty
        // store list closes it.
        try {
            //display progress dailog
            progress_dailog.dialog_show();
            // A new Retrofit client is built for each request, using the shared base URL and Gson
            // to parse the body into a ResponseModel.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpUrlPath.urlPath).addConverterFactory(GsonConverterFactory.create()).build();
            RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
            Call<ResponseModel> call = service.getAllstores();
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so views can be updated here.
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                    try {
                        if (response.isSuccessful()) {
                            // A null body or status throws here and falls to the catch below.
                            if (response.body().getStatus().equals("success")) {
                                if (storeData == null) {
                                    storeData = new ArrayList<ResponseData>();
                                } else {
                                    storeData.clear();
                                }
                                List<ResponseData> receivedData = response.body().getData();

                                // An empty list leaves storeData empty and shows a message. The
                                // adapter below is still rebuilt, so the spinner shows no rows.
                                if (receivedData.size() > 0) {
                                    storeData.addAll(receivedData);
                                } else {
                                    Snackbar_Show.showMsg(MyMainActivity.this, view, "Store Not Available");
                                    storeData.clear();
                                }
                            } else {
                                Snackbar_Show.showMsg(MyMainActivity.this, view, "Response Not Success");
                                storeData.clear();
                            }
                        }
                        // Also rebuilt when the HTTP response was not successful, in which case
                        // storeData keeps its previous contents.
                        storeAdapter = new StoreAdapter(getApplicationContext(), storeData);
                        spin.setAdapter(storeAdapter);
                        // An empty list gives no selection and so no later step to close the
                        // progress dialog, so it is closed here. Otherwise this restores the store
                        // saved by the selection listener. If the saved name is not found,
                        // position 0 is used.
                        if (storeData.isEmpty()) {
                            progress_dailog.dialog_dismiss();
                        } else if (prefs.contains("store")) {
                            // Because contains was checked first, the stored name is what gets
                            // returned here, not the default.
                            String strStore = prefs.getString("store", "Amazon");
                            // The store listener then fires for the selected position and requests
                            // that store's countries.
                            spin.setSelection(getIndex(spin, strStore));
                        } else {
                            spin.setSelection(0);
                        }
                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        // An unreadable response shows a dialog like the offline one in CallServ:
                        // OK restarts this activity and back closes it.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.exit_alert_dialog);
                        TextView text = (TextView) dialog.findViewById(R.id.alert_text);
                        text.setText("Work On Progress ...");
                        Button ok = (Button) dialog.findViewById(R.id.okbtn);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ((Activity) context).finish();
                                startActivity(getIntent());

                            }
                        });

                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {


                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                                return true;
                            }
                        });

                        dialog.show();
                        Snackbar_Show.showMsg(MyMainActivity.this, view, "Exception on response" + e);
                        storeData.clear();
                        e.printStackTrace();
                        // Closed here because no store selection will follow to reach the category
                        // step, which would otherwise close it.
                        progress_dailog.dialog_dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {

                    Snackbar_Show.showMsg(MyMainActivity.this, view, "Store Not Available Or Server Error");
                    // The adapter exists only after an earlier response has been handled, so it is
                    // notified only then.
                    if (storeAdapter != null) {
                        storeData.clear();
                        storeAdapter.notifyDataSetChanged();
                    }

                    // The request is sent again at once, and again after each further failure,
                    // with the progress dialog shown each time.
                    callRetrofitForStore();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //for country by Store ID


    void callRetrofitForCountry() {

        try {
            // A one-element array lets the anonymous callback set this flag, because captured
            // locals must be effectively final. It stays false unless a non-empty country list
            // arrives.
            boolean[] hasCountries = new boolean[1];
            hasCountries[0] = false;
            //display progress dailog
            progress_dailog.dialog_show();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpUrlPath.urlPath).addConverterFactory(GsonConverterFactory.create()).build();
            RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
            // Uses the storeID set by the store listener, sent as the store_id query parameter.
            Call<ResponseModel> call = service.getShowCountry(storeID);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // An HTTP error, a non-success status and an empty list all leave
                        // conutryData empty and show a message.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("success")) {
                                if (conutryData == null) {
                                    conutryData = new ArrayList<ResponseData>();
                                } else {
                                    conutryData.clear();
                                }
                                List<ResponseData> receivedData = response.body().getData();
                                if (receivedData.size() > 0) {
                                    conutryData.addAll(receivedData);
                                    hasCountries[0] = true;

                                } else {
                                    conutryData.clear();
                                    Snackbar_Show.showMsg(MyMainActivity.this, view, "Country Not Availble");
                                }
                            } else {
                                conutryData.clear();
                                Snackbar_Show.showMsg(MyMainActivity.this, view, "Country Response Not Success");
                            }
                        } else {
                            Snackbar_Show.showMsg(MyMainActivity.this, view, "Country Response Not Success");
                            conutryData.clear();
                        }
                        // Rebuilt in every case; with a non-empty list the country listener then
                        // fires and requests categories.
                        conutryAdapter = new ConutryAdapter(getApplicationContext(), conutryData);

                        spinCountry.setAdapter(conutryAdapter);
                        // With no countries, the "no country" text is shown and conutryID becomes
                        // a single space. The selection listener does not fire on an empty list,
                        // so categories are requested here with that value, as on failure.
                        if (!hasCountries[0]) {
                            countryTv.setVisibility(View.VISIBLE);
                            conutryID = " ";
                            CallServ(3);

                        } else {
                            countryTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                        // An unreadable answer is handled as a failed request.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {

                    if (progress_dailog != null) {
                    }


                    // hasCountries[0] is always false here, so the "no country" text is shown and
                    // conutryID is set to a space. Categories are then requested with that value.
                    conutryData.clear();
                    conutryAdapter = new ConutryAdapter(getApplicationContext(), conutryData);
                    spinCountry.setAdapter(conutryAdapter);
                    if (!hasCountries[0]) {
                        countryTv.setVisibility(View.VISIBLE);
                        conutryID = " ";
                    } else {
                        countryTv.setVisibility(View.GONE);
                    }
                    // This category request normally also closes the progress dialog shown for the
                    // country step, because this method never closes it itself.
                    CallServ(3);
                    Snackbar_Show.showMsg(MyMainActivity.this, view, "Country Not Found Or Server Error");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //for category


    void callRetrofitForCateg() {

        try {
            //display progresss dailog
            progress_dailog.dialog_show();
            // Same one-element array pattern as in the country request; true only when a non-empty
            // category list arrives.
            boolean[] hasCategories = new boolean[1];
            hasCategories[0] = false;
            Retrofit retrofit = new Retrofit.Builder().baseUrl(HttpUrlPath.urlPath).addConverterFactory(GsonConverterFactory.create()).build();
            RetrofitArrayAPI service = retrofit.create(RetrofitArrayAPI.class);
            // Sends both IDs; after an empty or failed country step, conutryID is a single space.
            Call<ResponseModel> call = service.getShowcategory(storeID, conutryID);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // Closing the dialog first ends the loading state begun at the store step,
                        // whatever this response holds.
                        if (progress_dailog != null) {
                            progress_dailog.dialog_dismiss();
                        }
                        // Unlike the store and country steps, the status field is not checked
                        // here, so any successful HTTP response with data fills the grid.
                        if (response.isSuccessful()) {
                            if (categoryData == null) {
                                categoryData = new ArrayList<ResponseData>();
                            } else {
                                categoryData.clear();
                            }
                            // A null body throws here; the catch then only closes the dialog,
                            // leaving the previous grid and categoryTv as they were.
                            List<ResponseData> receivedData = response.body().getData();
                            if (receivedData.size() > 0) {
                                categoryData.addAll(receivedData);
                                hasCategories[0] = true;
                            } else {
                                // An empty category list leaves hasCategories false, so
                                // categoryTv is shown below as well.
                                Toast.makeText(getApplicationContext(), "Store Not Availble", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            categoryData.clear();
                        }
                        // The grid click listener reads items through grid_adapter, so this field
                        // must point to the adapter built on the current list.
                        grid_adapter = new CategoryAdapter(MyMainActivity.this, categoryData);
                        gridView.setAdapter(grid_adapter);
                        // categoryTv marks an empty grid, shown both for an empty list and for an
                        // HTTP error.
                        if (!hasCategories[0]) {
                            categoryTv.setVisibility(View.VISIBLE);
                        } else {
                            categoryTv.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.d("onResponse", "There is an error");
                        e.printStackTrace();
                        progress_dailog.dialog_dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    if (progress_dailog != null) {
                        progress_dailog.dialog_dismiss();
                    }


                    // hasCategories[0] is always false here, so the grid is emptied and
                    // categoryTv is shown.
                    categoryData.clear();
                    grid_adapter = new CategoryAdapter(MyMainActivity.this, categoryData);
                    gridView.setAdapter(grid_adapter);
                    Snackbar_Show.showMsg(MyMainActivity.this, view, "Category Not Found Or Server Error");
                    if (!hasCategories[0]) {
                        categoryTv.setVisibility(View.VISIBLE);
                    } else {
                        categoryTv.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or enqueuing the request throws; the dialog shown above is
            // closed so it does not stay up.
            progress_dailog.dialog_dismiss();
            e.printStackTrace();
        }
    }


}
