package tw.com.jaltetix.storeassetract;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

/** A dialog over the store page listing books (title and the books' titles), sized to the page. */
public class AssetDialogFragment extends DialogFragment {
    public List<Asset> assets;
    public String title;
    public int width;
    public int height;

    public static AssetDialogFragment newInstance() {
        return new AssetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.storescreen_asset_dialog, container, false);
        ((TextView) rootView.findViewById(R.id.titleTV)).setText(title);
        List<String> names = new ArrayList<>();
        if (assets != null) {
            for (Asset asset : assets) {
                names.add(asset.getSeriesName());
            }
        }
        ((ListView) rootView.findViewById(R.id.assetList)).setAdapter(
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && width > 0) {
            getDialog().getWindow().setLayout(width, height);
        }
    }
}
