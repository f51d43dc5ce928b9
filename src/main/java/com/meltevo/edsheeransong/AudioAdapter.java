/*
 * Each row is a bare TextView holder that gets its track's title when bound. A tap is passed to
 * the one listener set after construction, as the adapter position of that row.
 */
package com.meltevo.edsheeransong;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xyzmedia.playerbeta2.JcAudio;

import java.util.List;

/**
 * Rows of the playlist: one row per track, in list order, showing its title.
 */
public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list is kept, not copied, so getItemCount and binding read whatever that
     * list holds at the time.
     */
    private final List<JcAudio> jcAudioList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        // Binding casts itemView straight to TextView, so the root of audio_item must be a
        // TextView.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so it follows the row if
                // items move. A tap before setOnItemClickListener throws NullPointerException.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(jcAudioList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }
}
