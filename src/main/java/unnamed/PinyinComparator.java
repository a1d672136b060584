/*
 * Orders City objects by the first character of getPinyi using String.compareTo: "beijing" comes
 * before "shanghai", and cities sharing a first letter compare equal.
 */
package unnamed;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
final class PinyinComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			return this.compareByPinyin((City) o1, (City) o2);
		}

		public int compareByPinyin(City city1, City city2) {
			String pinyi1 = city1.getPinyi();
			String pinyi2 = city2.getPinyi();

			// Each pinyin needs at least one character for substring(0, 1).
			String left = pinyi1.substring(0, 1);
			String right = pinyi2.substring(0, 1);
			int byleft = left.compareTo(right);
			return (byleft == 0 ? left.compareTo(right) : byleft);
		}

	}
