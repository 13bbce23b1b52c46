/*
 * Fetches a list of promoted apps in the background and shows them in a grid dialog with share,
 * exit and rate buttons. loadPromos starts PromoFetchThread, which fills the synchronized promos
 * list. showDialog copies whatever the list holds at that moment into a PromoGridAdapter, so a
 * dialog opened before the fetch finishes shows fewer items or none. The button listeners and
 * PromoItemClickListener reach back into this helper's context, dialog and promos fields.
 */
package com.PrineTro.FotosMaster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromoDialogHelper {

    Context context;
    Dialog dialog;

    /**
     * Static, so the most recently constructed helper sets the URL that every fetch thread reads.
     */
    static String serverUrl;

    public PromoDialogHelper(Context context,String url){

        this.context = context;

        serverUrl = url;

    }

    final void share(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");

        // Shares this app's own Play Store page as plain text through the system chooser.
        String shareText = "https://play.google.com/store/apps/details?id="+context.getPackageName();

        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Synchronized because the fetch thread writes to it while the UI thread reads it.
     * PromoItemClickListener uses grid positions as indexes into this list.
     */
    List<AppItem> promos = Collections.synchronizedList(new ArrayList<AppItem>());

    public void loadPromos(){
        // create the directory if it does not exist
        File mediaFile = new File(Environment.getExternalStorageDirectory()+"/Temp/");
        if(! mediaFile.exists()){
            mediaFile.mkdir();
        }
        // fetch data in other thread and store data in data structure
        Thread t = new PromoFetchThread(this);
        t.start();
    }
    /**
     * Appended to non-store links when a promo is tapped; empty by default.
     */
    public static String urlSuffix = "";

    public void showDialog(){

        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.inflate(R.layout.dialog, null);

        GridView gv = (GridView) dialogView.findViewById(R.id.gridview);

        gv.setOnItemClickListener(new PromoItemClickListener(this));

        PromoGridAdapter adapter = new PromoGridAdapter(context, gv);

        gv.setAdapter(adapter);

        adapter.clearItems();

        // The size is read once, so items the fetch thread adds afterwards are not shown in this
        // dialog.
        int size  =  promos.size();

        for (int i = 0; i < size; i++){
            adapter.addItem(promos.get(i).getName(), promos.get(i).getDesc(), promos.get(i).getImg(), promos.get(i).getPoints());
        }

        adapter.notifyDataSetChanged();

        // The dialog field is replaced on each show, and the button listeners dismiss whichever
        // dialog is current.
        dialog = new Dialog(context, R.style.processDialog);

        Button shareButton = (Button)dialogView.findViewById(R.id.button4);
        shareButton.setOnClickListener(new ShareClickListener(this));

        Button exitButton = (Button)dialogView.findViewById(R.id.button1);
        exitButton.setOnClickListener(new ExitClickListener(this));

        Button rateButton = (Button)dialogView.findViewById(R.id.button3);
        rateButton.setOnClickListener(new RateClickListener(this));


        // The last value set is true, so back can dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.show();

    }

    public void openMarket(){
        // Opens this app's own store page through the Play Store activity; NEW_TASK lets the
        // context be a non-activity.
        Uri uri = Uri.parse("market://details?id="+context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
