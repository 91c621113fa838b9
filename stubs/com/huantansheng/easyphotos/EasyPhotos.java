// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos, not served): createAlbum(...) gives the album
// builder; start opens ui.EasyPhotosActivity, which hands the picking on to the system's image
// picker and returns the photos under "keyOfEasyPhotosResult" as the real album does.
package com.huantansheng.easyphotos;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment);
    }

    public static final class AlbumBuilder {
        private final Fragment fragment;
        private int count = 1;

        AlbumBuilder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** The system picker has no puzzle menu, so there is nothing to switch. */
        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        /** The most photos one pick returns. */
        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** The result comes to the fragment's onActivityResult. */
        public void start(int requestCode) {
            Intent intent = new Intent(fragment.requireContext(), EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
