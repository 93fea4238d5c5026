/*
 * Feeds the refill screen's operator spinner. The platform's simple spinner layouts supply the
 * rows, and both the closed view and each drop-down row pass through named. named overwrites the
 * row's text with the operator's getName, in place of the adapter's default item text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordetra.freeapp2021.entity.reward.AltOperator;

import java.util.ArrayList;

/**
 * The refill screen's spinner of alternative operators, shown by name.
 */
public class AltOperatorAdapter extends ArrayAdapter<AltOperator> {

    public AltOperatorAdapter(Context context, ArrayList<AltOperator> operators) {
        super(context, android.R.layout.simple_spinner_item, operators);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast holds only because the simple spinner layouts have a TextView as their root;
     * another layout would throw ClassCastException.
     */
    public final View named(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
