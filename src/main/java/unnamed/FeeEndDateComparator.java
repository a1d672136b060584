/*
 * Orders FeeItem objects by end date, with the latest first, by parsing each enddate string with
 * DateTimeUtils.parseDate.
 */
package unnamed;

import com.jalnovia.skycover.adapter.QueryFeeListViewAdapter;

import java.util.Comparator;
import java.util.Date;

/**
 * 套餐到期时间排序，到期时间晚的排在前面
 */
public class FeeEndDateComparator implements Comparator {
    final QueryFeeListViewAdapter adapter;

    public FeeEndDateComparator(QueryFeeListViewAdapter queryFeeListViewAdapter) {
        this.adapter = queryFeeListViewAdapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator: both arguments are cast, so any element that is not a FeeItem
        // throws ClassCastException.
        return compareEndDate((FeeItem) lhs, (FeeItem) rhs);
    }

    public int compareEndDate(FeeItem lhs, FeeItem rhs) {
        Date lhsEndDate = DateTimeUtils.parseDate(lhs.enddate);
        Date rhsEndDate = DateTimeUtils.parseDate(rhs.enddate);
        if(lhsEndDate.equals(rhsEndDate))
            return 0;
        // The result is inverted: an lhs that ends earlier returns 1 and sorts after rhs, while a
        // later lhs returns -1 and sorts before it.
        if(lhsEndDate.before(rhsEndDate))
            return 1;
        else
            return -1;
    }
}
