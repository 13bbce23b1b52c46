/*
 * Opens a tapped promo. Items of store type go to the Play Store activity, and all others open
 * their url, with urlSuffix appended, in any app that handles VIEW.
 */
package com.PrineTro.FotosMaster;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PromoItemClickListener implements AdapterView.OnItemClickListener {
    final PromoDialogHelper helper;

    PromoItemClickListener(PromoDialogHelper helper) {
        this.helper = helper;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The position indexes promos directly, so it must match the order in which showDialog
        // filled the grid.
        if(helper.promos.get(position).getType().equals("market")){
            try{
                Uri uri = Uri.parse(helper.promos.get(position).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.setClassName("com.android.vending","com.android.vending.AssetBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Failures such as a missing store app are swallowed, so a tap may do nothing.
                helper.context.startActivity(intent);
            }catch (Exception e){

            }
        }else{
            try {
                Uri uri = Uri.parse(helper.promos.get(position).getUrl()+PromoDialogHelper.urlSuffix);
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                // No NEW_TASK flag is set, so this start relies on the helper's context being an
                // activity, which Menu provides.
                helper.context.startActivity(in);
            } catch (Exception e) {

            }
        }

    }
}
