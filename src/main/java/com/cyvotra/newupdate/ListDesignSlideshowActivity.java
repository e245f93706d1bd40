/*
 * Builds the main screen in code on top of layoutRoot: a dark horizontal tab strip, the card list
 * below it, a message layer for empty results and a full-screen download overlay. Every tab tap
 * goes through startLoad, which stops the running loader, refills listData with placeholders and
 * shows the loading dialog. Then a static value in AppConst is set and a new loader fills the same
 * listData that the adapter shows. A tap on a card either opens the preview at once or starts a
 * download behind the overlay. finishDownloadVideo or cancelDownloadVideo hides the overlay again.
 */
package com.cyvotra.newupdate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;
import com.cyvotra.DialogLoading;
import com.cyvotra.R;
import com.cyvotra.fragment.LazyAniAdapterBoder;
import com.cyvotra.ladyload.JSONParser;
import com.cyvotra.lib.Util;
import com.cyvotra.wallpaper.PreviewVideoWallPapertActivity;
import com.cyvotra.wallpaper.data.CatalogItem;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: a row of tabs over one card per live wallpaper. A tap downloads the wallpaper, or
 * opens its preview when it is already on disk.
 */
public class ListDesignSlideshowActivity extends Activity {
    /**
     * Static, so other classes can read the width that onCreate measured.
     */
    public static int witdhScreen;
    /**
     * The one list shared by the adapter and whichever loader is running; it is cleared and
     * refilled in place, never replaced.
     */
    ArrayList<InforBorder> listData = new ArrayList<InforBorder>();
    LazyAniAdapterBoder adapter;
    FrameLayout layoutRoot;
    FrameLayout layoutLost;
    FrameLayout layoutDownload;
    LinearLayout layoutTab;
    ProgressBar progressDownload;
    TextView textPercent;
    /**
     * The last loader of each kind, kept so startLoad can stop it before starting another.
     */
    LoadInforFaceAni loadFaceAni;
    LoadInforFilterType loadFilterType;
    DownloadFileDataFaceLiveWappaper download;
    /**
     * The card being downloaded or opened; openPreview reads it once the download ends.
     */
    InforBorder itemDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Display display = getWindowManager().getDefaultDisplay();
        witdhScreen = display.getWidth();
        layoutRoot = findViewById(R.id.layoutRoot);
        layoutRoot.setBackgroundColor(Color.parseColor("#f0f2f5"));
        // The tab strip is 12% of the screen width, for example 129 px on a 1080 px screen. The
        // list below it is pushed down by the same amount.
        int heightTab = (int) (witdhScreen * 0.12);

