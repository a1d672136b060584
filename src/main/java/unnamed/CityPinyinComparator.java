/*
 * Orders City objects by only the first character of getPinyi(), for sorting the cities into
 * letter groups.
 */
package unnamed;

import com.jalnovia.skycover.activity.QueryCitiesActivity;

import java.util.Comparator;

public class CityPinyinComparator implements Comparator {
    public CityPinyinComparator(QueryCitiesActivity activity) {
        this.activity = activity;
    }

    public int compare(Object o1, Object o2) {
        return comparePinyin((City) o1, (City) o2);
    }

    public int comparePinyin(City f1, City f2) {
        // substring(0, 1) needs a non-empty pinyin string. Cities with the same initial compare as
        // equal, so two values starting with "b" return 0.
        String pinyin1 = f1.getPinyi().substring(0, 1);
        String pinyin2 = f2.getPinyi().substring(0, 1);

        int result = pinyin1.compareTo(pinyin2);

        if (result == 0) {
            result = pinyin1.compareTo(pinyin2);
        }
        return result;
    }

    final QueryCitiesActivity activity;
}
