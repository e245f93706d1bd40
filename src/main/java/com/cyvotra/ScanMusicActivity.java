/*
 * Lets the user walk the folders of external storage and pick an audio file. Every move follows
 * one pattern: currentRoot is reassigned, the shared listDirectionCurrent is cleared, the adapter
 * is notified, and a LoadFile task refills that same list one entry at a time on the UI thread.
 * Because currentRoot is static, a new instance of the screen starts in the last folder visited.
 * It falls back to the storage root when that folder has gone. Picking a file with a supported
 * audio extension ends the screen with the file's path and name as its result.
 */
package com.cyvotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotra.lib.Util;

import java.io.File;
import java.util.ArrayList;

public class ScanMusicActivity extends Activity {
    CustomGridScan adapter;
    ArrayList<File> listDirectionCurrent = new ArrayList<File>();
    /**
     * Static, so it outlives the activity; it is also the object LoadFile compares against by
     * identity to decide whether its entries still belong on screen.
     */
    static File currentRoot;
    File rootFile;
    TextView text_directio_root;
    FrameLayout layoutRoot;
    /**
     * Read in onCreate before initTitle and initGrid run, since both size their views from these
     * values.
     */
    public static int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scan_music);

		/////// set screen size /////////
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
		/////////////////////////////////////

        /////// Layer root //////////
        layoutRoot = findViewById(R.id.layout_root);
		
		/////////////  init title Activity /////
        initTitle();	
		/////////////////////////////		
        initGrid();

    }

    public void initTitle() {
        // The title strip takes height/18 and the path bar below it height/15, which is 100 and
        // 120 px for a height of 1800; initGrid subtracts the same two amounts for the list.
        FrameLayout layout = Util.createLayer(this, 0, -height / 2 + height / 36, width, height / 18);
        layout.setBackgroundColor(Color.parseColor("#282828"));
        layoutRoot.addView(layout);

        final FrameLayout layoutDirectionRoot = Util.createLayer(this, 0, -height / 2 + height / 30 + height / 18, width, height / 15);
        layoutDirectionRoot.setBackgroundColor(Color.parseColor("#dde7eb"));
        layoutRoot.addView(layoutDirectionRoot);

        text_directio_root = Util.createTextViewCenter(this, 0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text_directio_root.setTextColor(Color.parseColor("#7f8688"));
        text_directio_root.setTextSize(18);
        layoutDirectionRoot.addView(text_directio_root);

        // The path bar acts as an up button: it highlights on touch down, and on release it either
        // closes the screen at the storage root or steps to the parent folder. Returning true for
        // the DOWN event is what keeps the UP event arriving.
        layoutDirectionRoot.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        layoutDirectionRoot.setBackgroundColor(Color.parseColor("#d6f893"));
                        break;

                    case MotionEvent.ACTION_UP:
                        layoutDirectionRoot.setBackgroundColor(Color.parseColor("#dde7eb"));
                        // Paths are compared as strings, so reaching the root by any route ends
                        // the screen, with no result set.
                        if (rootFile.getPath().equals(currentRoot.getPath()))
                            finish();
                        else {
                            File fileBack = currentRoot.getParentFile();
                            // The list is cleared and the adapter told before the new load starts;
                            // LoadFile drops what a scan of another folder still publishes.
                            listDirectionCurrent.clear();
                            adapter.notifyDataSetChanged();
                            new LoadFile(fileBack).execute();
                            // fileBack is the same object handed to LoadFile, so the identity
                            // check in onProgressUpdate accepts its entries; that task's updates
                            // cannot run before this UI-thread handler returns.
                            currentRoot = fileBack;
                            text_directio_root.setText(currentRoot.getPath());
                        }
                        break;

                    default:
                        break;
                }

                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back mirrors the path bar: the default behaviour at the root, otherwise one level up
        // with the same clear, notify, load and relabel steps.
        if (rootFile.getPath().equals(currentRoot.getPath()))
            super.onBackPressed();
        else {
            File fileBack = currentRoot.getParentFile();
            listDirectionCurrent.clear();
            adapter.notifyDataSetChanged();
            new LoadFile(fileBack).execute();
            currentRoot = fileBack;
            text_directio_root.setText(currentRoot.getPath());
        }
    }

    public void initGrid() {
        ListView listScanFile = new ListView(this);
        // The list spans the full width and the height left after both bars, e.g. 1800 - 100 - 120
        // = 1580 px, pushed down by a top margin of 6% of the height (108 px).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1 * width, height - height / 18 - height / 15);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = (int) (0.06 * height);
        listScanFile.setLayoutParams(layoutParams);
        layoutRoot.addView(listScanFile);

        // The root is rebuilt from the external storage path on every onCreate, and both up
        // actions stop there.
        rootFile = new File(Environment.getExternalStorageDirectory().getPath());

        // On first use the screen starts at the root; a remembered folder is kept only while
        // Util.checkExistFile accepts its path.
        if (currentRoot == null)
            currentRoot = rootFile;
        else {
            // check exit location direction
            if (!Util.checkExistFile(currentRoot.getPath()))
                currentRoot = rootFile;
        }

        text_directio_root.setText(currentRoot.getPath());
        // The adapter gets the same list object, so the in-place clear and add calls elsewhere are
        // what it displays.
        adapter = new CustomGridScan(this, listDirectionCurrent, true);
        listScanFile.setAdapter(adapter);

        listScanFile.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index listDirectionCurrent directly, so a tap during loading sees only
                // the entries published so far.
                if (listDirectionCurrent.get(position).isDirectory()) {
                    // The tapped File itself becomes currentRoot and is passed to LoadFile, which
                    // keeps the two identical for the staleness check.
                    currentRoot = listDirectionCurrent.get(position);
                    listDirectionCurrent.clear();
                    adapter.notifyDataSetChanged();

                    new LoadFile(currentRoot).execute();
                    text_directio_root.setText(currentRoot.getPath());
                } else {
                    // The parent folder is remembered before the format check, so the next visit
                    // reopens here even when the format is refused.
                    currentRoot = listDirectionCurrent.get(position).getParentFile();
                    String nameFile = listDirectionCurrent.get(position).getName().toLowerCase();
                    // The extension is matched at the end of the name, in any case.
                    if (nameFile.endsWith(".mp3") || nameFile.endsWith(".aac") || nameFile.endsWith(".m4a") || nameFile.endsWith(".3gp") || nameFile.endsWith(".ogg")
                            || nameFile.endsWith(".wav")) {
                        // The caller reads the full path under link_audio and the display name
                        // under name_audio.
                        Intent intent = new Intent();
                        intent.putExtra("link_audio", listDirectionCurrent.get(position).getPath());
                        intent.putExtra("name_audio", listDirectionCurrent.get(position).getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        Toast.makeText(ScanMusicActivity.this, "Don't support format", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Loads whichever folder currentRoot settled on above.
        new LoadFile(currentRoot).execute();
    }


    /**
     * Returns the entries of dir in listFiles order, unsorted. A null from listFiles (not a
     * folder, or unreadable) and an empty folder both give an empty list.
     */
    public ArrayList<File> getfile(File dir) {
        ArrayList<File> listFile = new ArrayList<File>();
        File listAllFile[] = dir.listFiles();
        if (listAllFile != null && listAllFile.length > 0) {
            for (int i = 0; i < listAllFile.length; i++) {
                listFile.add(listAllFile[i]);
            }

        }
        return listFile;
    }

    /**
     * Scans the folder given to its constructor and ignores any execute arguments. It hands
     * entries to the UI thread one at a time, so the list grows while the scan runs.
     */
    public class LoadFile extends AsyncTask<File, File, Void> {
        File fileRoot;

        public LoadFile(File fileRoot) {
            this.fileRoot = fileRoot;
        }

        @Override
        protected void onProgressUpdate(File... values) {
            super.onProgressUpdate(values);
            // onProgressUpdate runs on the UI thread, so the shared list and adapter are only
            // changed there. Each scan holds the very File that became currentRoot, so an older
            // scan, even of the same folder, adds nothing once currentRoot has moved on.
            if (fileRoot != currentRoot)
                return;
            listDirectionCurrent.add(values[0]);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(File... params) {
            // A null here means nothing is published, and the list stays empty after the earlier
            // clear.
            File listAllFile[] = fileRoot.listFiles();
            if (listAllFile != null && listAllFile.length > 0) {
                for (int i = 0; i < listAllFile.length; i++) {
                    publishProgress(listAllFile[i]);
                }
            }
            return null;
        }

    }

}
