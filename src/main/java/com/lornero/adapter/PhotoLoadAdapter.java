/*
 * Feeds a photo picker grid in which each picked photo is one cell loaded with Glide. One extra
 * cell showing an add image follows the photos until the list holds Constants.WKY_PIC_MAX_COUNT
 * photos. Each photo cell has a delete button that removes the photo from the list, reports its
 * position to the registered onDeletePhotoCallBack and redraws. The list is held by reference,
 * both from the constructor and from setPhotoLists.
 */
package com.lornero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornero.R;
import com.lornero.utils.Constants;

import java.util.ArrayList;

/**
 * <p>加载图片</p>
 */
public class PhotoLoadAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhotoInfo> photoLists = new ArrayList<>();

    public PhotoLoadAdapter(Context context) {
        this.context = context;
    }

    public PhotoLoadAdapter(Context context, ArrayList<PhotoInfo> photoLists) {
        this.context = context;
        this.photoLists = photoLists;
    }

    public void setPhotoLists(ArrayList<PhotoInfo> photoLists) {
        this.photoLists = photoLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one extra cell for the add image. Example, taking a maximum of 9: with 3 photos the
        // count is 4 and the add cell sits at position 3. With 9 photos the count is 9 and no add
        // cell is shown.
        return photoLists.size() == Constants.WKY_PIC_MAX_COUNT ? Constants.WKY_PIC_MAX_COUNT : photoLists.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below photoLists.size(). The add cell at position size has no
        // item, and ArrayList.get throws for it.
        return photoLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv_load_photo, null);
            mHolder = new ViewHolder();
            mHolder.photoHead = (ImageView) view.findViewById(R.id.item_load_photo_head);
            mHolder.photoDel = (ImageView) view.findViewById(R.id.item_del_photo);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.photoHead.setVisibility(View.VISIBLE);
        if (position < photoLists.size()) {
            try {
                // DiskCacheStrategy.SOURCE caches the original file on disk, and dontAnimate
                // avoids a fade when a recycled cell swaps images. Exceptions thrown while
                // building the request are only printed.
                Glide.with(context)
                        .load(photoLists.get(position).getPhotoPath())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .centerCrop()
                        .into(mHolder.photoHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == photoLists.size()) {
            try {
                Glide.with(context)
                        .load(R.mipmap.icon_wky_phones_new)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .centerCrop()
                        .into(mHolder.photoHead);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also set directly, so the add image shows at once while Glide's request is still
            // pending.
            mHolder.photoHead.setImageResource(R.mipmap.icon_wky_phones_new);
            // Hides the add cell when its position reaches the maximum; a recycled view hidden
            // here is made visible again above.
            if(position==Constants.WKY_PIC_MAX_COUNT){
                mHolder.photoHead.setVisibility(View.GONE);
            }
        }

        // With no photos, only the add cell exists, and it never gets a delete button.
        if (photoLists.size() > 0) {
            if (position == photoLists.size()) {
                mHolder.photoDel.setVisibility(View.GONE);
            } else {
                mHolder.photoDel.setVisibility(View.VISIBLE);
            }
            mHolder.photoDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when the cell was bound. remove(Object) drops
                    // the first element equal to that photo. Because the list is the caller's own
                    // object, the caller's list shrinks too. The callback receives the index
                    // before the redraw.
                    photoLists.remove(photoLists.get(position));
                    if(onDeletePhotoCallVackListener!=null){
                        onDeletePhotoCallVackListener.deletePhotoIndex(position);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            mHolder.photoDel.setVisibility(View.GONE);
        }
        return view;
    }

    private class ViewHolder {
        public ImageView photoHead;
        public ImageView photoDel;
    }

    //设置删除图片
    public void setDeletePhototCallBack(onDeletePhotoCallBack onDeletePhotoCallVackListener) {
        this.onDeletePhotoCallVackListener = onDeletePhotoCallVackListener;

    }

    /**
     * Public and may stay null; the delete click checks for null before calling it.
     */
    public onDeletePhotoCallBack onDeletePhotoCallVackListener;

    //获取删除的图片的下标
    public interface onDeletePhotoCallBack {
        void deletePhotoIndex(int index);
    }
}
