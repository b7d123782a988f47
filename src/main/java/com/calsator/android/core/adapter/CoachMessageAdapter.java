/*
 * Shows a fixed array of instructions, one CoachMessageView per row, built in code rather than
 * inflated from a layout. The array passed in is stored as is and never changed here, so the item
 * count is simply its length.
 */
package com.calsator.android.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.android.widget.CoachMessageView;
import com.calsator.android.ws.model.Instruction;

public class CoachMessageAdapter extends RecyclerView.Adapter<CoachMessageAdapter.ViewHolder> {

    private final Instruction[] instructions;

    public CoachMessageAdapter(Instruction[] instructions) {
        this.instructions = instructions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new CoachMessageView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(instructions[position]);
    }

    @Override
    public int getItemCount() {
        return instructions.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(Instruction instruction) {
            // The cast holds because onCreateViewHolder always uses a CoachMessageView as the item
            // view.
            final CoachMessageView view = (CoachMessageView) itemView;
            view.bind(instruction);
        }
    }
}