        ListView listView = new ListView(this);
        FrameLayout.LayoutParams paramList = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        paramList.topMargin = heightTab;
        listView.setLayoutParams(paramList);
        layoutRoot.addView(listView);
        // The width is passed for both size arguments.
        adapter = new LazyAniAdapterBoder(this, listData, witdhScreen, witdhScreen);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into listData because the list has no header rows.
                openItem(listData.get(position));
            }
        });

        HorizontalScrollView scrollTab = new HorizontalScrollView(this);
        // Added after the list, so the strip is drawn on top of it at the top edge.
        scrollTab.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightTab, Gravity.TOP));
        scrollTab.setBackgroundColor(Color.parseColor("#282828"));
        layoutTab = new LinearLayout(this);
        scrollTab.addView(layoutTab);
        layoutRoot.addView(scrollTab);
        // The values 0, 1 and 2 become AppConst.KIND_LOAD in loadKind.
        addTab("All", 0, false);
        addTab("For you", 1, false);
        addTab("Hot", 2, false);

        // Placed half a tab height below the centre, so its text sits in the middle of the list
        // area instead of the whole screen. The loaders receive this layer to show when a load
        // brings nothing.
        layoutLost = Util.createLayer(this, 0, heightTab / 2, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView textLost = Util.createTextViewCenter(this, 0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLost.setText("Nothing to show. Check your connection and pick a tab again.");
        textLost.setTextColor(Color.parseColor("#282828"));
        layoutLost.addView(textLost);
        layoutLost.setVisibility(View.INVISIBLE);
        layoutRoot.addView(layoutLost);

        initLayoutDownload();
        // Art-type tabs arrive later and are added after the three fixed tabs.
        new LoadTypeArt().execute();
        // The first screen opens on the default list.
        loadKind(0);
    }

    private void initLayoutDownload() {
        layoutDownload = Util.createLayer(this, 0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutDownload.setBackgroundColor(Color.parseColor("#cc000000"));
        // Clickable, so taps on the overlay do not reach the cards underneath during a download.
        layoutDownload.setClickable(true);
        layoutDownload.setVisibility(View.GONE);
        // Added after layoutLost, so the overlay covers everything.
        layoutRoot.addView(layoutDownload);

        progressDownload = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 70% of the screen width, for example 756 px on a 1080 px screen, and sits
        // centred.
        progressDownload.setLayoutParams(new FrameLayout.LayoutParams((int) (witdhScreen * 0.7), LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressDownload.setMax(100);
        layoutDownload.addView(progressDownload);

        // The percent text sits a tenth of the width above the centre, for example 108 px on a
        // 1080 px screen.
        textPercent = Util.createTextViewCenter(this, 0, -witdhScreen / 10, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textPercent.setTextColor(Color.WHITE);
        layoutDownload.addView(textPercent);

        // Cancel sits an eighth of the width below the centre, for example 135 px on a 1080 px
        // screen.
        TextView textCancel = Util.createTextViewCenter(this, 0, witdhScreen / 8, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textCancel.setText("Cancel");
        textCancel.setTextColor(Color.parseColor("#ffc107"));
        textCancel.setPadding(witdhScreen / 20, witdhScreen / 40, witdhScreen / 20, witdhScreen / 40);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancelled task never reaches onPostExecute, so the overlay is hidden here.
                download.cancelDow();
                // The overlay is only visible after openItem has set download, so download is
                // never null when this button can be tapped.
                cancelDownloadVideo();
            }
        });
        layoutDownload.addView(textCancel);
    }

    /**
     * A tab either picks the kind of list (All, For you, Hot) or an art type.
     */
    private void addTab(String name, final int value, final boolean typeArt) {
        // Tabs are as wide as their text and as tall as the strip, so the strip scrolls sideways
        // once the tabs no longer fit.
        TextView tab = new TextView(this);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(witdhScreen / 25, 0, witdhScreen / 25, 0);
        tab.setText(name);
        tab.setTextColor(Color.WHITE);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeArt) {
                    loadTypeArt(value);
                } else {
                    loadKind(value);
                }
            }
        });
        // Tabs appear in the order they are added.
        layoutTab.addView(tab);
    }

    /**
     * Stops the loader still running and puts the placeholders back that the next load fills.
     */
    private void startLoad() {
        if (loadFaceAni != null) {
            // Stopping the old loader keeps its late results out of the list that is about to be
            // refilled.
            loadFaceAni.stopLoad();
        }
        if (loadFilterType != null) {
            loadFilterType.stopLoad();
        }
        listData.clear();
        // Four placeholder cards whose link is "color". openItem ignores them, so taps during
        // loading do nothing.
        for (int i = 0; i < 4; i++) {
            listData.add(new InforBorder("color", "color"));
        }
        refreshList();
        // The dialog can be cancelled by the user. DialogLoading keeps it, so the loader can
        // dismiss it when it ends.
        DialogLoading.getNewInstance(this, "Please Wait..", true).show();
    }

    public void loadKind(int kind) {
        startLoad();
        // Set before the loader is built, because the loaders read this value when they build
        // their requests.
        AppConst.KIND_LOAD = kind;
        loadFaceAni = new LoadInforFaceAni(this, listData, layoutLost, true);
        loadFaceAni.execute();
    }

    public void loadTypeArt(int typeArt) {
        startLoad();
        // Set before the loader is built, for the same reason as in loadKind.
        AppConst.CURRENT_TYPE_ART = typeArt;
        loadFilterType = new LoadInforFilterType(this, listData, layoutLost, true);
        loadFilterType.execute();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void openItem(InforBorder item) {
        String link = item.source_link;
        // Placeholder and ad cards cannot be opened.
        if (link.equals("color") || link.equals("ad") || link.equals("my_ad")) {
            return;
        }
        // Stored before either branch, since openPreview reads the field both directly and after a
        // download.
        itemDownload = item;
        // A wallpaper whose video.mp4 is already unpacked opens without downloading again.
        if (Util.checkExistFile(AppUtil.getPath_source_effect(link) + "/video.mp4")) {
            openPreview();
            return;
        }
        // Resets what the previous download left behind before the overlay is shown.
        progressDownload.setProgress(0);
        textPercent.setText("0%");
        layoutDownload.setVisibility(View.VISIBLE);
        download = new DownloadFileDataFaceLiveWappaper(this, progressDownload, textPercent,
                AppUtil.getURL_SEVER_DATA_LIB_THEME_ANIMATION(link), link);
        download.execute();
    }

    private void openPreview() {
        Intent intent = new Intent(this, PreviewVideoWallPapertActivity.class);
        // The link serves both as the extra "source_link" and as the CatalogItem id, which is the
        // folder the wallpaper unpacks to.
        intent.putExtra("source_link", itemDownload.source_link);
        intent.putExtra(PreviewVideoWallPapertActivity.EXTRA_CATALOG_ITEM,
                new CatalogItem(itemDownload.source_link, itemDownload.link_yotube));
        startActivity(intent);
    }

    public void finishDownloadVideo() {
        layoutDownload.setVisibility(View.GONE);
        openPreview();
    }

    public void cancelDownloadVideo() {
        // Only hides the overlay; itemDownload keeps the cancelled card until the next tap.
        layoutDownload.setVisibility(View.GONE);
    }

    /**
     * Adds one tab per art type that the server names.
     */
    class LoadTypeArt extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... args) {
            // Empty parameters make a plain GET with no query.
            return new JSONParser().makeHttpRequest(AppUtil.get_type_art(), "GET", new ArrayList<NameValuePair>());
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // On a failed request no art-type tabs are added, and the fixed tabs keep working.
            if (json == null) {
                return;
            }
            try {
                // Tabs are only added when the server reports success as 1.
                if (json.getInt("success") == 1) {
                    JSONArray types = json.getJSONArray("table_type_live_wallpaper");
                    for (int i = 0; i < types.length(); i++) {
                        JSONObject type = types.getJSONObject(i);
                        // The id arrives as a string and becomes the tab's value for
                        // CURRENT_TYPE_ART.
                        addTab(type.getString("name"), Integer.parseInt(type.getString("id")), true);
                    }
                }
            } catch (JSONException e) {
                // Tabs added before a bad entry stay in place.
                e.printStackTrace();
            }
        }
    }
}
