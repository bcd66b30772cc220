package tw.com.jaltetix.r00.task;

import com.ralrelix.domain.BookState;
import com.ralrelix.vo.LendRuleVO;

/**
 * Fetches the library's lending rules (per media vendor: title and policy of each rule) for the login
 * page's rule tab. The path is a hidden string in the first commit (as in the shelf's DataTask and the
 * older API client's listLendRules), so it stays "".
 */
public final class RuleListFetchTask extends StoreTask {
    private final BookState library;
    /** The rules per vendor, or null when the request failed. */
    public LendRuleVO[] rules;

    public RuleListFetchTask(BookState library) {
        this.library = library;
    }

    @Override
    protected void run() throws Exception {
        rules = request(baseUrl(library) + "" + library.cid, null, null, LendRuleVO[].class);
    }
}
