/*
 * Turns a list of files into plain text rows, one per file, and uses each row's position as its
 * id. Rows are TextViews built in code and reused when the list hands one back. Row padding is
 * taken from ScanMusicActivity.height, so that value must be set before any row is drawn.
 */
package com.cyvotra;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * ScanMusicActivity's list: one row per file with its name. With markFolders, folders show in
 * bold with a trailing "/".
 */
public class CustomGridScan extends BaseAdapter {
    Activity activity;
    ArrayList<File> listFile;
    boolean markFolders;

    public CustomGridScan(Activity activity, ArrayList<File> listFile, boolean markFolders) {
        this.activity = activity;
        this.listFile = listFile;
        this.markFolders = markFolders;
    }

    public int getCount() {
        return listFile.size();
    }

    public Object getItem(int position) {
        return listFile.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView, which every row this adapter
        // creates is, so each row is built once and then restyled.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        File file = listFile.get(position);
        // Padding scales with the screen height. A height of 1200 gives 20 px, so a row gets 40 px
        // on its left side and 20 px on the other three.
        int padding = ScanMusicActivity.height / 60;
        row.setPadding(padding * 2, padding, padding, padding);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#282828"));
        // Without markFolders a folder looks like any other file: no trailing slash and normal
        // weight.
        boolean folder = markFolders && file.isDirectory();
        row.setText(folder ? file.getName() + "/" : file.getName());
        row.setTypeface(null, folder ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
