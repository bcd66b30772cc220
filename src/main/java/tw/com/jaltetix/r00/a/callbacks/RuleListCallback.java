/*
 * Builds the lending rules section of the login fragment from the rules a rule list fetch task
 * returned. Each vendor entry adds a centred heading, followed by one row per rule with the rule
 * title in a narrow left cell and its policy in a wider right cell. Afterwards the history title
 * is set from the first heading's text. Nothing changes if the fragment is gone or the rule array
 * is null. The old views are removed before the activity check, so an inactive activity ends with
 * an empty rule layout.
 */
package tw.com.jaltetix.r00.a.callbacks;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.vo.LendRuleVO;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.RuleListFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;
import tw.com.jaltetix.r00.storeassetract.login.LoginFragment;

public final class RuleListCallback implements Callback {
    private final RuleListFetchTask holder;
    private final WeakReference<LoginFragment> fragmentRef;

    public RuleListCallback(RuleListFetchTask holder, LoginFragment fragment) {
        this.holder = holder;
        this.fragmentRef = new WeakReference<LoginFragment>(fragment);
    }

    @Override
    public final void execute() {
        if (this.fragmentRef.get() != null) {
            LoginFragment fragment = this.fragmentRef.get();
            LendRuleVO[] response = this.holder.rules;

            if (response != null) {
                int len = response.length;

                fragment.ruleLayout.removeAllViews();

                // Views are created only when the fragment is attached to an active activity,
                // since each one uses that activity as its context.
                if (fragment.getActivity() != null && ((StoreBaseActivity) fragment.getActivity()).isActive()) {

                    for (int i = 0; i < len; i++) {
                        LendRuleVO ruleVO = response[i];
                        // The rule count is read once per vendor; an empty rule list gives a
                        // heading with no rows.
                        int size = ruleVO.getRules().size();
                        String vendor = ruleVO.getVendor();

                        // 加入媒體類型標題的 TextView
                        TextView ruleTypeText = new TextView(fragment.getActivity());
                        // The heading spans the full width with a 10 dp top margin.
                        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        typeParams.setMargins(0, ScreenUtils.dpToPx(10), 0, 0);
                        ruleTypeText.setLayoutParams(typeParams);
                        StringBuilder typeLabel = new StringBuilder().append(vendor);
                        int seed = c_2.a();
                        // The heading text is the vendor, then a fixed separator from this call,
                        // then the localised rule tab label.
                        ruleTypeText.setText(typeLabel.append(c_2.a(seed * 2 % seed == 0 ? "97;"
                                        : c_2.a("", 12), 57))
                                .append(fragment.getString(R.string.store_login_tab_rule)).toString());
                        ruleTypeText.setTextSize(13.0F);
                        ruleTypeText.setGravity(Gravity.CENTER);
                        ruleTypeText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.greyish_brown));
                        fragment.ruleLayout.addView(ruleTypeText);

                        //加入每個媒體類型的 rule， 由key/value顯示
                        for (int j = 0; j < size; j++) {
                            String ruleKey = ruleVO.getRules().get(j).getTitle();
                            String ruleValue = ruleVO.getRules().get(j).getPolicy();

                            // Each rule row is a horizontal layout spanning the full width with 10
                            // dp above and below.
                            LinearLayout row = new LinearLayout(fragment.getActivity());
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            int rowMargin = ScreenUtils.dpToPx(10);
                            rowParams.setMargins(0, rowMargin, 0, rowMargin);
                            row.setLayoutParams(rowParams);

                            TextView keyText = new TextView(fragment.getActivity());
                            // Zero width with weights 3 and 7 splits the row between title and
                            // policy, giving 3 of 10 parts (30%) to the title and 7 of 10 (70%) to
                            // the policy.
                            keyText.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0F));
                            int cellPadding = ScreenUtils.dpToPx(6);
                            keyText.setPadding(0, cellPadding, 0, cellPadding);
                            keyText.setGravity(Gravity.CENTER);
                            keyText.setText(ruleKey);
                            keyText.setTextSize(13.0F);
                            keyText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.greyish_brown));
                            keyText.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.login_rule_label));

                            TextView valueText = new TextView(fragment.getActivity());
                            valueText.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 7.0F));
                            valueText.setPadding(ScreenUtils.dpToPx(10), cellPadding, 0, cellPadding);
                            // The policy is left-aligned and limited to one line, so long policies
                            // do not wrap.
                            valueText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            valueText.setText(ruleValue);
                            valueText.setTextSize(13.0F);
                            valueText.setMaxLines(1);
                            valueText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.greyish_brown));
                            // The policy cell's border drawable comes from the fragment's drawable
                            // helper.
                            valueText.setBackground(fragment.drawableHelper.getDrawable(R.drawable.store_login_rule_border));

                            row.addView(keyText);
                            row.addView(valueText);
                            fragment.ruleLayout.addView(row);
                        }
                    }

                    //讓 lendHistoryTitle 的TextView顯示rule的第一筆vendor(媒體name)
                    if (fragment.ruleLayout.getChildAt(0) instanceof TextView) {

                        TextView ruleTypeText = (TextView) fragment.ruleLayout.getChildAt(0);

                        // Splitting at '-' keeps the text before the first hyphen; for example,
                        // "Books - Rules" gives "Books " and then "Books" after trimming. A
                        // heading with no hyphen is used whole.
                        String[] tempSlot = ruleTypeText.getText().toString().split("-");
                        TextView lendHistoryTitle = (TextView) fragment.rootView.findViewById(
                                R.id.lendHistoryTitle
                        );

                        // The trimmed part fills the placeholder of the history title string.
                        lendHistoryTitle.setText(fragment.getString(R.string.store_history_title, tempSlot[0].trim()));
                    }
                }
            }
        }
    }
}
