package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrelix.domain.Marquee;

import java.util.ArrayList;
import java.util.List;

/** The library's notice messages (marquees), newest kept by the store screen, shown under the notice button. */
public class MarqueePopup extends PopupWindow {
    public List<Marquee> marquees = new ArrayList<>();
    public final String vendor;
    private final Context context;

    public MarqueePopup(Context context, String vendor) {
        super(context);
        this.context = context;
        this.vendor = vendor;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        List<String> lines = new ArrayList<>();
        for (Marquee marquee : marquees) {
            lines.add(marquee.getPublishDate() + "\n" + marquee.getMsg());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, lines) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setMaxLines(4);
                return view;
            }
        });
        setContentView(list);
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
