/*
 * Pairs a BookState with a numeric amount, and a display string made by formatting amount divided
 * by 1000 with a DecimalFormat pattern.
 */
package tw.com.jaltetix.storeassetract;

import com.ralrelix.domain.BookState;
import com.radaee.util.c_2;

import java.text.DecimalFormat;

public final class SizedAsset {
    public BookState asset;
    double amount;
    public String displayValue;
    private DecimalFormat formatter;

    public SizedAsset(BookState asset, double amount) {
        int seed = c_2.a();
        this.formatter = new DecimalFormat(c_2.a(seed * 2 % seed == 0 ? ""
                : c_2.a("", 49), 5));
        this.asset = asset;
        this.amount = amount;
        // An amount of 2500 is formatted from 2.5, with rounding and digits set by the pattern.
        this.displayValue = this.formatter.format(amount / 1000.0);
    }
}
