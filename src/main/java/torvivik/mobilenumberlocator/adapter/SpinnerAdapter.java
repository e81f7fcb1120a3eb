/*
 * Each row comes from one layout that must contain the country_name and country_prefix text views,
 * or findViewById returns null and setText throws. getDropDownView hands its work to getView, so
 * both spinner states share that layout and binding.
 */
package torvivik.mobilenumberlocator.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import torvivik.mobilenumberlocator.R;
import torvivik.mobilenumberlocator.model.SpinnerModel;

import java.util.ArrayList;

/** Shows each spinner entry, closed and in the drop-down, as its display name and dialing prefix. */
public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {
    private LayoutInflater inflater;
    private int layout;

    /**
     * The list goes to ArrayAdapter, which getItem reads by position, so its order is the order on
     * screen.
     */
    public SpinnerAdapter(Context context, int layout, ArrayList<SpinnerModel> list, Resources res) {
        super(context, layout, list);
        this.layout = layout;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound, not inflated again. Passing false leaves attaching the new
        // row to the spinner.
        View row = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        SpinnerModel model = getItem(position);
        ((TextView) row.findViewById(R.id.country_name)).setText(model.getCountryName());
        ((TextView) row.findViewById(R.id.country_prefix)).setText(model.getPrefix());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
