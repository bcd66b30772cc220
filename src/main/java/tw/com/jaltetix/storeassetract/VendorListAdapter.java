package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrelix.domain.AssetMeta;

import java.util.ArrayList;
import java.util.List;

/** The libraries that hold copies of the book (the book page's lend/reserve choice): name and copies available. */
public class VendorListAdapter extends BaseAdapter {
    public List<AssetMeta.Copies> copiesList = new ArrayList<>();
    private final LayoutInflater inflater;

    public VendorListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return copiesList != null ? copiesList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return copiesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AssetMeta.Copies copies = copiesList.get(position);
        ((TextView) convertView).setText(copies.getName() + " (" + copies.getAvailable() + ")");
        return convertView;
    }
}
