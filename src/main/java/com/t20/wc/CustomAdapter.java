/*
 * Supplies list rows for match entries: each getView call inflates the match_row layout and fills
 * its four text views with the date, match, venue and time of the MatchModel at that position. The
 * row count comes from the list handed in at construction, so entries added to that same list
 * appear once the owner calls notifyDataSetChanged.
 */
package com.t20.wc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class CustomAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, since the constructor assigns it without copying; MatchActivity appends
     * to it after construction, and getCount follows.
     */
    ArrayList<MatchModel> matchModels;
    /**
     * This adapter's own, so it goes with the activity that made it.
     */
    private LayoutInflater inflater = null;

    public CustomAdapter(Activity activity, ArrayList<MatchModel> matchModelsList) {
        context = activity;
        matchModels = matchModelsList;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return matchModels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();

        View rowView = inflater.inflate(R.layout.match_row, null);
        holder.dateTextView = rowView.findViewById(R.id.date);
        holder.matchTextView = rowView.findViewById(R.id.vsTeam);
        holder.venueTextView = rowView.findViewById(R.id.venue);
        holder.TimeTextView = rowView.findViewById(R.id.time);


        // position indexes matchModels directly, so it must be below getCount(); each of the four
        // getters is read from the same model.
        holder.dateTextView.setText(matchModels.get(position).getDate());
        holder.matchTextView.setText(matchModels.get(position).getMatch());
        holder.venueTextView.setText(matchModels.get(position).getVenue());
        holder.TimeTextView.setText(matchModels.get(position).getTime());

        return rowView;
    }

    /**
     * Groups the four TextViews of one row; a new one is filled on each getView call.
     */
    public class Holder {
        TextView dateTextView;
        TextView venueTextView;
        TextView matchTextView;
        TextView TimeTextView;
    }

}
