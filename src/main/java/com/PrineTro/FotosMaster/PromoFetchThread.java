/*
 * Background worker that refills PromoDialogHelper's promos list from the server. It clears the
 * list, fetches a JSON array from serverUrl and adds an AppItem for every object whose linked
 * package is not installed. Parsing stops at the first malformed object, keeping the items added
 * before it.
 */
package com.PrineTro.FotosMaster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoFetchThread extends Thread {
    final PromoDialogHelper helper;
    PromoFetchThread(PromoDialogHelper helper) {
        this.helper = helper;
    }

    public void run() {
        try {
            // A short pause before fetching; an interrupt only prints a trace, and the fetch still
            // goes ahead.
            sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared before the request, so during the fetch the dialog sees an empty list that then
        // fills item by item.
        if(!this.helper.promos.isEmpty())
            this.helper.promos.clear();

        PromoListFetcher fetcher = new PromoListFetcher(PromoDialogHelper.serverUrl);
        String res = fetcher.fetch();
        // A null result leaves the list empty.
        if(res != null){
            try {
                JSONArray ja = new JSONArray(res);
                int len = ja.length();
                AppInstallChecker checker = new AppInstallChecker();
                for(int i=0; i<len; i++){

                    AppItem item = new AppItem();
                    JSONObject obj = ja.getJSONObject(i);
                    String url = obj.getString("url");
                    // The package is the text after the last '='; for example,
                    // ...?id=com.example.game gives com.example.game.
                    String pkg = url.substring(url.lastIndexOf("=")+1, url.length());
                    // only list apps that are not installed yet
                    if(checker.isInstalled(pkg, this.helper.context) == false){
                        item.setName(obj.getString("name"));
                        item.setImg(obj.getString("img"));
                        item.setType(obj.getString("type"));
                        item.setUrl(obj.getString("url"));
                        item.setPoints(obj.getString("jifen"));
                        item.setDesc(obj.getString("desc"));
                        this.helper.promos.add(item);
                        System.out.println(pkg);
                    }


                    System.out.println(obj.getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
