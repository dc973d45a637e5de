/*
 * Dial list for download. Each row shows a W35ThemeBean's id as text and loads its preview URL
 * with Glide. A tap reports the row's position to the listener, which decides what picking means.
 * This adapter changes neither the list nor any selection state.
 */
package com.example.bozhilun.android.moyoung.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.moyoung.bean.W35ThemeBean;

import java.util.List;

/**
 * The faces offered for download: preview image and number per row; a tap picks the face.
 */
public class W35ThemeAdapter extends RecyclerView.Adapter<W35ThemeAdapter.FaceHolder> {

    /**
     * Receives the adapter position of the tapped row, to be used as an index into the same list
     * the adapter holds.
     */
    public interface W35SetFaceListener {
        void onSelectPosition(int position);
    }

    private final List<W35ThemeBean> list;
    private final Context mContext;
    private W35SetFaceListener w35SetFaceListener;

    public W35ThemeAdapter(List<W35ThemeBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    private int type;

    /** Which family's dials the list shows (2: W30/W37). */
    public void setType(int type) {
        this.type = type;
    }

    public void setW35SetFaceListener(W35SetFaceListener w35SetFaceListener) {
        this.w35SetFaceListener = w35SetFaceListener;
    }

    @Override
    public FaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_w35_face_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FaceHolder holder, int position) {
        W35ThemeBean bean = list.get(position);
        holder.nameTv.setText(String.valueOf(bean.getId()));
        // Beans built with a drawable id have no preview URL, so nothing is loaded for them here.
        if (bean.getPreview() != null) Glide.with(mContext).load(bean.getPreview()).into(holder.faceImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it stays correct when rows
                // move after binding. The listener field is read at tap time too, so it may be set
                // after the list is already shown.
                if (w35SetFaceListener != null) w35SetFaceListener.onSelectPosition(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    static class FaceHolder extends RecyclerView.ViewHolder {
        final ImageView faceImg;
        final TextView nameTv;

        FaceHolder(View itemView) {
            super(itemView);
            faceImg = itemView.findViewById(R.id.itemW35FaceImg);
            nameTv = itemView.findViewById(R.id.itemW35FaceTv);
        }
    }
}
