/*
 * Shows one ranking as a plain numbered list of usernames with their coin totals. The ranking
 * arrives as a JSONArray, is kept in the fragment's arguments as a JSON string and is parsed again
 * each time the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One tab of the top-coins screen: the users of its ranking, with their coins.
 */
public class TopCoinFragment extends Fragment {

    public static TopCoinFragment newInstance(JSONArray tops) {
        TopCoinFragment fragment = new TopCoinFragment();
        Bundle args = new Bundle();
        // A Bundle cannot hold a JSONArray, so the array is stored as text, which also lets it
        // survive the fragment being rebuilt.
        args.putString("tops", tops.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> rows = new ArrayList<>();
        try {
            JSONArray tops = new JSONArray(getArguments().getString("tops"));
            for (int i = 0; i < tops.length(); i++) {
                JSONObject user = tops.getJSONObject(i);
                // Ranks start at 1, and a missing username or coins gives "" or 0, so
                // {"username":"a","coins":120} at index 0 reads "1. a - 120 coins".
                rows.add((i + 1) + ". " + user.optString("username") + " - " + user.optLong("coins") + " coins");
            }
        } catch (JSONException e) {
            // After a parse error the rows built so far are still shown.
            e.printStackTrace();
        }
        // The list is built in code with the platform's one-line row layout, so no fragment layout
        // file is needed.
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        return list;
    }
}
