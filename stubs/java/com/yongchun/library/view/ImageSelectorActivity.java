// Stand-in for the yongchun image selector's ImageSelectorActivity (not served); written from this app's calls, views built in code.
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images from MediaStore, newest first, in a three-column grid. In single mode
 * a tap returns that image; in multiple mode taps toggle up to the maximum and OK returns them.
 * The result is RESULT_OK with the paths as an ArrayList under REQUEST_OUTPUT. The camera tile,
 * preview and in-selector crop are not offered: the callers pass false for all three and crop
 * through ImageCropActivity.
 */
public class ImageSelectorActivity extends Activity {

    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";

    private static final int COLUMNS = 3;

    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxSelectNum;
    private int mSelectMode;

    /**
     * cropMode also goes unread, since this selector never crops; the overload taking a Fragment
     * ignores the same arguments.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview,
                             boolean enableCrop, CropImageView.CropMode cropMode) {
        activity.startActivityForResult(newIntent(activity, maxSelectNum, mode), REQUEST_IMAGE);
    }

    public static void start(Fragment fragment, int maxSelectNum, int mode, boolean isShow, boolean enablePreview,
                             boolean enableCrop, CropImageView.CropMode cropMode) {
        fragment.startActivityForResult(newIntent(fragment.getActivity(), maxSelectNum, mode), REQUEST_IMAGE);
    }

    private static Intent newIntent(Activity activity, int maxSelectNum, int mode) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        mSelectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_SINGLE);
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final int tileSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        final GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView tile = (ImageView) convertView;
                if (tile == null) {
                    tile = new ImageView(ImageSelectorActivity.this);
                    tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    tile.setLayoutParams(new AbsListView.LayoutParams(tileSize, tileSize));
                }
                String path = mImages.get(position);
                tile.setAlpha(mSelected.contains(path) ? 0.5f : 1f);
                Glide.with(ImageSelectorActivity.this).load(new File(path)).into(tile);
                return tile;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                if (mSelectMode == MODE_SINGLE) {
                    mSelected.clear();
                    mSelected.add(path);
                    finishWithSelection();
                } else if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() < mMaxSelectNum) {
                    mSelected.add(path);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        if (mSelectMode != MODE_SINGLE) {
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSelected.isEmpty()) {
                        finishWithSelection();
                    }
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putExtra(REQUEST_OUTPUT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }
}
