/*
 * Shows the point table by downloading it in an AsyncTask while a progress dialog is up. onCreate
 * loads the banner from the layout, binds the list view and runs DonwloadPointTable. In the
 * background the task calls XMLParser.downloadXML only when its list is empty; on the UI thread it
 * binds a PointTableListAdaptor to the result and closes the dialog. onDestroy cancels the task
 * and dismisses the dialog.
 */
package com.t20.wc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PointTableActivity extends AppCompatActivity {
    ListView listView;
    String banner_3 = "YOUR_BANNER_3_AD_UNIT_ID";
    String interstitial_3 = "YOUR_INTERSTITIAL_3_AD_UNIT_ID";
    ArrayList<PointTableModel> pointTableModels = new ArrayList<>();
    DonwloadPointTable donwloadPointTable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_table);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The banner is declared in the point_table layout, so only an ad request is built here.
        AdView mAdView = (AdView) findViewById(R.id.adView_pt);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        listView = (ListView) findViewById(R.id.teamlistview);
        donwloadPointTable = new DonwloadPointTable(PointTableActivity.this, pointTableModels);
        // The string argument reaches doInBackground's params, which it does not read.
        donwloadPointTable.execute("");
    }

    /** The download ends with this screen: its dialog closes, and onPostExecute no longer runs. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        donwloadPointTable.cancel(true);
        donwloadPointTable.progressDialog.dismiss();
    }

    class DonwloadPointTable extends AsyncTask<String, Void, ArrayList<PointTableModel>> {
        Activity activity;
        ArrayList<PointTableModel> pointTableModels;
        /**
         * Created and shown in the constructor; onPostExecute and onDestroy both dismiss it.
         */
        ProgressDialog progressDialog;

        DonwloadPointTable(Activity activity, ArrayList<PointTableModel> pointTableModels) {
            this.activity = activity;
            this.pointTableModels = pointTableModels;
            // ProgressDialog.show displays the dialog as soon as the task is built; onPreExecute
            // later calls show on the same dialog.
            progressDialog = ProgressDialog.show(activity, "Please wait ...",
                    "Downloading information ...", true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected ArrayList<PointTableModel> doInBackground(String... params) {

            // Downloads only for a non-null empty list; a list that already holds rows, or null,
            // is returned as is. The result replaces this task's reference, not the activity's
            // pointTableModels.
            if (pointTableModels != null && pointTableModels.size() <= 0) {
                XMLParser xmlParser = new XMLParser();
                pointTableModels = xmlParser.downloadXML();
            }
            return pointTableModels;
        }

        @Override
        protected void onPostExecute(ArrayList<PointTableModel> s) {
            super.onPostExecute(s);
            // On a null result no adapter is set and only the dialog is closed.
            if (s != null) {
                PointTableListAdaptor pointTableListAdaptor = new
                        PointTableListAdaptor(activity, s);
                // listView is the outer activity's field, reachable because this is an inner
                // class.
                listView.setAdapter(pointTableListAdaptor);
                pointTableListAdaptor.notifyDataSetChanged();
            }
            progressDialog.dismiss();
        }
    }
}
