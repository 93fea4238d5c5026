/*
 * Shows a three-tab coin leaderboard built from a single server reply. onCreate wires the back
 * arrow, opens a progress dialog and starts LoadTopCoinsTask. That task posts a "User.getTops"
 * request on a background thread using the user id, country and session id stored in the
 * "accountInfo" preferences. Its onPostExecute then dismisses the dialog and fills the ViewPager
 * with one TopCoinFragment per returned array. TopCoinPagerAdapter pairs fragments with tab titles
 * by index, so both lists must keep the same order. An expired session opens LoginActivity at most
 * once, guarded by the shared AppConstants.sessionValid flag.
 */
package com.dordetra.freeapp2021.acts;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.TopCoinFragment;

public class TopCoinActivity extends AppCompatActivity {
    public final String TAG = TopCoinActivity.class.getSimpleName();
    public ProgressDialog progressDialog;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TopCoinPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topcoins_activity);

        ImageView imageBack = findViewById(R.id.image_back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // The dialog stays up until onPostExecute dismisses it, whether the request succeeds or
        // not.
        progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "Please wait ...");

        new LoadTopCoinsTask().execute();
    }

    public class LoadTopCoinsTask extends AsyncTask<Void, Void, Object> {

        @Override
        public Object doInBackground(Void... params) {
            JSONObject objectRoot = new JSONObject();
            JSONObject obParameters = new JSONObject();
            // Stays null unless the server answers with status "0", so every failure path hands
            // null to onPostExecute.
            JSONObject objectData = null;
            
            try{
                JSONObject obDataInput = new JSONObject();
                obDataInput.put("package_name",getBaseContext().getPackageName());

                JSONObject obUserExecute = new JSONObject();
                // Missing preferences come back as null, and org.json's put with a null value
                // leaves that key out of the request.
                SharedPreferences prefs = getSharedPreferences("accountInfo", Context.MODE_PRIVATE);
                String userIdApp = prefs.getString("userId", null);
                obUserExecute.put("user_id",userIdApp);
                obUserExecute.put("country", prefs.getString("country", null));
                
                obParameters.put("userExecute",obUserExecute);
                obParameters.put("inputData",obDataInput);
                
                
                objectRoot.put("request", "api");
                objectRoot.put("function", "User.getTops");
                objectRoot.put("session_id", prefs.getString("sessionId", null));
                objectRoot.put("parameters", obParameters);

                // The elapsed time is logged as timeServer: a request sent at 1000 ms whose reply
                // is parsed at 1350 ms logs 350.
                long timeRequest = System.currentTimeMillis();

                // A reply that is not valid JSON throws here, is logged by the catch below, and
                // leaves objectData null.
                JSONObject objectResult = new JSONObject(ApiClient.post(objectRoot.toString(),TopCoinActivity.this));

                JSONObject obTrackRequest = new JSONObject();
                obTrackRequest.put("action","getTops");
                obTrackRequest.put("timeServer", System.currentTimeMillis()-timeRequest);
                AppUtils.logEvent(TopCoinActivity.this, "getTops", obTrackRequest);

                // Status "0" carries the leaderboard under "data"; status "1" is an error with a
                // message; any other status returns null.
                if(objectResult.getString("status").equals("0")){
                    objectData = objectResult.getJSONObject("data");
                }else if(objectResult.getString("status").equals("1")){
                    // A non-session error returns null straight away, which makes onPostExecute
                    // show the error toast.
                    if(!objectResult.getString("message").startsWith("SESSION_INVALID:")) return objectData;
                    // Only one screen starts the login flow for an expired session
                    if(AppConstants.sessionValid) {
                        AppConstants.sessionValid = false;
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // The intent is started from the application context rather than an
                        // activity, which is why it needs FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                }
            }catch (Exception e){
                Log.e(TAG, e.toString());
            }
            return objectData;
        }

        @Override
        public void onPostExecute(Object rs) {
            // This may be null. The getJSONArray call below then throws, and the catch shows the
            // error toast.
            JSONObject objectData = (JSONObject) rs;
            try {
                // Dismissing first ensures the dialog closes even when parsing fails afterwards.
                progressDialog.dismiss();

                ArrayList<TopCoinFragment> list = new ArrayList<>();
                // The order (total, week, month) must match the order of titles in
                // TopCoinPagerAdapter.
                list.add(TopCoinFragment.newInstance(objectData.getJSONArray("top_total")));
                list.add(TopCoinFragment.newInstance(objectData.getJSONArray("top_week")));
                list.add(TopCoinFragment.newInstance(objectData.getJSONArray("top_month")));

                pagerAdapter = new TopCoinPagerAdapter(getSupportFragmentManager(), list);
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                super.onPostExecute(rs);

            }catch (Exception e){
                e.printStackTrace();
                // No leaderboard came back, so the user is told rather than shown empty lists.
                Toast.makeText(TopCoinActivity.this, getString(R.string.str_request_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    public class TopCoinPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles are resolved through the outer activity when the adapter is constructed.
         * Their count fixes the number of tabs.
         */
        public String titles[] = {getString(R.string.title_all_time),getString(R.string.title_week_time), getString(R.string.title_month_time)};

        public ArrayList<TopCoinFragment> fragments = new ArrayList<>();

        public TopCoinPagerAdapter(FragmentManager fragmentManager, ArrayList<TopCoinFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // The count comes from titles (3), not fragments, so the list passed in must hold at
            // least three fragments or getItem throws.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }



}
